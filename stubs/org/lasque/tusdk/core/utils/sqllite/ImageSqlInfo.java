/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo:
 * one picture of the MediaStore album.
 */
package org.lasque.tusdk.core.utils.sqllite;

import java.io.Serializable;

public class ImageSqlInfo implements Serializable
{
    /** MediaStore id */
    public long id;
    /** Album (bucket) id */
    public long albumId;
    /** File path */
    public String path;
    /** Orientation in degrees */
    public int orientation;
    /** Date taken or added, in milliseconds */
    public long createDate;
}
