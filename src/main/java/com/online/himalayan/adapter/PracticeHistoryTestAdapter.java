/*
 * Lists past practice tests, binding each PracticeHistoryItem's date, category, subcategory, test
 * and subject strings into one single_item_history row. The list passed to the constructor is kept
 * by reference and read by position, so rows show what the list holds at bind time.
 */
package com.online.himalayan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.himalayan.R;
import com.online.himalayan.customItem.PracticeHistoryItem;
import com.online.himalayan.helper.CustomTextItalic;
import com.online.himalayan.helper.CustomTextMedium;

import java.util.ArrayList;

/**
 * This adapter displays the List for practice history
 * which the user have practiced already.
 */

public class PracticeHistoryTestAdapter extends RecyclerView.Adapter<PracticeHistoryTestAdapter.MyViewHolder> {

    Context context;

    /**
     * The constructor replaces this with its argument; getItemCount reads its size, so the caller
     * must not pass null.
     */
    private ArrayList<PracticeHistoryItem> practiceHistoryItems = new ArrayList<>();

    public PracticeHistoryTestAdapter(Context context,ArrayList<PracticeHistoryItem> practiceHistoryItems) {

        //Here the context refers to the working or current activity
        //and List refers to the List which is just created in the Activity

        this.context=context;
        this.practiceHistoryItems = practiceHistoryItems;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_history, parent, false);

        //View is created for each single row of child that it attaches the single_item_history layout with
        //view of the parent
        //MyViewHolder class represents a single element on that layout

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        //Using the position as index of array
        //it will get the item index at particular position
        // from the list

        holder.date.setText(practiceHistoryItems.get(position).getDate());
        // Each setter reads the item again by position, and all five texts are overwritten on
        // every bind, so a recycled row never keeps the previous entry's text.
        holder.category.setText(practiceHistoryItems.get(position).getCategory());
        holder.subCategory.setText(practiceHistoryItems.get(position).getSubCategory());
        holder.test.setText(practiceHistoryItems.get(position).getTest());
        holder.subject.setText(practiceHistoryItems.get(position).getSubject());

        //clicking a row does nothing

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });

    }


    @Override
    public int getItemCount() {

        return practiceHistoryItems.size();

    }

    //MyViewHolder is used to keep references of UI views
    //to avoid unnecessary calls to findViewById() on each row.
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructor assigns the views to fields of these types, so the matching ids in
         * single_item_history must be CustomTextMedium and CustomTextItalic views.
         */
        CustomTextMedium  date,category,subCategory,test;
        CustomTextItalic subject;
        LinearLayout viewResult;

        public MyViewHolder(View view) {

            //itemView is a basic layout without any item
            //that will hold the other item
            super(view);
            // If a view with one of these ids has another type, the assignment throws ClassCastException
            // when the holder is created; if the id is missing, findViewById returns null and the
            // first setText on it fails at bind time.
            date = view.findViewById(R.id.history_date);
            category = view.findViewById(R.id.history_cate);
            subCategory = view.findViewById(R.id.history_subcate);
            test = view.findViewById(R.id.history_test);
            subject = view.findViewById(R.id.txtSubject);
            viewResult=view.findViewById(R.id.layViewResult);

        }
    }
}
