package com.online.himalayan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the local exam tables. The database is opened once per application and shared,
 * which lets the static ExistService look up a row without a handler.
 */
public class SqlHandler {

    private static Context appContext;
    private static SQLiteDatabase sqlDatabase;

    public SqlHandler(Context context) {
        if (appContext != context.getApplicationContext() || !sqlDatabase.isOpen()) {
            appContext = context.getApplicationContext();
            sqlDatabase = new SqlDbHelper(appContext).getWritableDatabase();
        }
    }

    public long insert(String table, ContentValues values) {
        return sqlDatabase.insert(table, null, values);
    }

    public int UpdateTable(String table, ContentValues values, String where) {
        return sqlDatabase.update(table, values, where, null);
    }

    public Cursor selectQuery(String query) {
        return sqlDatabase.rawQuery(query, null);
    }

    public void DeleteAllService(String table) {
        sqlDatabase.delete(table, null, null);
    }

    public void DeleteAllCross(String table) {
        sqlDatabase.delete(table, null, null);
    }

    /**
     * The stored serivce_title equal to title, or null when no row has it.
     */
    public static String ExistService(String table, String title) {
        Cursor cursor = sqlDatabase.query(table, new String[]{"serivce_title"}, "serivce_title = ?",
                new String[]{title}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
