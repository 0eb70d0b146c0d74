/*
 * Stand-in for com.ksy.statlibrary.util.ContextUtil (closed KSY statistics library): gives the
 * application context to SDK parts that are not handed one.
 */
package com.ksy.statlibrary.util;

import android.content.Context;

import java.lang.reflect.Method;

public class ContextUtil {

    /**
     * The running application, or null when there is none.
     */
    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            return (Context) currentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
