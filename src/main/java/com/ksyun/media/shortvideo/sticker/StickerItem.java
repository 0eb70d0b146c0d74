/*
 * StickerItem holds one sticker on an editing view: a bitmap, a text block that may sit over a
 * bitmap, or an animated image whose frames come from an AnimatedImagePlayer. It also holds the
 * sticker's border box and its delete and rotate handles. setup stores the view, applies a
 * KSYStickerInfo, then centres the sticker in the view's measured size. translate, scale and
 * scaleAndRotate keep the image matrix, imageRect, boxRect and the handle rects in step while
 * accumulating scale and rotation. draw rewraps text lines, paints the bitmap and text (refitting
 * the font when needsLayout is set), then paints the border and handles.
 */
package com.ksyun.media.shortvideo.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ksyun.media.shortvideo.kit.AnimatedImagePlayer;
import com.ksyun.media.shortvideo.utils.RectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with the help-box bitmaps and paint; view stays null until setup, so layout and the
 * animation player cannot be used before then.
 */
public class StickerItem {

    private static String TAG = "KSYStickerItem";
    private Bitmap bitmap;
    private RectF originalImageRect;
    private RectF imageRect;
    private Matrix matrix;
    private String text;
    private TextPaint textPaint;
    private List<String> lines = new ArrayList<String>(2);
    private float textLeftPadding = 0;
    private float textTopPadding = 0;
    private float textRightPadding = 0;
    private float textBottomPadding = 0;
    /**
     * Set when text or position changes. drawText uses it to refit the font size over a bitmap, or
     * to rebuild boxRect around text that has no bitmap, then clears it.
     */
    private boolean needsLayout = false;
    /**
     * False only when the new text is shorter than the old one; it makes drawText grow the font
     * back toward maxTextSize instead of shrinking it to fit.
     */
    private boolean textExpanding = true;
    private float textSize = 80;
    /**
     * Takes the initial 80 at construction and is not changed in this class, so regrowing text
     * stops at 80.
     */
    private float maxTextSize = textSize;
    private int stickerType = 1; // 1-bitmap, 2-text, 4-animation
    private boolean autoNewLine = false;
    private String animateUrl;
    private AnimatedImagePlayer animator;

    /**
     * boxRect is the drawn border; deleteRect and rotateRect are unrotated 60-pixel squares (twice
     * HANDLE_OFFSET) centred on its top-left and bottom-right corners. The touch rects are copies
     * turned by the current rotation and are used for hit tests and for drawing the handles.
     */
    private RectF boxRect = new RectF();
    private Rect textBounds = new Rect();
    private RectF deleteRect = new RectF();
    private RectF rotateRect = new RectF();
    private RectF deleteTouchRect = new RectF();
    private RectF rotateTouchRect = new RectF();
    private float rotation = 0;
    private float scale = 1;
    /**
     * Source rectangle taken from deleteBit; drawBorderAndHandles uses it for both handle bitmaps.
     */
    private Rect bitmapRect;
    private boolean showBorder = true;
    private Bitmap deleteBit;
    private Bitmap rotateBit;
    private Paint borderPaint;
    private boolean visible = true;

    private static final int BOX_PADDING = 25;
    private static final int HANDLE_OFFSET = 30;
    private static final int TEXT_BOX_PADDING = 32;
    private static final int LINE_GAP = 2;
    private static final int DEFAULT_ZERO = 0;
    private KSYStickerView.OnUpdateDrawListener updateListener;
    private long startTime;
    private long duration;
    /**
     * Integer anchor for text that has no bitmap. The remainders carry the fractional part of each
     * drag, so small moves add up: three drags of 0.4 make the remainder 1.2, move centerX by 1
     * and leave about 0.2.
     */
    private int centerX = 0;
    private int centerY = 0;
    private float centerXRemainder = 0;
    private float centerYRemainder = 0;
    private View view;

    /**
     * A null info leaves all state as it was. stickerType is stored first, and any type other than
     * 1, 2 or 4 updates only the timing.
     */
    private void applyInfo(KSYStickerInfo info) {
        if (info != null) {
            stickerType = info.stickerType;
            if (stickerType == 4) {
                applyAnimateInfo(info);
            }
            if (stickerType == 1) {
                applyImageInfo(info);
            }
            if (stickerType == 2) {
                applyTextInfo(info);
            }
            startTime = info.startTime;
            duration = info.duration;
        }
    }

    /**
     * textPaint is assigned before setText because setText logs and drops the text when there is
     * no paint. Without textParams, the text, its lines and its paint are cleared.
     */
    private void applyTextInfo(KSYStickerInfo info) {
        DrawTextParams textParams = info.textParams;
        if (textParams != null) {
            if (textParams.textPaint != null) {
                textPaint = info.textParams.textPaint;
            } else {
                initTextPaint();
            }
            setText(textParams.text);
        } else {
            text = null;
            lines.clear();
            textPaint = null;
        }
        if (info.bitmap != null) {
            // text with image
            bitmap = info.bitmap;
            matrix = new Matrix();
            if (textParams != null) {
                // line wrapping related
                textLeftPadding = textParams.text_left_padding * bitmap.getWidth();
                textTopPadding = textParams.text_top_padding * bitmap.getHeight();
                textRightPadding = textParams.text_right_padding * bitmap.getWidth();
                textBottomPadding = textParams.text_bottom_padding * bitmap.getHeight();
                autoNewLine = textParams.autoNewLine;
            }
        } else {
            bitmap = null;
        }
    }

    private void applyImageInfo(KSYStickerInfo info) {
        bitmap = info.bitmap;
        matrix = new Matrix();
    }

    /**
     * Needs view already set for its context, which is why setup assigns view before applyInfo.
     * The player is created once and then reused on later updates.
     */
    private void applyAnimateInfo(KSYStickerInfo info) {
        animateUrl = info.animateUrl;
        if (animator == null) {
            animator = new AnimatedImagePlayer(view.getContext());
            animator.setImageUpdateListener(new AnimatedImagePlayer.ImageUpdateListener() {
                @Override
                public void onImageUpdate(Bitmap bit) {
                    // Each frame replaces bitmap. On the first frame matrix is still null, so the
                    // sticker is laid out again; the layout done in setup saw no bitmap and built
                    // only an empty box.
                    bitmap = bit;
                    if (matrix == null) {
                        matrix = new Matrix();
                        layoutSticker();
                    }
                    if (updateListener != null) {
                        updateListener.onUpdate();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the handle squares at the boxRect corners. A handle whose bitmap is null keeps its
     * previous rect.
     */
    private void updateHandleRects() {
        if (deleteBit != null) {
            bitmapRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
            deleteRect = new RectF(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET,
                    boxRect.left + HANDLE_OFFSET, boxRect.top + HANDLE_OFFSET);
            deleteTouchRect = new RectF(deleteRect);
        }

        if (rotateBit != null) {
            rotateRect = new RectF(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET,
                    boxRect.right + HANDLE_OFFSET, boxRect.bottom + HANDLE_OFFSET);
            rotateTouchRect = new RectF(rotateRect);
        }
        needsLayout = stickerType == 2;
    }

    /**
     * Resets rotation and scale to identity and centres the sticker. Without a bitmap, boxRect
     * gets its left and top at the view centre and 0 for right and bottom; for text stickers
     * drawText replaces it on the next draw, because needsLayout is set.
     */
    private void layoutSticker() {
        rotation = 0;
        scale = 1;
        centerX = view.getMeasuredWidth() / 2;
        centerY = view.getMeasuredHeight() / 2;
        if (bitmap == null) {
            int left = view.getMeasuredWidth() >> 1;
            int top = view.getMeasuredHeight() >> 1;
            boxRect = new RectF(left, top, DEFAULT_ZERO, DEFAULT_ZERO);
        } else {
            // Width is capped at half the view width and height keeps the aspect ratio. For
            // example, a 1080-wide view and an 800x400 bitmap give width 540, height 270 and left
            // 270.
            int width = Math.min(bitmap.getWidth(), view.getMeasuredWidth() >> 1);
            int height = bitmap.getHeight() * width / bitmap.getWidth();
            int left = (view.getMeasuredWidth() >> 1) - (width >> 1);
            int top = (view.getMeasuredHeight() >> 1) - (height >> 1);
            imageRect = new RectF(left, top, left + width, top + height);
            originalImageRect = new RectF(imageRect);
            // The translate and then the scale about the rect's top-left map bitmap pixel (0,0) to
            // imageRect's corner and the full bitmap onto imageRect's size.
            matrix.postTranslate(imageRect.left, imageRect.top);
            matrix.postScale((float) width / (float) bitmap.getWidth(),
                    (float) height / (float) bitmap.getHeight(), imageRect.left, imageRect.top);
            boxRect = new RectF(imageRect);
            expandBoxRect();
            if (deleteBit != null) {
                bitmapRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
                deleteRect = new RectF(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET,
                        boxRect.left + HANDLE_OFFSET, boxRect.top + HANDLE_OFFSET);
                deleteTouchRect = new RectF(deleteRect);
            }

            if (rotateBit != null) {
                rotateRect = new RectF(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET,
                        boxRect.right + HANDLE_OFFSET, boxRect.bottom + HANDLE_OFFSET);
                rotateTouchRect = new RectF(rotateRect);
            }
        }

        updateHandleRects();
        needsLayout = stickerType == 2;
    }

    public void setUpdateDrawListener(KSYStickerView.OnUpdateDrawListener l) {
        this.updateListener = l;
    }
    /**
     * The order matters: the view must be set before applyInfo (the animation player needs its
     * context), and the bitmap and matrix must exist before layoutSticker sizes them.
     */
    public void setup(KSYStickerInfo info, View v) {
        this.view = v;
        applyInfo(info);
        layoutSticker();
    }

    public void setShowBorder(boolean isShow) {
        this.showBorder = isShow;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Only a strictly shorter replacement turns expansion off: changing "hello" to "hell" gives
     * false, while any change from or to null gives true. Without a paint the call only logs.
     */
    public void setText(String text) {
        if (textPaint == null) {
            Log.w(TAG, "please init text info, you can use the interface of updateStickerInfo");
        } else {
            if (this.text != null && text != null && text.length() < this.text.length()) {
                textExpanding = false;
            } else {
                textExpanding = true;
            }
            this.text = text;
            needsLayout = true;
        }
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        if (textPaint == null) {
            Log.w(TAG, "please init text info, you can use the interface of updateStickerInfo");
        } else {
            textPaint.setColor(color);
        }
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setAutoNewLine(boolean autoNewLine) {
        if (textPaint == null) {
            Log.w(TAG, "please init text info, you can use the interface of updateStickerInfo");
        } else {
            this.autoNewLine = autoNewLine;
        }
    }

    /**
     * Returns the size after the last fit, not the requested one, and 0 when no paint exists.
     */
    public float getTextSize() {
        if (textPaint == null) {
            Log.w(TAG, "please init text info, you can use the interface of updateStickerInfo");
            return 0;
        }
        return textSize;
    }

    /**
     * Hiding an animated sticker stops its player; drawText starts it again on the next visible
     * draw. Text is rewrapped on every draw so that edits and scale changes show at once.
     */
    public void draw(Canvas canvas) {
        if (!visible) {
            if (stickerType == 4) {
                animator.stop();
            }
            return;
        }
        if (stickerType == 2) {
            wrapLines();
        }
        drawBorderAndHandles(canvas);
    }

    public void pause() {
        if (stickerType == 4) {
            animator.stop();
        }
    }

    public void resume() {
        if (stickerType == 4) {
            animator.start(animateUrl);
        }
    }

    /**
     * Bitmap stickers move their matrix and rects directly. Text-only stickers set needsLayout so
     * that drawText rebuilds the box from the new centre.
     */
    public void translate(float dx, float dy) {
        centerXRemainder += dx;
        centerYRemainder += dy;
        centerX += (int) centerXRemainder;
        centerY += (int) centerYRemainder;
        centerXRemainder -= (int) centerXRemainder;
        centerYRemainder -= (int) centerYRemainder;

        if (bitmap != null) {
            matrix.postTranslate(dx, dy);
            imageRect.offset(dx, dy);
            originalImageRect.offset(dx, dy);
        } else {
            needsLayout = true;
        }
        boxRect.offset(dx, dy);
        deleteRect.offset(dx, dy);
        rotateRect.offset(dx, dy);
        deleteTouchRect.offset(dx, dy);
        rotateTouchRect.offset(dx, dy);
    }

    /**
     * dx and dy are the drag of the rotate handle. Vectors from the box centre to the handle,
     * before and after the drag, give the scale as a ratio of their lengths and the angle through
     * acos of their normalised dot product, with the sign from their cross product. For example, a
     * handle at (100,0) dragged by (0,100) gives a ratio of about 1.414, m of about 0.707, and +45
     * degrees.
     */
    public void scaleAndRotate(float dx, float dy) {
        float cX = boxRect.centerX();
        float cY = boxRect.centerY();

        float x = rotateTouchRect.centerX();
        float y = rotateTouchRect.centerY();

        float vx1 = x - cX;
        float vy1 = y - cY;

        float vx2 = x + dx - cX;
        float vy2 = y + dy - cY;

        float len1 = (float) Math.sqrt(vx1 * vx1 + vy1 * vy1);
        float len2 = (float) Math.sqrt(vx2 * vx2 + vy2 * vy2);
        float ratio = len2 / len1;

        scale *= ratio;
        // If the scaled box would be narrower than 70 pixels, the scale is undone and nothing else
        // changes, including rotation.
        if (boxRect.width() * ratio < 70) {
            scale /= ratio;
            return;
        }
        // Paddings scale along with the image so that wrapLines and the font fit compare them
        // against the scaled imageRect.
        textLeftPadding *= ratio;
        textTopPadding *= ratio;
        textRightPadding *= ratio;
        textBottomPadding *= ratio;
        if (bitmap != null) {
            matrix.postScale(ratio, ratio, imageRect.centerX(), imageRect.centerY());
            RectUtils.scaleRect(imageRect, ratio);
            boxRect.set(imageRect);
            expandBoxRect();
            rotateRect.offsetTo(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET);
            deleteRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            rotateTouchRect.offsetTo(boxRect.right - HANDLE_OFFSET,
                    boxRect.bottom - HANDLE_OFFSET);
            deleteTouchRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            // Float rounding can push m slightly outside [-1,1], where acos returns NaN. The
            // rotation step is then skipped, but the scale stays applied.
            double m = (vx1 * vx2 + vy1 * vy2) / (len1 * len2);
            if (m > 1 || m < -1) {
                return;
            }
            int flag = vx1 * vy2 - vx2 * vy1 > 0 ? 1 : -1;
            float angle = (float) flag * (float) Math.toDegrees(Math.acos(m));
            rotation += angle;
            matrix.postRotate(angle, imageRect.centerX(), imageRect.centerY());
            // The total rotation is passed, not the increment, because offsetTo has just put the
            // touch rects back at the unrotated corners.
            RectUtils.rotateRect(deleteTouchRect, imageRect.centerX(), imageRect.centerY(), rotation);
            RectUtils.rotateRect(rotateTouchRect, imageRect.centerX(), imageRect.centerY(), rotation);
        } else {
            // Text-only stickers scale just the box; the text itself is scaled by the canvas in
            // drawText.
            RectUtils.scaleRect(boxRect, ratio);
            rotateRect.offsetTo(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET);
            deleteRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            rotateTouchRect.offsetTo(boxRect.right - HANDLE_OFFSET,
                    boxRect.bottom - HANDLE_OFFSET);
            deleteTouchRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            double m = (vx1 * vx2 + vy1 * vy2) / (len1 * len2);
            if (m > 1 || m < -1) {
                return;
            }
            int flag = vx1 * vy2 - vx2 * vy1 > 0 ? 1 : -1;
            float angle = (float) flag * (float) Math.toDegrees(Math.acos(m));
            rotation += angle;
            RectUtils.rotateRect(deleteTouchRect, boxRect.centerX(), boxRect.centerY(), rotation);
            RectUtils.rotateRect(rotateTouchRect, boxRect.centerX(), boxRect.centerY(), rotation);
        }
    }

    public void drawContent(Canvas canvas) {
        drawText(canvas, scale, rotation);
    }

    /**
     * Pinch scaling uses the same 70-pixel guard as scaleAndRotate. Rotation is not changed; the
     * touch rects are re-placed and turned by the existing rotation.
     */
    public void scale(float scale) {
        this.scale *= scale;
        if (boxRect.width() * scale < 70) {
            this.scale /= scale;
            return;
        }
        if (bitmap != null) {
            matrix.postScale(scale, scale, imageRect.centerX(), imageRect.centerY());
            RectUtils.scaleRect(imageRect, scale);
            boxRect.set(imageRect);
            expandBoxRect();
            rotateRect.offsetTo(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET);
            deleteRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            rotateTouchRect.offsetTo(boxRect.right - HANDLE_OFFSET,
                    boxRect.bottom - HANDLE_OFFSET);
            deleteTouchRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);

            RectUtils.rotateRect(deleteTouchRect, imageRect.centerX(), imageRect.centerY(), rotation);
            RectUtils.rotateRect(rotateTouchRect, imageRect.centerX(), imageRect.centerY(), rotation);

            textLeftPadding *= scale;
            textTopPadding *= scale;
            textRightPadding *= scale;
            textBottomPadding *= scale;
        } else {
            RectUtils.scaleRect(boxRect, scale);
            rotateRect.offsetTo(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET);
            deleteRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            rotateTouchRect.offsetTo(boxRect.right - HANDLE_OFFSET,
                    boxRect.bottom - HANDLE_OFFSET);
            deleteTouchRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
            RectUtils.rotateRect(deleteTouchRect, boxRect.centerX(), boxRect.centerY(), rotation);
            RectUtils.rotateRect(rotateTouchRect, boxRect.centerX(), boxRect.centerY(), rotation);
        }
    }

    public RectF getRotateTouchRect() {
        return rotateTouchRect;
    }

    public RectF getDeleteTouchRect() {
        return deleteTouchRect;
    }

    public RectF getBoxRect() {
        return boxRect;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Long.MIN_VALUE as the start is treated specially, and then only the duration is returned.
     * Otherwise a start of 1000 with a duration of 3000 gives 4000.
     */
    public long getEndTime() {
        if (startTime != Long.MIN_VALUE) {
            return startTime + duration;
        }
        return duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setTiming(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    /**
     * Runs setup again, so position, scale and rotation go back to centred defaults.
     */
    public void update(KSYStickerInfo info, View view) {
        setup(info, view);
    }

    public void release() {
        if (animator != null) {
            animator.stop();
            animator.release();
        }
    }

    /**
     * Any help-box field may be null. When no border paint is given, a 4-pixel black anti-aliased
     * stroke is used.
     */
    public StickerItem(StickerHelpBoxInfo helpBoxInfo) {
        if (helpBoxInfo != null) {
            this.deleteBit = helpBoxInfo.deleteBit;
            this.rotateBit = helpBoxInfo.rotateBit;
            this.borderPaint = helpBoxInfo.helpBoxPaint;
        }

        if (this.borderPaint == null) {
            this.borderPaint = new Paint();
            this.borderPaint.setColor(Color.BLACK);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setStrokeWidth(4.0f);
        }
    }

    //=======================private method==========================

    private void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    /**
     * Pads the box 25 pixels on each side; a 540x270 image gives a 590x320 box.
     */
    private void expandBoxRect() {
        boxRect.left -= BOX_PADDING;
        boxRect.right += BOX_PADDING;
        boxRect.top -= BOX_PADDING;
        boxRect.bottom += BOX_PADDING;
    }

    /**
     * Splits the text on newlines and wraps a line only over a bitmap with autoNewLine on. Widths
     * are measured at the paint size times scale, against the image width minus the side paddings.
     */
    private void wrapLines() {
        if (TextUtils.isEmpty(text)) {
            lines.clear();
            return;
        }
        lines.clear();
        // This local array hides the field of the same name, so the output goes through
        // this.lines.
        String lines[] = this.text.split("\n");
        Rect textBounds = new Rect();
        for (String line : lines) {
            textPaint.getTextBounds(line, 0, line.length(), textBounds);
            float lineWidth = textBounds.width() * scale;
            if (bitmap != null && autoNewLine) {
                float maxLineWidth = imageRect.width() - textLeftPadding - textRightPadding;
                if (maxLineWidth < lineWidth) {
                    String subLine;
                    String tmpLine = line;
                    // Each piece is at least one character long, so the loop always advances; it
                    // ends when the rest fits, and that rest is appended.
                    while ((subLine = findLineBreak(tmpLine, maxLineWidth)) != null) {
                        this.lines.add(subLine);
                        tmpLine = tmpLine.substring(subLine.length());
                    }
                    if (!TextUtils.isEmpty(tmpLine)) {
                        this.lines.add(tmpLine);
                    }
                } else {
                    this.lines.add(line);
                }
            } else {
                this.lines.add(line);
            }
        }
    }

    /**
     * Each prefix is measured from scratch. For example, with maxWidth 100 and prefix widths 40,
     * 80 and 120, i=3 fails and the first two characters are returned.
     */
    private String findLineBreak(String text, float maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Rect bounds = new Rect();
        // Grows the prefix one character at a time and returns the longest one that still fits. It
        // returns null when the whole string fits. If even one character is too wide, it returns
        // that single character.
        for (int i = 1; i <= text.length(); i++) {
            String subString = text.substring(0, i);
            textPaint.getTextBounds(subString, 0, subString.length(), bounds);
            if (maxWidth < bounds.width() * scale) {
                return text.substring(0, Math.max(1, i - 1));
            }
        }
        return null;
    }

    /**
     * Content is painted first so that the border and handles cover it. Only the border needs a
     * canvas rotation; the touch rects already carry the rotation.
     */
    private void drawBorderAndHandles(Canvas canvas) {
        drawContent(canvas);
        if (!showBorder) {
            return;
        }
        canvas.save();
        canvas.rotate(this.rotation, boxRect.centerX(), boxRect.centerY());
        canvas.drawRoundRect(boxRect, 10, 10, borderPaint);
        canvas.restore();
        canvas.drawBitmap(deleteBit, bitmapRect, deleteTouchRect, null);
        canvas.drawBitmap(rotateBit, bitmapRect, rotateTouchRect, null);
    }

    /**
     * Paints the bitmap as well as the text. scale and rotation come from drawContent's current
     * fields.
     */
    private void drawText(Canvas canvas, float scale, float rotation) {
        if (stickerType == 4) {
            animator.start(animateUrl);
        }
        if (bitmap != null) {
            canvas.drawBitmap(this.bitmap, matrix, null);
        }
        if (lines != null && lines.size() > 0) {
            textBounds.set(0, 0, 0, 0);
            Rect bounds = new Rect();
            int w, h, maxW;
            // The font is refitted only over a bitmap after a change. Height is the sum of the
            // line heights times scale plus the gaps, and width is the widest line times scale.
            if (bitmap != null && needsLayout) {
                if (textExpanding) {
                    // shrink the text until it fits the padded image area
                    while (true) {
                        w = 0;
                        h = 0;
                        maxW = 0;
                        for (int i = 0; i < lines.size(); i++) {
                            String line = lines.get(i);
                            textPaint.getTextBounds(line, 0, line.length(), bounds);
                            if (maxW < bounds.width()) {
                                maxW = bounds.width();
                            }
                            w += bounds.height();
                        }
                        h = (int) (w * scale + (lines.size() - 1) * LINE_GAP);
                        w = (int) (maxW * scale);
                        if (w > (imageRect.width() - textLeftPadding - textRightPadding) ||
                                h > imageRect.height() - textTopPadding - textBottomPadding) {
                            // textSize is kept between draws, so the next fit starts from the size
                            // already reached.
                            textSize -= 1;
                            textPaint.setTextSize(textSize);
                        } else {
                            break;
                        }
                    }
                } else {
                    // grow the text back while it still fits
                    while (true) {
                        w = 0;
                        h = 0;
                        maxW = 0;
                        for (int i = 0; i < lines.size(); i++) {
                            String line = lines.get(i);
                            textPaint.getTextBounds(line, 0, line.length(), bounds);
                            if (maxW < bounds.width()) {
                                maxW = bounds.width();
                            }
                            w += bounds.height();
                        }
                        h = (int) (w * scale + (lines.size() - 1) * LINE_GAP);
                        w = (int) (maxW * scale);
                        if (w < (imageRect.width() - textLeftPadding - textRightPadding) &&
                                h < (imageRect.height() - textTopPadding - textBottomPadding)) {
                            textSize += 1;
                            if (textSize > maxTextSize) { // never exceed the initial text size
                                textSize = maxTextSize;
                                textPaint.setTextSize(textSize);
                                break;
                            }
                            textPaint.setTextSize(textSize);
                        } else {
                            break;
                        }
                    }
                }
                needsLayout = false;
            }

            int originX, originY;
            int textHeight = 0;
            // Line bounds are stacked into textBounds with LINE_GAP between them. textHeight ends
            // as the last line's height and is used as the step for every line.
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                textPaint.getTextBounds(line, 0, line.length(), bounds);
                textHeight = Math.max(DEFAULT_ZERO, bounds.height());
                if (bounds.height() <= 0) {
                    bounds.set(0, 0, 0, textHeight);
                }
                RectUtils.joinRect(textBounds, bounds, LINE_GAP, DEFAULT_ZERO);
            }
            if (bitmap != null) {
                // originalImageRect is only moved, never scaled, so it is the unscaled image
                // position. Dividing the padding by scale turns it back into unscaled units before
                // the canvas scales about the box centre: padding 80 at scale 2 becomes 40.
                // textHeight is added because drawText's y is the baseline.
                originX = (int) (originalImageRect.left + textLeftPadding / this.scale);
                originY = (int) (originalImageRect.top + textTopPadding / this.scale + textHeight);
                textBounds.offset(originX, originY);
            } else {
                // Without a bitmap the first baseline sits at the anchor, and the bounds are
                // shifted up by one line height to cover it.
                originX = centerX;
                originY = centerY;
                textBounds.offset(originX, originY - textHeight);
            }

            // Rebuilds the text-only box with 32 pixels of padding, scales it, and re-places and
            // turns the handles to match.
            if (needsLayout && bitmap == null) {
                boxRect.set(textBounds.left - TEXT_BOX_PADDING, textBounds.top - TEXT_BOX_PADDING,
                        textBounds.right + TEXT_BOX_PADDING, textBounds.bottom + TEXT_BOX_PADDING);

                RectUtils.scaleRect(boxRect, scale);
                rotateRect.offsetTo(boxRect.right - HANDLE_OFFSET, boxRect.bottom - HANDLE_OFFSET);
                deleteRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);
                rotateTouchRect.offsetTo(boxRect.right - HANDLE_OFFSET,
                        boxRect.bottom - HANDLE_OFFSET);
                deleteTouchRect.offsetTo(boxRect.left - HANDLE_OFFSET, boxRect.top - HANDLE_OFFSET);

                RectUtils.rotateRect(deleteTouchRect, boxRect.centerX(), boxRect.centerY(), this.rotation);
                RectUtils.rotateRect(rotateTouchRect, boxRect.centerX(), boxRect.centerY(), this.rotation);

                needsLayout = false;
            }

            canvas.save();
            // Scaling and rotating about the box centre match the border's rotation in
            // drawBorderAndHandles, which uses the same centre.
            canvas.scale(scale, scale, boxRect.centerX(), boxRect.centerY());
            canvas.rotate(rotation, boxRect.centerX(), boxRect.centerY());
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), originX, originY, textPaint);
                originY += textHeight + LINE_GAP;
            }
            canvas.restore();
        }
    }
}
