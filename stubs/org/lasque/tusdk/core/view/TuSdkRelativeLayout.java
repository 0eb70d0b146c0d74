/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.TuSdkRelativeLayout: a
 * relative layout that finds its views by id name and loads them once it is inflated.
 */
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.lasque.tusdk.core.TuSdkContext;

public class TuSdkRelativeLayout extends RelativeLayout
{
    public TuSdkRelativeLayout(Context context)
    {
        super(context);
        TuSdkContext.init(context);
        initView();
    }

    public TuSdkRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TuSdkContext.init(context);
        initView();
    }

    public TuSdkRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TuSdkContext.init(context);
        initView();
    }

    /** Runs from the constructor. */
    protected void initView()
    {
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

    public void showView(View view, boolean show)
    {
        TuSdkViewHelper.showView(view, show);
    }

    public void showViewIn(View view, boolean show)
    {
        TuSdkViewHelper.showViewIn(view, show);
    }

    public String getResString(String name)
    {
        return TuSdkContext.getString(name);
    }

    public String getResString(String name, Object... args)
    {
        return TuSdkContext.getString(name, args);
    }
}
