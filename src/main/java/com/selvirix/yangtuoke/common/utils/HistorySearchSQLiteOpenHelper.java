/*
 * Opens the app's database file and, when the file is first created, makes the search-history
 * table. The table has an autoincrement id and a varchar(200) text column. getInstance hands out
 * one shared helper.
 */
package com.selvirix.yangtuoke.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description: <br>
 * 历史搜索SQLite数据库
 */
public class HistorySearchSQLiteOpenHelper extends SQLiteOpenHelper{

    private static String DB_NAME = "yangtuoke.db";
    public static String TABLE_NAME = "HistorySearch";
    private static int VERSION = 1;
    /**
     * TABLE_NAME is initialised above this line, so format yields create table HistorySearch(id
     * integer primary key autoincrement,text varchar(200)).
     */
    private static String CAREATE_TABLE_SQL = String.format("create table %s(id integer primary key autoincrement,text varchar(200))", TABLE_NAME);
    private static HistorySearchSQLiteOpenHelper helper = null;

    public HistorySearchSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static HistorySearchSQLiteOpenHelper getInstance(Context context){
        // The context from the first call is kept for the helper's lifetime; contexts passed later
        // are ignored.
        if(helper == null){
            helper = new HistorySearchSQLiteOpenHelper(context);
        }

        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CAREATE_TABLE_SQL);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
