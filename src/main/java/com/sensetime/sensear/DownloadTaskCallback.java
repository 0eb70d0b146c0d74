/*
 * Passes a successful download to the cache's entry listener for storage; on failure it only
 * forgets the pending task, so the material can be requested again.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.download.MaterialDownloadTask;

class DownloadTaskCallback implements MaterialDownloadTask.DownloadCallback {
    final DiskMaterialCache cache;

    DownloadTaskCallback(DiskMaterialCache cache) {
        this.cache = cache;
    }

    @Override
    public void onDownloadSucceeded(String filePath, String fileName, int length) {
        // The first argument becomes the id that CacheEntryListener stores and removes from
        // downloadTasks.
        cache.entryCallback.onEntryReady(filePath, fileName, length);
    }

    @Override
    public void onDownloadFailed(SenseArMaterial material) {
        cache.downloadTasks.remove(material.id);
    }
}
