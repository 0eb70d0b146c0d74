/*
 * Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the view of UCropActivity
 * that shows the picture and a crop frame the user moves and resizes.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bitmap fitted and centred, darkens what lies outside the frame and draws the frame.
 * Dragging near a corner moves that corner, dragging inside moves the whole frame; the frame stays on
 * the picture. It starts as the whole picture.
 */
class CropFrameView extends View {

    private static final int CORNER_TOUCH_DP = 24;
    private static final int MIN_FRAME_DP = 48;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float cornerTouch;
    private final float minFrame;

    private Bitmap bitmap;
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view pixels, always inside imageRect. */
    private final RectF frame = new RectF();
    /** Which corner is being dragged: 0 none (move), 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. */
    private int corner;
    private boolean dragging;
    private float lastX;
    private float lastY;

    CropFrameView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        cornerTouch = CORNER_TOUCH_DP * density;
        minFrame = MIN_FRAME_DP * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        setBackgroundColor(Color.BLACK);
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
        frame.set(imageRect);
        invalidate();
    }

    /** The frame in bitmap pixels. */
    Rect getCropRect() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.round((frame.left - imageRect.left) * scale);
        int top = Math.round((frame.top - imageRect.top) * scale);
        int right = Math.round((frame.right - imageRect.left) * scale);
        int bottom = Math.round((frame.bottom - imageRect.top) * scale);
        return new Rect(Math.max(0, left), Math.max(0, top),
                Math.min(bitmap.getWidth(), Math.max(left + 1, right)),
                Math.min(bitmap.getHeight(), Math.max(top + 1, bottom)));
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null) {
            return;
        }
        // Keep the frame on the same part of the picture.
        RectF old = new RectF(imageRect);
        fitImage();
        if (old.width() > 0 && old.height() > 0) {
            float sx = imageRect.width() / old.width();
            float sy = imageRect.height() / old.height();
            frame.set(imageRect.left + (frame.left - old.left) * sx, imageRect.top + (frame.top - old.top) * sy,
                    imageRect.left + (frame.right - old.left) * sx, imageRect.top + (frame.bottom - old.top) * sy);
        } else {
            frame.set(imageRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = cornerAt(x, y);
                dragging = corner != 0 || frame.contains(x, y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (corner == 0) {
                    moveFrame(x - lastX, y - lastY);
                } else {
                    moveCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    private int cornerAt(float x, float y) {
        boolean left = Math.abs(x - frame.left) <= cornerTouch;
        boolean right = Math.abs(x - frame.right) <= cornerTouch;
        boolean top = Math.abs(y - frame.top) <= cornerTouch;
        boolean bottom = Math.abs(y - frame.bottom) <= cornerTouch;
        if (top && left) {
            return 1;
        } else if (top && right) {
            return 2;
        } else if (bottom && left) {
            return 3;
        } else if (bottom && right) {
            return 4;
        }
        return 0;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    private void moveCorner(float x, float y) {
        float minW = Math.min(minFrame, imageRect.width());
        float minH = Math.min(minFrame, imageRect.height());
        if (corner == 1 || corner == 3) {
            frame.left = Math.max(imageRect.left, Math.min(x, frame.right - minW));
        } else {
            frame.right = Math.min(imageRect.right, Math.max(x, frame.left + minW));
        }
        if (corner == 1 || corner == 2) {
            frame.top = Math.max(imageRect.top, Math.min(y, frame.bottom - minH));
        } else {
            frame.bottom = Math.min(imageRect.bottom, Math.max(y, frame.top + minH));
        }
    }
}
