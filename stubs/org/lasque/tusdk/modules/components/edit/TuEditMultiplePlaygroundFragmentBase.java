/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.components.edit.TuEditMultiplePlaygroundFragmentBase: the multiple edit
 * screen's drafts, each with its own history of edited files (undo, redo, auto adjust), and the
 * saving of all drafts into one result (result.images, in draft order).
 */
package org.lasque.tusdk.modules.components.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.image.RatioType;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuImageResultFragment;

public class TuEditMultiplePlaygroundFragmentBase extends TuImageResultFragment
{
    /** Told when asyncLoadImage has shown a picture. */
    public interface ImageLoadCallback
    {
        void onImageLoaded(Bitmap bitmap);
    }

    /** Longest side of a saved picture */
    private static final int MAX_SAVE_SIDE = 3000;

    private List<TuDraftImageWrap> mDraftImageList = new ArrayList<TuDraftImageWrap>();
    private TuDraftImageWrap mProcessingDraftImageWrap;
    private int mProcessingDraftIndex = -1;
    private int mLimitHistoryCount;
    private List<TuEditActionType> mModules;

    public void setLimitHistoryCount(int limit)
    {
        mLimitHistoryCount = limit;
    }

    public int getLimitHistoryCount()
    {
        return mLimitHistoryCount;
    }

    public List<TuDraftImageWrap> getDraftImageList()
    {
        return mDraftImageList;
    }

    public void setDraftImageList(List<TuDraftImageWrap> drafts)
    {
        mDraftImageList = drafts == null ? new ArrayList<TuDraftImageWrap>() : new ArrayList<TuDraftImageWrap>(drafts);
    }

    public TuDraftImageWrap getProcessingDraftImageWrap()
    {
        return mProcessingDraftImageWrap;
    }

    public void setProcessingDraftImageWrap(TuDraftImageWrap draft)
    {
        mProcessingDraftImageWrap = draft;
    }

    /** Index of the draft being edited; -1 before one is chosen. */
    public int getProcessingDraftIndex()
    {
        return mProcessingDraftIndex;
    }

    public void setProcessingDraftImageIndex(int index)
    {
        mProcessingDraftIndex = index;
    }

    /** The tools offered. */
    public List<TuEditActionType> getModules()
    {
        if (mModules == null)
        {
            mModules = new ArrayList<TuEditActionType>(Arrays.asList(TuEditActionType.TypeEdit, TuEditActionType.TypeSticker,
                    TuEditActionType.TypeFilter, TuEditActionType.TypeSkin, TuEditActionType.TypeAdjust, TuEditActionType.TypeSmudge));
        }
        return mModules;
    }

    public void setModules(List<TuEditActionType> modules)
    {
        mModules = modules;
    }

    public int[] getRatioTypes()
    {
        return RatioType.ratioTypes;
    }

    /** Whether undo and redo are off. */
    public boolean isDisableStepsSave()
    {
        return false;
    }

    /**
     * A working copy of the current step of the draft being edited: the input of a tool, which
     * writes its result into it.
     */
    public File getLastSteps()
    {
        File current = mProcessingDraftImageWrap == null ? null : mProcessingDraftImageWrap.getCurrentFile();
        if (current == null) return null;
        File copy = TuImageResultFragment.newTempFile();
        return copyFile(current, copy) ? copy : null;
    }

    private static boolean copyFile(File from, File to)
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) out.write(buffer, 0, length);
            return true;
        }
        catch (IOException e)
        {
            TLog.e("copy %s: %s", from, e);
            return false;
        }
        finally
        {
            try
            {
                if (in != null) in.close();
                if (out != null) out.close();
            }
            catch (IOException ignore)
            {
            }
        }
    }

    /** Adds a tool's edited file to the history of the draft being edited. */
    public void appendHistory(File file)
    {
        if (mProcessingDraftImageWrap == null || file == null) return;
        mProcessingDraftImageWrap.appendHistory(file, mLimitHistoryCount);
        refreshStepStates();
    }

    public void refreshStepStates()
    {
        if (mProcessingDraftImageWrap == null)
            onRefreshStepStates(0, 0);
        else
            onRefreshStepStates(mProcessingDraftImageWrap.getPrevCount(), mProcessingDraftImageWrap.getNextCount());
    }

    /** Undo and redo counts of the draft being edited changed. */
    protected void onRefreshStepStates(int prevCount, int nextCount)
    {
    }

    public void handleStepPrevButton(ImageView imageView, ImageLoadCallback callback)
    {
        if (mProcessingDraftImageWrap == null || !mProcessingDraftImageWrap.stepPrev()) return;
        refreshStepStates();
        asyncLoadImage(imageView, mProcessingDraftImageWrap, false, callback);
    }

    public void handleStepNextButton(ImageView imageView, ImageLoadCallback callback)
    {
        if (mProcessingDraftImageWrap == null || !mProcessingDraftImageWrap.stepNext()) return;
        refreshStepStates();
        asyncLoadImage(imageView, mProcessingDraftImageWrap, false, callback);
    }

    /** Stretches the colours of the draft being edited to the full range, as a new step. */
    public void handleAutoAdjust()
    {
        final TuDraftImageWrap draft = mProcessingDraftImageWrap;
        if (draft == null) return;
        hubStatus(TuSdkContext.getString("lsq_edit_processing"));
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                Bitmap source = draft.getCurrentImage(MAX_SAVE_SIDE);
                final File file = source == null ? null : TuImageResultFragment.newTempFile();
                if (file != null && !BitmapHelper.saveBitmap(file, autoLevels(source), getOutputCompress())) return;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hubDismissRightNow();
                        if (file != null && draft == mProcessingDraftImageWrap) appendHistory(file);
                    }
                });
            }
        });
    }

    private static Bitmap autoLevels(Bitmap source)
    {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int min = 255, max = 0;
        for (int pixel : pixels)
        {
            int luma = (((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114) / 1000;
            if (luma < min) min = luma;
            if (luma > max) max = luma;
        }
        if (max <= min) return source;
        float scale = 255f / (max - min);
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, -min * scale,
                0, scale, 0, 0, -min * scale,
                0, 0, scale, 0, -min * scale,
                0, 0, 0, 1, 0});
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Shows the draft's current picture in the view; the view's tag may hold a loading view. */
    public void asyncLoadImage(final ImageView imageView, final TuDraftImageWrap draft, boolean keepImage, final ImageLoadCallback callback)
    {
        if (imageView == null || draft == null) return;
        final View loadingView = imageView.getTag() instanceof View ? (View) imageView.getTag() : null;
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = draft.getCurrentImage(maxImageSide());
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (loadingView != null) loadingView.setVisibility(View.GONE);
                        imageView.setImageBitmap(bitmap);
                        if (callback != null) callback.onImageLoaded(bitmap);
                    }
                });
            }
        });
    }

    /** Whether to save at all: prevCount drafts, nextCount of them edited. */
    protected boolean prepareSave(int prevCount, int nextCount)
    {
        return true;
    }

    /** Whether to write this draft as a new picture. */
    protected boolean prepareSaveDraftImage(TuDraftImageWrap draftImage)
    {
        return true;
    }

    /** Hands the result of all drafts on. */
    protected void asyncEditWithResult(TuSdkResult result)
    {
        asyncProcessingIfNeedSave(result);
    }

    @Override
    public void handleCompleteButton()
    {
        final List<TuDraftImageWrap> drafts = new ArrayList<TuDraftImageWrap>(getDraftImageList());
        hubStatus(TuSdkContext.getString("lsq_edit_processing"));
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                int changed = 0;
                for (TuDraftImageWrap draft : drafts)
                {
                    if (draft.isChanged()) changed++;
                }
                boolean save = prepareSave(drafts.size(), changed);

                TuSdkResult result = new TuSdkResult();
                result.images = new ArrayList<ImageSqlInfo>();
                for (TuDraftImageWrap draft : drafts)
                {
                    ImageSqlInfo info = draft.getImageSqlInfo();
                    if (save && prepareSaveDraftImage(draft))
                    {
                        ImageSqlInfo saved = saveDraft(draft);
                        if (saved != null) info = saved;
                    }
                    if (info == null && draft.getCurrentFile() != null)
                    {
                        info = new ImageSqlInfo();
                        info.path = draft.getCurrentFile().getPath();
                    }
                    if (info != null) result.images.add(info);
                }
                if (!result.images.isEmpty())
                {
                    result.imageSqlInfo = result.images.get(0);
                    result.imageFile = new File(result.imageSqlInfo.path);
                }
                asyncEditWithResult(result);
            }
        });
    }

    private ImageSqlInfo saveDraft(TuDraftImageWrap draft)
    {
        Bitmap bitmap = draft.getCurrentImage(MAX_SAVE_SIDE);
        if (bitmap == null) return null;
        File file = isSaveToAlbum() ? newAlbumFile() : newTempFile();
        if (!BitmapHelper.saveBitmap(file, bitmap, getOutputCompress())) return null;
        if (isSaveToAlbum()) return ImageSqlHelper.saveJpgToAlbum(TuSdkContext.context(), file);
        ImageSqlInfo info = new ImageSqlInfo();
        info.path = file.getPath();
        info.createDate = file.lastModified();
        return info;
    }
}
