package com.ksyun.media.shortvideo.sticker;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Look of the box drawn round the selected sticker: the delete and rotate handles and the
 * border paint.
 */
public class StickerHelpBoxInfo {
    public Bitmap deleteBit;
    public Bitmap rotateBit;
    public Paint helpBoxPaint;
}
