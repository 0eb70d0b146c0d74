/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.sqllite.AlbumSqlInfo:
 * one album (MediaStore bucket).
 */
package org.lasque.tusdk.core.utils.sqllite;

public class AlbumSqlInfo
{
    /** Bucket id */
    public long id;
    /** Bucket name */
    public String title;
    /** Number of pictures */
    public int total;
    /** Newest picture */
    public ImageSqlInfo cover;
}
