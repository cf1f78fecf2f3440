/*
 * Shows the logged-in student's job update notices in a list. onCreate sets up the toolbar with a
 * white back arrow and then checks connectivity. When online it starts a Volley GET for notices of
 * type job_updates; otherwise it shows an alert asking for the connection to be turned on. The
 * response callback parses the JSON, refills the shared noticeItems list and attaches a fresh
 * adapter and layout manager to the RecyclerView. A progress dialog is shown before the request
 * and dismissed on each response or error path, and both the back key and the toolbar home button
 * start DrawerActivity and finish this screen.
 */
package com.online.himalayan.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.adapter.JobUpdateAdapter;
import com.online.himalayan.customItem.NoticeItem;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.CheckConnection;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobUpdateActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.lvFaq)
    RecyclerView faqRecyclerView;
    /**
     * Replaced with a new LinearLayoutManager on each successful response in getJobUpdate.
     */
    RecyclerView.LayoutManager mLayoutManager;
    CheckConnection chk;
    private JobUpdateAdapter jobUpdateAdapter;
    /**
     * Holds the dialog from the most recent showDialog(true); showDialog(false) dismisses this
     * instance, so a hide must come after a show.
     */
    ProgressDialog dialog;
    /**
     * Notices parsed from the latest response. The list is cleared as soon as the body parses as
     * JSON, even when the status is not success, and it is handed to the adapter.
     */
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_update);
        // Must follow setContentView so the annotated views can be found in the inflated layout;
        // setSupportActionBar below depends on the injected toolbar.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);        //  your drawable icon in drawable folder
        // SRC_ATOP keeps the icon's shape but paints it white before it becomes the home-as-up
        // indicator.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);  // set drawable icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Job Update");
        chk = new CheckConnection(JobUpdateActivity.this);
        // With no connection no request is sent and no progress dialog appears, so the list stays
        // empty until the screen is opened again.
        if (chk.isConnected()) {
            getJobUpdate();
        } else {
            getDialog();
        }
    }
    private void getJobUpdate() {
        // The dialog opens before the request is queued. Success, a non-success status, a JSON
        // parse error and a network error each dismiss it.
        showDialog(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://service.example/Api/GetAllNotice?studentID=" + Credentials.getUserID(this) + "&noticeType=job_updates",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response JobUpdate::", "Response JobUpdate::::" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string rather than null when status is
                            // missing, so equals never receives null and such a response takes the
                            // else branch.
                            String status = jsonObject.optString("status");
                            noticeItems.clear();
                            if (status.equals("success")) {
                                showDialog(false);
                                // getJSONArray throws if data is missing or not an array, and
                                // getJSONObject can throw partway through the loop; either way
                                // control jumps to the catch and no adapter is attached.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // Each entry keeps only its id and subject; a missing key
                                    // becomes an empty string through optString.
                                    String noticeId = data.optString("n_id");
                                    String noticeSubject = data.optString("notice_subject");
                                    NoticeItem noticeItem = new NoticeItem();
                                    noticeItem.setNoticeId(noticeId);
                                    noticeItem.setNoticeSubject(noticeSubject);
                                    noticeItems.add(noticeItem);
                                }
                                // A new adapter and layout manager are set after each successful
                                // parse, instead of notifying an existing adapter of changes.
                                jobUpdateAdapter = new JobUpdateAdapter(JobUpdateActivity.this,noticeItems);
                                mLayoutManager =
                                        new LinearLayoutManager(JobUpdateActivity.this.getApplicationContext());
                                faqRecyclerView.setLayoutManager(mLayoutManager);
                                faqRecyclerView.setAdapter(jobUpdateAdapter);

                            } else {
                                showDialog(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showDialog(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }

        };

        AppRequestQueue.get(this).add(stringRequest);

        // A 500000 ms timeout with zero retries, so a slow response is waited on once and never
        // resent.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
    /**
     * true creates, shows and stores a new ProgressDialog; false dismisses the stored one, which
     * is null until the first true call.
     */
    private void showDialog(boolean status) {
        if (status) {
            dialog = ProgressDialog.show(JobUpdateActivity.this, "", "Loading.....");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,DrawerActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow takes the same route as the back key, and the call still falls
        // through to super.
        if (id == android.R.id.home) {
            Intent intent=new Intent(this,DrawerActivity.class);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Alert shown when offline. On Lollipop and newer it uses the device default light dialog
     * theme, and its single button only dismisses it, so the request is not retried.
     */
    private void getDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(JobUpdateActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(JobUpdateActivity.this);
        }
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .show();

    }
}
