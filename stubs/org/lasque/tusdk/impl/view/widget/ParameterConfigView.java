/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.view.widget.ParameterConfigView:
 * a slider for the selected parameter of a filter, with a reset button.
 */
package org.lasque.tusdk.impl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.lasque.tusdk.core.TuSdkContext;

public class ParameterConfigView extends LinearLayout implements ParameterConfigViewInterface
{
    private static final int MAX = 100;

    private ParameterConfigViewDelegate mDelegate;
    private String[] mKeys;
    private int mSelectedIndex;
    private final TextView mTitleView;
    private final SeekBar mSeekBar;

    public ParameterConfigView(Context context)
    {
        this(context, null);
    }

    public ParameterConfigView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TuSdkContext.init(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(MAX);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (fromUser && mDelegate != null)
                    mDelegate.onParameterConfigDataChanged(ParameterConfigView.this, mSelectedIndex, progress / (float) MAX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button resetButton = new Button(context);
        resetButton.setText(TuSdkContext.getString("lsq_reset"));
        resetButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDelegate == null) return;
                mDelegate.onParameterConfigRest(ParameterConfigView.this, mSelectedIndex);
                refresh();
            }
        });
        addView(resetButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setDelegate(ParameterConfigViewDelegate delegate)
    {
        mDelegate = delegate;
        refresh();
    }

    @Override
    public void setParams(String[] keys, int selectedIndex)
    {
        mKeys = keys;
        mSelectedIndex = selectedIndex;
        refresh();
    }

    /** Moves the slider programmatically, as a user would. */
    public void setValue(float value)
    {
        mSeekBar.setProgress(Math.round(value * MAX));
        if (mDelegate != null) mDelegate.onParameterConfigDataChanged(this, mSelectedIndex, value);
    }

    private void refresh()
    {
        if (mKeys == null || mSelectedIndex < 0 || mSelectedIndex >= mKeys.length) return;
        String title = TuSdkContext.getString("lsq_filter_set_" + mKeys[mSelectedIndex]);
        mTitleView.setText(title != null ? title : mKeys[mSelectedIndex]);
        if (mDelegate != null) mSeekBar.setProgress(Math.round(mDelegate.readParameterValue(this, mSelectedIndex) * MAX));
    }
}
