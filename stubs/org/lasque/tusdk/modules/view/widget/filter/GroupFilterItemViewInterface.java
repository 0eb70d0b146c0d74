/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface: where a filter bar
 * is used.
 */
package org.lasque.tusdk.modules.view.widget.filter;

public interface GroupFilterItemViewInterface
{
    enum GroupFilterAction
    {
        ActionNormal, ActionEdit, ActionCamera
    }
}
