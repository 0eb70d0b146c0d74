/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.activity.TuImageResultFragment:
 * the base of the screens that edit one picture. It loads the input (a bitmap, a temp file or an
 * album entry) on a background thread, makes the edited picture when asked, saves it to a temp
 * file or the album as configured and hands the result on (asyncNotifyProcessing on the worker
 * thread, then notifyProcessing on the main thread).
 */
package org.lasque.tusdk.impl.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlHelper;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.modules.components.ComponentErrorType;
import org.lasque.tusdk.modules.components.TuSdkComponentErrorListener;

public class TuImageResultFragment extends TuFragment
{
    private Bitmap mImage;
    private ImageSqlInfo mImageSqlInfo;
    private File mTempFilePath;
    private int mOutputCompress;
    private boolean mSaveToTemp;
    private boolean mSaveToAlbum;
    private TuSdkComponentErrorListener mErrorListener;

    public Bitmap getImage()
    {
        return mImage;
    }

    public void setImage(Bitmap image)
    {
        mImage = image;
    }

    public ImageSqlInfo getImageSqlInfo()
    {
        return mImageSqlInfo;
    }

    public void setImageSqlInfo(ImageSqlInfo imageSqlInfo)
    {
        mImageSqlInfo = imageSqlInfo;
    }

    /** The input picture file, a working copy that the result may be written to. */
    public File getTempFilePath()
    {
        return mTempFilePath;
    }

    public void setTempFilePath(File tempFilePath)
    {
        mTempFilePath = tempFilePath;
    }

    public int getOutputCompress()
    {
        return mOutputCompress;
    }

    /** JPEG quality of saved pictures (0: default). */
    public void setOutputCompress(int outputCompress)
    {
        mOutputCompress = outputCompress;
    }

    public boolean isSaveToTemp()
    {
        return mSaveToTemp;
    }

    public void setSaveToTemp(boolean saveToTemp)
    {
        mSaveToTemp = saveToTemp;
    }

    public boolean isSaveToAlbum()
    {
        return mSaveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum)
    {
        mSaveToAlbum = saveToAlbum;
    }

    public TuSdkComponentErrorListener getErrorListener()
    {
        return mErrorListener;
    }

    public void setErrorListener(TuSdkComponentErrorListener errorListener)
    {
        mErrorListener = errorListener;
    }

    /** Whether pictures can be written. */
    public boolean canSaveFile()
    {
        File dir = tempDir();
        return dir != null && (dir.exists() || dir.mkdirs()) && dir.canWrite();
    }

    public void notifyError(TuSdkResult result, ComponentErrorType type)
    {
        if (mErrorListener != null && type != null) mErrorListener.onComponentError(this, result, type.getError());
    }

    /** Shows the result in a preview screen first: not offered, so always false. */
    public boolean showResultPreview(TuSdkResult result)
    {
        return false;
    }

    /** Longest side of a picture loaded for editing. */
    protected int maxImageSide()
    {
        TuSdkSize size = TuSdkContext.getDisplaySize();
        return Math.max(1280, Math.max(size.width, size.height));
    }

    /** Loads the input picture; on a worker thread. */
    protected Bitmap asyncLoadInputImage()
    {
        if (mImage != null) return mImage;
        if (mTempFilePath != null && mTempFilePath.exists()) return BitmapHelper.getBitmap(mTempFilePath, maxImageSide());
        if (mImageSqlInfo != null) return BitmapHelper.getBitmap(mImageSqlInfo, maxImageSide(), false);
        return null;
    }

    public void loadImageWithThread()
    {
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap bitmap = asyncLoadInputImage();
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        asyncLoadImageCompleted(bitmap);
                    }
                });
            }
        });
    }

    /** The input picture is loaded (null when it could not be). */
    protected void asyncLoadImageCompleted(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            notifyError(null, ComponentErrorType.TypeInputImageEmpty);
            return;
        }
        mImage = bitmap;
    }

    /** Makes the edited picture; on a worker thread. */
    protected Bitmap asyncEditedImage()
    {
        return asyncLoadInputImage();
    }

    /** Starts making and handing on the result. */
    public void processingImage()
    {
        handleCompleteButton();
    }

    public void handleBackButton()
    {
        navigatorBarBackAction(null);
    }

    public void handleCompleteButton()
    {
        hubStatus(TuSdkContext.getString("lsq_edit_processing"));
        ThreadHelper.runThread(new Runnable()
        {
            @Override
            public void run()
            {
                TuSdkResult result = new TuSdkResult();
                result.image = asyncEditedImage();
                if (result.image == null)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            hubDismissRightNow();
                            notifyError(null, ComponentErrorType.TypeInputImageEmpty);
                        }
                    });
                    return;
                }
                asyncProcessingIfNeedSave(result);
            }
        });
    }

    private static File tempDir()
    {
        Context context = TuSdkContext.context();
        return context == null ? null : new File(context.getCacheDir(), "tusdk_temp");
    }

    /** A new file for a temporary picture. */
    public static File newTempFile()
    {
        File dir = tempDir();
        if (dir != null && !dir.exists()) dir.mkdirs();
        return new File(dir, "lsq_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
    }

    /** A new file in the pictures folder of the app. */
    protected static File newAlbumFile()
    {
        Context context = TuSdkContext.context();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "lsq_" + System.currentTimeMillis() + ".jpg");
    }

    /** Saves the result's picture as configured, then hands the result on; on a worker thread. */
    public void asyncProcessingIfNeedSave(final TuSdkResult result)
    {
        if (result.image != null)
        {
            if (isSaveToAlbum())
            {
                File file = newAlbumFile();
                if (BitmapHelper.saveBitmap(file, result.image, getOutputCompress()))
                {
                    result.imageFile = file;
                    result.imageSqlInfo = ImageSqlHelper.saveJpgToAlbum(TuSdkContext.context(), file);
                }
            }
            else if (isSaveToTemp())
            {
                // The temp file given as input is the one to write: it is a working copy.
                File file = getTempFilePath() != null ? getTempFilePath() : newTempFile();
                if (BitmapHelper.saveBitmap(file, result.image, getOutputCompress())) result.imageFile = file;
            }
        }

        final boolean keepHub = asyncNotifyProcessing(result);
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (!keepHub) hubDismissRightNow();
                notifyProcessing(result);
            }
        });
    }

    /**
     * Hands the result on, on the worker thread.
     *
     * @return true if the receiver takes care of the progress message
     */
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        return false;
    }

    /** Hands the result on, on the main thread. */
    protected void notifyProcessing(TuSdkResult result)
    {
    }
}
