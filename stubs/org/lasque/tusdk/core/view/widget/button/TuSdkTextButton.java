/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.widget.button.TuSdkTextButton:
 * a clickable text with an optional colour for its selected state.
 */
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class TuSdkTextButton extends TextView
{
    /** Position of the button in its row */
    public int index;

    public TuSdkTextButton(Context context)
    {
        super(context);
        setClickable(true);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setClickable(true);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    /** Text colour while selected; other states keep the current colour. */
    public void setSelectedColor(int color)
    {
        int normal = getCurrentTextColor();
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{color, normal}));
    }
}
