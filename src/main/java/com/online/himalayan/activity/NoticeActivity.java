/*
 * Loads the student's notices and lists them. After setting up the toolbar and title, onCreate
 * asks CheckConnection whether the device is online: if so, getNotices sends a GET to getNoticeUrl
 * under a progress dialog, and if not, an alert asks for the connection to be turned on. A
 * response whose status is "success" becomes NoticeItem rows holding id and subject, and the list
 * receives the adapter from getAdapter. getTitleText, getNoticeUrl and getAdapter are the hooks a
 * subclass overrides, and back and up both go to DrawerActivity.
 */
package com.online.himalayan.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.adapter.NoticeAdapter;
import com.online.himalayan.customItem.NoticeItem;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.CheckConnection;
import com.online.himalayan.untils.Constant;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the student's notices; a row expands to the full notice (NoticeAdapter). Current affairs
 * are listed the same way by CurrentAffairsActivity, which changes the title, the notice type and
 * the adapter.
 */
public class NoticeActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.lvFaq)
    RecyclerView faqRecyclerView;
    /**
     * Set by showDialog(true); showDialog(false) dismisses it from either response listener.
     */
    ProgressDialog dialog;
    /**
     * Cleared as soon as a response parses as JSON, whatever its status, before rows are added;
     * the adapter is built over this same list.
     */
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_update);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolTitle.setText(getTitleText());
        // When offline no request is made and the list stays empty; the alert's button only closes
        // it, and nothing reloads.
        if (new CheckConnection(this).isConnected()) {
            getNotices();
        } else {
            getDialog();
        }
    }

    String getTitleText() {
        return "Notice";
    }

    /**
     * Hook: the request URL, built from the user id followed by the noticeType query parameter,
     * read once when the request is created.
     */
    String getNoticeUrl() {
        return Constant.NOTICE_URL + Credentials.getUserID(this) + "&noticeType=notice";
    }

    /**
     * Hook: the adapter for the parsed rows, called only after a success response.
     */
    RecyclerView.Adapter getAdapter(ArrayList<NoticeItem> items) {
        return new NoticeAdapter(this, items);
    }

    private void getNotices() {
        showDialog(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getNoticeUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response Notice::", "Response Notice::::" + response);
                        showDialog(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            noticeItems.clear();
                            // Any other status leaves the list without a new adapter, so no rows
                            // and no message appear.
                            if (jsonObject.optString("status").equals("success")) {
                                // Unlike the status check, getJSONArray throws when data is
                                // missing or not an array, and the catch below only logs that.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    NoticeItem noticeItem = new NoticeItem();
                                    // Only the id and subject are read, and a missing key gives an
                                    // empty string, so a record with n_id 12 and no notice_subject
                                    // becomes a row with id 12 and an empty subject.
                                    noticeItem.setNoticeId(data.optString("n_id"));
                                    noticeItem.setNoticeSubject(data.optString("notice_subject"));
                                    noticeItems.add(noticeItem);
                                }
                                faqRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                faqRecyclerView.setAdapter(getAdapter(noticeItems));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the dialog was already dismissed
                            // above.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request just closes the dialog, with nothing logged or shown.
                showDialog(false);
            }
        });
        AppRequestQueue.get(this).add(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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

    /**
     * Alert for the offline case; its single button only dismisses it.
     */
    private void getDialog() {
        new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
