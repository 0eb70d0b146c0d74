/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.TuSdk: here only its message
 * hub, the short status messages the screens show while they work.
 */
package org.lasque.tusdk.core;

import android.widget.Toast;

import org.lasque.tusdk.core.utils.ThreadHelper;

public class TuSdk
{
    private static MessageHub mMessageHub;

    public static MessageHub messageHub()
    {
        if (mMessageHub == null) mMessageHub = new MessageHub();
        return mMessageHub;
    }

    /** Shows status, success and error messages as toasts. */
    public static class MessageHub
    {
        private Toast mToast;

        private void show(final String message)
        {
            if (message == null || TuSdkContext.context() == null) return;
            ThreadHelper.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mToast != null) mToast.cancel();
                    mToast = Toast.makeText(TuSdkContext.context(), message, Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }

        public void setStatus(String message)
        {
            show(message);
        }

        public void showSuccess(String message)
        {
            show(message);
        }

        public void showError(String message)
        {
            show(message);
        }

        public void dismissRightNow()
        {
            ThreadHelper.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mToast != null) mToast.cancel();
                    mToast = null;
                }
            });
        }
    }
}
