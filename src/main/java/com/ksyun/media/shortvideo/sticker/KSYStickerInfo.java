package com.ksyun.media.shortvideo.sticker;

import android.graphics.Bitmap;

/**
 * What one sticker shows and when.
 */
public class KSYStickerInfo {
    /**
     * 1 a bitmap, 2 text (over the bitmap if one is given), 4 an animated image.
     */
    public int stickerType = 1;
    /**
     * Show time on the video, ms.
     */
    public long startTime;
    public long duration;
    public DrawTextParams textParams;
    public Bitmap bitmap;
    /**
     * File of the animated image.
     */
    public String animateUrl;
}
