/*
 * Keeps an LRU cache of downloaded material entries keyed by id. Each entry weighs its recorded
 * size, so the cache limit bounds the total size. When an entry is evicted to make room, its file
 * in dir is deleted and the removal listener receives the id.
 */
package com.sensetime.sensear.download;

import android.util.LruCache;

import java.io.File;

public class MaterialLruCache extends LruCache<String, MaterialLruCache.CacheEntry> {
    public static class CacheEntry {
        int size;
        String fileName;

        public CacheEntry(int s, String f) {
            size = s;
            fileName = f;
        }

        public String getFileName(){
            return fileName;
        }
    }


    private String dir;
    private RemovalListener listener;

    public interface RemovalListener {
        void onFileRemoved(String id);
    }
    public interface EntryListener {
        void onEntryReady(String id, String fileName, int size);
    }

    public MaterialLruCache(int maxSize, String path) {
        super(maxSize);

        dir = path;
    }


    protected int entrySize(String key, CacheEntry value){
        return value.size;
    }

    /**
     * Detaching the listener first lets evictAll delete every cached file without reporting each
     * removal; the listener is restored afterwards.
     */
    public void clearAll(){
        RemovalListener temp = listener;
        listener = null;
        super.evictAll();
        listener = temp;
    }
    public void setListener(RemovalListener l){
        listener = l;
    }

    protected void onEntryEvicted(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
        // Only evictions made for space delete files; replacing a key with put or calling remove
        // leaves the old file on disk.
        if(!evicted || (oldValue == null))
            return;
        File file = new File(dir + File.separator + oldValue.fileName);
        if(file.exists()){
            file.delete();
        }
        if(listener != null)
            listener.onFileRemoved(key);
    }
    @Override
    protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
        onEntryEvicted(evicted, key, oldValue, newValue);
    }
    @Override
    protected int sizeOf(String key, CacheEntry entry) {
        return entrySize(key, entry);
    }

    @Override
    public void trimToSize(int size) {
        super.trimToSize(size);
    }
}
