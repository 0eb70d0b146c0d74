/*
 * A GLSurfaceView that passes window-visibility changes to its superclass only after a renderer is
 * set. setRenderer records the renderer, and from then on each visibility change reaches
 * GLSurfaceView and is logged.
 */
package com.selvirix.yangtuoke.common.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

public class AliyunSVideoGlSurfaceView extends GLSurfaceView {
    private static final String TAG =
            AliyunSVideoGlSurfaceView.class.getName();

    private Renderer mRenderer;
    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // A change arriving before setRenderer is dropped, not deferred; setting a renderer later
        // does not replay it.
        if (mRenderer != null) {
            super.onWindowVisibilityChanged(visibility);
            Log.d(TAG, "onWindowVisibilityChanged");
        }
    }

    //onSurfaceCreated 之前必须调用
    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // Stored after the super call, so if GLSurfaceView rejects a second setRenderer by
        // throwing, mRenderer stays unchanged.
        mRenderer = renderer;
        Log.d(TAG, "setRender");
    }
}
