package org.lasque.tusdk.geev2.impl.components.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager
 */
public class TuViewPager extends ViewPager
{
    /** 能否滑动 */
    private boolean enableScroll = true;

    public TuViewPager(Context context)
    {
        super(context);
    }

    public TuViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean isEnableScroll()
    {
        return enableScroll;
    }

    public void setEnableScroll(boolean enableScroll)
    {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return enableScroll && super.onTouchEvent(ev);
    }
}
