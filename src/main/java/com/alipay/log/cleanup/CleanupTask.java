package com.alipay.log.cleanup;

import android.util.Log;

import org.json.JSONException;

/**
 * Worker-thread job of LogCleaner.startCleanup: one pass of cleanup over the log folder.
 */
final class CleanupTask implements Runnable {

    private static final String TAG = "LogCleaner";

    private final LogCleaner cleaner;

    CleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            cleaner.cleanup();
        } catch (JSONException e) {
            Log.e(TAG, "log cleanup failed: " + e);
        }
    }
}
