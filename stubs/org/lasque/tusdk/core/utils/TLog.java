/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.TLog: formatted logging.
 */
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog
{
    private static final String TAG = "TuSdk";

    private static String format(String format, Object... args)
    {
        if (format == null) return "";
        if (args == null || args.length == 0) return format;
        try
        {
            return String.format(format, args);
        }
        catch (Exception e)
        {
            return format;
        }
    }

    public static void e(String format, Object... args)
    {
        Log.e(TAG, format(format, args));
    }

    public static void w(String format, Object... args)
    {
        Log.w(TAG, format(format, args));
    }

    public static void d(String format, Object... args)
    {
        Log.d(TAG, format(format, args));
    }
}
