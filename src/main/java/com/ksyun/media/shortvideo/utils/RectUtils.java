package com.ksyun.media.shortvideo.utils;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rectangle geometry of the sticker items.
 */
public class RectUtils {

    /**
     * Scales the rectangle about its centre.
     */
    public static void scaleRect(RectF rect, float scale) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float halfW = rect.width() * scale / 2f;
        float halfH = rect.height() * scale / 2f;
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /**
     * Moves the rectangle, keeping its size, so that its centre turns by the given degrees about
     * (cx, cy).
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double angle = Math.toRadians(degrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = rect.centerX() - cx;
        float dy = rect.centerY() - cy;
        float newX = (float) (cx + dx * cos - dy * sin);
        float newY = (float) (cy + dx * sin + dy * cos);
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }

    /**
     * Adds a line's bounds below the block of lines in dst, with gap pixels between lines;
     * the line starts at x. An empty dst becomes the line itself.
     */
    public static void joinRect(Rect dst, Rect add, int gap, int x) {
        if (dst.isEmpty()) {
            dst.set(x, 0, x + add.width(), add.height());
            return;
        }
        dst.right = Math.max(dst.right, x + add.width());
        dst.bottom += gap + add.height();
    }
}
