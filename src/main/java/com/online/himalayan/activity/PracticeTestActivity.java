/*
 * Shows the practice test selection screen. onCreate inflates the layout, binds the views through
 * ButterKnife, sets up the toolbar with a white-tinted back arrow and a fixed title, and then
 * calls setListener. setListener fills the category, subcategory and subject spinners from fixed
 * string arrays and routes search button clicks to onClick. Both the system back key and the
 * toolbar up arrow start DrawerActivity and finish this activity.
 */
package com.online.himalayan.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.himalayan.R;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomButton;
import com.online.himalayan.helper.CustomTextMedium;

public class PracticeTestActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.spinCategory)
    Spinner categorySpinner;
    @InjectView(R.id.spinSubCategory)
    Spinner subCategorySpinner;
    @InjectView(R.id.spinSubject)
    Spinner subjectSpinner;

    @InjectView(R.id.btn_search)
    CustomButton submit;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    /**
     * Each array's first entry is an example text shown as the initial selection at position 0.
     * The adapter treats it as an ordinary item, so it can also be chosen from the list.
     */
    private static String[] mCategory = new String[]{"eg Hindi etc..", "Hindi", "English"};
    private static String[] mSubcategory = new String[]{"eg Bank PO etc..", "Bank PO", "SSC GCL", "SSC CHSL"};
    private static String[] mSubject = new String[]{"eg English PO etc..", "English PO", "Reasoning PO", "Quant PO"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practicetest);
        // Must follow setContentView, because the bound ids are looked up in the layout inflated
        // there.
        ButterKnife.inject(this);

        // getSupportActionBar returns a bar only after this call, so every action bar call below
        // depends on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolTitle.setText("Practice Test");
        setListener();
    }

    private void setListener() {
        // Each spinner uses the app's row layout when closed and the platform dropdown layout when
        // open. addAll keeps array order, so a spinner position equals the array index; for
        // example, position 2 of the subcategory spinner is "SSC GCL".
        ArrayAdapter categoryAdapter = new ArrayAdapter(this, R.layout.spinner_item_row);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categoryAdapter.addAll(mCategory);
        categorySpinner.setAdapter(categoryAdapter);

        ArrayAdapter subCategoryAdapter = new ArrayAdapter(this, R.layout.spinner_item_row);
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subCategoryAdapter.addAll(mSubcategory);
        subCategorySpinner.setAdapter(subCategoryAdapter);

        ArrayAdapter subjectAdapter = new ArrayAdapter(this, R.layout.spinner_item_row);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectAdapter.addAll(mSubject);
        subjectSpinner.setAdapter(subjectAdapter);

        submit.setOnClickListener(this);

    }

    /**
     * Rather than returning to whatever screen came before, back always opens DrawerActivity and
     * removes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent p = new Intent(this, DrawerActivity.class);
        startActivity(p);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. It takes the same route as the
        // back key, and the superclass result is still returned afterwards.
        if (item.getItemId() == android.R.id.home) {
            Intent p = new Intent(this, DrawerActivity.class);
            startActivity(p);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
}
