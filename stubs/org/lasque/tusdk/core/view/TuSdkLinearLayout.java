/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.TuSdkLinearLayout: a
 * linear layout that finds its views by id name and loads them once it is inflated.
 */
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.TuSdkContext;

public class TuSdkLinearLayout extends LinearLayout
{
    public TuSdkLinearLayout(Context context)
    {
        super(context);
        TuSdkContext.init(context);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TuSdkContext.init(context);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TuSdkContext.init(context);
    }

    /** Runs once the children are inflated. */
    public void loadView()
    {
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        loadView();
    }

    public <T extends View> T getViewById(String name)
    {
        @SuppressWarnings("unchecked")
        T view = (T) TuSdkViewHelper.findViewById(this, name);
        return view;
    }

    public void setHeight(View view, int height)
    {
        TuSdkViewHelper.setViewHeight(view, height);
    }

    public void setHeight(int height)
    {
        TuSdkViewHelper.setViewHeight(this, height);
    }

    public void showView(View view, boolean show)
    {
        TuSdkViewHelper.showView(view, show);
    }
}
