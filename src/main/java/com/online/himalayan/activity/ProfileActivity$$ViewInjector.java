/*
 * Binds the ten profile text views of ProfileActivity to its fields by view id, and reset clears
 * all of them.
 */
package com.online.himalayan.activity;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomTextMedium;

public class ProfileActivity$$ViewInjector {
  /**
   * Each view is required and cast to CustomTextMedium. A missing id makes findRequiredView fail,
   * and a view of another type makes the cast throw ClassCastException during inject.
   */
  public static void inject(ButterKnife.Finder finder, final com.online.himalayan.activity.ProfileActivity target, Object source) {
    target.tvStudentName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvStudentName, "field 'tvStudentName'");
    target.tvFathertName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvFathertName, "field 'tvFathertName'");
    target.tvMotherName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvMotherName, "field 'tvMotherName'");
    target.tvNumberPhone = (CustomTextMedium) finder.findRequiredView(source, R.id.tvNumberPhone, "field 'tvNumberPhone'");
    target.tvNumberEmail = (CustomTextMedium) finder.findRequiredView(source, R.id.tvNumberEmail, "field 'tvNumberEmail'");
    target.tvNumberAddress = (CustomTextMedium) finder.findRequiredView(source, R.id.tvNumberAddress, "field 'tvNumberAddress'");
    target.tvCategoryName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvCategoryName, "field 'tvCategoryName'");
    target.tvCenterName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvCenterName, "field 'tvCenterName'");
    target.tvCenterAddressName = (CustomTextMedium) finder.findRequiredView(source, R.id.tvCenterAddressName, "field 'tvCenterAddressName'");
    target.tvDob = (CustomTextMedium) finder.findRequiredView(source, R.id.tvDob, "field 'tvDob'");
  }

  /**
   * Sets every one of the ten references back to null, so none of the views stays reachable
   * through the activity.
   */
  public static void reset(com.online.himalayan.activity.ProfileActivity target) {
    target.tvStudentName = null;
    target.tvFathertName = null;
    target.tvMotherName = null;
    target.tvNumberPhone = null;
    target.tvNumberEmail = null;
    target.tvNumberAddress = null;
    target.tvCategoryName = null;
    target.tvCenterName = null;
    target.tvCenterAddressName = null;
    target.tvDob = null;
  }
}
