/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.components.widget.smudge.SmudgeView:
 * paints brush strokes on a picture (the eraser brings the original back; without a brush the
 * strokes paint a filtered copy), with undo and redo.
 * Strokes are kept in picture coordinates; those beyond the undo limit are merged into the base.
 */
package org.lasque.tusdk.impl.components.widget.smudge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.modules.view.widget.smudge.BrushData;
import org.lasque.tusdk.modules.view.widget.smudge.BrushSize;

public class SmudgeView extends View
{
    public interface SmudgeViewDelegate
    {
        void onRefreshStepStatesWithHistories(int undoCount, int redoCount);
    }

    private static class Stroke
    {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint)
        {
            this.paint = paint;
        }
    }

    private SmudgeViewDelegate mDelegate;
    private int mMaxUndoCount = 5;
    private Bitmap mOriginal;
    private Bitmap mBase;
    private final List<Stroke> mStrokes = new ArrayList<Stroke>();
    private final List<Stroke> mRedoStrokes = new ArrayList<Stroke>();
    private Stroke mCurrent;
    private BrushData mBrush;
    private Bitmap mFilterBitmap;
    private BrushSize.SizeType mBrushSize = BrushSize.SizeType.MediumBrush;
    private boolean mShowOriginal;
    private final Matrix mImageMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SmudgeView(Context context)
    {
        super(context);
    }

    public SmudgeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDelegate(SmudgeViewDelegate delegate)
    {
        mDelegate = delegate;
    }

    public void setMaxUndoCount(int maxUndoCount)
    {
        mMaxUndoCount = Math.max(0, maxUndoCount);
    }

    public void setImageBitmap(Bitmap bitmap)
    {
        mOriginal = bitmap;
        mBase = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mStrokes.clear();
        mRedoStrokes.clear();
        notifySteps();
        invalidate();
    }

    public void setBrush(BrushData brush)
    {
        mBrush = brush;
    }

    /** Without a brush, strokes paint this picture (a filtered copy) over the original. */
    public void setFilterBitmap(Bitmap filterBitmap)
    {
        mFilterBitmap = filterBitmap;
    }

    public void setBrushSize(BrushSize.SizeType size)
    {
        if (size != null) mBrushSize = size;
    }

    /** Shows the original while true. */
    public void showOriginal(boolean show)
    {
        mShowOriginal = show;
        invalidate();
    }

    public void undo()
    {
        if (mStrokes.isEmpty()) return;
        mRedoStrokes.add(mStrokes.remove(mStrokes.size() - 1));
        notifySteps();
        invalidate();
    }

    public void redo()
    {
        if (mRedoStrokes.isEmpty()) return;
        mStrokes.add(mRedoStrokes.remove(mRedoStrokes.size() - 1));
        notifySteps();
        invalidate();
    }

    private void notifySteps()
    {
        if (mDelegate != null) mDelegate.onRefreshStepStatesWithHistories(mStrokes.size(), mRedoStrokes.size());
    }

    /** The painted picture in full size. */
    public Bitmap getCanvasImage()
    {
        if (mBase == null) return null;
        Bitmap result = mBase.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : mStrokes) canvas.drawPath(stroke.path, stroke.paint);
        return result;
    }

    private Paint newPaint()
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float[] scale = new float[9];
        mImageMatrix.getValues(scale);
        float viewScale = scale[Matrix.MSCALE_X] <= 0 ? 1 : scale[Matrix.MSCALE_X];
        paint.setStrokeWidth(mBrushSize.getDiameter() * getResources().getDisplayMetrics().density / viewScale);
        if (mBrush != null && !mBrush.isEraser())
            paint.setColor(mBrush.color);
        else if (mBrush == null && mFilterBitmap != null)
            paint.setShader(new BitmapShader(mFilterBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        else
            paint.setShader(new BitmapShader(mOriginal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        return paint;
    }

    private void updateMatrix()
    {
        mImageMatrix.reset();
        if (mOriginal == null || getWidth() == 0 || getHeight() == 0) return;
        mImageMatrix.setRectToRect(new RectF(0, 0, mOriginal.getWidth(), mOriginal.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mImageMatrix.invert(mInverse);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (mOriginal == null || event.getPointerCount() > 1) return false;
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        mInverse.mapPoints(point);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(newPaint());
                mCurrent.path.moveTo(point[0], point[1]);
                mCurrent.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) mCurrent.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) commit(mCurrent);
                mCurrent = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void commit(Stroke stroke)
    {
        mStrokes.add(stroke);
        mRedoStrokes.clear();
        while (mStrokes.size() > mMaxUndoCount && !mStrokes.isEmpty())
        {
            Stroke oldest = mStrokes.remove(0);
            new Canvas(mBase).drawPath(oldest.path, oldest.paint);
        }
        notifySteps();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mOriginal == null) return;
        updateMatrix();
        canvas.save();
        canvas.concat(mImageMatrix);
        if (mShowOriginal)
        {
            canvas.drawBitmap(mOriginal, 0, 0, mBitmapPaint);
        }
        else
        {
            canvas.drawBitmap(mBase, 0, 0, mBitmapPaint);
            for (Stroke stroke : mStrokes) canvas.drawPath(stroke.path, stroke.paint);
            if (mCurrent != null) canvas.drawPath(mCurrent.path, mCurrent.paint);
        }
        canvas.restore();
    }
}
