/*
 * Shows notices in a list where each row starts collapsed with only its subject, and tapping the
 * row's header loads the full notice from the server and expands the row. onBindViewHolder sets up
 * the tap. The tap expands a collapsed row and collapses an expanded one, saving a code through
 * Credentials as "2" or "1". Expanding checks connectivity, and getNoticeData then
 * sends a Volley GET whose reply fills the row's MathView and file link. The dialog field is
 * shared by all rows, so showDialog(true) must run before showDialog(false); each file link
 * opens the file URL that its own row's reply tagged it with.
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

/**
 * This adapter displays the list of News and notice
 * which are fetched from the server.
 */

public class NoticeAdapter  extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, which is kept by reference and read by
     * position, so the empty list here is only a placeholder until construction finishes.
     */
    ArrayList<NoticeItem>noticeItems=new ArrayList<>();
    Context context;
    int row_index;
    CheckConnection chk;
    boolean isClick=true;
    /**
     * Holds only the most recently shown progress dialog, which is the one showDialog(false)
     * dismisses.
     */
    ProgressDialog dialog;
    /**
     * Set from each successful reply's notice_file value, which also tags that row's file link;
     * a tapped link opens its own tag.
     */
    String mNoticeFile;

    public NoticeAdapter(Context context,ArrayList<NoticeItem>noticeItems) {

        //Here the context refers to the working or current activity
        //and List refers to the List which is just created in the Activity
        this.context=context;
        this.noticeItems=noticeItems;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //View is created for each single row of child that it attaches the notice_item layout with view of the parent
        //MyViewHolder class represents a single element on that layout

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Only the subject is set at bind time and the row starts collapsed; the notice body and file
     * link stay empty until the row is expanded and the reply arrives, and each bind replaces the
     * click listener so a recycled holder acts on its new position.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int mindex) {

        //Using the position as index of array
        //it will get the item index at particular position
        // from the list


        holder.questionTextView.setText(noticeItems.get(mindex).getNoticeSubject());
        holder.viewLinearLayout.setVisibility(View.GONE);
        holder.plusImageView.setImageResource(R.mipmap.plus_icon);
        holder.txtNoticefile.setVisibility(View.GONE);

        //it will called when the user will click on expandable part of the
        //layout

        holder.layHideGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                row_index=mindex;

                // A collapsed row expands and saves the code "2"; an expanded one collapses and
                // saves "1".
                if(holder.viewLinearLayout.getVisibility() != View.VISIBLE) {
                    //when the user will click on the arrow button icon of each view of the list
                    // it change the image and sets the file visible and clicks it disappears the file

                    Credentials.SaveFaqCode("2", context);

                    holder.viewLinearLayout.setVisibility(View.VISIBLE);

                    holder.plusImageView.setImageResource(R.mipmap.minus_icon);

                    // A new CheckConnection is created on each expand so connectivity is tested at
                    // tap time rather than at bind time.
                    chk=new CheckConnection(context);

                    if(chk.isConnected()){
                    // The row is already shown as expanded at this point; the body stays blank
                    // until the reply fills it.
                    getNoticeData(noticeItems.get(mindex).getNoticeId(),
                            holder.answerTextView,
                            holder.txtNoticefile);
                    // This listener is attached before the reply arrives and reads the file URL that
                    // the reply tags the link with only when tapped; the reply makes the link
                    // visible only when notice_file is non-empty.
                    holder.txtNoticefile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri noticeUri = Uri.parse((String) view.getTag());
                            String scheme = noticeUri.getScheme();
                            // Only http and https URLs are passed to an ACTION_VIEW intent; any
                            // other scheme, or a value with no scheme where getScheme returns
                            // null, makes the tap do nothing.
                            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(noticeUri);
                                context.startActivity(intent);
                            }
                        }
                    });
                    } else {
                        // Without a connection the row is still shown expanded and "2" is still
                        // saved, but no request is sent; the alert only asks the user to
                        // reconnect.
                        getDialog();
                    }

                } else {

                    Credentials.SaveFaqCode("1",context);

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

    //It provide the data from server
    //get noticeId
    //data contains notice and notice file
    private void getNoticeData(String noticeId,final MathView answerTextView, final CustomTextMedium
            txtNoticefile) {

        //Display the loading dialog on the screen for a while
        showDialog(true);
        //it is used for get data from server
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://notices.example/Api/GetNoticeByID?id="+noticeId
                ,
                new Response.Listener<String>() {

                    //It get the response from the server URL
                    @Override
                    public void onResponse(String response) {

                        // Logs the raw reply before parsing it.
                        Log.i("Details Notice::","Details Notice::::"+response);

                        //converts String response to another JSONObject
                        try {

                            // A reply that is not valid JSON, or a success reply with no data
                            // object, throws JSONException, which is caught here and closes the dialog.
                            JSONObject jsonObject=new JSONObject(response);
                            // optString returns an empty string when status is missing, so a reply
                            // without a status takes the else branch.
                            String status=jsonObject.optString("status");

                            //comparing the status if the status is equals to success
                            //then get the data, in any case dismiss the loading dialog.
                            if(status.equals("success")){

                                showDialog(false);
                                JSONObject jsonData=jsonObject.getJSONObject("data");
                                //parse the details of notice and notice file from the
                                //json object
                                String noticeLong=jsonData.optString("noitce");
                                // optString gives an empty string for a missing notice_file, which
                                // the check below treats as no file.
                                mNoticeFile=jsonData.optString("notice_file");
                                txtNoticefile.setTag(mNoticeFile);

                                //set to views
                                answerTextView.setDisplayText(noticeLong);
                                answerTextView.setTextSize(14);
                                //if the notice file is empty
                                //then hide the  File else display that file on
                                //the list.
                                if(mNoticeFile.equals("")){

                                    txtNoticefile.setVisibility(View.GONE);

                                } else {

                                    txtNoticefile.setVisibility(View.VISIBLE);

                                }

                            } else {

                                showDialog(false);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showDialog(false);
                        }

                    }

                }, new Response.ErrorListener() {

            //response error from server
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network errors and timeouts only close the dialog; the expanded row keeps an
                // empty body.
                showDialog(false);

            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                return params;

            }
        };


        // Every request goes to the app's one RequestQueue.
        RequestQueue requestQueue = AppRequestQueue.get(context);
        requestQueue.add(stringRequest);
        // A 500000 ms (500 s) timeout, zero retries and the default backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    //MyViewHolder is used to keep references of UI views
    //to avoid unnecessary calls to findViewById() on each row.

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CustomTextMedium questionTextView;
        MathView answerTextView;
        LinearLayout clickLinearLayout;
        ImageView plusImageView;
        LinearLayout layHideGone,viewLinearLayout;
        CustomTextMedium txtNoticefile;

        public MyViewHolder(View view) {

            //itemView is a basic layout without any item
            //that will hold the other item

            super(view);

            questionTextView=view.findViewById(R.id.txtQuestion);
            answerTextView=view.findViewById(R.id.txtAnswer);
            clickLinearLayout=view.findViewById(R.id.layClick);
            plusImageView=view.findViewById(R.id.imgPlus);
            layHideGone=view.findViewById(R.id.layHideGone);
            txtNoticefile = view.findViewById(R.id.txtNoticefile);
            // layView is the section the toggle shows or hides, while layHideGone is the area that
            // receives the tap.
            viewLinearLayout=view.findViewById(R.id.layView);

        }

    }

    //shows or dismisses the loading dialog

    private void showDialog(boolean status){
        if(status){

            dialog = ProgressDialog.show(context, "", "Loading.....");
            dialog.show();

        } else {

            // Requires an earlier showDialog(true); dialog stays null until then.
            dialog.dismiss();

        }
    }

    // a popup dialog displays with a OK button
    //it clicks, the dialog disappear using AlertDialog

    private void getDialog(){

        AlertDialog.Builder builder;
        // From API 21 the builder uses the device-default light dialog theme; on older versions it
        // uses the context's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            builder = new AlertDialog.Builder(context);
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
