/*
 * Binds DrawerActivity's toolbar, title text, drawer layout and navigation view from the inflated
 * layout into its fields, and clears them again. inject must run after the layout is set, since
 * each lookup needs the view to exist. reset nulls the same four fields, so the views are no
 * longer held.
 */
package com.online.himalayan.drawer;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class DrawerActivity$$ViewInjector {
  /**
   * findRequiredView fails with the field's name in its message when the id is absent, rather than
   * leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final DrawerActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.navigationView = (NavigationView) finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
  }

  public static void reset(DrawerActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.drawerLayout = null;
    target.navigationView = null;
  }
}
