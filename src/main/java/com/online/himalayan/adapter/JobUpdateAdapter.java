/*
 * Shows job-update notices as collapsible rows, fetching each notice's full text over HTTP with
 * Volley when its row is expanded. The click handler set in onBindViewHolder checks the connection
 * and calls getJobUpdateDetails. That method wraps a GET in a shared progress dialog and, on a
 * "success" reply, fills the row's MathView and shows a file link if the reply names one. Every
 * row uses the single dialog field, so each request's show is paired with exactly one dismiss on
 * the success, failure, parse-error and error paths. Offline taps get an alert instead of a
 * request.
 */
package com.online.himalayan.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.customItem.NoticeItem;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.CheckConnection;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import katex.hourglass.in.mathlib.MathView;

import org.json.JSONException;
import org.json.JSONObject;

public class JobUpdateAdapter extends RecyclerView.Adapter<JobUpdateAdapter.MyViewHolder>{

    Context context;
    /**
     * Replaced by the constructor's list, which positions index into and getItemCount sizes.
     */
    ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    int row_index;
    boolean isClick = true;
    /**
     * Only the latest progress dialog is referenced here, and dismissal always acts on it.
     */
    ProgressDialog dialog;
    CheckConnection chk;
    /**
     * Reassigned by each successful reply; the value each link actually uses lives in that view's
     * tag.
     */
    String mNoticeFile;

    public JobUpdateAdapter(Context context, ArrayList<NoticeItem> noticeItems) {
        this.context = context;
        this.noticeItems = noticeItems;
    }

    @Override
    public JobUpdateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notice_item, parent, false);

        return new JobUpdateAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobUpdateAdapter.MyViewHolder holder, final int mindex) {
        holder.questionTextView.setText(noticeItems.get(mindex).getNoticeSubject());
        holder.viewLinearLayout.setVisibility(View.GONE);
        holder.plusImageView.setImageResource(R.mipmap.plus_icon);
        holder.txtNoticefile.setVisibility(View.GONE);

        holder.layHideGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                row_index = mindex;

                // Toggle state comes from the body layout's current visibility; anything not
                // VISIBLE is treated as collapsed.
                if (holder.viewLinearLayout.getVisibility() != View.VISIBLE) {
                    // Saves "2" via Credentials on expand and "1" on collapse.
                    Credentials.SaveFaqCode("2", context);
                    holder.viewLinearLayout.setVisibility(View.VISIBLE);
                    holder.plusImageView.setImageResource(R.mipmap.minus_icon);
                    chk = new CheckConnection(context);
                    // A fresh CheckConnection is made on each tap, and the notice is fetched again
                    // on every expand.
                    if (chk.isConnected()) {
                        getJobUpdateDetails(noticeItems.get(mindex).getNoticeId(),holder.answerTextView, holder.txtNoticefile);

                        // Opens the string tagged onto this view by the reply; the link is hidden
                        // until a non-empty file value has been received.
                        holder.txtNoticefile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse((String) view.getTag()));
                                context.startActivity(i);
                            }
                        });

                    } else {

                        // Offline, the row is already expanded with the minus icon, but no body is
                        // loaded.
                        getDialog();
                    }
                } else {
                    Credentials.SaveFaqCode("1", context);
                    holder.viewLinearLayout.setVisibility(View.GONE);
                    holder.plusImageView.setImageResource(R.mipmap.plus_icon);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextMedium questionTextView,txtNoticefile;
        MathView answerTextView;
        ImageView plusImageView;
        LinearLayout viewLinearLayout,clickLinearLayout,layHideGone;

        public MyViewHolder(View convertView) {
            super(convertView);

            questionTextView = convertView.findViewById(R.id.txtQuestion);
            answerTextView = convertView.findViewById(R.id.txtAnswer);
            clickLinearLayout = convertView.findViewById(R.id.layClick);
            plusImageView = convertView.findViewById(R.id.imgPlus);
            txtNoticefile = convertView.findViewById(R.id.txtNoticefile);
            viewLinearLayout = convertView.findViewById(R.id.layView);
            layHideGone = convertView.findViewById(R.id.layHideGone);
        }
    }

    /**
     * Fetches the notice with the given id and fills the passed views, which belong to the row
     * that was tapped.
     */
    private void getJobUpdateDetails(String NoticeId, final MathView answerTextView, final CustomTextMedium txtNoticefile) {

        showDialog(true);

        // The id goes into the query string unencoded.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://notices.example/Api/GetNoticeByID?id="+NoticeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Details JobUpdate::", "Details JobUpdate::::"+ response);
                        try {
                            JSONObject jsonobj = new JSONObject(response);

                            String status = jsonobj.optString("status");

                            // A status other than "success", or a missing one that optString turns
                            // into "", just closes the dialog.
                            if (status.equals("success")){

                                showDialog(false);

                                // A missing data object throws here, and the catch closes the
                                // dialog.
                                JSONObject data = jsonobj.getJSONObject("data");

                                // A missing body key gives "", which renders as empty text.
                                String noticeDetails = data.optString("noitce");

                                mNoticeFile = data.optString("notice_file");
                                txtNoticefile.setTag(mNoticeFile);

                                answerTextView.setDisplayText(noticeDetails);
                                answerTextView.setTextSize(14);

                                // For example, a notice_file of "" keeps the link hidden; a
                                // non-empty value reveals it and serves as the URI parsed on tap.
                                if (mNoticeFile.equals("")){
                                    txtNoticefile.setVisibility(View.GONE);
                                }else {
                                    txtNoticefile.setVisibility(View.VISIBLE);
                                }

                            }

                            else {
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

                // No params are added; the id reaches the server only through the URL.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        RequestQueue requestQueue = AppRequestQueue.get(context);
        requestQueue.add(stringRequest);
        // Sets a 500000 ms timeout with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * true shows a new progress dialog and stores it; false dismisses the stored one, which must
     * already have been set by an earlier true.
     */
    private void showDialog(boolean flag) {
        if (flag) {
            dialog = ProgressDialog.show(context, "", "Loading.....");
            dialog.show();
        }
        else {
            dialog.dismiss();

        }
    }

    private void getDialog() {

        AlertDialog.Builder builder;
        // Lollipop and later get the device-default light dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        // An informational alert whose one button only closes it.
        builder.setMessage("It looks like your internet connection is off. Please turn it on and again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
