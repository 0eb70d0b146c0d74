/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.utils.ContextUtils.
 */
package org.lasque.tusdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class ContextUtils
{
    public static String getAppName(Context context)
    {
        if (context == null) return null;
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    public static TuSdkSize getDisplaySize(Activity activity)
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return TuSdkSize.create(metrics.widthPixels, metrics.heightPixels);
    }
}
