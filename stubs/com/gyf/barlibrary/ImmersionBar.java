/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar), which no registry here serves: sets
 * the colour of the status bar's text and icons of an activity.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Built with with(activity), set up with its setters, applied to the activity's window by init().
 * destroy() lets go of the activity.
 */
public class ImmersionBar {

    private Activity activity;
    private boolean statusBarDarkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status bar text and icons (for a light bar) when true, light ones when false. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    /** Applies the settings to the status bar (text colour needs Android 6.0 or later). */
    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (statusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public void destroy() {
        activity = null;
    }
}
