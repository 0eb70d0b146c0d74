package com.ksyun.media.shortvideo.mv;

/**
 * The movie or the music of an MV package: its file and whether it loops.
 */
public class KSYMVAVInfo {
    public String path;
    public boolean loop;

    public KSYMVAVInfo(String path, boolean loop) {
        this.path = path;
        this.loop = loop;
    }
}
