/*
 * Binds the eight CardView fields of HomeFragment to views found by id in the given source, which
 * is the fragment's inflated root, and sets them to null again in reset. Each lookup is required,
 * and a missing id is reported under the field name given in its description string.
 */
package com.online.himalayan;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

public class HomeFragment$$ViewInjector {
  /**
   * Each found view is cast to CardView and assigned directly to the matching field of the
   * fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layPracticeTest, "field 'practiceTest'");
    target.practiceTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layPracticeHistoryTest, "field 'practiceTestHistory'");
    target.practiceTestHistory = (CardView) view;
    view = finder.findRequiredView(source, R.id.layMainTest, "field 'mainTest'");
    target.mainTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layMainHistoryTest, "field 'mainHistoryTest'");
    target.mainHistoryTest = (CardView) view;
    view = finder.findRequiredView(source, R.id.layJobUpdate, "field 'jobUpdate'");
    target.jobUpdate = (CardView) view;
    view = finder.findRequiredView(source, R.id.layCurrentAffairs, "field 'currentAffairs'");
    target.currentAffairs = (CardView) view;
    view = finder.findRequiredView(source, R.id.layNotice, "field 'noticeLinearLayout'");
    target.noticeLinearLayout = (CardView) view;
    view = finder.findRequiredView(source, R.id.layContact, "field 'contactLinearLayout'");
    target.contactLinearLayout = (CardView) view;
  }

  /**
   * After this, the click listeners can no longer be reached through the fields until the fragment
   * injects again.
   */
  public static void reset(com.online.himalayan.HomeFragment target) {
    target.practiceTest = null;
    target.practiceTestHistory = null;
    target.mainTest = null;
    target.mainHistoryTest = null;
    target.jobUpdate = null;
    target.currentAffairs = null;
    target.noticeLinearLayout = null;
    target.contactLinearLayout = null;
  }
}
