/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.edit.TuDraftImageWrap:
 * one picture of a multiple edit with its history of edited files (the first entry is the
 * original) and its current step.
 */
package org.lasque.tusdk.modules.components.edit;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public class TuDraftImageWrap
{
    private ImageSqlInfo mImageSqlInfo;
    private Bitmap mImage;
    private final List<File> mHistories = new ArrayList<File>();
    private int mStep = -1;

    public ImageSqlInfo getImageSqlInfo()
    {
        return mImageSqlInfo;
    }

    public void setImageSqlInfo(ImageSqlInfo imageSqlInfo)
    {
        mImageSqlInfo = imageSqlInfo;
    }

    /** The picture in memory (the original when set, else the one loaded last). */
    public Bitmap getImage()
    {
        return mImage;
    }

    public void setImage(Bitmap image)
    {
        mImage = image;
    }

    /** Whether the current step is an edit of the original. */
    public boolean isChanged()
    {
        return mStep > 0;
    }

    /** The file of the original, written from the bitmap when there is no album entry. */
    private File originalFile()
    {
        if (mImageSqlInfo != null && mImageSqlInfo.path != null) return new File(mImageSqlInfo.path);
        if (mImage == null) return null;
        File file = TuImageResultFragment.newTempFile();
        return BitmapHelper.saveBitmap(file, mImage, 0) ? file : null;
    }

    private void ensureHistories()
    {
        if (!mHistories.isEmpty()) return;
        File original = originalFile();
        if (original == null) return;
        mHistories.add(original);
        mStep = 0;
    }

    /** The file of the current step. */
    public File getCurrentFile()
    {
        ensureHistories();
        if (mStep < 0 || mStep >= mHistories.size()) return null;
        return mHistories.get(mStep);
    }

    /** Adds an edited file after the current step, dropping the steps that were undone. */
    public void appendHistory(File file, int limit)
    {
        if (file == null) return;
        ensureHistories();
        while (mHistories.size() > mStep + 1) mHistories.remove(mHistories.size() - 1);
        mHistories.add(file);
        // The original stays; the oldest edits go past the limit.
        while (limit > 0 && mHistories.size() > limit + 1) mHistories.remove(1);
        mStep = mHistories.size() - 1;
    }

    /** Steps that can be undone to, the current one included. */
    public int getPrevCount()
    {
        ensureHistories();
        return mStep + 1;
    }

    /** Steps that can be redone. */
    public int getNextCount()
    {
        ensureHistories();
        return Math.max(0, mHistories.size() - 1 - mStep);
    }

    public boolean stepPrev()
    {
        if (getPrevCount() <= 1) return false;
        mStep--;
        return true;
    }

    public boolean stepNext()
    {
        if (getNextCount() <= 0) return false;
        mStep++;
        return true;
    }

    /** The current picture with its longer side about maxSize. */
    public Bitmap getCurrentImage(int maxSize)
    {
        if (!isChanged() && mImage != null && mImageSqlInfo == null) return mImage;
        File file = getCurrentFile();
        if (file == null) return mImage;
        if (!isChanged() && mImageSqlInfo != null) return BitmapHelper.getBitmap(mImageSqlInfo, maxSize, false);
        return BitmapHelper.getBitmap(file, maxSize);
    }

    /** A thumbnail of the current picture, cropped to fill width x height. */
    public Bitmap getThumbImage(int width, int height)
    {
        Bitmap bitmap = getCurrentImage(Math.max(width, height) * 2);
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        Bitmap cropped = BitmapHelper.imageCorp(bitmap, width / (float) height);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
