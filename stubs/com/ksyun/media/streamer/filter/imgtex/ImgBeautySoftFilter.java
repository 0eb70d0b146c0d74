/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftFilter (closed KSY streamer
 * library), a skin smoothing, whitening and ruddy filter. It keeps its ratios; with no GL context
 * frames pass unchanged.
 */
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySoftFilter extends ImgTexFilter {
    private float grindRatio;
    private float whitenRatio;
    private float ruddyRatio;

    public ImgBeautySoftFilter(GLRender glRender) {
        super(glRender);
    }

    public void setGrindRatio(float ratio) {
        grindRatio = ratio;
    }

    public void setWhitenRatio(float ratio) {
        whitenRatio = ratio;
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = ratio;
    }
}
