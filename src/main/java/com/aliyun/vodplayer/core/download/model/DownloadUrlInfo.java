package com.aliyun.vodplayer.core.download.model;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * The stream picked for a download: its url, the key material for it and the entry it is saved
 * as.
 */
public class DownloadUrlInfo {

    private String url;
    private String sourceKey;
    private int circleCount;
    private AliyunDownloadMediaInfo mediaInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setMediaInfo(AliyunDownloadMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
