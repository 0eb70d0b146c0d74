/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.view.widget.RegionDefaultHandler:
 * the capture region centred in the preview.
 */
package org.lasque.tusdk.impl.view.widget;

import android.graphics.Rect;
import android.graphics.RectF;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;

public class RegionDefaultHandler implements RegionHandler
{
    private float mRatio;
    private TuSdkSize mWrapSize;

    @Override
    public void setRatio(float ratio)
    {
        mRatio = ratio;
    }

    @Override
    public float getRatio()
    {
        return mRatio;
    }

    @Override
    public void setWrapSize(TuSdkSize size)
    {
        mWrapSize = size;
    }

    @Override
    public RectF getRectPercent()
    {
        return recalculate(mRatio, mWrapSize);
    }

    /** The region for the width over height ratio inside the preview size. */
    protected RectF recalculate(float ratio, TuSdkSize limitSize)
    {
        if (ratio <= 0 || limitSize == null || !limitSize.isSize()) return new RectF(0, 0, 1, 1);
        Rect rect = RectHelper.makeRectWithAspectRatioInsideRect(TuSdkSize.create(Math.round(ratio * 1000), 1000), new Rect(0, 0, limitSize.width, limitSize.height));
        return new RectF(rect.left / (float) limitSize.width, rect.top / (float) limitSize.height,
                rect.right / (float) limitSize.width, rect.bottom / (float) limitSize.height);
    }
}
