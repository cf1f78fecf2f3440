/*
 * Binds a list of exam types to RecyclerView rows, setting each row's text to the item's exam type
 * name. It adds no click handling.
 */
package com.online.himalayan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.online.himalayan.R;
import com.online.himalayan.customItem.ExamTypeItem;

import java.util.ArrayList;

public class ExamTypeAdapter extends RecyclerView.Adapter<ExamTypeAdapter.MyViewHolder>{

    Context context;
    /**
     * The constructor's list replaces this empty one, so the adapter shows whatever that list
     * holds.
     */
    private ArrayList<ExamTypeItem> examTypeItems = new ArrayList<>();

    public ExamTypeAdapter(Context context, ArrayList<ExamTypeItem> examTypeItems) {
        this.context = context;
        this.examTypeItems = examTypeItems;
    }

    @Override
    public ExamTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_type_row, parent, false);

        return new ExamTypeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamTypeAdapter.MyViewHolder myViewHolder, final int i) {

        // Only the name is bound; the holder keeps no other per-row state to reset.
        myViewHolder.examName.setText(examTypeItems.get(i).getExamTypeName());


    }

    @Override
    public int getItemCount() {
        return examTypeItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  examName;

        public MyViewHolder(View convertView) {
            super(convertView);
            examName = convertView.findViewById(R.id.txtExamType);

        }
    }
}
