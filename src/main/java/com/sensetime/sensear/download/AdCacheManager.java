/*
 * Forwards record bookkeeping for downloaded material files to an AdDatabaseHelper whose database
 * lives in the given directory, falling back to -1, null or false when no helper is present.
 */
package com.sensetime.sensear.download;

import android.content.Context;

public class AdCacheManager {
	private String cacheDir = null;
	private AdDatabaseHelper dbHelper;
	private Context context;


	public AdCacheManager(Context context, String dir) {

		cacheDir = dir;
		this.context = context;
		dbHelper = new AdDatabaseHelper(context, cacheDir);

	}

	
	public long insertRecord(String id, int size, String fileName) {
		if(dbHelper != null){
			return dbHelper.insertRecord(id, size, fileName);
		}
		
		return -1;
	}


	public void touchRecord(String id) {
		if(dbHelper != null)
			dbHelper.touchRecord(id);
	}


	/**
	 * Records come back with the oldest update time first; null means there are no rows or the
	 * query failed.
	 */
	public MaterialRecord[] getRecords() {
		if(dbHelper != null)
			return dbHelper.queryAllRecords();
		
		return null;
	}

	public void close(){
		if(dbHelper != null)
			dbHelper.close();
	}
	
	public boolean hasRecord(String id) {
		if(dbHelper != null)
			return dbHelper.recordExists(id);
		return false;
	}
	public int deleteRecord(String id){
		if(dbHelper != null)
			return dbHelper.deleteRecord(id);
		
		return -1;
	}

}
