/*
 * Stand-in for com.ksyun.media.streamer.encoder.AudioEncodeFormat (closed KSY streamer library).
 */
package com.ksyun.media.streamer.encoder;

public class AudioEncodeFormat {
    public int codecId;
    public int sampleFormat;
    public int sampleRate;
    public int channels;
    public int bitrate;
    public int profile;

    public AudioEncodeFormat(int codecId, int sampleFormat, int sampleRate, int channels, int bitrate) {
        this.codecId = codecId;
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }
}
