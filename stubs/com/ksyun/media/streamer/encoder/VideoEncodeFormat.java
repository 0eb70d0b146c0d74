/*
 * Stand-in for com.ksyun.media.streamer.encoder.VideoEncodeFormat (closed KSY streamer library).
 */
package com.ksyun.media.streamer.encoder;

public class VideoEncodeFormat {
    public int codecId;
    public int width;
    public int height;
    public int bitrate;
    public int crf;
    public float framerate;
    public float iframeinterval;
    public boolean liveStreaming;
    public int scene;
    public int profile;

    public VideoEncodeFormat(int codecId, int width, int height, int bitrate) {
        this.codecId = codecId;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }

    public void setFramerate(float framerate) {
        this.framerate = framerate;
    }

    public void setIframeinterval(float interval) {
        this.iframeinterval = interval;
    }

    public void setLiveStreaming(boolean live) {
        this.liveStreaming = live;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }
}
