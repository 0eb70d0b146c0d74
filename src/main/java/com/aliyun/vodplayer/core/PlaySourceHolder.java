package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

/**
 * Holds one instance of each play source type; every field starts null and stays null until its
 * setter runs.
 */
public class PlaySourceHolder {
    /**
     * The four sources are independent; setting one does not clear the others, so callers decide
     * which one is active.
     */
    private AliyunPlayAuth playAuth;
    private AliyunLocalSource localSource;
    private AliyunVidSource vidSource;
    private AliyunVidSts vidSts;


    public AliyunPlayAuth getPlayAuth() {
        return playAuth;
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        this.localSource = localSource;
    }

    public void setPlayAuth(AliyunPlayAuth authInfo) {
        this.playAuth = authInfo;
    }

    public void setVidSource(AliyunVidSource vidSource) {
        this.vidSource = vidSource;
    }

    public void setVidSts(AliyunVidSts aliyunVidSts) {
        this.vidSts = aliyunVidSts;
    }

    public AliyunVidSource getVidSource() {
        return vidSource;
    }

    public AliyunLocalSource getLocalSource() {
        return localSource;
    }

    public AliyunVidSts getVidSts() {
        return vidSts;
    }
}
