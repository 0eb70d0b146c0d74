/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.components.widget.sticker.StickerView:
 * stickers placed over the picture; one finger moves the sticker under it, two fingers scale it.
 */
package org.lasque.tusdk.impl.components.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerView extends View
{
    /** Told about the stickers' changes. */
    public interface StickerViewDelegate
    {
    }

    private static class Item
    {
        final StickerData data;
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Item(StickerData data, Bitmap bitmap)
        {
            this.data = data;
            this.bitmap = bitmap;
        }

        boolean contains(float x, float y)
        {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect.contains(x, y);
        }
    }

    private StickerViewDelegate mDelegate;
    private final List<Item> mItems = new ArrayList<Item>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Item mTouched;
    private float mLastX, mLastY, mLastSpan;

    public StickerView(Context context)
    {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDelegate(StickerViewDelegate delegate)
    {
        mDelegate = delegate;
    }

    /** Places a sticker in the middle, a third of the view wide. */
    public void appendSticker(StickerData data, Bitmap bitmap)
    {
        if (bitmap == null) return;
        Item item = new Item(data, bitmap);
        float size = Math.max(1, Math.min(getWidth(), getHeight()) / 3f);
        float scale = size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        item.matrix.postScale(scale, scale);
        item.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        mItems.add(item);
        invalidate();
    }

    public int getStickerCount()
    {
        return mItems.size();
    }

    /** Draws the stickers onto a picture shown in the given region of this view. */
    public void drawStickers(Canvas canvas, RectF region, int imageWidth, int imageHeight)
    {
        if (region == null || region.width() <= 0 || region.height() <= 0) return;
        Matrix toImage = new Matrix();
        toImage.setRectToRect(region, new RectF(0, 0, imageWidth, imageHeight), Matrix.ScaleToFit.FILL);
        for (Item item : mItems)
        {
            Matrix matrix = new Matrix(item.matrix);
            matrix.postConcat(toImage);
            canvas.drawBitmap(item.bitmap, matrix, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                mTouched = null;
                for (int i = mItems.size() - 1; i >= 0; i--)
                {
                    if (mItems.get(i).contains(event.getX(), event.getY()))
                    {
                        mTouched = mItems.get(i);
                        break;
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return mTouched != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) mLastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouched == null) return false;
                if (event.getPointerCount() == 2 && mLastSpan > 0)
                {
                    float span = span(event);
                    float scale = span / mLastSpan;
                    mTouched.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mLastSpan = span;
                }
                else if (event.getPointerCount() == 1)
                {
                    mTouched.matrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                invalidate();
                return true;
            default:
                return mTouched != null;
        }
    }

    private static float span(MotionEvent event)
    {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        for (Item item : mItems) canvas.drawBitmap(item.bitmap, item.matrix, mPaint);
    }
}
