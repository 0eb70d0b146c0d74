/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgBeautySpecialEffectsFilter (closed KSY streamer
 * library), a look-up-table effect picked by index. With no GL context frames pass unchanged.
 */
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautySpecialEffectsFilter extends ImgTexFilter {
    private final int effectIndex;

    public ImgBeautySpecialEffectsFilter(GLRender glRender, Context context, int index) {
        super(glRender);
        effectIndex = index;
    }
}
