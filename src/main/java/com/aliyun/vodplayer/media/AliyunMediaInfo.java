package com.aliyun.vodplayer.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What is known about a prepared video: its qualities with their sizes, duration and metadata.
 */
public class AliyunMediaInfo {

    /**
     * Quality name to stream size, in the order the streams were listed.
     */
    private Map<String, Integer> qualities = new LinkedHashMap<String, Integer>();
    private int duration;
    private String title;
    private String status;
    private String videoId;
    private String postUrl;

    public void addQuality(String quality, int size) {
        qualities.put(quality, size);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
