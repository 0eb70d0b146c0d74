/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface: a control that sets the
 * parameters of a filter.
 */
package org.lasque.tusdk.impl.view.widget;

public interface ParameterConfigViewInterface
{
    /** Receives the parameter changes. */
    interface ParameterConfigViewDelegate
    {
        /** Value 0-1 of the parameter at the index. */
        void onParameterConfigDataChanged(ParameterConfigViewInterface view, int index, float value);

        /** The parameter at the index goes back to its default. */
        void onParameterConfigRest(ParameterConfigViewInterface view, int index);

        /** The current value of the parameter at the index. */
        float readParameterValue(ParameterConfigViewInterface view, int index);
    }

    void setDelegate(ParameterConfigViewDelegate delegate);

    /** The parameters to set, by key. */
    void setParams(String[] keys, int selectedIndex);
}
