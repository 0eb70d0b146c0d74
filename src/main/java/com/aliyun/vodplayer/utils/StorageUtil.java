package com.aliyun.vodplayer.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space of the storage that downloads are saved to. Sizes are in KB.
 */
public class StorageUtil {

    /**
     * Below this much free space (KB) no download should start.
     */
    public static final long MIN_STORAGE_SIZE = 200 * 1024;

    /**
     * At least this much (KB) must be left once a download has finished.
     */
    public static final long MINIST_STORAGE_SIZE = 100 * 1024;

    public static boolean isExternalMemoryPath(String path) {
        File external = Environment.getExternalStorageDirectory();
        return path != null && external != null && path.startsWith(external.getAbsolutePath());
    }

    /**
     * 0 when external storage is not mounted (callers read 0 as unknown).
     */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return availableKb(Environment.getExternalStorageDirectory());
    }

    public static long getAvailableInternalMemorySize() {
        return availableKb(Environment.getDataDirectory());
    }

    private static long availableKb(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes() / 1024;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
