/*
 * Binds and unbinds the three views of JobUpdateActivity. inject looks up each view by resource id
 * through the ButterKnife finder and casts it into the matching field, and reset sets those same
 * fields back to null.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class JobUpdateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.activity.JobUpdateActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when a required view is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.lvFaq, "field 'faqRecyclerView'");
    target.faqRecyclerView = (RecyclerView) view;
  }

  /**
   * Clears exactly the three fields that inject sets, so they hold no views until inject runs
   * again.
   */
  public static void reset(com.online.himalayan.activity.JobUpdateActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.faqRecyclerView = null;
  }
}
