/*
 * Cached record whose time is set in milliseconds when it is built, while interval and ttl are in
 * seconds. isExpired tells when it is due for refresh, and isValid tells whether it is still
 * usable.
 */
package com.ksyun.media.kmcfilter;

public class PrivateData {
    public String id;
    public String key;
    public String module;
    public String array;
    public long time;
    public long interval;
    public long ttl;

    /**
     * Used by PrivateDataStore.load, which fills the fields itself; ttl stays 0 there.
     */
    PrivateData() {

    }

    public PrivateData(String id, String key, String module, String array,
                       long interval, long ttl) {
        this.id = id;
        this.key = key;
        this.module = module;
        this.array = array;
        this.time = System.currentTimeMillis();
        this.interval = interval;
        this.ttl = ttl;
    }

    public boolean isExpired() {
        // For example, with time 1000 ms and interval 60 s it counts as expired from 61000 ms on.
        return time + interval * 1000L <= System.currentTimeMillis();
    }

    public boolean isValid() {
        return time + ttl * 1000L > System.currentTimeMillis();
    }
}
