/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper:
 * the pictures and albums that MediaStore holds, and saving a picture into it.
 */
package org.lasque.tusdk.core.utils.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lasque.tusdk.core.utils.TLog;

public class ImageSqlHelper
{
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATE_ADDED};

    /** Pictures of an album, newest first (albumId 0 or less: every album). */
    public static ArrayList<ImageSqlInfo> getPhotoList(Context context, long albumId)
    {
        ArrayList<ImageSqlInfo> list = new ArrayList<ImageSqlInfo>();
        if (context == null) return list;
        String selection = albumId > 0 ? MediaStore.Images.Media.BUCKET_ID + " = ?" : null;
        String[] args = albumId > 0 ? new String[]{String.valueOf(albumId)} : null;
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext())
            {
                ImageSqlInfo info = new ImageSqlInfo();
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                info.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                info.albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                info.orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                info.createDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)) * 1000;
                if (info.path != null && new File(info.path).exists()) list.add(info);
            }
        }
        catch (RuntimeException e)
        {
            TLog.e("getPhotoList: %s", e);
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /** Albums, each with its newest picture as cover. */
    public static ArrayList<AlbumSqlInfo> getAlbumList(Context context)
    {
        Map<Long, AlbumSqlInfo> albums = new LinkedHashMap<Long, AlbumSqlInfo>();
        if (context == null) return new ArrayList<AlbumSqlInfo>();
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext())
            {
                long bucket = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                AlbumSqlInfo album = albums.get(bucket);
                if (album == null)
                {
                    album = new AlbumSqlInfo();
                    album.id = bucket;
                    album.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    ImageSqlInfo cover = new ImageSqlInfo();
                    cover.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    cover.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cover.albumId = bucket;
                    album.cover = cover;
                    albums.put(bucket, album);
                }
                album.total++;
            }
        }
        catch (RuntimeException e)
        {
            TLog.e("getAlbumList: %s", e);
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return new ArrayList<AlbumSqlInfo>(albums.values());
    }

    /** Registers a saved JPEG file in MediaStore and returns its album entry. */
    public static ImageSqlInfo saveJpgToAlbum(Context context, File file)
    {
        ImageSqlInfo info = new ImageSqlInfo();
        info.path = file.getPath();
        info.createDate = file.lastModified();
        try
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) info.id = Long.parseLong(uri.getLastPathSegment());
        }
        catch (RuntimeException e)
        {
            TLog.e("saveJpgToAlbum %s: %s", file, e);
        }
        return info;
    }
}
