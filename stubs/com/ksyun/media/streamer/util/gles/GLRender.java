/*
 * Stand-in for com.ksyun.media.streamer.util.gles.GLRender (closed KSY streamer library), the
 * shared EGL context and GL thread of a media graph. No EGL context is made here, so the render
 * never becomes ready (no onReady, no onDrawFrame) and GL filters pass frames unchanged;
 * listeners hear the surface size (init) and the release.
 */
package com.ksyun.media.streamer.util.gles;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLContext;

public class GLRender {

    public interface GLRenderListener {
        void onReady();

        void onSizeChanged(int width, int height);

        void onDrawFrame();

        void onReleased();
    }

    private final List<GLRenderListener> listeners = new CopyOnWriteArrayList<>();
    private int width;
    private int height;

    public GLRender() {
    }

    /**
     * Size of the offscreen surface the graph renders to.
     */
    public void init(int width, int height) {
        if (width == this.width && height == this.height) {
            return;
        }
        this.width = width;
        this.height = height;
        for (GLRenderListener listener : listeners) {
            listener.onSizeChanged(width, height);
        }
    }

    public void addListener(GLRenderListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The shared context; null, since none is made.
     */
    public EGLContext getEGL10Context() {
        return null;
    }

    public void release() {
        for (GLRenderListener listener : listeners) {
            listener.onReleased();
        }
    }
}
