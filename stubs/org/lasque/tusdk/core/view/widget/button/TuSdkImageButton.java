/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.view.widget.button.TuSdkImageButton.
 */
package org.lasque.tusdk.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class TuSdkImageButton extends ImageButton
{
    public TuSdkImageButton(Context context)
    {
        super(context);
        setBackground(null);
    }

    public TuSdkImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TuSdkImageButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
