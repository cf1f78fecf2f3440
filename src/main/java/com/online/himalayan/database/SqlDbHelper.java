package com.online.himalayan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the exam screens: service_table keeps one row per answered question
 * (service_id = question id, serivce_qty = chosen option 0 to 5, select_value = check flag,
 * select_review = review flag); croos_table is only ever emptied.
 */
public class SqlDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "himalayan.db";
    private static final int DATABASE_VERSION = 1;

    public SqlDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE service_table (id INTEGER PRIMARY KEY AUTOINCREMENT, service_id TEXT, "
                + "serivce_title TEXT, serivce_qty TEXT, select_value TEXT, select_review TEXT)");
        db.execSQL("CREATE TABLE croos_table (id INTEGER PRIMARY KEY AUTOINCREMENT, service_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS service_table");
        db.execSQL("DROP TABLE IF EXISTS croos_table");
        onCreate(db);
    }
}
