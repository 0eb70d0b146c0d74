/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.ThreadHelper: background
 * threads and posts to the main thread.
 */
package org.lasque.tusdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper
{
    private static Handler mHandler;

    private static Handler handler()
    {
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    public static boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runThread(Runnable runnable)
    {
        if (runnable == null) return;
        new Thread(runnable).start();
    }

    public static void post(Runnable runnable)
    {
        if (runnable == null) return;
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis)
    {
        if (runnable == null) return;
        handler().postDelayed(runnable, delayMillis);
    }
}
