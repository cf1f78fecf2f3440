/*
 * Shows one exam's terms as HTML and starts the exam on request. The id, name and terms arrive as
 * intent extras in onCreate; the start button sends a GET for that id, and a response whose status
 * is "success" goes unparsed, with the id and name, to ExamFormActiivty before this screen
 * finishes. Any other status shows the server's message as a toast. A progress dialog covers the
 * request, opened by showDialog(true) and closed by showDialog(false) in both listeners.
 */
package com.online.himalayan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an exam's terms and conditions; the start button fetches the exam and opens the exam
 * screen with it.
 */
public class ExamTermAndConditionActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.txtTerms)
    TextView termsTextView;
    @InjectView(R.id.btnStartExam)
    Button startButton;
    /**
     * Both are read from the launching intent's extras and stay null when no extras were passed.
     */
    String mExamId, mExamName;
    /**
     * Opened by showDialog(true) and dismissed by showDialog(false), so each request must pair the
     * two calls.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_term);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolTitle.setText("Terms and Conditions");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mExamId = extras.getString("exam_id");
            mExamName = extras.getString("exam_name");
            // getString with a default returns an empty string when term_condition is absent, so
            // fromHtml always receives text.
            String terms = extras.getString("term_condition", "");
            // From API 24 the overload that takes a flag is used; older releases only have the
            // one-argument form, which parses in the legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                termsTextView.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_LEGACY));
            } else {
                termsTextView.setText(Html.fromHtml(terms));
            }
        }
        startButton.setOnClickListener(this);
    }

    /**
     * Handles only the start button, the one view given this listener; the exam id is appended to
     * Constant.START_EXAM to form the request URL.
     */
    @Override
    public void onClick(View view) {
        showDialog(true);
        StringRequest request = new StringRequest(Request.Method.GET, Constant.START_EXAM + mExamId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Start Exam", "Start Exam: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string when status is missing, so such a
                            // response falls to the toast branch.
                            if (jsonObject.optString("status").equals("success")) {
                                Intent intent = new Intent(ExamTermAndConditionActivity.this, ExamFormActiivty.class);
                                intent.putExtra("exam_id", mExamId);
                                intent.putExtra("exam_name", mExamName);
                                // The whole raw response string is handed on for the exam screen
                                // to read.
                                intent.putExtra("exam_response", response);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(ExamTermAndConditionActivity.this, jsonObject.optString("message"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object is only logged; the dialog is
                            // already closed and no message appears.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors only close the dialog and log, leaving the user
                        // on this screen to press start again.
                        showDialog(false);
                        Log.i("Error::", "Error::" + error);
                    }
                });
        AppRequestQueue.get(this).add(request);
        // Allows 500000 ms (500 s) for the one attempt with zero retries, so a slow server is
        // waited on rather than called twice.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showDialog(boolean status) {
        if (status) {
            // The returned dialog is stored so that showDialog(false) dismisses this same
            // instance.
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
