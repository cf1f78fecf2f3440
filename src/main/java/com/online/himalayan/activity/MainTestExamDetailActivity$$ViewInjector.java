/*
 * Binds the exam list screen's toolbar, title, list and empty-state layout into the activity's
 * fields, and reset clears the same four.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class MainTestExamDetailActivity$$ViewInjector {
  /**
   * Each id must exist in source with the cast type, and findRequiredView reports the quoted field
   * name if an id is absent. Note that the historyRecycleView id fills mainExamRecycleView.
   */
  public static void inject(ButterKnife.Finder finder, final MainTestExamDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.historyRecycleView, "field 'mainExamRecycleView'");
    target.mainExamRecycleView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layNoData, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = (LinearLayout) view;
  }

  /**
   * Nulls all four bound fields so the activity drops its view references.
   */
  public static void reset(MainTestExamDetailActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.mainExamRecycleView = null;
    target.noDataLinearLayout = null;
  }
}
