/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.task.FiltersTempTask. The
 * engine renders each queued filter on a small copy of the input with GL; the stand-in has no GL
 * filters, so every thumbnail is the small copy of the input itself.
 */
package org.lasque.tusdk.core.task;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiltersTempTask implements FilterTaskInterface
{
    private static final int THUMB_SIZE = 120;

    private final List<String> mQueue = new ArrayList<String>();
    private final Map<String, Bitmap> mThumbs = new HashMap<String, Bitmap>();
    private Bitmap mInput;
    private boolean mRenderFilterThumb;
    private List<String> mFilterNames;

    @Override
    public synchronized void start()
    {
        if (mInput == null) return;
        for (String code : mQueue) mThumbs.put(code, mInput);
        mQueue.clear();
    }

    @Override
    public synchronized void appendFilterCode(String code)
    {
        if (code != null && !mQueue.contains(code) && !mThumbs.containsKey(code)) mQueue.add(code);
    }

    @Override
    public synchronized void setInputImage(Bitmap bitmap)
    {
        mThumbs.clear();
        if (bitmap == null)
        {
            mInput = null;
            return;
        }
        float scale = THUMB_SIZE / (float) Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        mInput = scale >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    @Override
    public void setRenderFilterThumb(boolean render)
    {
        mRenderFilterThumb = render;
    }

    @Override
    public boolean isRenderFilterThumb()
    {
        return mRenderFilterThumb;
    }

    @Override
    public synchronized void resetQueues()
    {
        mQueue.clear();
    }

    @Override
    public void setFilerNames(List<String> codes)
    {
        mFilterNames = codes;
    }

    @Override
    public synchronized Bitmap getThumb(String code)
    {
        if (code == null) return mInput;
        return mThumbs.get(code);
    }
}
