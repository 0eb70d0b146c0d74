/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.widget.TuMaskRegionView:
 * darkens what lies outside a centred region of a given ratio and outlines the region.
 */
package org.lasque.tusdk.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.RectHelper;

public class TuMaskRegionView extends View
{
    private int mEdgeMaskColor = 0x99000000;
    private int mEdgeSideColor = 0xffffffff;
    private float mRegionRatio;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TuMaskRegionView(Context context)
    {
        super(context);
    }

    public TuMaskRegionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TuMaskRegionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setEdgeMaskColor(int color)
    {
        mEdgeMaskColor = color;
        invalidate();
    }

    public void setEdgeSideColor(int color)
    {
        mEdgeSideColor = color;
        invalidate();
    }

    /** Width over height of the region; 0 shows no mask. */
    public void setRegionRatio(float ratio)
    {
        mRegionRatio = ratio;
        invalidate();
    }

    public float getRegionRatio()
    {
        return mRegionRatio;
    }

    /** The region in view coordinates. */
    public RectF getRegionRect()
    {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (mRegionRatio <= 0) return new RectF(bounds);
        return new RectF(RectHelper.makeRectWithAspectRatioInsideRect(TuSdkSize.create(Math.round(mRegionRatio * 1000), 1000), bounds));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mRegionRatio <= 0 || getWidth() == 0 || getHeight() == 0) return;
        RectF region = getRegionRect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mEdgeMaskColor);
        canvas.drawRect(0, 0, getWidth(), region.top, mPaint);
        canvas.drawRect(0, region.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, region.top, region.left, region.bottom, mPaint);
        canvas.drawRect(region.right, region.top, getWidth(), region.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mEdgeSideColor);
        canvas.drawRect(region, mPaint);
    }
}
