/*
 * Deletes a material's database record whenever the LRU cache reports that material's file
 * removed, keeping the two stores in step.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.download.MaterialLruCache;

class CacheEvictionListener implements MaterialLruCache.RemovalListener {
    final DiskMaterialCache cache;

    CacheEvictionListener(DiskMaterialCache cache) {
        this.cache = cache;
    }

    @Override
    public void onFileRemoved(String id) {
        cache.diskStore.deleteRecord(id);
    }
}
