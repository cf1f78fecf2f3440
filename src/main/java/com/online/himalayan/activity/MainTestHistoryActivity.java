/*
 * Fetches the exam history for the user id from Credentials and lists it. onCreate sets up the
 * toolbar, takes the heading from getTitleText and calls getHistory, which sends a GET under a
 * progress dialog. The response's data array becomes PracticeHistoryItem rows in historyItems; the
 * list gets the adapter from getAdapter, or the no-data layout shows when no rows arrive.
 * Subclasses change only the title and adapter hooks, and back and up both lead to DrawerActivity.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.adapter.MainTestHistoryAdapter;
import com.online.himalayan.customItem.PracticeHistoryItem;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Constant;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the student's main test attempts; a row opens that attempt's result
 * (MainTestHistoryAdapter). PracticeHistoryActivity lists the same history through its own
 * adapter.
 */
public class MainTestHistoryActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.historyRecycleView)
    RecyclerView historyRecyclerView;
    @InjectView(R.id.layNoData)
    LinearLayout noDataLinearLayout;
    /**
     * Opened in showDialog(true) and dismissed in showDialog(false) from either response listener.
     */
    ProgressDialog dialog;
    /**
     * Cleared at the start of each response so a repeated fetch does not append to old rows; the
     * adapter is built over this same list.
     */
    ArrayList<PracticeHistoryItem> historyItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainexam_detail);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // getTitleText can be overridden, so a subclass such as PracticeHistoryActivity gets its
        // own heading over the same layout.
        toolTitle.setText(getTitleText());
        getHistory();
    }

    String getTitleText() {
        return "Main Test History";
    }

    /**
     * Hook for subclasses: builds the row adapter over the parsed items, and is called only when
     * at least one row was parsed.
     */
    RecyclerView.Adapter getAdapter(ArrayList<PracticeHistoryItem> items) {
        return new MainTestHistoryAdapter(this, items);
    }

    /**
     * The request is asynchronous, so onCreate returns before any rows exist; the list is filled
     * only inside the success listener.
     */
    private void getHistory() {
        showDialog(true);
        StringRequest request = new StringRequest(Request.Method.GET,
                Constant.MAIN_RESULT_HISTORY + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Response History", "Response History" + response);
                        try {
                            historyItems.clear();
                            JSONObject object = new JSONObject(response);
                            // optJSONArray returns null when data is missing or not an array; the
                            // loop's null check then treats the response as empty and the no-data
                            // layout shows.
                            JSONArray array = object.optJSONArray("data");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                PracticeHistoryItem item = new PracticeHistoryItem();
                                // optString gives an empty string for a missing key, so a record
                                // with only e_id 7 still becomes a row with id 7 and an empty
                                // date, category, subcategory and subject.
                                item.setPracticeExamId(obj.optString("e_id"));
                                item.setDate(obj.optString("exam_date"));
                                item.setCategory(obj.optString("category_name"));
                                item.setSubCategory(obj.optString("subcategory_name"));
                                item.setSubject(obj.optString("exam_name"));
                                historyItems.add(item);
                            }
                            // An empty list hides the recycler and shows the no-data layout;
                            // otherwise the layout manager is set before the adapter, since a
                            // RecyclerView lays out no rows without one.
                            if (historyItems.isEmpty()) {
                                noDataLinearLayout.setVisibility(View.VISIBLE);
                                historyRecyclerView.setVisibility(View.GONE);
                            } else {
                                historyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                historyRecyclerView.setAdapter(getAdapter(historyItems));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and neither the list nor the no-data
                            // layout changes.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only closes the dialog, leaving the screen blank with
                        // no retry.
                        showDialog(false);
                        Log.i("Error::", "Error::" + error);
                    }
                });
        AppRequestQueue.get(this).add(request);
        // A 500000 ms timeout and no retries give one long attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean status) {
        if (status) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DrawerActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DrawerActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
