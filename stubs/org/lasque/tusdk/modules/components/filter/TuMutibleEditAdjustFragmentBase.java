/*
 * Stand-in for the closed TuSDK engine class
 * org.lasque.tusdk.modules.components.filter.TuMutibleEditAdjustFragmentBase: the adjust screen
 * (brightness, contrast, saturation). One action button a parameter; the selected parameter is set
 * with the config view, and the three make one colour matrix.
 */
package org.lasque.tusdk.modules.components.filter;

import android.graphics.ColorMatrix;
import android.view.View;

import org.lasque.tusdk.impl.activity.TuFilterResultFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

public class TuMutibleEditAdjustFragmentBase extends TuFilterResultFragment
{
    private static final String[] KEYS = {"brightness", "contrast", "saturation"};

    private int mActionIndex;

    @Override
    protected String[] getParameterKeys()
    {
        return KEYS;
    }

    /** Builds one action button a parameter. */
    protected void buildActionButtons()
    {
        for (int i = 0; i < KEYS.length; i++) buildActionButton(KEYS[i], i);
    }

    /** An action button for the parameter key, with the index as tag. */
    protected View buildActionButton(String imageKey, int tag)
    {
        return null;
    }

    /** Selects the parameter at the index. */
    protected void handleAction(Integer index)
    {
        if (index == null || index < 0 || index >= KEYS.length) return;
        mActionIndex = index;
        ParameterConfigViewInterface configView = getConfigView();
        if (configView != null) configView.setParams(KEYS, index);
        setConfigViewShowState(true);
    }

    public int getActionIndex()
    {
        return mActionIndex;
    }

    protected void setConfigViewShowState(boolean show)
    {
        showView(getConfigView(), show);
    }

    @Override
    protected ColorMatrix buildColorMatrix()
    {
        // 0.5 is neutral for each parameter.
        float brightness = (getParameterValue(0) - 0.5f) * 255f;
        float contrast = 0.5f + getParameterValue(1);
        float saturation = getParameterValue(2) * 2f;
        if (brightness == 0 && contrast == 1f && saturation == 1f) return null;

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float offset = (1 - contrast) * 127.5f + brightness;
        ColorMatrix contrastMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
        matrix.postConcat(contrastMatrix);
        return matrix;
    }
}
