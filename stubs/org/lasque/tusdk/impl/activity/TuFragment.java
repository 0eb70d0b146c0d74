/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.impl.activity.TuFragment: a screen
 * with the navigation bar actions and the message hub.
 */
package org.lasque.tusdk.impl.activity;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.activity.TuSdkFragment;
import org.lasque.tusdk.core.view.widget.TuSdkNavigatorBar;

public class TuFragment extends TuSdkFragment
{
    /** Back: to the screen below, or closes the activity. */
    public void navigatorBarBackAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
    {
        popFragment();
    }

    /** Cancel: closes the activity with its screens. */
    public void navigatorBarCancelAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
    {
        dismissActivityWithAnim();
    }

    public void navigatorBarLeftAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
    {
        navigatorBarBackAction(button);
    }

    public void navigatorBarRightAction(TuSdkNavigatorBar.NavigatorBarButtonInterface button)
    {
    }

    public void hubStatus(String message)
    {
        TuSdk.messageHub().setStatus(message);
    }

    public void hubSuccess(String message)
    {
        TuSdk.messageHub().showSuccess(message);
    }

    public void hubError(String message)
    {
        TuSdk.messageHub().showError(message);
    }

    public void hubDismissRightNow()
    {
        TuSdk.messageHub().dismissRightNow();
    }
}
