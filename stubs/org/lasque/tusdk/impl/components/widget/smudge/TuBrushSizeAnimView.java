/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.impl.components.widget.smudge.TuBrushSizeAnimView: shows the brush size as a
 * circle that grows or shrinks to the new size, then fades.
 */
package org.lasque.tusdk.impl.components.widget.smudge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TuBrushSizeAnimView extends View
{
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;

    public TuBrushSizeAnimView(Context context)
    {
        super(context);
        mPaint.setColor(0xCCFFFFFF);
    }

    public TuBrushSizeAnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mPaint.setColor(0xCCFFFFFF);
    }

    /** Animates the circle from one diameter to the other (dp). */
    public void changeRadius(int fromDiameter, int toDiameter)
    {
        float density = getResources().getDisplayMetrics().density;
        ValueAnimator animator = ValueAnimator.ofFloat(fromDiameter * density / 2, toDiameter * density / 2);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mRadius = (Float) animation.getAnimatedValue();
                setAlpha(1);
                invalidate();
            }
        });
        animator.start();
        animate().alpha(0).setStartDelay(600).setDuration(200);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
    }
}
