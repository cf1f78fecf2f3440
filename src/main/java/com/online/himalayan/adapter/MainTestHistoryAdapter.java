/*
 * Shows past test attempts in a RecyclerView, rendering each item's date, category, sub-category
 * and subject as HTML. Tapping a row opens MainHistoryResultOneActivity with the attempt's exam
 * id, date and subject as extras. Rows hold no state beyond the bound text, so binding only sets
 * text and a click listener.
 */
package com.online.himalayan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.himalayan.R;
import com.online.himalayan.activity.MainHistoryResultOneActivity;
import com.online.himalayan.customItem.PracticeHistoryItem;
import com.online.himalayan.helper.CustomTextItalic;
import com.online.himalayan.helper.CustomTextMedium;

import java.util.ArrayList;

public class MainTestHistoryAdapter extends RecyclerView.Adapter<MainTestHistoryAdapter.MyViewHolder> {

    Context context;
    /**
     * Replaced by the constructor's list; getItemCount returns its size.
     */
    private ArrayList<PracticeHistoryItem> practiceHistoryItems = new ArrayList<>();

    public MainTestHistoryAdapter(Context context, ArrayList<PracticeHistoryItem> practiceHistoryItems) {
        this.context = context;
        this.practiceHistoryItems = practiceHistoryItems;
    }

    @Override
    public MainTestHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_history, parent, false);

        return new MainTestHistoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // On Android N and later the two-argument fromHtml is called with compact mode, which
        // separates block elements with single line breaks; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.date.setText(Html.fromHtml(practiceHistoryItems.get(i).getDate(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            myViewHolder.date.setText(Html.fromHtml(practiceHistoryItems.get(i).getDate()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.category.setText(Html.fromHtml(practiceHistoryItems.get(i).getCategory(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            myViewHolder.category.setText(Html.fromHtml(practiceHistoryItems.get(i).getCategory()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.subCategory.setText(Html.fromHtml(practiceHistoryItems.get(i).getSubCategory(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            myViewHolder.subCategory.setText(Html.fromHtml(practiceHistoryItems.get(i).getSubCategory()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            myViewHolder.subject.setText(Html.fromHtml(practiceHistoryItems.get(i).getSubject(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            myViewHolder.subject.setText(Html.fromHtml(practiceHistoryItems.get(i).getSubject()));
        }


        // The listener captures i at bind time and reads the item from the list when clicked.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,MainHistoryResultOneActivity.class);
                intent.putExtra("exam_id",practiceHistoryItems.get(i).getPracticeExamId());
                // The date is passed as the raw item string, not the parsed HTML shown in the row.
                intent.putExtra("exam_date",practiceHistoryItems.get(i).getDate());
                // The subject is sent under the key "exam_name", so the result screen receives the
                // subject as its exam name.
                intent.putExtra("exam_name",practiceHistoryItems.get(i).getSubject());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return practiceHistoryItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * test is found in the constructor but not set during binding.
         */
        CustomTextMedium date,category,subCategory,test;
        CustomTextItalic subject;
        LinearLayout viewResult;

        public MyViewHolder(View convertView) {
            super(convertView);
            date = convertView.findViewById(R.id.history_date);
            category = convertView.findViewById(R.id.history_cate);
            subCategory = convertView.findViewById(R.id.history_subcate);
            test = convertView.findViewById(R.id.history_test);
            subject = convertView.findViewById(R.id.txtSubject);
            viewResult = convertView.findViewById(R.id.layViewResult);

        }
    }
}
