package com.sensetime.sensear.util;

import android.util.Log;

/**
 * Log output of the SDK, on top of android.util.Log.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * Formats with String.format; with no arguments the text is logged as it is.
     */
    public static void printf(String tag, String format, Object... args) {
        String msg = (args == null || args.length == 0) ? format : String.format(format, args);
        Log.d(tag, String.valueOf(msg));
    }
}
