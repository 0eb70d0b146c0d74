/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.TuSdkHelperComponent:
 * shows a fragment from an activity.
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.activity.TuSdkFragment;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.impl.TuAnimType;

public class TuSdkHelperComponent
{
    private final Activity mActivity;

    public TuSdkHelperComponent(Activity activity)
    {
        mActivity = activity;
        TuSdkContext.init(activity);
    }

    public Activity activity()
    {
        return mActivity;
    }

    public void presentModalNavigationActivity(Fragment fragment)
    {
        presentModalNavigationActivity(fragment, false);
    }

    public void presentModalNavigationActivity(Fragment fragment, boolean fullScreen)
    {
        presentModalNavigationActivity(fragment, TuAnimType.push, TuAnimType.pop, fullScreen);
    }

    public void presentModalNavigationActivity(Fragment fragment, TuAnimType in, TuAnimType out, boolean fullScreen)
    {
        if (fragment instanceof TuSdkFragment) ((TuSdkFragment) fragment).setFullScreen(fullScreen);
        TuSdkFragmentActivity.present(mActivity, fragment, in, out, fullScreen);
    }
}
