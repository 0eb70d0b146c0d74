/*
 * Keeps downloaded materials in a fixed folder under the app's external cache directory and tracks
 * them twice: as AdCacheManager database records and as MaterialLruCache entries with a default
 * limit of 250 * 1024 * 1024. The constructor creates the folder and database, then refills the
 * LRU cache from the stored records. Downloads run as MaterialDownloadTask instances on
 * AsyncTask's shared thread pool and are held in downloadTasks by material id;
 * DownloadTaskCallback and CacheEntryListener put finished files into both stores and drop the
 * task, and CacheEvictionListener deletes records of files the LRU cache removes.
 */
package com.sensetime.sensear;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.sensetime.sensear.download.AdCacheManager;
import com.sensetime.sensear.download.MaterialDownloadTask;
import com.sensetime.sensear.download.MaterialLruCache;
import com.sensetime.sensear.download.MaterialRecord;
import com.sensetime.sensear.error.DownloadErrorCodes;
import com.sensetime.sensear.util.FileSizeUtil;
import com.sensetime.sensear.util.Logger;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

/**
 * DiskMaterialCache keeps downloaded materials on disk, tracked by an LRU cache and a database record.
 * Each time we use a material, the LRU cache refreshes its entry; when the LRU cache removes an entry,
 * the database record is deleted.
 */
class DiskMaterialCache extends MaterialCache {

    private static final String TAG = DiskMaterialCache.class.getSimpleName();

    AdCacheManager diskStore = null;
    private String cacheDir = null;
    MaterialLruCache lruCache = null;
    /**
     * Pending downloads keyed by material id; a second request for an id that is still downloading
     * reuses the running task.
     */
    HashMap<String, MaterialDownloadTask> downloadTasks = new HashMap<>();

    private MaterialDownloadTask.DownloadCallback taskCallback = new DownloadTaskCallback(this);

    MaterialLruCache.EntryListener entryCallback = new CacheEntryListener(this);

    protected DiskMaterialCache(Context ctx) {
        super(ctx);
        cacheDir = context.getExternalCacheDir() + File.separator + "SARA_fpQN6O";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        diskStore = new AdCacheManager(ctx, cacheDir);
        //  250M default size
        initLruCache(250 * 1024 * 1024);
    }

    /**
     * Deletes children depth-first, then the directory itself; the result is that of deleting dir,
     * so it is false when dir does not exist or a child could not be removed.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null when the directory can't be read; this returns false without
            // deleting it.
            if (files == null) {
                return false;
            }
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return dir.delete();
    }

    private void initLruCache(int maxSize) {
        if (diskStore != null) {
            ensureDiskStore();
            lruCache = new MaterialLruCache(maxSize, cacheDir);
            MaterialRecord[] records = diskStore.getRecords();
            if (records != null) {
                for (int i = 0; i < records.length; i++) {
                    lruCache.put(records[i].id, new MaterialLruCache.CacheEntry(records[i].size, records[i].fileName));
                }
            }
            // Attached only after the reload loop, so the puts made while reloading run with no
            // removal listener set.
            lruCache.setListener(new CacheEvictionListener(this));
        }
    }

    /**
     * Recreates the folder and the database after clearCache has removed them; downloadMaterial
     * and isMaterialCached call it first.
     */
    private void ensureDiskStore() {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (diskStore == null) {
            diskStore = new AdCacheManager(context, cacheDir);
        }
    }

    @Override
    public long getCacheSize() {
        File dir = new File(cacheDir);
        long size = 0;
        try {
            // Measures the folder on disk rather than the LRU count; if the walk throws, 0 is
            // returned.
            size = FileSizeUtil.getFolderSize(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns the full path of a cached material or null. A hit also touches the database record
     * and puts the entry again, so it counts as most recently used.
     */
    public String getMaterialPath(String materialId) {
        MaterialLruCache.CacheEntry entry = lruCache.get(materialId);
        String path = null;
        if (entry == null) {
            path = null;
        } else {
            diskStore.touchRecord(materialId);
            lruCache.put(materialId, entry); //recount lru times
            path = cacheDir + File.separator + entry.getFileName();
        }
        return path;
    }

    @Override
    public void setCacheSize(int maxSize) {
        // On API 21 and above the current cache is resized; older versions build a new one from
        // the database records with the new limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lruCache.resize(maxSize);
        } else {
            initLruCache(maxSize);
        }
    }


    public void downloadMaterial(SenseArMaterial material, SenseArMaterialService.DownloadMaterialListener listener) {
        Logger.debug(TAG, "downloadMaterial:" + material.id);
        ensureDiskStore();
        try {
            // A malformed URL throws here, and the listener is told of the failure.
            URL url = new URL(material.materials);
            // A material already in the LRU cache is reported as a success at once, with no
            // network use.
            if (lruCache.get(material.id) != null) {
                Logger.debug(TAG, "ad is alrealdy download");
                if (listener != null) {
                    listener.onSuccess(material);
                }
            } else {
                MaterialDownloadTask task = downloadTasks.get(material.id);
                Logger.debug(TAG, "go to download ad materials");
                // Only one task runs per id; a repeat request hands its listener to the running
                // task through setListener.
                if (task == null) {
                    Logger.debug(TAG, "task is null");
                    task = new MaterialDownloadTask(material, url, cacheDir, listener, taskCallback);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // DownloadTaskCallback or CacheEntryListener removes this entry when the task
                    // ends.
                    downloadTasks.put(material.id, task);
                } else {
                    Logger.debug(TAG, "task is not null");
                    task.setListener(listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, not only a malformed URL, is reported as DOWNLOAD_FAILED with the
            // exception's message.
            if (listener != null) {
                listener.onFailure(material, DownloadErrorCodes.DOWNLOAD_FAILED, e.getMessage());
            }
        }
    }

    @Override
    public void clearCache() {
        File dir = new File(cacheDir);
        // The database is closed and dropped before the folder is deleted; the next
        // ensureDiskStore call creates both again.
        if (diskStore != null) {
            diskStore.close();
            diskStore = null;
        }
        deleteRecursively(dir);
        lruCache.clearAll();
    }

    @Override
    public boolean isMaterialCached(String id) {
        ensureDiskStore();
        // Falls back to the database record only when no LRU cache exists.
        return lruCache != null ? (lruCache.get(id) != null) : diskStore.hasRecord(id);
    }

}
