/*
 * Binds NoticeActivity's toolbar, title and notice list by resource id when ButterKnife.inject
 * runs in its onCreate, and nulls the three fields in reset.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

/**
 * Also injects CurrentAffairsActivity, which ButterKnife finds through its superclass.
 */
public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticeActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    // The notice list is found under the id lvFaq in activity_job_update; a missing id makes
    // findRequiredView throw.
    target.faqRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.lvFaq, "field 'faqRecyclerView'");
  }

  public static void reset(NoticeActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.faqRecyclerView = null;
  }
}
