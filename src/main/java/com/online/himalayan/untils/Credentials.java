package com.online.himalayan.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Credentials {

    private static final String APP_KEY = "onlinetestSeries";
    private static final String FAQ_CODE = "faq_code";
    private static final String CENTER_ID = "center_id";
    private static final String CLEAR_QUESTION_ID = "clear_id";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "name";
    private static final String USER_ADDRESS = "student_address";
    private static final String USER_PHONE = "student_phone";
    private static final String USER_DOB = "student_dob";
    private static final String USER_MOTHER = "student_mother";
    private static final String USER_FATHER = "student_father";
    private static final String USER_EMAIL = "email";
    private static final String USER_LOGIN = "login";
    public static final String CHECK_ORAGNGE = "check_orange";

    public static void SaveCheckOranage(int isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putInt(CHECK_ORAGNGE, isLogin);
        edit.commit();

    }

    public static int getCheckOranage(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getInt(CHECK_ORAGNGE, 0);
    }

    public static void SaveUserFather(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_FATHER, mUserId);
        edit.commit();

    }

    public static String getUserFather(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_FATHER, "");
    }

    public static void SaveUserMother(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_MOTHER, mUserId);
        edit.commit();

    }

    public static String getUserMother(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_MOTHER, "");
    }

    public static void SaveUserDob(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_DOB, mUserId);
        edit.commit();

    }

    public static String getUserDob(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_DOB, "");
    }

    public static void SaveUserAddress(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_ADDRESS, mUserId);
        edit.commit();

    }

    public static String getUserAddress(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_ADDRESS, "");
    }

    public static void SaveUserPhone(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_PHONE, mUserId);
        edit.commit();

    }

    public static String getUserPhone(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_PHONE, "");
    }


    public static void SaveClearQuestionId(int isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putInt(CLEAR_QUESTION_ID, isLogin);
        edit.commit();

    }

    public static int getClearQuestionId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getInt(CLEAR_QUESTION_ID, 0);
    }

    public static void SaveCenterId(String isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(CENTER_ID, isLogin);
        edit.commit();

    }

    public static String getCenterId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(CENTER_ID, "");
    }

    public static void SaveFaqCode(String isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(FAQ_CODE, isLogin);
        edit.commit();

    }

    public static String getFaqCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(FAQ_CODE, "");
    }

    public static void SaveUserName(String mUserName, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_NAME, mUserName);
        edit.commit();

    }

    public static String getUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_NAME, "");
    }

    public static void SaveUserID(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_ID, mUserId);
        edit.commit();

    }

    public static String getUserID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_ID, "");
    }

    public static void SaveUserEmail(String isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_EMAIL, isLogin);
        edit.commit();

    }

    public static String getUserEmail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_EMAIL, "");
    }

    public static void SaveuserLogin(boolean isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putBoolean(USER_LOGIN, isLogin);
        edit.commit();

    }

    public static boolean getSaveUserLogin(Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getBoolean(USER_LOGIN, false);
    }

    public static void logout(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.clear();
        edit.commit();
    }


}
