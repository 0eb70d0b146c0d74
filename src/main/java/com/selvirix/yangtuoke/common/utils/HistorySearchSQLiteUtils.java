/*
 * Static helpers that store, list, look up and clear search-history strings in the table created
 * by HistorySearchSQLiteOpenHelper. Each call gets the database from the shared helper and closes
 * it before returning, so the next call opens it again.
 */
package com.selvirix.yangtuoke.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <br>
 * 历史搜索SQLite数据库工具类
 */
public class HistorySearchSQLiteUtils {

    public static void insert(Context context, String text){
        HistorySearchSQLiteOpenHelper dbHelper = HistorySearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("text", text);
        // The table has no unique constraint, so inserting the same text twice gives two rows;
        // isExist lets a caller check first.
        db.insert(HistorySearchSQLiteOpenHelper.TABLE_NAME,null, cv);
        db.close();
    }

    public static List<String> queryAll(Context context){
        HistorySearchSQLiteOpenHelper dbHelper = HistorySearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list = new ArrayList<>();
        // Only the text column is read, with no filter or ordering requested; an empty table gives
        // an empty list.
        Cursor query = db.query(HistorySearchSQLiteOpenHelper.TABLE_NAME, new String[]{"text"}, null, null, null, null, null,null);
        while(query.moveToNext()){
            String text = query.getString(query.getColumnIndex("text"));
            list.add(text);
        }
        db.close();
        query.close();
        return list;
    }

    /**
     * 查询某条记录是否存在
     */
    public static boolean isExist(Context context, String text){
        HistorySearchSQLiteOpenHelper dbHelper = HistorySearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Every row is read and compared in Java. TextUtils.equals treats two nulls as equal, so a
        // null text matches a row whose text is NULL.
        Cursor query = db.query(HistorySearchSQLiteOpenHelper.TABLE_NAME, null, null, null, null, null, null,null);
        while(query.moveToNext()){
            String exist = query.getString(query.getColumnIndex("text"));
            if(TextUtils.equals(exist, text)){
                // Both handles are closed before the early return, the same as on the path with no
                // match.
                db.close();
                query.close();
                return true;
            }
        }
        db.close();
        query.close();
        return false;
    }

    /**
     * 删除全部历史搜索
     */
    public static boolean deleteAll(Context context){
        HistorySearchSQLiteOpenHelper dbHelper = HistorySearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = String.format("delete from %s", HistorySearchSQLiteOpenHelper.TABLE_NAME);
        // Removes every row. execSQL throws on failure rather than returning, so this method only
        // ever returns true.
        db.execSQL(sql);
        db.close();
        return true;
    }
}
