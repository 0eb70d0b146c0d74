/*
 * Stand-in for the closed TuSDK engine interface
 * org.lasque.tusdk.modules.components.filter.TuFilterOnlineFragmentInterface: the online filter
 * store screen.
 */
package org.lasque.tusdk.modules.components.filter;

import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItemViewInterface;

public interface TuFilterOnlineFragmentInterface
{
    interface TuFilterOnlineFragmentDelegate
    {
        void onTuFilterOnlineFragmentSelected(TuFilterOnlineFragmentInterface fragment, long groupId);
    }

    void setAction(GroupFilterItemViewInterface.GroupFilterAction action);

    void setDelegate(TuFilterOnlineFragmentDelegate delegate);
}
