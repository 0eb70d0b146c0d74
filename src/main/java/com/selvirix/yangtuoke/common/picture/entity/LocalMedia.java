package com.selvirix.yangtuoke.common.picture.entity;

import java.io.Serializable;

/**
 * One picture of the picker: its path (a local file, or a server path when is_network is 1), and
 * num, its place in the order of selection (0 when not selected).
 */
public class LocalMedia implements Serializable {

    private String path;
    private long duration;
    private long lastUpdateAt;
    private int num;
    /**
     * 1 when the picture is already on the server (path is a server path), else 0.
     */
    private int is_network;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public LocalMedia(String path, long duration, long lastUpdateAt) {
        this.path = path;
        this.duration = duration;
        this.lastUpdateAt = lastUpdateAt;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastUpdateAt() {
        return lastUpdateAt;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_network() {
        return is_network;
    }

    public void setIs_network(int is_network) {
        this.is_network = is_network;
    }
}
