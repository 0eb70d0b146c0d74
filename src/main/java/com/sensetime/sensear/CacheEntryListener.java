/*
 * Stores a finished download as a database record and as an LRU entry of the given
 * DiskMaterialCache, then drops its pending task.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.download.MaterialLruCache;

class CacheEntryListener implements MaterialLruCache.EntryListener {

    final DiskMaterialCache cache;

    CacheEntryListener(DiskMaterialCache cache) {
        this.cache = cache;
    }

    @Override
    public void onEntryReady(String id, String file, int length) {
        if (cache.lruCache != null) {
            cache.diskStore.insertRecord(id, length, file);
            cache.lruCache.put(id, new MaterialLruCache.CacheEntry(length, file));
        }
        // Removed even when lruCache is null and nothing was stored.
        cache.downloadTasks.remove(id);
    }
}
