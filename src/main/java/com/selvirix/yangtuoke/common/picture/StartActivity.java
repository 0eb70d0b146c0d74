/*
 * Keeps a single shared instance that holds one result callback. startActivity records the
 * callback and then launches the given intent. Code that runs later can fetch the callback through
 * getResultCallback() on the same shared instance.
 */
package com.selvirix.yangtuoke.common.picture;

import android.content.Context;
import android.content.Intent;

import com.selvirix.yangtuoke.common.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class StartActivity {
    public static StartActivity startActivity;
    public OnSelectResultCallback resultCallback;
    private List<LocalMedia> selectPic = new ArrayList<>();
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static StartActivity getStartActivity() {
        if (startActivity == null) {
            startActivity = new StartActivity();
        }
        return startActivity;
    }
    public OnSelectResultCallback getResultCallback() {
        return resultCallback;
    }
    public void startActivity(Context context, Intent intent, OnSelectResultCallback resultCallback) {
        if (startActivity == null) {
            startActivity = new StartActivity();
        }
        // Each call replaces the stored callback, so only the most recent one can be fetched
        // afterwards.
        this.resultCallback = resultCallback;
        context.startActivity(intent);
    }
    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultImages);
    }
}
