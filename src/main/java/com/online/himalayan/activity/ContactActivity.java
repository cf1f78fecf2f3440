/*
 * Shows a fixed contact screen. onCreate inflates the layout, binds the views through ButterKnife,
 * installs the toolbar as the action bar with a white-tinted back arrow, and sets the heading from
 * a string resource. The back key and the toolbar's up arrow both start DrawerActivity and finish
 * this one, so leaving by either path lands on the drawer screen rather than on whatever screen
 * lay below.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.himalayan.R;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.helper.CustomTextMedium;

/**
 * Shows how to contact the institute; the text is a string resource.
 */
public class ContactActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);
        // SRC_ATOP keeps the icon's shape and replaces its colour with white.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolTitle.setText(R.string.contact_us);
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
