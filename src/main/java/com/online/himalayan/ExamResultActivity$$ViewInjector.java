/*
 * Binds each @InjectView field of ExamResultActivity to its view and clears those fields again.
 * inject looks up every view by its resource id in the source, casts it to the field's declared
 * type and assigns it straight to the field, which is why those fields cannot be private. Each
 * lookup goes through findRequiredView with the field's name as its description, so a layout
 * missing one of these ids is reported under that field. reset sets the same fields back to null.
 * These two methods are the steps behind the ButterKnife.inject(this) call in
 * ExamResultActivity.onCreate.
 */
package com.online.himalayan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.online.himalayan.helper.CustomTextMedium;

public class ExamResultActivity$$ViewInjector {
  /**
   * source is the object the finder searches; for an activity this is the activity itself, so its
   * content view must already be set. The one local view variable is reused for each lookup before
   * it is cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.ExamResultActivity target, Object source) {
    View view;
    // The order of lookups does not matter, since each field is assigned on its own; a cast fails
    // if the layout uses a different view class for an id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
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
    view = finder.findRequiredView(source, R.id.layNegtive, "field 'negativeLinearLayout'");
    target.negativeLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imgNo, "field 'noImageView'");
    target.noImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.exam_recycleView, "field 'examRecyclerView'");
    target.examRecyclerView = (RecyclerView) view;
  }

  /**
   * After reset, every view field of the activity is null, so any later view access needs a new
   * inject call first.
   */
  public static void reset(com.online.himalayan.ExamResultActivity target) {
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
