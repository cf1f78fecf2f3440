/*
 * Fetches the signed-in student's profile from the GetProfile endpoint, shows it in ten text
 * views, and lets the student edit it and post it back. onCreate binds the views and starts
 * getProfileData. Its response fills the m* fields, which the floating button later passes to
 * getPopWindow to prefill an edit dialog. The update button builds a JSON body, submitPopMessage
 * asks for confirmation, and updateData posts the body. On success the activity restarts itself,
 * so the profile is fetched again. showDialog keeps one progress dialog in a field that both
 * requests share.
 */
package com.online.himalayan.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.online.himalayan.R;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    @InjectView(R.id.tvStudentName)
    CustomTextMedium tvStudentName;
    @InjectView(R.id.tvFathertName)
    CustomTextMedium tvFathertName;
    @InjectView(R.id.tvMotherName)
    CustomTextMedium tvMotherName;
    @InjectView(R.id.tvNumberPhone)
    CustomTextMedium tvNumberPhone;
    @InjectView(R.id.tvNumberEmail)
    CustomTextMedium tvNumberEmail;
    @InjectView(R.id.tvNumberAddress)
    CustomTextMedium tvNumberAddress;
    @InjectView(R.id.tvCategoryName)
    CustomTextMedium tvCategoryName;
    @InjectView(R.id.tvCenterName)
    CustomTextMedium tvCenterName;
    @InjectView(R.id.tvCenterAddressName)
    CustomTextMedium tvCenterAddressName;
    @InjectView(R.id.tvDob)
    CustomTextMedium tvDob;

    /**
     * These fields hold the values from the last GetProfile response. The floating button reads
     * them at tap time, so a tap before the response arrives passes values that have not been set
     * yet.
     */
    String mStudentName, mStudentFather, mStudentMother, mStudentPhone, mStudentEmail, mStudentAddress = "", mStudentUser, mStudentDob, mUserPassword;
    /**
     * Kept as a field so updateData's success listener can close the edit dialog that getPopWindow
     * opened.
     */
    Dialog editProfileDialog;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.inject(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The request runs asynchronously, so the fields and text views stay unfilled until
        // onResponse runs.
        getProfileData();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopWindow(mStudentName, mStudentEmail, mStudentMother, mStudentFather, mStudentPhone, mStudentDob, mStudentAddress, mUserPassword);
            }
        });
    }

    private void getProfileData() {
        // Every path through the listeners below calls showDialog(false). This matters because
        // each showDialog(true) replaces the stored dialog.
        showDialog(true);
        // The student id comes from Credentials and is appended as a query parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://exam-portal.example/api/GetProfile?student_id=" + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        // the response carries the password, so only its arrival is logged
                        Log.i("MAIN_GET_PROFILE", "MAIN_GET_PROFILE received");
                        try {
                            JSONObject profileObject = new JSONObject(response);
                            // getJSONObject throws when "data" is missing or is not an object. The
                            // catch below then leaves the screen unchanged. optString returns ""
                            // for a missing key, so an absent field shows blank instead of
                            // failing.
                            JSONObject dataOBJ = profileObject.getJSONObject("data");
                            mStudentName = dataOBJ.optString("student_name");
                            mStudentEmail = dataOBJ.optString("student_email");
                            mStudentFather = dataOBJ.optString("student_father");
                            mStudentMother = dataOBJ.optString("student_mother");
                            mStudentPhone = dataOBJ.optString("student_phone");
                            mStudentDob = dataOBJ.optString("student_dob");
                            mStudentUser = dataOBJ.optString("user_name");
                            mStudentAddress = dataOBJ.optString("student_address");
                            String mCategoryName = dataOBJ.optString("category_name");
                            String mCenterName = dataOBJ.optString("centername");
                            String mCenterAddress = dataOBJ.optString("centeraddress");
                            mUserPassword = dataOBJ.optString("password");
                            // The fetched name is also saved through Credentials, not only shown
                            // on screen.
                            Credentials.SaveUserName(dataOBJ.optString("student_name"), ProfileActivity.this);
                            tvStudentName.setText(mStudentName);
                            tvFathertName.setText(mStudentFather);
                            tvMotherName.setText(mStudentMother);
                            tvNumberPhone.setText(mStudentPhone);
                            tvNumberEmail.setText(mStudentEmail);
                            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only on
                            // API 24 and later, and older devices use the one-argument form.
                            // Either way the address is parsed as HTML, so markup is rendered as
                            // styled text rather than shown literally.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvNumberAddress.setText(Html.fromHtml(mStudentAddress, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                tvNumberAddress.setText(Html.fromHtml(mStudentAddress));
                            }
                            tvCategoryName.setText(mCategoryName);
                            tvCenterName.setText(mCenterName);
                            tvDob.setText(mStudentDob);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvCenterAddressName.setText(Html.fromHtml(mCenterAddress, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                tvCenterAddressName.setText(Html.fromHtml(mCenterAddress));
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
                }
        ) {
        };
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
        // Sets a 500000 ms (500 s) timeout and zero retries, so a failure reaches the error
        // listener once. With no retries, the backoff multiplier never takes effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * showDialog(true) creates a new ProgressDialog and stores it in the field. showDialog(false)
     * dismisses whichever dialog is stored, so it must follow a true call; otherwise the field is
     * still null.
     */
    private void showDialog(boolean isShow) {
        if (isShow) {
            dialog = ProgressDialog.show(ProfileActivity.this, "", "Loading.....");
            dialog.show();
            return;
        }
        dialog.dismiss();
    }

    /**
     * Like PracticeTestActivity, back always opens DrawerActivity and finishes this screen instead
     * of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent p = new Intent(this, DrawerActivity.class);
        startActivity(p);
        finish();
    }

    /**
     * Each call builds a fresh edit dialog, prefills it from the arguments, and stores it in
     * editProfileDialog. The button handlers read the EditTexts when tapped, so they send whatever
     * the student typed, not these arguments.
     */
    private void getPopWindow(String mName, String mEmail, final String mMother, String mFather, String mPhone, String mDob, String mAddress, String mPassword) {
        editProfileDialog = new Dialog(ProfileActivity.this, R.style.DialogTheme_alphablack);
        editProfileDialog.setContentView(R.layout.package_dialog);
        ImageView ivCross = editProfileDialog.findViewById(R.id.cross);
        final EditText etStudentName = editProfileDialog.findViewById(R.id.etStudentName);
        final EditText etFatherName = editProfileDialog.findViewById(R.id.etFatherName);
        final EditText etMotherName = editProfileDialog.findViewById(R.id.etMotherName);
        final EditText etEmail = editProfileDialog.findViewById(R.id.txtEmail);
        final EditText etPhone = editProfileDialog.findViewById(R.id.etPhone);
        final TextView etDob = editProfileDialog.findViewById(R.id.etDob);
        final EditText etAddress = editProfileDialog.findViewById(R.id.etAddress);
        final EditText etPassword = editProfileDialog.findViewById(R.id.etPwd);
        Button btnUpdate = editProfileDialog.findViewById(R.id.btnUpdate);
        // Tapping the date of birth field opens a date picker that starts at today's date, not at
        // the stored birth date.
        etDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ProfileActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1. For example, 5 March 2001
                        // arrives as (2001, 2, 5) and is written "5-3-2001", with no zero padding.
                        etDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select Date");
                datePickerDialog.show();
            }
        });
        etStudentName.setText(mName);
        etFatherName.setText(mFather);
        etMotherName.setText(mMother);
        etEmail.setText(mEmail);
        etPhone.setText(mPhone);
        etDob.setText(mDob);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The address is shown after HTML parsing. Reading it back with getText().toString()
            // drops the spans, so the update sends plain text without the original markup.
            etAddress.setText(Html.fromHtml(mAddress, Html.FROM_HTML_MODE_LEGACY));
        } else {
            etAddress.setText(Html.fromHtml(mAddress));
        }
        etPassword.setText(mPassword);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keys match the names read from GetProfile. student_id comes from Credentials
                // rather than the dialog, and user_name is always sent as an empty string.
                JSONObject jobjToSend = new JSONObject();
                try {
                    jobjToSend.put("student_id", Credentials.getUserID(ProfileActivity.this));
                    jobjToSend.put("student_name", etStudentName.getText().toString());
                    jobjToSend.put("student_father", etFatherName.getText().toString());
                    jobjToSend.put("student_mother", etMotherName.getText().toString());
                    jobjToSend.put("student_dob", etDob.getText().toString());
                    jobjToSend.put("student_address", etAddress.getText().toString());
                    jobjToSend.put("student_phone", etPhone.getText().toString());
                    jobjToSend.put("student_email", etEmail.getText().toString());
                    jobjToSend.put("user_name", "");
                    jobjToSend.put("password", etPassword.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The body is not sent straight away; it first goes through a confirmation dialog.
                submitPopMessage(jobjToSend.toString());

            }
        });
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editProfileDialog.dismiss();
            }
        });
        editProfileDialog.show();
    }

    /**
     * The local dialog shadows the progress dialog field, so dismissing it leaves the progress
     * dialog alone. "No" closes only this confirmation and keeps the edit dialog open. "Yes"
     * closes it and then calls updateData.
     */
    private void submitPopMessage(final String mInformation) {
        Log.i(">>", ">>::: confirm update");
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.profile_pop);
        Button button = dialog.findViewById(R.id.no);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button button2 = dialog.findViewById(R.id.yes);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateData(mInformation);
            }
        });
        dialog.show();
    }

    /**
     * Posts the JSON string as the request body. JsonObjectRequest expects a JSON object in reply,
     * so a non-JSON reply is delivered to the error listener as a parse error.
     */
    private void updateData(String mInformation) {
        Log.i(">>", "updateData>>: sending");
        showDialog(true);
        RequestQueue queue = AppRequestQueue.get(this);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://exam-portal.example/api/PostProfile",
                mInformation,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RESPONSE", response.toString());
                        showDialog(false);
                        // On success the edit dialog is closed and a new ProfileActivity is
                        // started. Its onCreate fetches the profile again, so the screen shows the
                        // saved values. finish removes this instance.
                        editProfileDialog.dismiss();
                        Intent p = new Intent(ProfileActivity.this, ProfileActivity.class);
                        startActivity(p);
                        finish();
                        Toast.makeText(ProfileActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("RESPONSE", "That didn't work!");
                        // On error only the progress dialog is closed. The edit dialog keeps its
                        // entries, so the student can tap update again.
                        showDialog(false);
                    }
                });
        queue.add(stringRequest);
        // Uses the same 500 s timeout with zero retries as the profile fetch.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
