/*
 * Lets the user pick a category and a subcategory from two spinners filled over HTTP, then opens
 * the exam list for that choice. onCreate binds the views, sets up the toolbar and starts the
 * category load. Choosing a category loads its subcategories, and choosing a subcategory records
 * its id and name. Network callbacks fill parallel lists of items and display strings, and the
 * spinner listeners index both by position. The search button clears two local tables and passes
 * the four selected values to MainTestExamDetailActivity as extras.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.online.himalayan.R;
import com.online.himalayan.customItem.CategoryItem;
import com.online.himalayan.customItem.SubCategoryItem;
import com.online.himalayan.database.SqlHandler;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.untils.AppRequestQueue;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainTestActivity extends AppCompatActivity implements View.OnClickListener {


    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    @InjectView(R.id.spinCategory)
    Spinner categorySpinner;

    @InjectView(R.id.spinSubCategory)
    Spinner subCategorySpinner;

    @InjectView(R.id.btn_search)
    Button searchButton;

    /**
     * Each showDialog(true) call replaces this field, and showDialog(false) dismisses whichever
     * dialog was stored last.
     */
    ProgressDialog dialog;

    /**
     * Kept parallel to subCategoryItems: entry i is the name shown at spinner position i, and the
     * item at the same index supplies its id.
     */
    ArrayList<String> subCategoryStrings = new ArrayList<>();
    ArrayList<SubCategoryItem> subCategoryItems = new ArrayList<>();

    /**
     * Same pairing for categories; both lists are filled together in the category response
     * handler.
     */
    ArrayList<String> categoryStrings = new ArrayList<>();
    ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    /**
     * Set only by the spinner listeners, so they stay null until a selection has been reported;
     * onClick passes them on as they are.
     */
    String mCategoryId, mSubCategoryId;

    String mCategoryName, mSubCategoryName;

    SqlHandler sqlHandler;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        // Binding must run after setContentView, because it looks up the ids in the layout just
        // inflated. Without it the annotated fields stay null and the toolbar calls below would
        // fail.
        ButterKnife.inject(this);

        sqlHandler = new SqlHandler(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back icon is tinted white with SRC_ATOP, which keeps its shape and replaces its
        // colour, then installed as the up indicator.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Main Test");
        // Only the category request starts here; subcategories load once a category selection is
        // reported.
        getCategoryData();
        setListener();


    }

    private void setListener() {
        searchButton.setOnClickListener(this);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes categoryItems directly, which relies on the adapter being
                // built from categoryStrings in the same order. Every reported selection starts a
                // new subcategory request, and its response replaces the previous subcategory
                // lists.
                mCategoryId = categoryItems.get(i).getCategoryId();
                mCategoryName = categoryItems.get(i).getCategoryName();
                Log.i("mCategoryId:", "onItemSelected: " + mCategoryId);

                getSubcategoryData(mCategoryId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the lists filled by the most recent subcategory response, matching
                // the adapter that response set on the spinner.
                mSubCategoryId = subCategoryItems.get(i).getSubCategoryId();
                mSubCategoryName = subCategoryItems.get(i).getSubCategoryName();
                Log.i("mSubCategoryId:", "onItemSelected: " + mSubCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void getCategoryData() {
        showDialog(true);
        // Requests all categories for the stored user id. Volley delivers the listener on the main
        // thread, so it may touch views directly.
        StringRequest request = new StringRequest(Request.Method.GET, "https://exams.example/api/GetAllCategories?studentid=" + Credentials.getUserID(this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showDialog(false);
                Log.i("Resposne Category", "Resposne State" + response);
                try {
                    // Clearing first makes a repeated response replace the lists rather than
                    // append to them, keeping both lists the same length.
                    categoryStrings.clear();
                    categoryItems.clear();
                    JSONObject object = new JSONObject(response);
                    // getJSONArray throws when "data" is missing or is not an array, and control
                    // jumps to the catch. The optString calls below instead yield an empty string
                    // for a missing field.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String category_id = obj.optString("c_id");
                        String category_name = obj.optString("category_name");
                        String category_status = obj.optString("category_status");

                        CategoryItem categoryItem = new CategoryItem();
                        categoryItem.setCategoryId(category_id);
                        categoryItem.setCategoryName(category_name);
                        categoryItem.setCategoryStatus(category_status);
                        categoryItems.add(categoryItem);

                        categoryStrings.add(obj.optString("category_name"));


                        // The adapter holds only the display strings; ids stay in categoryItems
                        // and are looked up by position in the listener.
                        ArrayAdapter categoryAdapter = new ArrayAdapter<>(MainTestActivity.this, R.layout.spinner_item_row);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        categoryAdapter.addAll(categoryStrings);

                        categorySpinner.setAdapter(categoryAdapter);
                    }

                } catch (JSONException e) {
                    // A parse failure partway through keeps whatever items were added before it.
                    showDialog(false);
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure only the dialog is closed, and the spinner
                        // keeps its previous adapter.
                        showDialog(false);
                        Log.i("Error::", "Error::" + error);
                    }
                }) {
        };
        // Adding request to request queue
        AppRequestQueue.get(this).add(request);
        // DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier. Here 5000 * 100 gives 500000 ms, about 8.3 minutes, and a count of 0 sends
        // the request once.
        request.setRetryPolicy(new DefaultRetryPolicy(5000 * 100, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getSubcategoryData(String mCategoryId) {
        showDialog(true);
        // The selected category id and the stored user id form the query string.
        StringRequest subCategoryRequest = new StringRequest(Request.Method.GET, "https://exams.example/api/GetSubCategories?categoryId=" + mCategoryId + "&studentid=" + Credentials.getUserID(this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(false);
                        Log.i("Resposne City", "Resposne City" + response);
                        try {
                            subCategoryStrings.clear();
                            subCategoryItems.clear();
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String mSubCategoryID = obj.optString("s_c_id");
                                String mSubCategoryName = obj.optString("subcategory_name");
                                String mSubCategoryStatus = obj.optString("subcategory_status");
                                // Kept as the raw string from the response and stored on the item
                                // along with the other fields.
                                String mSubCategoryIsSectionFixed = obj.optString("IsSectionFixed");

                                SubCategoryItem categoryItem = new SubCategoryItem();
                                categoryItem.setSubCategoryId(mSubCategoryID);
                                categoryItem.setSubCategoryName(mSubCategoryName);
                                categoryItem.setSubCategoryStatus(mSubCategoryStatus);
                                categoryItem.setSubCategoryIsSectionFixed(mSubCategoryIsSectionFixed);
                                subCategoryItems.add(categoryItem);

                                subCategoryStrings.add(obj.optString("subcategory_name"));
                            }
                            // Built after the loop, so the spinner gets the complete list in one
                            // adapter. An empty data array sets an empty adapter.
                            ArrayAdapter subCategoryAdapter = new ArrayAdapter<>(MainTestActivity.this, R.layout.spinner_item_row);
                            subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            subCategoryAdapter.addAll(subCategoryStrings);
                            subCategorySpinner.setAdapter(subCategoryAdapter);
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

        };
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(subCategoryRequest);
        // Gives a 5000 ms timeout and no retries, a much shorter wait than the category request.
        subCategoryRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void onBackPressed() {
        // Back always starts DrawerActivity and finishes this screen, instead of returning through
        // the back stack.
        Intent intent = new Intent(MainTestActivity.this, DrawerActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like back. super still runs afterwards, because break
            // leads to the return below.
            case android.R.id.home:
                Intent intent = new Intent(MainTestActivity.this, DrawerActivity.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A true argument creates and shows a new dialog. A false argument dismisses the one held in
     * the field, which is only the latest dialog created.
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
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            // Both tables are emptied through SqlHandler by name before the next screen opens.
            sqlHandler.DeleteAllService("service_table");
            sqlHandler.DeleteAllCross("croos_table");

            // These extra keys must match the ones MainTestExamDetailActivity reads in onCreate.
            // finish removes this screen, and that activity's back handling starts a new one.
            Intent intent = new Intent(MainTestActivity.this, MainTestExamDetailActivity.class);
            intent.putExtra("category_id", mCategoryId);
            intent.putExtra("subcategory_id", mSubCategoryId);

            intent.putExtra("category_name", mCategoryName);
            intent.putExtra("subcategory_name", mSubCategoryName);
            startActivity(intent);
            finish();
        }

    }

}
