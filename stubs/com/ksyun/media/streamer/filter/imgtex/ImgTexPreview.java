/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgTexPreview (closed KSY streamer
 * library), which draws the incoming textures on a GLSurfaceView. With no GL context here
 * nothing is drawn: it follows the view's size (its GLRender hears it as onSizeChanged) and
 * counts the frames that reach it.
 */
package com.ksyun.media.streamer.filter.imgtex;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;

import javax.microedition.khronos.egl.EGLContext;

public class ImgTexPreview {

    private final GLRender glRender = new GLRender();
    private GLSurfaceView view;
    private EGLContext sharedContext;
    private volatile boolean paused;
    private volatile long framesReceived;

    private final SinkPin<ImgTexFrame> sinkPin = new SinkPin<ImgTexFrame>() {
        @Override
        public void onFormatChanged(Object format) {
        }

        @Override
        public void onFrameAvailable(ImgTexFrame frame) {
            if (!paused) {
                framesReceived++;
            }
        }
    };

    public ImgTexPreview() {
    }

    public SinkPin<ImgTexFrame> getSinkPin() {
        return sinkPin;
    }

    public void setEGL10Context(EGLContext context) {
        sharedContext = context;
    }

    public void setDisplayPreview(GLSurfaceView view) {
        this.view = view;
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left > 0 && bottom - top > 0) {
                    glRender.init(right - left, bottom - top);
                }
            }
        });
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public void onPause() {
        paused = true;
        if (view != null) {
            view.onPause();
        }
    }

    public void onResume() {
        paused = false;
        if (view != null) {
            view.onResume();
        }
    }
}
