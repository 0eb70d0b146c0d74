/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.TuSdkResult: what a component
 * hands back (a bitmap, a file, album entries).
 */
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class TuSdkResult
{
    /** Image in memory */
    public Bitmap image;
    /** Album entries (multiple selection) */
    public List<ImageSqlInfo> images;
    /** Album entry (single selection or saved image) */
    public ImageSqlInfo imageSqlInfo;
    /** Image file */
    public File imageFile;

    /** Frees the bitmap; the file and album entries stay usable. */
    public void destroy()
    {
        if (image != null && !image.isRecycled()) image.recycle();
        image = null;
    }
}
