package com.selvirix.yangtuoke.common.utils;

import android.util.Log;

/**
 * Thin wrapper of android.util.Log with the app's default tag; DEBUG switches logging off.
 */
public class LogUtil {

    public static boolean DEBUG = true;
    private static final String TAG = "yangtuoke";

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
