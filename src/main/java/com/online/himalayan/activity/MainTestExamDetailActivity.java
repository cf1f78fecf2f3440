/*
 * Shows the exams for the category and subcategory chosen on the previous screen. onCreate reads
 * four intent extras and, when they are present, starts one GET request. The response either fills
 * mainExamItems and attaches a RecyclerView adapter, or shows the empty-state layout when the
 * status is not "success". The category and subcategory names from the intent are copied onto
 * every exam item. Back and up both return to MainTestActivity.
 */
package com.online.himalayan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.adapter.MainTestExamAdapter;
import com.online.himalayan.customItem.MainExamItem;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTestExamDetailActivity extends AppCompatActivity {


    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    @InjectView(R.id.historyRecycleView)
    RecyclerView mainExamRecycleView;

    @InjectView(R.id.layNoData)
    LinearLayout noDataLinearLayout;

    /**
     * Filled from the intent extras in onCreate; each is null when its key is absent.
     */
    String mCategoryId, mSubCategoryId;

    ProgressDialog dialog;
    String mCategoryName, mSubCategoryName;

    /**
     * Cleared at the start of each response so a reload replaces the list. The adapter is handed
     * this same list.
     */
    ArrayList<MainExamItem> mainExamItems = new ArrayList<>();

    MainTestExamAdapter mainTestExamAdapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainexam_detail);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Main Exam List");


        // With no extras, no request is made and the screen keeps its layout as inflated.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCategoryId = extras.getString("category_id");
            mSubCategoryId = extras.getString("subcategory_id");
            mCategoryName   = extras.getString("category_name");
            mSubCategoryName  = extras.getString("subcategory_name");
            getExamData(mCategoryId, mSubCategoryId);
        }


    }

    public void getExamData(String mCategoryId, String mSubCategoryId) {

        showDialog(true);

        // The query combines the two ids from the intent with the centre id stored in Credentials.
        StringRequest request = new StringRequest(Request.Method.GET, "https://exams.example/api/GetExams?categoryId=" + mCategoryId + "&subCategoryId=" + mSubCategoryId + "&centerId=" + Credentials.getCenterId(MainTestExamDetailActivity.this),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Resposne Exam Data", "Resposne Exam Data" + response);
                        try {

                            mainExamItems.clear();
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string when "status" is missing, so that
                            // case goes to the no-data branch, as does any value other than
                            // "success".
                            String status = object.optString("status");

                            if (status.equals("success")) {

                                JSONArray examJsonArray = object.getJSONArray("data");
                                for (int i = 0; i < examJsonArray.length(); i++) {
                                    JSONObject obj = examJsonArray.getJSONObject(i);
                                    String mExamId = obj.optString("e_id");
                                    Log.i("", "mExamId: " + mExamId);
                                    String mExamName = obj.optString("exam_name");
                                    String mExamterms = obj.optString("terms_condition");


                                    MainExamItem mainExamItem = new MainExamItem();
                                    mainExamItem.setExamId(mExamId);
                                    mainExamItem.setExamName(mExamName);
                                    // Exam type and language come from the intent names, not from
                                    // the response, so every exam in one load shares them.
                                    mainExamItem.setExamType(mSubCategoryName);
                                    mainExamItem.setExamLanguage(mCategoryName);
                                    mainExamItem.setExamTermAndConditions(mExamterms);
                                    mainExamItems.add(mainExamItem);

                                    // The list gets an adapter over the shared item list with a
                                    // vertical LinearLayoutManager. If the data array is empty, no
                                    // adapter is attached and both views keep their visibility.
                                    mainTestExamAdapter = new MainTestExamAdapter(MainTestExamDetailActivity.this, mainExamItems);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    mainExamRecycleView.setLayoutManager(mLayoutManager);
                                    mainExamRecycleView.setItemAnimator(new DefaultItemAnimator());
                                    mainExamRecycleView.setAdapter(mainTestExamAdapter);
                                }

                            } else {
                                // Swaps the list for the empty-state layout; the success branch
                                // does not switch them back.
                                noDataLinearLayout.setVisibility(View.VISIBLE);
                                mainExamRecycleView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            showDialog(false);
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showDialog(false);
                        Log.i("Error::", "Error::" + error);
                    }
                }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the GET with a form-encoded Content-Type header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // Adding request to request queue
        AppRequestQueue.get(this).add(request);
        // 5000 * 100 gives a 500000 ms timeout, and a retry count of 0 sends the request once.
        request.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * A true argument shows a new dialog and stores it; a false argument dismisses the dialog
     * currently held in the field.
     */
    private void showDialog(boolean switchData) {
        if (switchData) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the up arrow both start a new MainTestActivity and finish this one, so the
        // selection screen loads its categories again.
        Intent intent = new Intent(MainTestExamDetailActivity.this, MainTestActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(MainTestExamDetailActivity.this, MainTestActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



}
