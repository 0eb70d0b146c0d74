/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.modules.components.TuSdkComponent:
 * a flow of screens started from an activity that reports its result to a delegate.
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.ThreadHelper;
import org.lasque.tusdk.impl.activity.TuFragment;

public abstract class TuSdkComponent extends TuSdkHelperComponent
{
    /** Receives the result of the component. */
    public interface TuSdkComponentDelegate
    {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    private TuSdkComponentDelegate mDelegate;
    private boolean mAutoDismissWhenCompleted;

    public TuSdkComponent(Activity activity)
    {
        super(activity);
        initComponent();
    }

    protected abstract void initComponent();

    public abstract TuSdkComponent showComponent();

    public TuSdkComponentDelegate getDelegate()
    {
        return mDelegate;
    }

    public TuSdkComponent setDelegate(TuSdkComponentDelegate delegate)
    {
        mDelegate = delegate;
        return this;
    }

    /** Whether the last screen closes once the result is reported. */
    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismiss)
    {
        mAutoDismissWhenCompleted = autoDismiss;
        return this;
    }

    public boolean isAutoDismissWhenCompleted()
    {
        return mAutoDismissWhenCompleted;
    }

    /** Reports the result to the delegate on the main thread. */
    protected void notifyResult(final TuSdkResult result, final Error error, final TuFragment lastFragment)
    {
        Runnable notify = new Runnable()
        {
            @Override
            public void run()
            {
                if (isAutoDismissWhenCompleted() && lastFragment != null) lastFragment.dismissActivityWithAnim();
                if (mDelegate != null) mDelegate.onComponentFinished(result, error, lastFragment);
            }
        };
        if (ThreadHelper.isMainThread())
            notify.run();
        else
            ThreadHelper.post(notify);
    }
}
