/*
 * Runs a timed multiple-choice exam from a JSON response handed over in the launching intent.
 * onCreate parses it into a subject strip, a three-column question grid and a pager with one page
 * per question, and starts a countdown from the duration in minutes. The pager adapter reports the
 * chosen answer and flags through sendCounterId, and Next or Submit stores them in the local
 * service_table keyed by question id. Submit then reloads every stored row, builds one JSON
 * payload with the exam and user ids and posts it; confirming the result clears the local tables
 * and opens the result screen. Tapping a subject refetches the exam details to find where that
 * subject's questions start in the pager.
 */
package com.online.himalayan.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.ExamResultActivity;
import com.online.himalayan.R;
import com.online.himalayan.adapter.ExamTypeAdapter;
import com.online.himalayan.adapter.PlateAdpater;
import com.online.himalayan.adapter.ViewPagerAdapter;
import com.online.himalayan.customItem.BookServiceItem;
import com.online.himalayan.customItem.CountItem;
import com.online.himalayan.customItem.CustomViewPager;
import com.online.himalayan.customItem.ExamTypeItem;
import com.online.himalayan.customItem.PlateItem;
import com.online.himalayan.customItem.RecyclerItemClickListener;
import com.online.himalayan.customItem.ServiceCard;
import com.online.himalayan.database.SqlDbHelper;
import com.online.himalayan.database.SqlHandler;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as both ViewPagerAdapter listeners (see getExamData) and as the
 * click listener for the Next, Previous and Submit buttons, so answer callbacks and navigation
 * meet in the fields below.
 */
public class StartExamActivity extends AppCompatActivity implements ViewPagerAdapter.OnItemClick, ViewPagerAdapter.OnCheckClick, View.OnClickListener{

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.side_click)
    RelativeLayout sideClickLinearLayout;
    @InjectView(R.id.tvTimeCount)
    TextView timeTextView;
    @InjectView(R.id.txtExamName)
    TextView examNameTextMedium;
    @InjectView(R.id.txtDuration)
    TextView durationTextMedium;
    @InjectView(R.id.txtNegtiveMark)
    TextView negativeTextMedium;
    @InjectView(R.id.layNegtive)
    LinearLayout negativeLinearLayout;
    @InjectView(R.id.imgNo)
    ImageView noImageView;
    @InjectView(R.id.QuestionPlate)
    RecyclerView sliderRecyclerView;
    @InjectView(R.id.exam_type_list)
    RecyclerView examTypeRecyclerView;
    @InjectView(R.id.nextquiz)
    Button nextButton;
    @InjectView(R.id.clearquiz)
    Button clearButton;
    @InjectView(R.id.submitquiz)
    Button submitExamButton;
    @InjectView(R.id.previousquiz)
    Button previousButton;

    PagerAdapter adapter;
    ExamTypeAdapter examTypeAdapter;
    /**
     * Tracks whether the side panel is shown; a grid tap and the level menu item both flip it, so
     * the two share one toggle state.
     */
    public boolean isClicked = false;
    int id;
    JSONObject finalObj;
    JSONArray jsonArray;
    JSONObject[] jsonObject;
    Button  btn_Clear, btn_Finish, btn_prev, btn_next, oneButton, twoButton;
    CountDownTimer countDownTimer;
    String mResponse, jsonService, mQtySelected, mServiceID, mExamId, mExamName;
    /**
     * mSelectId, mCheckValue and mSelectReview hold the last answer number, check flag and review
     * flag reported through sendCounterId; onClick copies them into the database for whatever
     * question the pager shows when Next or Submit is pressed.
     */
    int mSelectId, mCheckValue, mSelectReview, mIsCheck, mUnCheckPos;
    ProgressDialog dialog;
    int[] flag;

    /**
     * One entry per question in pager order across all subjects, so its index equals the pager
     * position that onClick reads.
     */
    ArrayList<PlateItem> customItemValues = new ArrayList<>();
    ArrayList<ServiceCard> serviceCards = new ArrayList<>();
    /**
     * Snapshot of the service_table rows, rebuilt from scratch by each getDetail call and read by
     * getJsonData when building the submit payload.
     */
    ArrayList<BookServiceItem> bookServiceItems = new ArrayList<>();
    ArrayList<ExamTypeItem> examTypeItems = new ArrayList<>();
    /**
     * Grid entries built in the same loop as customItemValues, so position n in the grid and in
     * the pager refer to the same question.
     */
    ArrayList<PlateItem> sliderItems = new ArrayList<>();
    ArrayList<CountItem> countItems = new ArrayList<>();

    boolean isFirstTimeScroll = true;

    SqlDbHelper mDbHelper;
    SQLiteDatabase db, database;
    private Cursor cursor;
    SqlHandler sqlHandler;
    long insert_id;
    @InjectView(R.id.pager)
    CustomViewPager viewPager;
    PlateAdpater sliderAdpater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exam);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // The back arrow drawable is tinted white with SRC_ATOP before being set as the home
        // indicator.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setListener has to run after ButterKnife.inject, because it attaches listeners to the
        // injected buttons and lists.
        setListener();
        sqlHandler = new SqlHandler(StartExamActivity.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mExamId = extras.getString("exam_id");
            Log.i(">>", "mExamId: " + mExamId);
            mExamName = extras.getString("exam_name");
            // Uppercases the first character and lowercases the rest, e.g. "GENERAL science"
            // becomes "General science".
            String CapitalizedString = mExamName.substring(0, 1).toUpperCase() + mExamName.substring(1).toLowerCase();
            toolTitle.setText(CapitalizedString);
            mResponse = extras.getString("exam_response");
        }
        // The exam JSON arrives whole in the intent extras, so the screen is built without a
        // network call; mExamId is kept for later subject taps and for the submit payload.
        getExamData(mResponse);

        viewPager.setCurrentItem(0, true);

        // Loads any answers already stored in service_table into bookServiceItems.
        getDetail();
    }

    /**
     * Subject taps hand their list position to getSingleClickExamData; grid taps jump the pager
     * directly, since grid position and pager position match.
     */
    private void setListener() {
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        submitExamButton.setOnClickListener(this);
        examTypeRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getSingleClickExamData(mExamId,position);
                    }
                })
        );
        sliderRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap flips the panel state, so tapping a grid cell while the panel is
                        // open hides it as the pager moves.
                        isClicked = !isClicked;
                        sideClickLinearLayout.setVisibility(isClicked ? View.VISIBLE : View.GONE);
                        viewPager.setCurrentItem(position);
                        // Marking the tapped item green and blue only changes the model; the grid
                        // redraws it when the level menu item calls notifyDataSetChanged.
                        PlateItem mPositionValue = sliderItems.get(position);
                        mPositionValue.isGreen = true;
                        mPositionValue.isBlue = true;
                    }
                })
        );
    }


    /**
     * Parses the exam response and fills the header, subject strip, question grid and pager.
     * Expected shape: status, then data holding exam_name, exam_duration, negative_marks and a
     * SubjectData array whose entries carry s_id, subject_name and a Questions array. A
     * JSONException stops parsing where it occurs and is only printed, leaving the lists as far as
     * they were filled.
     */
    private void getExamData(String mResponse) {
        isFirstTimeScroll = false;
        try {
            JSONObject jsonObject1 = new JSONObject(mResponse);
            System.out.println("Testing the water " + jsonObject1.toString());
            JSONObject jsonObject = new JSONObject(mResponse);
            String mStatus = jsonObject.optString("status");
            // Any status other than "success" leaves every list and view unpopulated and starts no
            // timer.
            if (mStatus.equals("success")) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                String examName = dataJsonObject.optString("exam_name");
                String examDuration = dataJsonObject.optString("exam_duration");
                String exam_negative = dataJsonObject.optString("negative_marks");

                JSONArray subjectJsonArray = dataJsonObject.getJSONArray("SubjectData");

                examNameTextMedium.setText(examName);
                durationTextMedium.setText(examDuration + "mins");

                // optString also returns an empty string for a missing key, so both an absent and
                // an empty negative_marks hide the negative-mark row.
                if (exam_negative.equals("")) {
                    negativeLinearLayout.setVisibility(View.GONE);
                    negativeTextMedium.setText("No Negative");
                } else {
                    negativeLinearLayout.setVisibility(View.VISIBLE);
                    negativeTextMedium.setText(exam_negative);
                }

                // The duration is in minutes; startTimer(String) converts it to milliseconds.
                startTimer(examDuration);

                examTypeItems.clear();
                sliderItems.clear();

                for (int i = 0; i < subjectJsonArray.length(); i++) {
                    JSONObject subjectJsonObject = subjectJsonArray.getJSONObject(i);
                    String subjectId = subjectJsonObject.optString("s_id");

                    String subjectName = subjectJsonObject.optString("subject_name");
                    ExamTypeItem examTypeItem = new ExamTypeItem();
                    examTypeItem.setExamTypeId(subjectId);
                    examTypeItem.setExamTypeName(subjectName);

                    examTypeItems.add(examTypeItem);

                    // The subject adapter is rebuilt on each pass with the full list so far, so
                    // after the loop it shows every subject in response order.
                    examTypeAdapter = new ExamTypeAdapter(StartExamActivity.this, examTypeItems);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(StartExamActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    examTypeRecyclerView.setLayoutManager(layoutManager);
                    examTypeRecyclerView.setAdapter(examTypeAdapter);
                    examTypeAdapter.notifyDataSetChanged();

                    JSONArray questionArray = subjectJsonObject.optJSONArray("Questions");
                    for (int j = 0; j < questionArray.length(); j++) {
                        JSONObject questionJsonObject = questionArray.getJSONObject(j);
                        // q_id is read twice: as an int for both PlateItems and as text for the
                        // grid's question number; getInt also accepts a numeric string, so either
                        // JSON form works.
                        int questionId = questionJsonObject.getInt("q_id");
                        String mQuestionId = questionJsonObject.getString("q_id");
                        String mQuestion = questionJsonObject.getString("question");
                        // getString throws when paragraph_text is missing, unlike the option
                        // fields below, which fall back to empty strings through optString.
                        String mParagraphQuestionName = questionJsonObject.getString("paragraph_text");
                        String mOptionOne = questionJsonObject.optString("option_a");
                        String mOptionTwo = questionJsonObject.optString("option_b");
                        String mOptionThree = questionJsonObject.optString("option_c");
                        String mOptionFour = questionJsonObject.optString("option_d");
                        String mOptionFive = questionJsonObject.optString("option_e");
                        String mQuestionCounterId = questionJsonObject.optString("index");

                        // Each question yields two items: this one carries the text and options
                        // for the pager, the second carries only index and ids for the grid.
                        PlateItem plateItem = new PlateItem();
                        plateItem.setQuestionId(questionId);
                        plateItem.setmQuestionIndex(mQuestionCounterId);
                        plateItem.setmQuestionParagraph(mParagraphQuestionName);
                        plateItem.setOptionOne(mOptionOne);
                        plateItem.setQuestionName(mQuestion);
                        plateItem.setOptionTwo(mOptionTwo);
                        plateItem.setOptionThree(mOptionThree);
                        plateItem.setOptionFour(mOptionFour);
                        plateItem.setOptionFive(mOptionFive);
                        customItemValues.add(plateItem);

                        PlateItem sliderPlateItem = new PlateItem();
                        sliderPlateItem.setId(mQuestionCounterId);
                        sliderPlateItem.setQuestionId(questionId);
                        sliderPlateItem.setmQuestionNumber(mQuestionId);
                        sliderItems.add(sliderPlateItem);

                        sliderAdpater = new PlateAdpater(StartExamActivity.this, sliderItems);
                        // Question numbers are laid out three per row.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(StartExamActivity.this, 3);
                        sliderRecyclerView.setLayoutManager(gridLayoutManager);
                        sliderRecyclerView.setAdapter(sliderAdpater);
                        sliderAdpater.notifyDataSetChanged();
                    }
                    // The pager adapter receives the activity twice, as its item-click and
                    // check-click listener, which is how sendCounterId and sendCheck reach this
                    // class.
                    adapter = new ViewPagerAdapter(StartExamActivity.this, customItemValues, this, this);
                    viewPager.setAdapter(adapter);
                    viewPager.disableScroll(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down from time milliseconds, updating the label once per second.
     */
    private void startTimer(int time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(final long millisUntilFinished) {
                // Splits the remaining time into hh:mm:ss; e.g. 5,430,000 ms gives 1 hour, 90 - 60
                // = 30 minutes and 5430 - 5400 = 30 seconds, shown as 01:30:30.
                @SuppressLint("DefaultLocale") final String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                timeTextView.setText(hms);
            }

            // Reaching zero only changes the label and drops the reference; answers are not
            // submitted automatically.
            public void onFinish() {
                timeTextView.setText("TIME'S UP!!");
                countDownTimer = null;//set CountDownTimer to null
            }
        }.start();
    }

    /**
     * Starts a countdown from a duration in whole minutes, e.g. "90" becomes 90 * 60 * 1000 =
     * 5,400,000 ms. When a timer already exists, this call cancels it instead of starting a new
     * one.
     */
    private void startTimer(String time) {
        if (countDownTimer == null) {
            if (!time.equals("") && time.length() > 0 ){
                int mIntegerTime = Integer.parseInt(time) * 60 * 1000;
                startTimer(mIntegerTime);
            } else {
                // An empty duration starts no timer and only shows a short toast.
                Toast.makeText(StartExamActivity.this, "Time", Toast.LENGTH_SHORT).show();
            }
        } else {
            stopCountdown();
        }
    }


    /**
     * Saves one question's answer to service_table, inserting a row the first time and updating it
     * afterwards. mQueryQty is the answer number that getJsonData later maps, 0 to no answer and 1
     * to 5 to A to E. The existence check matches by question text while the update matches by
     * service_id, so both must stay tied to the same question.
     */
    private void addDataOnNextButtonClick(int mQueryQty, String mQuestionName, int mQuestionId,
                                          int mCheckValue, int mSelectReview) {
        String mTableID = SqlHandler.ExistService("service_table", mQuestionName);

        if (mQuestionName.equals(mTableID)) {
            upDateDataOnNextButtonClick(mQueryQty, mQuestionName, mQuestionId, mCheckValue, mSelectReview);
        } else {
            try {
                ContentValues values = new ContentValues();
                // Column names, including the serivce_ spelling, must match the ones getDetail
                // reads back.
                values.put("service_id", mQuestionId);
                values.put("serivce_title", mQuestionName);
                values.put("serivce_qty", mQueryQty);
                values.put("select_value", mCheckValue);
                values.put("select_review", mSelectReview);
                // Insert errors are swallowed, so a failed insert leaves that answer unsaved with
                // no message.
                insert_id = sqlHandler.insert("service_table", values);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Overwrites title, answer, check and review for the row whose service_id equals the question
     * id; the id itself is never changed.
     */
    private void upDateDataOnNextButtonClick(int mQtyPos, String mQuestionName, int mQuestionId, int mCheckValue, int mSelectReview) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("serivce_title", mQuestionName);
        contentValues.put("serivce_qty", mQtyPos);
        contentValues.put("select_value", mCheckValue);
        contentValues.put("select_review", mSelectReview);
        try {
            sqlHandler.UpdateTable("service_table", contentValues, "service_id='" + mQuestionId + "'");
        } catch (Exception ex) {
        }
    }

    /**
     * Reloads every row of service_table into a fresh bookServiceItems list, reading all columns
     * as strings. SQLite table names ignore case, so SERVICE_TABLE reaches the same table the
     * inserts use.
     */
    private void getDetail() {
        bookServiceItems = new ArrayList<>();
        bookServiceItems.clear();
        Cursor crs = sqlHandler.selectQuery("SELECT * FROM " + "SERVICE_TABLE");
        // An empty table leaves the list empty; the cursor is closed on both the empty and the
        // non-empty path.
        if (crs != null && crs.getCount() != 0) {
            if (crs.moveToFirst()) {
                do {
                    BookServiceItem bookService = new BookServiceItem();
                    bookService.setBookId(crs.getString(crs.getColumnIndex("service_id")));
                    bookService.setBookName(crs.getString(crs.getColumnIndex("serivce_title")));
                    bookService.setBookQty(crs.getString(crs.getColumnIndex("serivce_qty")));
                    bookService.setCheckValue(crs.getString(crs.getColumnIndex("select_value")));
                    bookService.setReviewValue(crs.getString(crs.getColumnIndex("select_review")));

                    bookServiceItems.add(bookService);
                } while (crs.moveToNext());
            }
            crs.close();
        } else if (crs != null) {
            crs.close();
        }
    }

    /**
     * Turns bookServiceItems into the submit payload. Each row becomes an object keyed
     * question_id, answer, cehck_value and review_value, with the stored number mapped to a
     * letter: "0" gives an empty answer, "1" gives A, up to "5" giving E. For example a row with
     * qty "3" and id "12" becomes question_id 12, answer C. A qty outside 0 to 5 adds an empty
     * object to the array.
     */
    private void getJsonData() {
        if (bookServiceItems.size() != 0) {
            jsonObject = new JSONObject[bookServiceItems.size()];
            jsonArray = new JSONArray();
            for (int i = 0; i < bookServiceItems.size(); i++) {
                jsonObject[i] = new JSONObject();
                try {
                    if (bookServiceItems.get(i).getBookQty().equals("0")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    } else if (bookServiceItems.get(i).getBookQty().equals("1")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "A");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    } else if (bookServiceItems.get(i).getBookQty().equals("2")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "B");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    } else if (bookServiceItems.get(i).getBookQty().equals("3")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "C");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    } else if (bookServiceItems.get(i).getBookQty().equals("4")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "D");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    } else if (bookServiceItems.get(i).getBookQty().equals("5")) {
                        jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                        jsonObject[i].put("answer", "E");
                        jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                        jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                jsonArray.put(jsonObject[i]);
                // finalObj is rebuilt on every pass around the growing array, so after the last
                // row it holds e_id, the user id as s_id and all answers; postExamData sends it.
                finalObj = new JSONObject();
                try {
                    finalObj.put("e_id",mExamId );
                    finalObj.put("s_id", Credentials.getUserID(StartExamActivity.this));
                    finalObj.put("QuestionsAnswers", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonService = finalObj.toString();
                Log.i("jsonService: ", "jsonService: " + jsonService);

            }
        }
    }

    /**
     * Called by the pager adapter with the current answer number and flags. The values stay until
     * the next callback, and onClick saves whatever was last reported against the page shown.
     */
    @Override
    public void sendCounterId(int mAnswer, int mCheck, int mReview) {
        Log.i(">>>", "sendCounterId: " + mAnswer);
        mSelectId = mAnswer;
        mCheckValue = mCheck;
        mSelectReview = mReview;
    }

    @Override
    public void sendCheck(int mCheck) {
        Log.i(">>>", "sendCounterId: " + mCheck);
        mIsCheck = mCheck;
    }


    /**
     * The level item toggles the side panel, redraws the grid so its green and blue marks show,
     * and reloads stored answers; the home arrow asks before leaving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.level:
                sliderAdpater.notifyDataSetChanged();
                isClicked = !isClicked;
                sideClickLinearLayout.setVisibility(isClicked ? View.VISIBLE : View.GONE);
                getDetail();
                return true;

            case android.R.id.home:
                showDialog();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Back goes through the same exit confirmation as the home arrow instead of closing the screen
     * directly.
     */
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Does nothing when no timer exists; nulling the field lets startTimer(String) create a new
     * timer later.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;//set CountDownTimer to null
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps ticks from reaching the timer label after the activity is gone.
        stopCountdown();
        super.onDestroy();
    }


    /**
     * Fetches the exam details again and moves the pager to the first question of the subject at
     * mPosition. The pager position is that question's index minus one, e.g. a first index of 26
     * gives position 25, so indices must be 1-based and run in the same order as customItemValues.
     * A loading dialog shows for the whole request and is hidden on success and on error.
     */
    public void getSingleClickExamData(String mExamId, int mPosition) {
        showDialog(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetExamDetails?examid=" + mExamId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Start Data ", "Start Data: " + response);
                        showDialog(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println("Click Data " + jsonObject.toString());
                            JSONObject jsonObjectOne = new JSONObject(response);
                            String mStatus = jsonObjectOne.optString("status");
                            if (mStatus.equals("success")) {
                                JSONObject jsonObject1 = jsonObjectOne.getJSONObject("data");
                                JSONArray jsonArray = jsonObject1.getJSONArray("SubjectData");
                                countItems.clear();
                                JSONObject subjectJsonObject = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    subjectJsonObject = jsonArray.getJSONObject(mPosition);
                                }
                                // jump the pager to the first question of the chosen subject
                                JSONArray questionArray = subjectJsonObject.optJSONArray("Questions");
                                int firstQuestionIndex = questionArray.getJSONObject(0).optInt("index");
                                Log.i("","LastValueOne: "+firstQuestionIndex);
                                int mQuestionCounter = firstQuestionIndex -1;
                              Log.i("mQuestionCounter:::","mQuestionCounter:: "+ mQuestionCounter);
                                viewPager.setCurrentItem(mQuestionCounter);

                            }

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
        RequestQueue requestQueue = AppRequestQueue.get(StartExamActivity.this);
        requestQueue.add(stringRequest);
        // A 500,000 ms timeout with zero retries: a slow reply is waited for, and a failed one is
        // not repeated.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * true shows a new progress dialog and stores it in dialog; false dismisses whichever was
     * stored last. Calls must pair true before false, because false on a null field throws.
     */
    private void showDialog(boolean isShown) {
        if (isShown) {
            dialog = ProgressDialog.show(StartExamActivity.this, "",
                    "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }

    }


    /**
     * Posts the answer payload. A success hands the raw response text to submitPopMessage; an
     * error only hides the loading dialog, and stored answers stay in service_table so Submit can
     * send them again.
     */
    private void postExamData(JSONObject mStudents) {
        showDialog(true);
        RequestQueue requestQueue = AppRequestQueue.get(StartExamActivity.this);

        Log.i(">","studentsObj>>>: "+mStudents);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, "https://exam-portal.example/api/PostExamDetails", mStudents, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RESPONSE", response.toString());
                        showDialog(false);
                        submitPopMessage(response.toString());

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("RESPONSE", "That didn't work!");
                        showDialog(false);
                    }
                });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Yes clears both local tables, then opens ExamResultActivity with the server response and
     * exam name and closes this screen; No only closes the dialog and keeps the stored answers.
     */
    private void submitPopMessage(String mExamResult) {
        final Dialog rankDialog = new Dialog(StartExamActivity.this, R.style.customDialog);
        rankDialog.setContentView(R.layout.exam_post_pop);
        rankDialog.show();

        Button mBtnNo = rankDialog.findViewById(R.id.no);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankDialog.dismiss();
            }
        });

        Button mBtnYes = rankDialog.findViewById(R.id.yes);
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankDialog.dismiss();
                sqlHandler.DeleteAllService("service_table");
                sqlHandler.DeleteAllCross("croos_table");
                Toast.makeText(StartExamActivity.this, "Sucessfully Post the Exam Data..", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(StartExamActivity.this, ExamResultActivity.class);
                intent.putExtra("exam_result", mExamResult);
                intent.putExtra("exam_type", mExamName);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Exit confirmation. Yes opens DrawerActivity, finishes this screen and empties both tables,
     * so the next exam starts without stored answers; finish() does not stop the rest of the click
     * handler, so the deletes still run.
     */
    public void showDialog() {
        final Dialog rankDialog = new Dialog(StartExamActivity.this, R.style.customDialog);
        rankDialog.setContentView(R.layout.exist_exam_dialog);
        rankDialog.show();


        Button mBtnNo = rankDialog.findViewById(R.id.no);
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankDialog.dismiss();

            }
        });

        Button mBtnYes = rankDialog.findViewById(R.id.yes);
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartExamActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
                sqlHandler.DeleteAllService("service_table");
                sqlHandler.DeleteAllCross("croos_table");
            }
        });
    }


    /**
     * The current page's question name and id are read before the switch, so each button acts on
     * the question shown when it was pressed.
     */
    @Override
    public void onClick(View mView) {
        int mSelectAnswer = mSelectId;
        String mQuestionName = customItemValues.get(viewPager.getCurrentItem()).getQuestionName();
        int mQuestionId = customItemValues.get(viewPager.getCurrentItem()).getQuestionId();
        switch (mView.getId()) {
            case R.id.nextquiz:
                getDetail();
                Log.i(">>", "mSelectAnswer::: " + mSelectAnswer);
                Log.i(">>", "onClick: " + mQuestionName);
                Log.i(">>", "onClick: " + mQuestionId);
                addDataOnNextButtonClick(mSelectAnswer, mQuestionName, mQuestionId, mCheckValue, mSelectReview);
                // Next saves first, then advances; on the last page ViewPager keeps the position
                // in range. The toast shows the new zero-based position.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                Toast.makeText(StartExamActivity.this, "" + viewPager.getCurrentItem(), Toast.LENGTH_SHORT).show();
                break;
            // Previous moves back without saving the current page's answer.
            case R.id.previousquiz:
                getDetail();
                Log.i(">>", "onClick: " + mQuestionName);
                Log.i(">>", "onClick: " + mQuestionId);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                getDetail();
                break;
            case R.id.submitquiz:
                // Submit saves the current page, reloads all rows and posts the payload built by
                // getJsonData; with no stored rows nothing is sent.
                addDataOnNextButtonClick(mSelectAnswer, mQuestionName, mQuestionId, mCheckValue, mSelectReview);
                getDetail();
                if (bookServiceItems.size() != 0) {
                    jsonObject = new JSONObject[bookServiceItems.size()];
                    jsonArray = new JSONArray();
                    getJsonData();
                    postExamData(finalObj);
                }
                break;
            default:
                break;
        }
    }

}
