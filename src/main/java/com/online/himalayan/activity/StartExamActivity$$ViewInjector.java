/*
 * Binds the exam screen's layout views into the matching fields of StartExamActivity and later
 * clears them. inject resolves each layout id through the ButterKnife finder against the given
 * source and casts the result to the field's type. reset sets the same sixteen fields back to
 * null. inject has to run before any code reads these fields, and after reset they stay unusable
 * until the next inject.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.customItem.CustomViewPager;
import com.online.himalayan.helper.CustomTextMedium;

public class StartExamActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes the
   * finder fail at once, naming the quoted field, instead of leaving a null field to fail later.
   * The source is whatever the finder searches, here the activity passed to ButterKnife.inject in
   * onCreate.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.activity.StartExamActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.sideClickLinearLayout = (RelativeLayout) finder.findRequiredView(source, R.id.side_click, "field 'sideClickLinearLayout'");
    target.timeTextView = (TextView) finder.findRequiredView(source, R.id.tvTimeCount, "field 'timeTextView'");
    target.examNameTextMedium = (TextView) finder.findRequiredView(source, R.id.txtExamName, "field 'examNameTextMedium'");
    target.durationTextMedium = (TextView) finder.findRequiredView(source, R.id.txtDuration, "field 'durationTextMedium'");
    target.negativeTextMedium = (TextView) finder.findRequiredView(source, R.id.txtNegtiveMark, "field 'negativeTextMedium'");
    target.negativeLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.layNegtive, "field 'negativeLinearLayout'");
    target.noImageView = (ImageView) finder.findRequiredView(source, R.id.imgNo, "field 'noImageView'");
    target.sliderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.QuestionPlate, "field 'sliderRecyclerView'");
    target.examTypeRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.exam_type_list, "field 'examTypeRecyclerView'");
    target.nextButton = (Button) finder.findRequiredView(source, R.id.nextquiz, "field 'nextButton'");
    target.clearButton = (Button) finder.findRequiredView(source, R.id.clearquiz, "field 'clearButton'");
    target.submitExamButton = (Button) finder.findRequiredView(source, R.id.submitquiz, "field 'submitExamButton'");
    target.previousButton = (Button) finder.findRequiredView(source, R.id.previousquiz, "field 'previousButton'");
    // The cast requires the view at R.id.pager to be a CustomViewPager in the layout; any other
    // view type throws ClassCastException here.
    target.viewPager = (CustomViewPager) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
  }

  /**
   * Clears every field inject sets, in the same order, so the activity stops holding these views;
   * touching any of them afterwards gives a NullPointerException.
   */
  public static void reset(com.online.himalayan.activity.StartExamActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.sideClickLinearLayout = null;
    target.timeTextView = null;
    target.examNameTextMedium = null;
    target.durationTextMedium = null;
    target.negativeTextMedium = null;
    target.negativeLinearLayout = null;
    target.noImageView = null;
    target.sliderRecyclerView = null;
    target.examTypeRecyclerView = null;
    target.nextButton = null;
    target.clearButton = null;
    target.submitExamButton = null;
    target.previousButton = null;
    target.viewPager = null;
  }
}
