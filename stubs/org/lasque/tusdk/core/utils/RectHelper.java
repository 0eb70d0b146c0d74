/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.RectHelper.
 */
package org.lasque.tusdk.core.utils;

import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class RectHelper
{
    /** The largest rect of the size's aspect ratio centred inside the bounding rect. */
    public static Rect makeRectWithAspectRatioInsideRect(TuSdkSize aspectRatio, Rect boundingRect)
    {
        if (aspectRatio == null || boundingRect == null || !aspectRatio.isSize()) return boundingRect;
        float bw = boundingRect.width(), bh = boundingRect.height();
        float scale = Math.min(bw / aspectRatio.width, bh / aspectRatio.height);
        int w = Math.round(aspectRatio.width * scale), h = Math.round(aspectRatio.height * scale);
        int left = boundingRect.left + Math.round((bw - w) / 2), top = boundingRect.top + Math.round((bh - h) / 2);
        return new Rect(left, top, left + w, top + h);
    }
}
