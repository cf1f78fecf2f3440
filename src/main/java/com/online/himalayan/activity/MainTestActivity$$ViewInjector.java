/*
 * Binds the views of the main test screen into the activity's fields and clears them again. inject
 * looks up each id in the given source and casts the result to the field's type. reset nulls the
 * same five fields, so the two methods must list the same fields.
 */
package com.online.himalayan.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class MainTestActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source. Each cast assumes the layout holds that widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final MainTestActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
    target.toolTitle = (CustomTextMedium) view;
    view = finder.findRequiredView(source, R.id.spinCategory, "field 'categorySpinner'");
    target.categorySpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.spinSubCategory, "field 'subCategorySpinner'");
    target.subCategorySpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'searchButton'");
    target.searchButton = (Button) view;
  }

  /**
   * Drops the view references so the activity no longer holds onto its views.
   */
  public static void reset(MainTestActivity target) {
    target.toolbar = null;
    target.toolTitle = null;
    target.categorySpinner = null;
    target.subCategorySpinner = null;
    target.searchButton = null;
  }
}
