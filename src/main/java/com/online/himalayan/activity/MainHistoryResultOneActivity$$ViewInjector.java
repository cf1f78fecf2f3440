/*
 * Connects the result screen's fields to its layout. inject fetches each of the fifteen views by
 * id through the finder and casts it to the field's type, and reset sets the same fifteen fields
 * back to null.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class MainHistoryResultOneActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all fifteen ids. Each cast must match the
   * class of the view in the layout, or it throws ClassCastException during inject.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.activity.MainHistoryResultOneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // Eleven of the views, from toolTitle through negativeTextMedium, are CustomTextMedium text
    // views; the others are a LinearLayout, an ImageView, a Toolbar and a RecyclerView.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtTotalQuestion, "field 'totalQuestionTextMedium'");
    target.totalQuestionTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtExamName, "field 'examNameTextMedium'");
    target.examNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.tvFullScore, "field 'fullScoreTextMedium'");
    target.fullScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtCenterName, "field 'examCenterNameTextMedium'");
    target.examCenterNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtStudentName, "field 'studentNameTextMedium'");
    target.studentNameTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtUserScore, "field 'userScoreTextMedium'");
    target.userScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtPassingScore, "field 'passScoreTextMedium'");
    target.passScoreTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtPassingStatus, "field 'passStatusTextMedium'");
    target.passStatusTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtExamDate, "field 'examDateTextMedium'");
    target.examDateTextMedium = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.txtNegtiveMark, "field 'negativeTextMedium'");
    target.negativeTextMedium = (CustomTextMedium) view;
    // The negative-mark row is bound as a container, separately from the text view inside it.
    view = finder.findRequiredView(source, R.id.layNegtive, "field 'negativeLinearLayout'");
    target.negativeLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imgNo, "field 'noImageView'");
    target.noImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.exam_recycleView, "field 'examRecyclerView'");
    target.examRecyclerView = (RecyclerView) view;
  }

  /**
   * Clears every field that inject sets, in the same order; after this the fields stay null until
   * inject runs again.
   */
  public static void reset(com.online.himalayan.activity.MainHistoryResultOneActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.totalQuestionTextMedium = null;
    target.examNameTextMedium = null;
    target.fullScoreTextMedium = null;
    target.examCenterNameTextMedium = null;
    target.studentNameTextMedium = null;
    target.userScoreTextMedium = null;
    target.passScoreTextMedium = null;
    target.passStatusTextMedium = null;
    target.examDateTextMedium = null;
    target.negativeTextMedium = null;
    target.negativeLinearLayout = null;
    target.noImageView = null;
    target.examRecyclerView = null;
  }
}
