package com.selvirix.yangtuoke.common.global;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context in a static field so that adapters,
 * utilities and network callbacks that have no Context of their own can reach resources, files
 * and system services.
 */
public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
