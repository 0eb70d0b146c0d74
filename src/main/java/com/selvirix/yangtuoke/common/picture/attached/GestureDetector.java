/*
 * Takes touch events and reports them to an OnGestureListener; isScaling tells whether a scale is
 * underway.
 */
package com.selvirix.yangtuoke.common.picture.attached;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);

    boolean isScaling();
}
