/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.image.BitmapHelper:
 * decoding, cropping and saving of bitmaps with android.graphics.
 */
package org.lasque.tusdk.core.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

public class BitmapHelper
{
    /** Decodes an album image so that its longer side is about maxSize (0: full size). */
    public static Bitmap getBitmap(ImageSqlInfo info, int maxSize, boolean ignoreOrientation)
    {
        if (info == null || info.path == null) return null;
        Bitmap bitmap = getBitmap(new File(info.path), maxSize);
        if (bitmap == null || ignoreOrientation) return bitmap;
        return rotate(bitmap, info.orientation);
    }

    /** Decodes a file so that its longer side is about maxSize (0: full size), upright by its EXIF tag. */
    public static Bitmap getBitmap(File file, int maxSize)
    {
        if (file == null || !file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (maxSize > 0 && longer / (sample * 2) >= maxSize) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return null;
        return rotate(bitmap, exifDegree(file));
    }

    private static int exifDegree(File file)
    {
        try
        {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
        catch (IOException e)
        {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree)
    {
        if (bitmap == null || degree % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Crops the centre of the bitmap to the width over height ratio (0 or less: unchanged). */
    public static Bitmap imageCorp(Bitmap bitmap, float ratio)
    {
        if (bitmap == null || ratio <= 0) return bitmap;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int cropWidth = width, cropHeight = Math.round(width / ratio);
        if (cropHeight > height)
        {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        if (cropWidth == width && cropHeight == height) return bitmap;
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** Writes the bitmap as a JPEG file (quality 1-100, 0 or less: 90). */
    public static boolean saveBitmap(File file, Bitmap bitmap, int quality)
    {
        if (file == null || bitmap == null) return false;
        if (quality <= 0 || quality > 100) quality = 90;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        catch (IOException e)
        {
            TLog.e("saveBitmap %s: %s", file, e);
            return false;
        }
        finally
        {
            if (out != null) try
            {
                out.close();
            }
            catch (IOException ignore)
            {
            }
        }
    }
}
