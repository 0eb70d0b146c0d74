/*
 * A ViewPager whose touch handling returns false instead of crashing. It does this when the
 * superclass throws IllegalArgumentException, or ArrayIndexOutOfBoundsException while
 * intercepting.
 */
package com.selvirix.yangtuoke.common.picture.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BigImageViewPager extends ViewPager {

    public BigImageViewPager(Context context) {
        super(context);
    }

    public BigImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            // If super throws, flag stays false, so the event counts as not consumed and the stack
            // trace is printed.
            flag = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            // Here the caught exceptions are dropped without any output, and the pager does not
            // intercept.
            flag = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
        }
        return flag;
    }
}
