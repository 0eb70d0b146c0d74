/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

public class AudioBufFormat {
    /**
     * Sample format: 1 is signed 16-bit PCM.
     */
    public int sampleFormat;
    public int sampleRate;
    public int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
