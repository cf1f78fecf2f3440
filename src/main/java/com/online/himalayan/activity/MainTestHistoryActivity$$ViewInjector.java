/*
 * Binds MainTestHistoryActivity's toolbar, title, history list and empty-state layout by resource
 * id when ButterKnife.inject runs, and clears them in reset.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

/**
 * Also injects PracticeHistoryActivity, which ButterKnife finds through its superclass.
 */
public class MainTestHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainTestHistoryActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.historyRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.historyRecycleView, "field 'historyRecyclerView'");
    // The empty-state layout must also be in activity_mainexam_detail; findRequiredView throws,
    // naming the field, when any of the four ids is missing.
    target.noDataLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.layNoData, "field 'noDataLinearLayout'");
  }

  /**
   * Each bound field goes back to null so no view is still referenced after unbinding.
   */
  public static void reset(MainTestHistoryActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.historyRecyclerView = null;
    target.noDataLinearLayout = null;
  }
}
