/*
 * Shows the home screen: a toolbar with its own title view, HomeFragment in the container, and a
 * navigation drawer. onCreate inflates the layout, binds the views, links the toolbar to the
 * drawer and adds the fragment. Drawer choices either open the profile or clear the credentials
 * and return to login, and each choice finishes this screen. Back closes an open drawer before it
 * leaves.
 */
package com.online.himalayan.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.himalayan.HomeFragment;
import com.online.himalayan.R;
import com.online.himalayan.activity.ProfileActivity;
import com.online.himalayan.helper.CustomTextMedium;
import com.online.himalayan.login.LoginActivity;
import com.online.himalayan.untils.Credentials;

/**
 * The home screen after login: the toolbar, HomeFragment's cards, and a navigation drawer that
 * opens the profile or logs out.
 */
public class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_title)
    CustomTextMedium toolTitle;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.nav_view)
    NavigationView navigationView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, or the required views are not found.
        setContentView(R.layout.activity_drawer);
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        toolTitle.setText("Home");
        // The toggle ties the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // On recreation the fragment manager restores HomeFragment by itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed first, whatever item was picked.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                // Finishing keeps the home screen from staying under the profile.
                finish();
                return true;
            case R.id.nav_logout:
                // Credentials are cleared before LoginActivity starts, so the login screen starts
                // logged out.
                Credentials.logout(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return true;
        }
        // Any other menu item is left unhandled.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and the screen stays. Only with the drawer shut does
        // Back leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
