/*
 * Keeps one SQLite table of downloaded material files, one row per ad_id holding size, file name
 * and last update time, in a database file under a caller-chosen directory. Each method opens its
 * own connection and closes it before returning, so callers hold no handle between calls. Errors
 * are mostly swallowed and returned as -1, null or false. touchRecord refreshes update_time, and
 * rows are read back ordered by that column, which gives a least-recently-used order.
 */
package com.sensetime.sensear.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.sensetime.sensear.util.FileSizeUtil;

import java.io.File;

public class AdDatabaseHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;

	private String dbPath = null;
	private String dbDir = null;
	public AdDatabaseHelper(Context context, String dir) {
		// A full path rather than a bare name places the database file inside dir instead of the
		// app's default database folder.
		super(context, dir + File.separator + "st_ad_material_db", null,
				DATABASE_VERSION);

		dbDir = dir;
		dbPath = dir + File.separator + "st_ad_material_db";
	}
	
	/**
	 * Returns the number of rows removed, 0 when no row has this ad_id, or -1 if opening or
	 * deleting throws; the connection is closed on each path.
	 */
	public int deleteRecord(String id){
		SQLiteDatabase sqLiteDatabase = null;
		String sql = "ad_id" + " = ?";
		String[] whereArgs = {id};
		int count = -1;

		try {
			sqLiteDatabase = getWritableDatabase();
			count = sqLiteDatabase.delete("st_download_ad_manager", sql, whereArgs);
		} catch (SQLiteException e) {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			return -1;
		} catch (Throwable e) {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			return -1;
		}

		if (sqLiteDatabase != null) {
			sqLiteDatabase.close();
		}
		
		return count;
	}

	/**
	 * Returns the new row id, or -1 when an error is caught; SQLiteDatabase.insert itself also
	 * returns -1 on a failure such as a duplicate ad_id.
	 */
	public long insertRecord(String id, int size, String fileName) {
		SQLiteDatabase sqLiteDatabase = null;
		long rowId = -1;

		try {
			// When the database file is missing, its directory is created first and table creation
			// is attempted directly on the file; any SQLite error there is only printed.
			if (!new File(dbPath).exists()) {
				FileSizeUtil.createDirectory(dbDir);
				SQLiteDatabase db = null;
				try {
					db = SQLiteDatabase.openDatabase(dbPath, null,
							SQLiteDatabase.OPEN_READWRITE);
					onCreate(db);
				} catch (SQLiteException sqle) {
					sqle.printStackTrace();
				} finally {
					if (db != null)
						db.close();
				}
			}

			sqLiteDatabase = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("ad_id", id);
			values.put("ad_size", size);
			values.put("ad_file_name", fileName);
			values.put("update_time", System.currentTimeMillis());
			
			rowId = sqLiteDatabase.insert("st_download_ad_manager", null, values);
		} catch (SQLiteDiskIOException dise) {
			dise.printStackTrace();
		} catch (Throwable t) {
			return -1;
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

		return rowId;
	}

	/**
	 * Builds one MaterialRecord per row, oldest update_time first; returns null when the table is
	 * empty or reading fails.
	 */
	public MaterialRecord[] queryAllRecords() {
		Cursor cursor = null;
		SQLiteDatabase sqLiteDatabase = null;
		
		try {
			sqLiteDatabase = this.getReadableDatabase();
			cursor = sqLiteDatabase.query(
					"st_download_ad_manager", null, null,
					null, null, null, "update_time" + " ASC");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The return inside this block still runs the finally clause, so the cursor and the
		// connection are closed before the array reaches the caller.
		try {
			if (cursor != null && cursor.getCount() > 0) {
				MaterialRecord[] materialRecords = new MaterialRecord[cursor
						.getCount()];
				int index = 0;

				cursor.moveToFirst();
				do {
					MaterialRecord tmpRecord = new MaterialRecord();
					tmpRecord.id = cursor.getString(cursor
							.getColumnIndexOrThrow("ad_id"));

					tmpRecord.updateTime = cursor.getLong(cursor
							.getColumnIndexOrThrow("update_time"));
					tmpRecord.size = cursor.getInt(cursor
							.getColumnIndexOrThrow("ad_size"));
					tmpRecord.fileName = cursor.getString(cursor
							.getColumnIndexOrThrow("ad_file_name"));
					materialRecords[index++] = tmpRecord;
				} while (cursor.moveToNext());

				return  materialRecords;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor != null)
				cursor.close();
			if(sqLiteDatabase != null)
				sqLiteDatabase.close();
		}

		return null;
	}

	public boolean recordExists(String id) {
		String[] columns = { "ad_id" };
		String selection = "ad_id" + " = ?";
		String[] selectionArgs = { id };

		Cursor cursor = null;
		SQLiteDatabase sqLiteDatabase = null;
		try {
			sqLiteDatabase = this.getReadableDatabase();
			cursor = sqLiteDatabase.query(
					"st_download_ad_manager", columns,
					selection, selectionArgs, null, null, null);
			
			if (cursor != null) {
				// ad_id is the primary key, so at most one row can match, and true means the id is
				// stored.
				return cursor.getCount()==1?true:false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor !=null)
				cursor.close();
			if(sqLiteDatabase != null)
				sqLiteDatabase.close();
		}

		return false;
	}

	/**
	 * Moves the matching row to the end of the ascending update_time order; returns rows updated,
	 * 0 for an unknown id, or -1 on error.
	 */
	public int touchRecord(String id) {
		SQLiteDatabase sqLiteDatabase = null;
		ContentValues values = new ContentValues();
		values.put("update_time",
				System.currentTimeMillis());
		String sql = "ad_id" + " = ?";
		String[] whereArgs = { id };
		int count = -1;

		try {
			sqLiteDatabase = getWritableDatabase();
			count = sqLiteDatabase.update("st_download_ad_manager", values, sql,
					whereArgs);
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (Throwable t) {
			return -1;
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}

		return count;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The primary key on ad_id allows each material id only once, and IF NOT EXISTS lets this
		// run on an existing table without error.
		String sqlCreate = "CREATE TABLE IF NOT EXISTS "
				+ "st_download_ad_manager" + " ("
				+ "ad_id" + " VARCHAR(36) PRIMARY KEY,"
				+ "ad_size" + " INTEGER NOT NULL,"
				+ "ad_file_name" + " VARCHAR(128) NOT NULL,"
				+ "update_time" + " BIGINT NOT NULL "
				+ ")";

		try {
			db.execSQL(sqlCreate);
		} catch (SQLException se) {
			se.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Branches on the target version: reaching version 1 drops the table and rebuilds it
		// empty, discarding stored records.
		switch (newVersion) {
		case 1:
			db.execSQL("DROP TABLE IF EXISTS " + "st_download_ad_manager");
			onCreate(db);
			break;
		default:
			break;
		}
	}

}
