package com.ksyun.media.shortvideo.capture;

import android.content.Context;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * Plays the movie track of an MV package; a MediaPlayerCapture whose picture output is named
 * mSrcPin.
 */
public class MovieCapture extends MediaPlayerCapture {

    public SrcPin<ImgTexFrame> mSrcPin = imgTexSrcPin;

    public MovieCapture(Context context, GLRender glRender) {
        super(context, glRender);
    }
}
