/*
 * Displays one exam's result for the logged-in student. onCreate sets up the toolbar, reads
 * exam_id, exam_date and exam_name from the launching intent's extras, and immediately calls
 * getResultData. That method sends a Volley GET keyed by exam id and user id, fills the summary
 * text views from the ExamStatus object, and builds one ResultItem per AnswerResults entry for the
 * RecyclerView. A progress dialog covers the request, and both back and the toolbar home button
 * simply finish the activity.
 */
package com.online.himalayan.activity;

import android.app.ProgressDialog;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.adapter.ResultAdapter;
import com.online.himalayan.customItem.DividerItemDecoration;
import com.online.himalayan.customItem.ResultItem;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainHistoryResultOneActivity extends AppCompatActivity {
    /**
     * The exam id, date and name come from intent extras and stay null if those are absent;
     * mPassStatus is filled from the response.
     */
    String mExamId, mExamName, mExamDate, mPassStatus;
    ProgressDialog dialog;

    //All Findviewby id
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.txtTotalQuestion)
    CustomTextMedium totalQuestionTextMedium;
    @InjectView(R.id.txtExamName)
    CustomTextMedium examNameTextMedium;
    @InjectView(R.id.tvFullScore)
    CustomTextMedium fullScoreTextMedium;
    @InjectView(R.id.txtCenterName)
    CustomTextMedium examCenterNameTextMedium;
    @InjectView(R.id.txtStudentName)
    CustomTextMedium studentNameTextMedium;
    @InjectView(R.id.txtUserScore)
    CustomTextMedium userScoreTextMedium;
    @InjectView(R.id.txtPassingScore)
    CustomTextMedium passScoreTextMedium;
    @InjectView(R.id.txtPassingStatus)
    CustomTextMedium passStatusTextMedium;
    @InjectView(R.id.txtExamDate)
    CustomTextMedium examDateTextMedium;
    @InjectView(R.id.txtNegtiveMark)
    CustomTextMedium negativeTextMedium;
    @InjectView(R.id.layNegtive)
    LinearLayout negativeLinearLayout;
    @InjectView(R.id.imgNo)
    ImageView noImageView;
    @InjectView(R.id.exam_recycleView)
    RecyclerView examRecyclerView;
    ResultAdapter resultAdapter;
    /**
     * Appended to on each successful parse and never cleared; items are numbered from 1 by their
     * position in the response.
     */
    ArrayList<ResultItem> resultItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Must follow setContentView so the annotated views exist; the toolbar and text setup
        // below depend on it.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);        //  your drawable icon in drawable folder
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);  // set drawable icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Result");
        Bundle bundle = getIntent().getExtras();
        // With no extras the exam fields stay null, and string concatenation then puts examId=null
        // into the request's query string.
        if (bundle != null) {
            mExamId = bundle.getString("exam_id");
            mExamDate = bundle.getString("exam_date");
            mExamName = bundle.getString("exam_name");
        }
        getResultData();
    }

    //Result Data
    public void getResultData() {
        // The dialog opens before the request is queued, and both the response and error listeners
        // dismiss it first.
        showDialog(true);
        // The exam id from the intent and the user ID from Credentials form the query string; the
        // empty anonymous subclass below overrides nothing.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://service.example/api/GetMainTestResult?examId=" + mExamId + "&studentId=" + Credentials.getUserID(this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a JSONException below leaves no dialog on screen
                // and only prints the stack trace.
                showDialog(false);
                Log.i("Start Data ", "Start Data: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject throws when data or ExamStatus is missing, which skips every
                    // view update. The optString reads below instead return empty strings for
                    // missing keys.
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    JSONObject statusJsonObject = dataJsonObject.getJSONObject("ExamStatus");
                    String userScore = statusJsonObject.optString("user_score");
                    String passingScore = statusJsonObject.optString("passing_score");
                    String examTotalScore = statusJsonObject.optString("total_score");
                    String totalQues = statusJsonObject.optString("total_question");
                    mPassStatus = statusJsonObject.optString("pass_or_fail");
                    String negativeMark = statusJsonObject.optString("negative_mark");
                    String examDate = statusJsonObject.optString("exam_date");
                    // The Html.fromHtml overload with a mode flag exists only from API 24 (N), so
                    // older versions use the single-argument form. Only total_question is rendered
                    // as HTML; the other values are set as plain text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        totalQuestionTextMedium.setText(Html.fromHtml(totalQues, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        totalQuestionTextMedium.setText(Html.fromHtml(totalQues));
                    }
                    // The exam name shown comes from the intent extra, not from the response.
                    examNameTextMedium.setText(mExamName);
                    fullScoreTextMedium.setText(examTotalScore);
                    userScoreTextMedium.setText(userScore);
                    passScoreTextMedium.setText(passingScore);
                    passStatusTextMedium.setText(mPassStatus);
                    examDateTextMedium.setText(examDate);
                    // Only the exact text "0" shows the fixed label. Any other value, such as
                    // "0.0" or an empty string from a missing key, is shown as it is.
                    if (negativeMark.equals("0")) {
                        negativeTextMedium.setText("No Negative Mark");
                    } else {
                        negativeTextMedium.setText(negativeMark);
                    }
                    // A missing AnswerResults array throws here after the summary views are
                    // already filled, so the summary appears but the list stays empty.
                    JSONArray jsonArray = dataJsonObject.getJSONArray("AnswerResults");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        String question = data.optString("question");
                        String userPoint = data.optString("marks");
                        String yourResponse = data.optString("ans");
                        String correctAns = data.optString("correct_ans");
                        String status = data.optString("pass_or_fail");
                        ResultItem resultItem = new ResultItem();
                        // Ids are 1-based positions: the third entry, i = 2, gets id 3.
                        resultItem.setResultId(i + 1);
                        resultItem.setResultQuestion(question);
                        resultItem.setResultPoint(userPoint);
                        resultItem.setResultResponse(yourResponse);
                        resultItem.setCorrectAnswer(correctAns);
                        resultItem.setResultStatus(status);
                        resultItems.add(resultItem);
                    }
                    // The adapter, layout manager, animator and divider are all attached only
                    // after every item has been built.
                    resultAdapter = new ResultAdapter(MainHistoryResultOneActivity.this, resultItems);
                    RecyclerView.LayoutManager mLayoutManager =
                            new LinearLayoutManager(MainHistoryResultOneActivity.this.getApplicationContext());
                    examRecyclerView.setLayoutManager(mLayoutManager);
                    examRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    examRecyclerView.addItemDecoration(new DividerItemDecoration(MainHistoryResultOneActivity.this, DividerItemDecoration.VERTICAL));
                    examRecyclerView.setAdapter(resultAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showDialog(false);
                Log.i("Error::", "Error::" + error);
            }
        }) {

        };
        AppRequestQueue.get(this).add(stringRequest);
    }

    /**
     * true creates, shows and stores a new ProgressDialog; false dismisses the stored one, so it
     * relies on an earlier true call.
     */
    private void showDialog(boolean status) {
        if (status) {
            dialog = ProgressDialog.show(MainHistoryResultOneActivity.this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the screen the same way as back; the call still falls
        // through to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
