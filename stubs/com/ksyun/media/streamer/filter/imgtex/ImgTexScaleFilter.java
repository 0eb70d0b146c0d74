/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter (closed KSY streamer
 * library): scales pictures to a target size. Without a GL context the texture is passed on as
 * it is, announced with the target size.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexScaleFilter extends ImgTexFilter {

    /**
     * 0 stretches, 1 fits inside with borders, 2 fills and crops.
     */
    private int scalingMode = 0;
    private int targetWidth = 0;
    private int targetHeight = 0;

    public ImgTexScaleFilter(GLRender glRender) {
        super(glRender);
    }

    public void setScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    @Override
    protected ImgTexFormat getSrcPinFormat(ImgTexFormat in) {
        if (targetWidth <= 0 || targetHeight <= 0) {
            return in;
        }
        return new ImgTexFormat(in.colorFormat, targetWidth, targetHeight);
    }
}
