package com.selvirix.yangtuoke.common.picture;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the picture picker.
 */
public class PictureUtils {

    /**
     * A new, not yet existing file for a photo taken with the camera, in the app's pictures folder
     * (shared through the app's FileProvider, authority package name + ".provider").
     */
    public static File createCameraFile(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), "Pictures");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(folder, name);
    }
}
