/*
 * Keeps the logged-in student's profile, a login flag and a few app counters in one private
 * SharedPreferences file, with a static save and get pair for each key. Each save opens the file,
 * writes one value and calls commit, which writes synchronously on the calling thread. When a key
 * is absent, getters return "" for strings, 0 for ints and false for the login flag. logout clears
 * the whole file at once.
 */
package com.online.himalayan.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Credentials {

    /**
     * Name of the preferences file that every method opens; changing it leaves values already
     * saved under the old name unreachable.
     */
    private static final String APP_KEY = "onlinetestSeries";
    /**
     * Key strings inside the file; renaming one makes a value saved under the old key read back as
     * the default.
     */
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
    /**
     * The only public key, so other classes can refer to this entry by name.
     */
    public static final String CHECK_ORANGE = "check_orange";

    /**
     * Stores an int under CHECK_ORANGE and replaces any earlier value.
     */
    public static void SaveCheckOrange(int mCheckOrange, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putInt(CHECK_ORANGE, mCheckOrange);
        // commit blocks until the write finishes; when called from a Volley listener, as
        // LoginActivity does, that happens on the main thread.
        edit.commit();

    }

    public static int getCheckOrange(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        // Returns 0 when nothing has been saved yet or after logout, which cannot be told apart
        // from a stored 0.
        return pref.getInt(CHECK_ORANGE, 0);
    }

    /**
     * String savers store whatever they are given; LoginActivity passes "" for any field missing
     * from the login reply.
     */
    public static void SaveUserFather(String mUserFather, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_FATHER, mUserFather);
        edit.commit();

    }

    public static String getUserFather(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        // Defaults to "" when the key is absent, as every string getter here does.
        return pref.getString(USER_FATHER, "");
    }

    public static void SaveUserMother(String mUserMother, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_MOTHER, mUserMother);
        edit.commit();

    }

    public static String getUserMother(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_MOTHER, "");
    }

    public static void SaveUserDob(String mUserDob, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_DOB, mUserDob);
        edit.commit();

    }

    public static String getUserDob(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_DOB, "");
    }

    public static void SaveUserAddress(String mUserAddress, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_ADDRESS, mUserAddress);
        edit.commit();

    }

    public static String getUserAddress(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_ADDRESS, "");
    }

    public static void SaveUserPhone(String mUserPhone, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_PHONE, mUserPhone);
        edit.commit();

    }

    public static String getUserPhone(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_PHONE, "");
    }


    /**
     * Int counterpart to the string savers; the value replaces the previous one rather than adding
     * to it.
     */
    public static void SaveClearQuestionId(int mClearQuestionId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putInt(CLEAR_QUESTION_ID, mClearQuestionId);
        edit.commit();

    }

    public static int getClearQuestionId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        // A stored 0 and a missing key both read back as 0.
        return pref.getInt(CLEAR_QUESTION_ID, 0);
    }

    /**
     * Stored as a string because the login reply's center_id is read with optString.
     */
    public static void SaveCenterId(String mCenterId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(CENTER_ID, mCenterId);
        edit.commit();

    }

    public static String getCenterId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(CENTER_ID, "");
    }

    /**
     * Not written by the login flow, so it keeps its value across logins until logout clears the
     * file.
     */
    public static void SaveFaqCode(String mFaqCode, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(FAQ_CODE, mFaqCode);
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

    /**
     * Saved first in LoginActivity's sequence of profile writes.
     */
    public static void SaveUserID(String mUserId, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_ID, mUserId);
        edit.commit();

    }

    public static String getUserID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        // Returns "" before any login and after logout.
        return pref.getString(USER_ID, "");
    }

    public static void SaveUserEmail(String mUserEmail, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putString(USER_EMAIL, mUserEmail);
        edit.commit();

    }

    public static String getUserEmail(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getString(USER_EMAIL, "");
    }

    /**
     * LoginActivity sets this to true only after every profile field has been stored.
     */
    public static void SaveuserLogin(boolean isLogin, Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.putBoolean(USER_LOGIN, isLogin);
        edit.commit();

    }

    /**
     * Defaults to false, so a fresh install or a cleared file reads as logged out.
     */
    public static boolean getSaveUserLogin(Context context) {

        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);

        return pref.getBoolean(USER_LOGIN, false);
    }

    /**
     * clear removes every key in the file, including CHECK_ORANGE, the clear question id and the
     * FAQ code, not just the profile; for example, getCheckOrange returns 0 afterwards.
     */
    public static void logout(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        Editor edit = pref.edit();
        edit.clear();
        edit.commit();
    }


}
