/*
 * Opens the app's SQLite database, which holds two tables. One stores a version string and, on
 * creation, gets a single seeded row with id 1 and value "0.0"; the other has id and text columns.
 * getInstance hands out one shared helper, built from the first context it receives. The static
 * initializer fills in the CREATE statements from the table names before onCreate can use them.
 */
package com.selvirix.yangtuoke.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class videoSearchSQLiteOpenHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "yangtuoke.db";
    public static String TABLE_NAME = "videoSearch";
    public static String HISTORY_TABLE_NAME = "HistorySearch";
    private static int VERSION = 1;
    private static String CAREATE_TABLE_SQL;
    private static String CAREATE_TABLE_SQL2;
    private static videoSearchSQLiteOpenHelper helper;

    public videoSearchSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * The helper is created lazily without locking, and once it exists any later context argument
     * is ignored.
     */
    public static videoSearchSQLiteOpenHelper getInstance(Context context) {
        if (helper == null) {
            helper = new videoSearchSQLiteOpenHelper(context);
        }

        return helper;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CAREATE_TABLE_SQL);
        db.execSQL(CAREATE_TABLE_SQL2);
        ContentValues cv = new ContentValues();
        cv.put("version", "0.0");
        // This seed row gets autoincrement id 1, the row the utility class reads and updates by
        // id.
        db.insert(TABLE_NAME, null, cv);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static {
        CAREATE_TABLE_SQL = String.format("create table %s(id integer primary key autoincrement,version varchar(200))", TABLE_NAME);
        CAREATE_TABLE_SQL2 = String.format("create table %s(id integer primary key autoincrement,text varchar(200))", HISTORY_TABLE_NAME);
        helper = null;
    }
}
