/*
 * Holds one process-wide material cache: getInstance creates a DiskMaterialCache on the first call
 * under a class lock and returns that same object afterwards, so the context passed to later calls
 * is not used. The base methods are defaults (size 0, no path, nothing cached, no action) that
 * DiskMaterialCache overrides.
 */
package com.sensetime.sensear;

import android.content.Context;

/**
 * Base material cache; getInstance returns the disk-backed implementation.
 */
class MaterialCache {

    protected Context context = null;

    protected MaterialCache(Context ctx) {
        context = ctx;
    }

    /**
     * Double-checked creation reads this field outside the lock, so the field is volatile.
     */
    private static volatile MaterialCache instance = null;

    public static MaterialCache getInstance(Context ctx) {
        if (instance == null) {
            synchronized (MaterialCache.class) {
                if (instance == null) {
                    instance = new DiskMaterialCache(ctx);
                }
            }
        }
        return instance;
    }

    public long getCacheSize() {
        return 0;
    }

    public String getMaterialPath(String materialId) {
        return null;
    }

    public void setCacheSize(int maxSize) {
    }

    public void downloadMaterial(SenseArMaterial material, SenseArMaterialService.DownloadMaterialListener listener) {

    }

    public void clearCache() {
    }

    public boolean isMaterialCached(String id) {
        return false;
    }
}
