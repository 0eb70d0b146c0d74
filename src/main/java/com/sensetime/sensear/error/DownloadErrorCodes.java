package com.sensetime.sensear.error;

/**
 * Codes a material download task passes to DownloadMaterialListener.onFailure. They follow the
 * SenseArMaterialService.DownloadErrorCode values (0 to 4), so the two sets do not overlap.
 */
public class DownloadErrorCodes {
    /**
     * The material file could not be fetched.
     */
    public static final int DOWNLOAD_FAILED = 5;
    /**
     * The fetched temp file could not be moved to its place in the cache.
     */
    public static final int RENAME_FAILED = 6;
}
