/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.TuSdkImageView: an image
 * view with rounded corners.
 */
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TuSdkImageView extends ImageView
{
    private int mCornerRadius;
    private final Path mClipPath = new Path();

    public TuSdkImageView(Context context)
    {
        super(context);
    }

    public TuSdkImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TuSdkImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** Corner radius in dp */
    public void setCornerRadius(int cornerRadius)
    {
        if (mCornerRadius == cornerRadius) return;
        mCornerRadius = cornerRadius;
        invalidate();
    }

    public int getCornerRadius()
    {
        return mCornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (mCornerRadius > 0 && getWidth() > 0 && getHeight() > 0)
        {
            float radius = mCornerRadius * getResources().getDisplayMetrics().density;
            mClipPath.reset();
            mClipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
