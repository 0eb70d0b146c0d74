/*
 * Plain holder for one database row describing a downloaded material file.
 */
package com.sensetime.sensear.download;

public class MaterialRecord {
	public String id = null;
	public long updateTime = 0;
	public int size = 0;
	public String fileName;
}
