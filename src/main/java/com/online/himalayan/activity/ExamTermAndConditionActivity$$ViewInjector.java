/*
 * Binds the four views ExamTermAndConditionActivity marks with @InjectView (toolbar, title, terms
 * text and start button) when ButterKnife.inject runs in its onCreate, and nulls all four in
 * reset.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class ExamTermAndConditionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExamTermAndConditionActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.termsTextView = (TextView) finder.findRequiredView(source, R.id.txtTerms, "field 'termsTextView'");
    // If any of these ids is missing from activity_exam_term, findRequiredView throws with the
    // field named in its message.
    target.startButton = (Button) finder.findRequiredView(source, R.id.btnStartExam, "field 'startButton'");
  }

  public static void reset(ExamTermAndConditionActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.termsTextView = null;
    target.startButton = null;
  }
}
