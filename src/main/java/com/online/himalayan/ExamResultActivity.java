/*
 * Shows the result of one finished exam, passed in by the caller as a JSON string extra. onCreate
 * injects the views, sets up the toolbar, reads the "exam_result" and "exam_type" extras and hands
 * the JSON to getResultData. getResultData fills the summary text views from data.ExamStatus and
 * turns each entry of data.AnswerResults into a ResultItem for the RecyclerView. Both the system
 * back key and the toolbar up button open DrawerActivity and finish this screen rather than
 * returning to the previous one.
 */
package com.online.himalayan;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.himalayan.adapter.ResultAdapter;
import com.online.himalayan.customItem.DividerItemDecoration;
import com.online.himalayan.customItem.ResultItem;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamResultActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.exam_recycleView)
    RecyclerView examRecyclerView;
    @InjectView(R.id.imgNo)
    ImageView noImageView;
    @InjectView(R.id.txtPassingStatus)
    CustomTextMedium passStatusTextMedium;
    @InjectView(R.id.txtPassingScore)
    CustomTextMedium passScoreTextMedium;
    @InjectView(R.id.txtUserScore)
    CustomTextMedium userScoreTextMedium;
    @InjectView(R.id.txtStudentName)
    CustomTextMedium studentNameTextMedium;
    @InjectView(R.id.txtCenterName)
    CustomTextMedium examCenterNameTextMedium;
    @InjectView(R.id.tvFullScore)
    CustomTextMedium fullScoreTextMedium;
    @InjectView(R.id.txtExamName)
    CustomTextMedium examNameTextMedium;
    @InjectView(R.id.txtExamDate)
    CustomTextMedium examDateTextMedium;
    @InjectView(R.id.txtTotalQuestion)
    CustomTextMedium totalQuestionTextMedium;
    @InjectView(R.id.txtNegtiveMark)
    CustomTextMedium negativeTextMedium;
    @InjectView(R.id.layNegtive)
    LinearLayout negativeLinearLayout;

    /**
     * resultItems collects one ResultItem per answer and is the list the adapter is built over;
     * mPassStatus and mExamName only hold values for display.
     */
    ResultAdapter resultAdapter;
    String mExamResult, mPassStatus, mExamName;
    ArrayList<ResultItem> resultItems = new ArrayList<ResultItem>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Must run after setContentView, so the views exist, and before any @InjectView field is
        // used; until then every view field is null.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back icon is tinted white with SRC_ATOP, which keeps its shape and replaces its
        // colour, and then replaces the default up indicator.
        Drawable back = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        back.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Exam Result");
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is parsed, so the summary views keep their layout text and the
        // student name is not set.
        if (bundle != null) {
            mExamResult = bundle.getString("exam_result");
            mExamName = bundle.getString("exam_type");
            Log.i(">>", "mExamResult: " + mExamResult);
            studentNameTextMedium.setText(Credentials.getUserName(ExamResultActivity.this));
            getResultData(mExamResult);

        }
    }

    private void getResultData(String response) {
        try {
            // Any missing "data", "ExamStatus" or "AnswerResults" entry makes getJSONObject or
            // getJSONArray throw, which ends parsing at that point; views not reached yet keep
            // their layout text.
            JSONObject jobject = new JSONObject(response);
            JSONObject jobjectData = jobject.getJSONObject("data");

            JSONObject jobjectExamStatus = jobjectData.getJSONObject("ExamStatus");
            // optString returns an empty string for an absent key, so a missing field shows as
            // blank text rather than stopping the parse.
            String userScore = jobjectExamStatus.optString("user_score");
            String passingScore = jobjectExamStatus.optString("passing_score");
            String totalScore = jobjectExamStatus.optString("total_score");
            String totalQuestion = jobjectExamStatus.optString("total_question");
            mPassStatus = jobjectExamStatus.optString("pass_or_fail");
            String negativeMark = jobjectExamStatus.optString("negative_mark");


            String examDate = jobjectExamStatus.optString("exam_date");

            // The question count is rendered as HTML, in compact mode on API 24 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalQuestionTextMedium.setText(Html.fromHtml(totalQuestion, Html.FROM_HTML_MODE_COMPACT));
            } else {
                totalQuestionTextMedium.setText(Html.fromHtml(totalQuestion));
            }
            examNameTextMedium.setText(mExamName);
            fullScoreTextMedium.setText(totalScore);
            userScoreTextMedium.setText(userScore);
            passScoreTextMedium.setText(passingScore);
            passStatusTextMedium.setText(mPassStatus);
            examDateTextMedium.setText(examDate);

            // Only the exact string "0" gets the "No Negative Mark" label; a value such as "0.5",
            // or an empty string when the key is absent, is shown as it is.
            if(negativeMark.equals("0")){
                negativeTextMedium.setText("No Negative Mark");
            }else {
                negativeTextMedium.setText(negativeMark);
            }

            JSONArray jsonAnswerResult = jobjectData.getJSONArray("AnswerResults");

            // If the array is empty the loop body never runs, so the adapter attached after it
            // shows an empty list.
            for (int i = 0; i < jsonAnswerResult.length(); i++) {

                JSONObject jsonObject = jsonAnswerResult.getJSONObject(i);
                String questionAns = jsonObject.optString("question");
                String point = jsonObject.optString("marks");
                String response1 = jsonObject.optString("ans");
                String correctResponse = jsonObject.optString("correct_ans");
                // Each answer's status is read from the key "pass_or_fail" inside that answer
                // element; if the key is absent the status is empty.
                String ansStatus = jsonObject.optString("pass_or_fail");
                ResultItem resultItem = new ResultItem();
                // Ids are 1-based in array order: the first element gets id 1, the third gets id
                // 3.
                resultItem.setResultId(i + 1);
                resultItem.setResultQuestion(questionAns);
                resultItem.setResultPoint(point);
                resultItem.setResultResponse(response1);
                resultItem.setCorrectAnswer(correctResponse);
                resultItem.setResultStatus(ansStatus);
                resultItems.add(resultItem);
            }
            // One adapter over the whole list is attached once every answer is collected.
            resultAdapter = new ResultAdapter(ExamResultActivity.this, resultItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            examRecyclerView.setLayoutManager(layoutManager);
            examRecyclerView.setItemAnimator(new DefaultItemAnimator());
            examRecyclerView.addItemDecoration(new DividerItemDecoration(ExamResultActivity.this, DividerItemDecoration.VERTICAL));
            examRecyclerView.setAdapter(resultAdapter);
        } catch (JSONException e) {
            // JSON errors are only printed; the screen stays as far as it had been filled.
            e.printStackTrace();
        }
    }

    /**
     * Back opens DrawerActivity and finishes this activity, so this result screen is not left in
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ExamResultActivity.this, DrawerActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button does the same as back; the call to super afterwards still supplies the
            // return value.
            case android.R.id.home:
                Intent intent = new Intent(ExamResultActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
