/*
 * Binds ContactActivity's toolbar and title views by resource id when ButterKnife.inject runs, and
 * sets both fields back to null on reset.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class ContactActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactActivity target, Object source) {
    // findRequiredView throws when the id is absent from the inflated layout, so setContentView
    // must run before injection.
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
  }

  public static void reset(ContactActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
  }
}
