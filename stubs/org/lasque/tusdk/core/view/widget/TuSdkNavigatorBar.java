/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.widget.TuSdkNavigatorBar:
 * a screen's title bar; the screens here draw their own bars, so only the button type is used.
 */
package org.lasque.tusdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TuSdkNavigatorBar extends RelativeLayout
{
    /** A button of the bar */
    public interface NavigatorBarButtonInterface
    {
    }

    public TuSdkNavigatorBar(Context context)
    {
        super(context);
    }

    public TuSdkNavigatorBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
