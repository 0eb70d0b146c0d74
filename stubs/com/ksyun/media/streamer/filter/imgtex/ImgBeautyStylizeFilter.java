/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgBeautyStylizeFilter (closed KSY streamer
 * library), a look-up-table effect picked by index. With no GL context frames pass unchanged.
 */
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyStylizeFilter extends ImgTexFilter {
    private final int effectIndex;

    public ImgBeautyStylizeFilter(GLRender glRender, Context context, int index) {
        super(glRender);
        effectIndex = index;
    }
}
