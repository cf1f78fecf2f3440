/*
 * Lists exams in a RecyclerView, showing each exam's name, type and language. Tapping a row opens
 * ExamTermAndConditionActivity with that exam's terms, id and name as extras, then finishes the
 * current activity.
 */
package com.online.himalayan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.himalayan.R;
import com.online.himalayan.activity.ExamTermAndConditionActivity;
import com.online.himalayan.customItem.MainExamItem;
import com.online.himalayan.helper.CustomTextItalic;
import com.online.himalayan.helper.CustomTextMedium;

import java.util.ArrayList;

public class MainTestExamAdapter extends RecyclerView.Adapter<MainTestExamAdapter.MyViewHolder>{

    Context context;
    /**
     * The constructor's list replaces this empty one; positions index into it.
     */
    private ArrayList<MainExamItem> mainExamItems = new ArrayList<>();

    public MainTestExamAdapter(Context context, ArrayList<MainExamItem> mainExamItems) {
        this.context = context;
        this.mainExamItems = mainExamItems;
    }

    @Override
    public MainTestExamAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_exam, parent, false);

        return new MainTestExamAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MainTestExamAdapter.MyViewHolder myViewHolder, final int i) {
        myViewHolder.examName.setText(mainExamItems.get(i).getExamName());
        myViewHolder.examType.setText(mainExamItems.get(i).getExamType());
        myViewHolder.examlanguage.setText(mainExamItems.get(i).getExamLanguage());

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExamTermAndConditionActivity.class);
                // The extras use the keys "term_condition", "exam_id" and "exam_name", which the
                // opened activity must read under the same names.
                intent.putExtra("term_condition",mainExamItems.get(i).getExamTermAndConditions());
                intent.putExtra("exam_id",mainExamItems.get(i).getExamId());
                intent.putExtra("exam_name",mainExamItems.get(i).getExamName());
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainExamItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextMedium examType,examlanguage;
        /**
         * viewResult is looked up in the constructor but given no behaviour by this adapter.
         */
        LinearLayout viewResult;
        CustomTextItalic examName;

        public MyViewHolder(View convertView) {
            super(convertView);
            examName = convertView.findViewById(R.id.txtExamName);
            examType = convertView.findViewById(R.id.txtExamType);
            examlanguage = convertView.findViewById(R.id.txtExamLanguage);
            viewResult = convertView.findViewById(R.id.layViewResult);

        }
    }
}
