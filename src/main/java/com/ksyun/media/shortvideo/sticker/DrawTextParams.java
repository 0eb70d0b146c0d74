package com.ksyun.media.shortvideo.sticker;

import android.text.TextPaint;

/**
 * Text of a text sticker and where it sits in the sticker's bitmap. Paddings are fractions of
 * the bitmap's width (left, right) and height (top, bottom).
 */
public class DrawTextParams {
    public TextPaint textPaint;
    public String text;
    public float text_left_padding;
    public float text_top_padding;
    public float text_right_padding;
    public float text_bottom_padding;
    /**
     * Wrap lines that do not fit the width.
     */
    public boolean autoNewLine;
}
