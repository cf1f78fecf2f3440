/*
 * Runs a timed exam screen. onCreate parses the exam JSON passed in the launching Intent into a
 * subject tab strip, a three-column question-number grid and a horizontally laid out question
 * list, then starts a countdown from the exam duration. currentposition is the shared index into
 * customItemValues, and next/previous, grid taps and subject taps all move it. Answer values
 * reported by the CustomAdapter callbacks wait in mSelectId, mCheckValue and mSelectReview until
 * next or submit writes them to the local service_table. Submit reads that table back with
 * getDetail, builds the payload in getJsonData and posts it; after confirmation, the tables are
 * cleared and the result screen opens.
 */
package com.online.himalayan.activity;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import com.online.himalayan.adapter.CustomAdapter;
import com.online.himalayan.adapter.ExamTypeAdapter;
import com.online.himalayan.adapter.PlateAdpater;
import com.online.himalayan.customItem.BookServiceItem;
import com.online.himalayan.customItem.CountItem;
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

public class ExamFormActiivty extends AppCompatActivity implements CustomAdapter.OnItemClick, CustomAdapter.OnCheckClick, View.OnClickListener {

    @InjectView(R.id.my_recycler_view)
    RecyclerView recyclerView;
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

    /**
     * Full question records shown by CustomAdapter; currentposition indexes this list for both
     * display and saving answers.
     */
    ArrayList<PlateItem> customItemValues = new ArrayList<PlateItem>();
    ArrayList<ServiceCard> serviceCards = new ArrayList<ServiceCard>();
    /**
     * Rebuilt from service_table by every getDetail call; submit turns it into the posted answers.
     */
    ArrayList<BookServiceItem> bookServiceItems = new ArrayList<BookServiceItem>();

    /**
     * Tracks whether the side grid panel is visible; both grid taps and the level menu item flip
     * it.
     */
    public boolean isClicked = false;
    ArrayList<ExamTypeItem> examTypeItems = new ArrayList<ExamTypeItem>();
    /**
     * mSelectId holds the option number last reported by sendCounterId; next and submit store it
     * as serivce_qty, which getJsonData later maps 1..5 to A..E.
     */
    int mSelectId, mIsCheck;
    PlateAdpater sliderAdpater;

    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Grid entries are appended in the same inner loop as customItemValues, so a grid position
     * lines up with the matching question index.
     */
    ArrayList<PlateItem> sliderItems = new ArrayList<PlateItem>();
    static View.OnClickListener myOnClickListener;

    Button btn_next, btn_prev, btn_Clear, btn_Finish;

    int id;
    String mQtySelected,mServiceID,mExamId;
    JSONArray jsonArray;
    SqlDbHelper mDbHelper;
    SQLiteDatabase database;
    private Cursor cursor;
    JSONObject[] jsonObject;
    SqlHandler sqlHandler;
    long insert_id;
    ProgressDialog dialog;
    int mCheckValue;
    JSONObject finalObj;
    String jsonService;
    ExamTypeAdapter examTypeAdapter;
    int mSelectReview;
    String mResponse;
    /**
     * null means no countdown is running; startTimer(String), onFinish and stopCountdown all rely
     * on that.
     */
    CountDownTimer countDownTimer;
    /**
     * Index of the question currently scrolled into view; it can reach customItemValues.size()
     * after next is pressed on the last question.
     */
    int currentposition = 0;
    ArrayList<CountItem> countItems= new ArrayList<CountItem>();
    int Total_data=0;
    SQLiteDatabase db;
    int selectPosition=0;
    int mUnCheckPos;
    int[] flag;
    String mExamName;

    Button oneButton, twoButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam);
        // Must precede every use of the bound views below, including toolbar and the listeners set
        // in setListener.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is tinted white with SRC_ATOP before it is used as the up indicator.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.ic_back);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setListener();
        sqlHandler = new SqlHandler(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mExamId = bundle.getString("exam_id");
            Log.i(">>", "mExamId: "+mExamId);
            mExamName = bundle.getString("exam_name");
            // Capitalizes only the first letter, e.g. "MOCK TEST" becomes "Mock test"; this
            // expects a non-empty exam_name extra.
            String mName=mExamName.substring(0,1).toUpperCase() + mExamName.substring(1).toLowerCase();
            toolTitle.setText(mName);
            mResponse = bundle.getString("exam_response");
        }

        // Parsing fills the lists, adapters and timer from the exam_response extra.
        getExamData(mResponse);
        // Loads any answer rows already in service_table into bookServiceItems.
        getDetail();

    }


    private void setListener(){

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        submitExamButton.setOnClickListener(this);

        // swiping is disabled; questions are navigated with the buttons only
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The tapped tab position is used as an index into SubjectData of a freshly fetched
        // response, so the tab order must match the server's subject order.
        examTypeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ExamFormActiivty.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                getSingleClickExamData(mExamId,position);

            }
        }));

        // A grid tap also toggles the panel, so picking a question while the panel is open hides
        // it. The item flags are changed without notifying sliderAdpater; the level menu item
        // calls notifyDataSetChanged later.
        sliderRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ExamFormActiivty.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                isClicked = !isClicked;
                int visibility = isClicked ? View.VISIBLE : View.GONE;
                sideClickLinearLayout.setVisibility(visibility);
                PlateItem item = sliderItems.get(position);
                currentposition = position;
                recyclerView.scrollToPosition(currentposition);
                item.isGreen = true;
                item.isBlue = true;
            }
        }));
    }



    /**
     * Expects status plus data with exam_name, exam_duration, negative_marks and SubjectData,
     * where each subject has s_id, subject_name and Questions. A JSONException at any point stops
     * parsing, leaving whatever was added so far.
     */
    private void getExamData(String mResponse){
        try {
            //whole JSON object
            JSONObject obj = new JSONObject(mResponse);
            System.out.println("Testing the water " + obj.toString());
            //================= MAIN JSONOBJECT IN ELEMENT ===================
            JSONObject jsonObject = new JSONObject(mResponse);
            String status = jsonObject.optString("status");
            // Any status other than "success" leaves the screen unfilled and no timer started.
            if(status.equals("success")){
                JSONObject object = jsonObject.getJSONObject("data");
                String examName =  object.optString("exam_name");
                String examTime = object.optString("exam_duration");
                String examNegative = object.optString("negative_marks");
                JSONArray examDetails = object.getJSONArray("SubjectData");

                // SET ROOT DATA
                examNameTextMedium.setText(examName);
                // The duration is shown with "mins" appended directly, e.g. "60" becomes "60mins".
                durationTextMedium.setText(examTime+ "mins");

                // An empty negative_marks hides the whole negative-mark row; the fallback text is
                // set but not visible.
                if (examNegative.equals("")){
                    negativeLinearLayout.setVisibility(View.GONE);
                    negativeTextMedium.setText("No Negative");
                }else {
                    negativeLinearLayout.setVisibility(View.VISIBLE);
                    negativeTextMedium.setText(examNegative);
                }



                // The duration string is treated as minutes.
                startTimer(examTime);
                examTypeItems.clear();
                sliderItems.clear();

                String subjectId = "";
                for (int i =0;i<examDetails.length();i++) {
                    JSONObject subjectJsonObject = examDetails.getJSONObject(i);
                     subjectId = subjectJsonObject.optString("s_id");
                    String subjectName = subjectJsonObject.optString("subject_name");


                    // SET TYPE ADAPTER


                    ExamTypeItem item = new ExamTypeItem();
                    item.setExamTypeId(subjectId);
                    item.setExamTypeName(subjectName);

                    examTypeItems.add(item);
                    // The adapter is rebuilt and reattached on each pass, so after the loop the
                    // tab strip shows every subject parsed.
                    examTypeAdapter = new ExamTypeAdapter(this,examTypeItems);
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ExamFormActiivty.this,
                            LinearLayoutManager.HORIZONTAL, false);
                    examTypeRecyclerView.setLayoutManager(horizontalLayoutManager);
                    examTypeRecyclerView.setAdapter(examTypeAdapter);
                    examTypeAdapter.notifyDataSetChanged();


                    JSONArray questionArr = subjectJsonObject.optJSONArray("Questions");

                    for (int l =0;l<questionArr.length();l++){
                        JSONObject questionObj = questionArr.getJSONObject(l);
                        // q_id is read twice: as an int for the question id and as a string for
                        // the grid label.
                        int qID = questionObj.getInt("q_id");
                        String questionId =questionObj.getString("q_id");
                        String questionName = questionObj.getString("question");
                        String paragraphText = questionObj.getString("paragraph_text");
                        String opt1 = questionObj.optString("option_a");
                        String opt2 = questionObj.optString("option_b");
                        String opt3 = questionObj.optString("option_c");
                        String opt4 = questionObj.optString("option_d");
                        String opt5 = questionObj.optString("option_e");
                        // getSingleClickExamData treats index as the question's 1-based position
                        // across all subjects, so index 1 is list position 0.
                        String index = questionObj.optString("index");
                        //=========== FOR SLIDER VALUES =========

                        PlateItem plateItem = new PlateItem();
                        plateItem.setId(index);
                        plateItem.setQuestionId(qID);
                        plateItem.setmQuestionNumber(questionId);
                        sliderItems.add(plateItem);
                        sliderAdpater = new PlateAdpater(this,sliderItems);
                        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(ExamFormActiivty.this, 3);
                        sliderRecyclerView.setLayoutManager(gridLayoutManager);
                        sliderRecyclerView.setAdapter(sliderAdpater);
                        sliderAdpater.notifyDataSetChanged();

                        //============ FOR SLIDER EXAM VALUES==========
                        PlateItem item1 = new PlateItem();
                        item1.setQuestionId(qID);
                        item1.setmQuestionIndex(index);
                        item1.setmQuestionParagraph(paragraphText);
                        item1.setOptionOne(opt1);
                        item1.setQuestionName(questionName);
                        item1.setOptionTwo(opt2);
                        item1.setOptionThree(opt3);
                        item1.setOptionFour(opt4);
                        item1.setOptionFive(opt5);
                        customItemValues.add(item1);

                    }

                    // This activity is passed as both the OnItemClick and OnCheckClick listener,
                    // so adapter events arrive in sendCounterId and sendCheck.
                    adapter = new CustomAdapter(this, customItemValues,ExamFormActiivty.this,ExamFormActiivty.this);
                    layoutManager = new LinearLayoutManager(ExamFormActiivty.this,LinearLayoutManager.HORIZONTAL,false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } // EXAM DATA
            }



        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * The argument is in milliseconds despite its name, and the timer ticks once per second.
     * Example: 90 minutes is 5,400,000 ms; hours = 1, minutes = 90 - 60 = 30 and seconds = 0, so
     * the first tick shows "01:30:00".
     */
    private void startTimer(int totalminutes){
        countDownTimer = new CountDownTimer(totalminutes, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                timeTextView.setText(hms);
            }

            @Override
            public void onFinish() {
                timeTextView.setText("TIME'S UP!!");
                // Clearing the reference lets a later startTimer(String) start a new countdown.
                countDownTimer = null;
            }
        };
        countDownTimer.start();

    }

    /**
     * Converts whole minutes to milliseconds, e.g. "45" gives 45*60*1000 = 2,700,000. Non-numeric
     * text throws NumberFormatException, and the int product fits only up to 35,791 minutes. If a
     * countdown is already running, this call stops it rather than starting another.
     */
    private void startTimer(String time){
        if (countDownTimer == null) {

            if (!time.equals("") && time.length() > 0) {
                int timeInMilliSeconds = Integer.parseInt(time)*60*1000;
                startTimer(timeInMilliSeconds);
            } else {
                // With an empty duration, only a toast is shown and no timer starts.
                Toast.makeText(this, "Time",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            stopCountdown();
        }

    }

    /**
     * Saves one question's answer. The question text is passed as mServiceName and checked with
     * SqlHandler.ExistService; a match routes to an update, otherwise a new row is inserted. Any
     * exception during the insert is swallowed, so a failed save leaves no trace.
     */
    private void addDataOnNextButtonClick(int mQtySelected,String mServiceName,int mServiceID,int mCheckValue,int mSelectReview){

        String TABLE_NAME = "service_table";
        String exist = SqlHandler.ExistService(TABLE_NAME,mServiceName);
        if (mServiceName.equals(exist)){
            upDateDataOnNextButtonClick(mQtySelected,mServiceName,mServiceID,mCheckValue,mSelectReview);
        }else {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("service_id", mServiceID);
                // The column names are spelled as the table defines them; changing the spelling
                // here alone would break both inserts and the reads in getDetail.
                contentValues.put("serivce_title", mServiceName);
                contentValues.put("serivce_qty", mQtySelected);
                contentValues.put("select_value", mCheckValue);
                contentValues.put("select_review", mSelectReview);
                insert_id = sqlHandler.insert("service_table", contentValues);
            } catch (Exception e) {

            }

        }

    }

    /**
     * Updates the row whose service_id equals the question id. The int id is concatenated into the
     * WHERE clause as a quoted literal, e.g. service_id='42'. Exceptions are ignored.
     */
    private void upDateDataOnNextButtonClick(int mQtySelected,String mServiceName,int mServiceID,int mCheckValue,int mSelectReview){
        ContentValues contentValues = new ContentValues();
        contentValues.put("serivce_title", mServiceName);
        contentValues.put("serivce_qty", mQtySelected);
        contentValues.put("select_value", mCheckValue);
        contentValues.put("select_review", mSelectReview);
        try {
            sqlHandler.UpdateTable("service_table", contentValues, "service_id='" + mServiceID + "'");
        }catch (Exception e){

        }

    }

    /**
     * Replaces bookServiceItems with every row of the table, reading each column as a string. A
     * null cursor or an empty table leaves the list empty. SQLite table names are
     * case-insensitive, so SERVICE_TABLE reaches service_table.
     */
    private void getDetail() {
        bookServiceItems = new ArrayList<BookServiceItem>();
        bookServiceItems.clear();
        String selectQuery = "SELECT * FROM " + "SERVICE_TABLE";
        Cursor cursor = sqlHandler.selectQuery(selectQuery);
        if (cursor != null) {
            if (cursor.getCount() != 0) {

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        BookServiceItem serviceitem = new BookServiceItem();
                        serviceitem.setBookId(cursor.getString(cursor.getColumnIndex("service_id")));
                        serviceitem.setBookName(cursor.getString(cursor.getColumnIndex("serivce_title")));
                        serviceitem.setBookQty(cursor.getString(cursor.getColumnIndex("serivce_qty")));
                        serviceitem.setCheckValue(cursor.getString(cursor.getColumnIndex("select_value")));
                        serviceitem.setReviewValue(cursor.getString(cursor.getColumnIndex("select_review")));
                        bookServiceItems.add(serviceitem);

                    } while (cursor.moveToNext());
                }
            }

            // The cursor is closed whether or not it held rows.
            cursor.close();
        }
    }

    /**
     * Builds one answer object per stored row. serivce_qty "0" becomes an empty answer and
     * "1".."5" become "A".."E"; any other value leaves that row's object empty, but it is still
     * added to the array. Example: rows with qty "2" and "0" produce answers "B" and "".
     */
    private void getJsonData(){

        if (bookServiceItems.size() != 0) {
            jsonObject = new JSONObject[bookServiceItems.size()];
            jsonArray = new JSONArray();

            for (int i = 0; i < bookServiceItems.size(); i++) {
                jsonObject[i] = new JSONObject();

                try {

                   if (bookServiceItems.get(i).getBookQty().equals("0")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }

                  else if (bookServiceItems.get(i).getBookQty().equals("1")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "A");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }

                   else if (bookServiceItems.get(i).getBookQty().equals("2")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "B");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }

                   else if (bookServiceItems.get(i).getBookQty().equals("3")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "C");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }
                   else if (bookServiceItems.get(i).getBookQty().equals("4")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "D");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }

                   else if (bookServiceItems.get(i).getBookQty().equals("5")){
                       jsonObject[i].put("question_id", bookServiceItems.get(i).getBookId());
                       jsonObject[i].put("answer", "E");
                       jsonObject[i].put("cehck_value", bookServiceItems.get(i).getCheckValue());
                       jsonObject[i].put("review_value", bookServiceItems.get(i).getReviewValue());
                   }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject[i]);
                // finalObj is rebuilt on every pass around the same growing array, so after the
                // last row it wraps all answers with the exam id and user id. With no rows,
                // finalObj keeps its previous value.
                finalObj = new JSONObject();

                try {
                    finalObj.put("e_id", mExamId);
                    finalObj.put("s_id", Credentials.getUserID(this));
                    finalObj.put("QuestionsAnswers", jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonService = finalObj.toString();
                Log.i("jsonService: ", "jsonService: "+jsonService);

            }
        }

    }

    @Override
    public void sendCounterId(int pMId, int pCheckValue, int pSelectReview) {
        Log.i(">>>", "sendCounterId: "+pMId);
        mSelectId = pMId;
        mCheckValue = pCheckValue;
        mSelectReview = pSelectReview;

    }

    @Override
    public void sendCheck(int pIsCheck) {
        Log.i(">>>", "sendCounterId: "+pIsCheck);
        mIsCheck = pIsCheck;
    }


    //===============

    @Override public boolean onOptionsItemSelected( MenuItem item) {
        // The level item toggles the grid panel, refreshes the grid so the tap flags show, and
        // reloads saved answers. The home arrow asks for confirmation instead of leaving directly.
        switch (item.getItemId()) {
            case R.id.level:
                sliderAdpater.notifyDataSetChanged();
                isClicked = !isClicked;
                int visibility = isClicked ? View.VISIBLE : View.GONE;
                sideClickLinearLayout.setVisibility(visibility);
                getDetail();
                return true;
            case android.R.id.home:
                showDialog();
                return true;
            default: return super.onOptionsItemSelected(item); }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true; }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Cancelling and nulling together keep the "null means not running" rule used by
     * startTimer(String).
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping first prevents later ticks from writing to timeTextView after the activity is
        // gone.
        stopCountdown();
        super.onDestroy();
    }

    //============== PARSE DATA ========

    public void getSingleClickExamData(String mExamID, int mPosition){

        showDialog(true);
        StringRequest stringReq = new StringRequest(Request.Method.GET,"https://exam-server.example/api/GetExamDetails?examid=" + mExamID,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Start Data ", "Start Data: " + response);
                        showDialog(false);
                        try {

                            //whole JSON object
                            JSONObject obj = new JSONObject(response);
                            System.out.println("Click Data " + obj.toString());
                            //================= MAIN JSONOBJECT IN ELEMENT ===================
                            JSONObject jsonObject = new JSONObject(response);


                            String status = jsonObject.optString("status");


                            if (status.equals("success")) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                JSONArray examDetails = object.getJSONArray("SubjectData");
                                countItems.clear();
                                for (int i = 0; i < examDetails.length(); i++) {


                                    // Every pass reads the same element, so obj ends as
                                    // SubjectData[mPosition].
                                    obj = examDetails.getJSONObject(mPosition);
                                }

                                JSONArray questionArr = obj.optJSONArray("Questions");


                                obj = questionArr.getJSONObject(0);


                                // jump to the first question of the selected subject
                                int firstQuestionIndex = obj.optInt("index");
                                Log.i("", "LastValueOne: " + firstQuestionIndex);
                                int mStartCounter = firstQuestionIndex - 1;
                                Log.i("mQuestionCounter:::", "mQuestionCounter:: " + mStartCounter);
                                currentposition = mStartCounter;
                                recyclerView.scrollToPosition(currentposition);


                            }


                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // The progress dialog is closed on failure, and the position stays unchanged.
                showDialog(false);
                Log.i("Error::", "Error::" + e);
            }
        }) {
        };

        RequestQueue queue = AppRequestQueue.get(this);
        queue.add(stringReq);

        // Sets a 50 * 10000 = 500,000 ms timeout with 0 retries, so a slow server is waited on
        // once and never retried.
        stringReq.setRetryPolicy(new DefaultRetryPolicy(50 * 10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    //============= PROGRESS DIALOG===============
    private void showDialog(boolean value){

        if (value){
            dialog  = ProgressDialog.show(ExamFormActiivty.this, "",
                    "Loading.....");
            dialog.show();
        }else {
            dialog.dismiss();
        }
    }



    //================ POST DATA =======

    private void postExamData(JSONObject jsonObject) {

        showDialog(true);
        RequestQueue queue = AppRequestQueue.get(this);
        Log.i(">", "studentsObj>>>: " + jsonObject);

        final JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, "https://exam-server.example/api/PostExamDetails", jsonObject, new Response.Listener<JSONObject>() {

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
        queue.add(jsObjRequest);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(50 * 10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * On the yes button, both local tables are cleared, then ExamResultActivity opens with the
     * server response and the exam name, and this screen finishes. The no button only closes the
     * popup, keeping the stored answers.
     */
    private void submitPopMessage(String mExamResult){
        final Dialog dialog = new Dialog(ExamFormActiivty.this, R.style.customDialog);
        dialog.setContentView(R.layout.exam_post_pop);

        Button dialog_yes = dialog.findViewById(R.id.no);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        Button dialog_ok = dialog.findViewById(R.id.yes);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sqlHandler.DeleteAllService("service_table");
                sqlHandler.DeleteAllCross("croos_table");
                Toast.makeText(ExamFormActiivty.this, "Sucessfully Post the Exam Data..", Toast.LENGTH_SHORT).show();
                Intent intent  = new Intent(ExamFormActiivty.this,ExamResultActivity.class);
                intent.putExtra("exam_result",mExamResult);
                intent.putExtra("exam_type", mExamName);
                startActivity(intent);
                finish();

            }
        });

        dialog.show();
    }



    /**
     * Exit confirmation. On the yes button, the user goes to DrawerActivity and both answer tables
     * are cleared, so the next exam starts with an empty service_table for getDetail to read.
     */
    public void showDialog(){
        final Dialog dialog = new Dialog(ExamFormActiivty.this, R.style.customDialog);
        dialog.setContentView(R.layout.exist_exam_dialog);

        Button dialog_yes = dialog.findViewById(R.id.no);
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        Button dialog_ok = dialog.findViewById(R.id.yes);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(ExamFormActiivty.this, DrawerActivity.class);
                startActivity(i);
                finish();
                sqlHandler.DeleteAllService("service_table");
                sqlHandler.DeleteAllCross("croos_table");

            }
        });

        dialog.show();

    }

    @Override
    public void onClick(View view) {
        // The selected option is captured before the switch, so every branch saves the same value.
        int mSelectAnswer = mSelectId;
        switch (view.getId()){
            case R.id.nextquiz:
                adapter.notifyDataSetChanged();
                getDetail();
                // Next saves the current question's answer, then advances. Example: with 10
                // questions, next at position 9 saves question 10 and moves to 10, after which
                // next does nothing.
                if (currentposition==customItemValues.size()){

                }else {

                    addDataOnNextButtonClick(mSelectAnswer,customItemValues.get(currentposition).getQuestionName(),customItemValues.get(currentposition).getQuestionId(),mCheckValue,mSelectReview);
                    currentposition = currentposition+1;
                    recyclerView.scrollToPosition(currentposition);
                    Log.i("", "onClick>>: "+currentposition);
                }
                break;

            case R.id.previousquiz:
                getDetail();
                // Previous never goes below position 0 and saves nothing.
                if (currentposition == 0){

                }else {
                    currentposition = currentposition-1;
                    recyclerView.scrollToPosition(currentposition);
                    Log.i("", "onClick>>: "+currentposition);

                }
                break;
            case R.id.submitquiz:

                // The current answer is saved first so that the getDetail call after it includes
                // the last question in the payload; at position == size there is no question to
                // save.
                if (currentposition != customItemValues.size()) {
                    addDataOnNextButtonClick(mSelectAnswer,customItemValues.get(currentposition).getQuestionName(),customItemValues.get(currentposition).getQuestionId(),mCheckValue,mSelectReview);
                }
                getDetail();
                // With no stored rows, nothing is posted and the screen stays as it is.
                if (bookServiceItems.size() != 0) {
                    jsonObject = new JSONObject[bookServiceItems.size()];
                    jsonArray = new JSONArray();
                    getJsonData();
                    postExamData(finalObj);
                }
                break;

        }
    }
}
