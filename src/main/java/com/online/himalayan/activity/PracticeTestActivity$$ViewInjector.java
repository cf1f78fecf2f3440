/*
 * Binds the practice test screen's toolbar, title text, three spinners and search button to the
 * matching fields of PracticeTestActivity by view id, and reset clears the same six fields.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.Toolbar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomButton;
import com.online.himalayan.helper.CustomTextMedium;

public class PracticeTestActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from the source. The quoted string
   * names the field for that error. Each cast assumes the layout declares that view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.activity.PracticeTestActivity target, Object source) {
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolTitle = (CustomTextMedium) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.categorySpinner = (Spinner) finder.findRequiredView(source, R.id.spinCategory, "field 'categorySpinner'");
    target.subCategorySpinner = (Spinner) finder.findRequiredView(source, R.id.spinSubCategory, "field 'subCategorySpinner'");
    target.subjectSpinner = (Spinner) finder.findRequiredView(source, R.id.spinSubject, "field 'subjectSpinner'");
    target.submit = (CustomButton) finder.findRequiredView(source, R.id.btn_search, "field 'submit'");
  }

  /**
   * Nulls every bound reference so the activity stops holding views from a layout that is no
   * longer in use.
   */
  public static void reset(com.online.himalayan.activity.PracticeTestActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.categorySpinner = null;
    target.subCategorySpinner = null;
    target.subjectSpinner = null;
    target.submit = null;
  }
}
