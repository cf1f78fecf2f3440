/*
 * Login screen that checks the email and password fields are filled in, then sends both as a GET
 * query to the login endpoint through the shared Volley queue. On a "success" status it stores the
 * returned student profile through Credentials, sets the login flag, opens the drawer screen and
 * finishes itself. Any other status shows the server's message as a toast. A progress dialog is
 * opened before the request and closed on the success, failure, parse-error and network-error
 * paths, so showDialog(true) must always run before showDialog(false).
 */
package com.online.himalayan.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomEditTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Constant;
import com.online.himalayan.untils.Credentials;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These three fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.btn_login)
    Button loginButton;
    @InjectView(R.id.input_password)
    CustomEditTextMedium passwordCustomEditTextMedium;
    @InjectView(R.id.input_email)
    CustomEditTextMedium emailCustomEditTextMedium;
    /**
     * Holds the dialog from the latest showDialog(true); showDialog(false) dismisses this
     * instance.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login);
        // Must run after setContentView, because injection looks the ids up in the inflated
        // layout, and before setListener, which needs loginButton bound.
        ButterKnife.inject(this);
        setListener();
    }

    private void setListener() {
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the login button registers this listener, so btn_login is the only case handled.
        switch (view.getId()) {
            case R.id.btn_login:

                // length() counts raw characters, so a field holding only spaces, for example "  "
                // with length 2, passes this check and is sent.
                if (emailCustomEditTextMedium.length() == 0) {
                    Toast.makeText(this, "Email field is empty.", Toast.LENGTH_SHORT).show();
                }
                else if (passwordCustomEditTextMedium.length() == 0) {
                    Toast.makeText(this, "Password field is empty.", Toast.LENGTH_SHORT).show();
                }
                else {
                    postData();
                }
                break;
        }
    }

    private void postData() {

        // Opened here and closed in every branch of the two listeners below.
        showDialog(true);

        // Read before the request is built, so later edits to the fields do not change this
        // attempt.
        String userEmail = emailCustomEditTextMedium.getText().toString();
        String userPassword = passwordCustomEditTextMedium.getText().toString();

        RequestQueue requestQueue = AppRequestQueue.get(this);
        StringRequest loginRequest =
                new StringRequest(
                        Request.Method.GET,
                        // credentials are encoded so characters like '&', '+' or '#' survive the query string
                        Constant.LOGIN_URL + Uri.encode(userEmail) + "&password=" + Uri.encode(userPassword),
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                Log.i("Response Login::", "Response Login::::" + response);
                                try {
                                    // optString returns "" for a missing key, so a reply without
                                    // "status" takes the else branch and shows a toast with an
                                    // empty or missing message.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.optString("status");
                                    String message = jsonObject.optString("message");

                                    if (status.equals("success")) {

                                        showDialog(false);
                                        // Unlike the optString reads, getJSONObject throws when
                                        // "data" is absent, which sends a "success" reply with no
                                        // data object into the catch block.
                                        JSONObject jsonData = jsonObject.getJSONObject("data");
                                        // Missing profile fields come back as "" and are stored as
                                        // empty strings.
                                        String mStudentId = jsonData.optString("student_id");
                                        String mStudentName = jsonData.optString("student_name");
                                        String mStudentEmail = jsonData.optString("student_email");
                                        String mStudentFather = jsonData.optString("student_father");
                                        String mStudentMother = jsonData.optString("student_mother");
                                        String mStudentPhone = jsonData.optString("student_phone");
                                        String mStudentDob = jsonData.optString("student_dob");
                                        String mStudentAddress = jsonData.optString("student_address");
                                        String mCenterId = jsonData.optString("center_id");

                                        Log.i(">>", "mStudentId: " + mStudentId);

                                        // Each save commits on its own, so the profile is written
                                        // field by field, and the login flag is set only after
                                        // every field is stored.
                                        Credentials.SaveUserID(mStudentId, LoginActivity.this);
                                        Credentials.SaveUserEmail(mStudentEmail, LoginActivity.this);
                                        Credentials.SaveUserName(mStudentName, LoginActivity.this);
                                        Credentials.SaveCenterId(mCenterId, LoginActivity.this);
                                        Credentials.SaveUserFather(mStudentFather, LoginActivity.this);
                                        Credentials.SaveUserMother(mStudentMother, LoginActivity.this);
                                        Credentials.SaveUserPhone(mStudentPhone, LoginActivity.this);
                                        Credentials.SaveUserDob(mStudentDob, LoginActivity.this);
                                        Credentials.SaveUserAddress(mStudentAddress, LoginActivity.this);
                                        Credentials.SaveuserLogin(true, LoginActivity.this);

                                        Toast.makeText(LoginActivity.this, "User successfully login..!",
                                                Toast.LENGTH_SHORT
                                        )
                                                .show();

                                        // finish() removes the login screen from the back stack,
                                        // so pressing Back on the drawer screen does not return
                                        // here.
                                        Intent mDrawerIntent = new Intent(LoginActivity.this, DrawerActivity.class);
                                        startActivity(mDrawerIntent);
                                        finish();

                                    }
                                    else {
                                        showDialog(false);
                                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT)
                                                .show();
                                    }

                                }
                                catch (JSONException e) {
                                    // A body that is not valid JSON only closes the dialog; the
                                    // user gets no message.
                                    e.printStackTrace();
                                    showDialog(false);
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network failures, timeouts and HTTP error codes close the dialog
                                // silently.
                                showDialog(false);
                            }
                        }

                ) {

                    // The credentials travel in the URL query, not in this empty parameter map.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> param = new HashMap<>();
                        return param;
                    }
                };

        requestQueue.add(loginRequest);

        // The timeout is 500000 ms, about eight minutes, and the retry count is 0, so a single
        // failed attempt goes straight to the error listener.
        loginRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        500000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
    }

    /**
     * Passing true builds and shows a new dialog and replaces the stored reference; passing false
     * dismisses the last one shown.
     */
    private void showDialog(boolean isShow) {

        if (isShow) {
            dialog = ProgressDialog.show(this, "", "Loading.....");
            dialog.show();
        }
        else {
            // dialog is null until the first showDialog(true), so this branch depends on the call
            // order in postData.
            dialog.dismiss();
        }

    }
}
