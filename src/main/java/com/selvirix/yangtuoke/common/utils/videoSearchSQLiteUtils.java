/*
 * Static helpers that read and write the version string in the helper's version table, where only
 * row id 1 is read or updated. Each call fetches the shared helper and opens the database. insert
 * appends rows, queryAll and queryVideoVersion read row 1, updateVersion rewrites row 1 and
 * deleteAll empties the table.
 */
package com.selvirix.yangtuoke.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class videoSearchSQLiteUtils {
    public videoSearchSQLiteUtils() {
    }

    /**
     * Appends a row with the next autoincrement id, so after the seeded row it gets id 2 or
     * higher, while the readers here look only at id 1.
     */
    public static void insert(Context context, String versioncode) {
        videoSearchSQLiteOpenHelper dbHelper = videoSearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("version", versioncode);
        db.insert(videoSearchSQLiteOpenHelper.TABLE_NAME, null, cv);
        db.close();
    }

    public static List<String> queryAll(Context context) {
        videoSearchSQLiteOpenHelper dbHelper = videoSearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(videoSearchSQLiteOpenHelper.TABLE_NAME, new String[]{"version"}, new String("id=1"), null, null, null, null, null);

        String text;
        // The version is added after each cursor step, so every matching row lands in the list.
        // With the id=1 filter the list holds at most one entry, and it is empty once row 1 is
        // gone.
        for(text = ""; cursor.moveToNext(); list.add(text)) {
            text = cursor.getString(cursor.getColumnIndex("version"));
        }

        db.close();
        cursor.close();
        return list;
    }

    /**
     * Rewrites row 1 only; if no row has id 1, the update matches nothing and the table is
     * unchanged.
     */
    public static void updateVersion(Context context, String version) {
        videoSearchSQLiteOpenHelper dbHelper = videoSearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("version", version);
        db.update(videoSearchSQLiteOpenHelper.TABLE_NAME, values, "id=?", new String[]{"1"});
    }

    public static String queryVideoVersion(Context context) {
        videoSearchSQLiteOpenHelper dbHelper = videoSearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(videoSearchSQLiteOpenHelper.TABLE_NAME, new String[]{"version"}, new String("id=1"), null, null, null, null, null);
        String text = new String();
        // "0.0" is also the value onCreate seeds, so a fresh database and an unreadable row both
        // report "0.0".
        String versioncode = "0.0";

        try {
            // On an empty cursor moveToFirst is false and getString throws, which the catch turns
            // into "0.0"; that path closes the cursor and database before returning.
            cursor.moveToFirst();
            text = cursor.getString(cursor.getColumnIndex("version"));
            versioncode = text;
        } catch (Exception e) {
            db.close();
            cursor.close();
            return versioncode;
        }

        db.close();
        cursor.close();
        return versioncode;
    }

    /**
     * Empties the whole version table, row 1 included, and returns true once done.
     */
    public static boolean deleteAll(Context context) {
        videoSearchSQLiteOpenHelper dbHelper = videoSearchSQLiteOpenHelper.getInstance(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // No WHERE clause, so every row is removed. Because the id column is AUTOINCREMENT, later
        // inserts do not reuse id 1, and row 1 does not return through insert.
        String sql = String.format("delete from %s", videoSearchSQLiteOpenHelper.TABLE_NAME);
        db.execSQL(sql);
        db.close();
        return true;
    }
}
