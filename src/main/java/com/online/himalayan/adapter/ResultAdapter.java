/*
 * Lists each answered question of a result, showing the question in a MathView and the points,
 * user response and correct answer as text. The list given to the constructor is kept by
 * reference, and each entry is read by position into one result_row_item row.
 */
package com.online.himalayan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.online.himalayan.R;
import com.online.himalayan.customItem.ResultItem;
import com.online.himalayan.helper.CustomTextItalic;
import com.online.himalayan.helper.CustomTextMedium;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

/**This adapter displays the User response which is presented in the Result List
 *
 */
public class ResultAdapter  extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with its argument, and getItemCount reads its size, so the
     * list passed in must not be null.
     */
    private ArrayList<ResultItem> resultItems=new ArrayList<>();
    Context context;

    public ResultAdapter(Context context,ArrayList<ResultItem> resultItems) {
       this.context=context;
        this.resultItems = resultItems;

        //Here the context refers to the working or current activity
        //and List refers to the List which is just created in the Activity

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //View is created for each single row of child that it attaches the result_row_item layout with
        //view of the parent
        //MyViewHolder class represents a single element on that layout

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultAdapter.MyViewHolder holder, int position) {

        //Using the position as index of array
        //it will get the item index at particular position
        // from the list

        holder.questionName.setText(resultItems.get(position).getResultQuestion());
        holder.points.setText(resultItems.get(position).getResultPoint());
        holder.userResponse.setText(resultItems.get(position).getResultResponse());
        holder.correctAnswer.setText(resultItems.get(position).getCorrectAnswer());
        // The id is shown with a closing parenthesis and a space, so id "3" becomes "3) ".
        holder.questionId.setText(resultItems.get(position).getResultId()+") ");

       // equals is called on this status, so every ResultItem must have a non-null status.
       String resultStatus=resultItems.get(position).getResultStatus();

        if(resultStatus.equals("Pass")){

        } else if(resultStatus.equals("Fail")){

        }

    }


    @Override
    public int getItemCount() {

        return resultItems.size();
    }

    //MyViewHolder is used to keep references of UI views
    //to avoid unnecessary calls to findViewById() on each row.

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This MathView comes from io.github.kexanie.library, not the one NoticeAdapter uses, and
         * here it receives its content through setText.
         */
        MathView questionName;
        CustomTextMedium points,userResponse,correctAnswer;
        CustomTextItalic questionId;

        public MyViewHolder(View view) {
            //itemView is a basic layout without any item
            //that will hold the other item

            super(view);

            // The field types require these ids in result_row_item to be views of exactly these types;
            // any other type throws ClassCastException when the holder is created.
            questionName = view.findViewById(R.id.txtQuestionName);
            questionId = view.findViewById(R.id.txtQuestionId);
            points = view.findViewById(R.id.txtPoints);
            userResponse = view.findViewById(R.id.txtUserResponse);
            correctAnswer=view.findViewById(R.id.txtCorrect);

        }
    }
}
