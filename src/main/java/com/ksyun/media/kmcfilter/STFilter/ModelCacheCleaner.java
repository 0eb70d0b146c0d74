package com.ksyun.media.kmcfilter.STFilter;

import android.content.Context;

import com.sensetime.sensear.SenseArMaterialService;

import java.io.File;

/**
 * Removes action model files of earlier SDK versions from the app's external files folder,
 * keeping the one the current SDK uses.
 */
public class ModelCacheCleaner {

    private final Context context;

    public ModelCacheCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.endsWith(".model") && !name.equals(SenseArMaterialService.MODEL_FILE_NAME)) {
                file.delete();
            }
        }
    }
}
