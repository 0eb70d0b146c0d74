/*
 * Stand-in for com.ksyun.media.streamer.demuxer.AVDemuxerCapture (closed KSY streamer library),
 * the FFmpeg demuxer that reads a media file or stream into audio and video packets. There is no
 * demuxing engine here: start reports, from a worker thread, that the source cannot be opened
 * (ERROR_OPEN_FAILED when the local file is missing, ERROR_UNSUPPORTED otherwise), and no packet
 * is ever sent.
 */
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SrcPin;

import java.io.File;

public class AVDemuxerCapture {

    public static final int INFO_STARTED = 0;
    public static final int INFO_STOPPED = 1;
    public static final int INFO_PREPARED = 2;
    public static final int ERROR_OPEN_FAILED = -1001;
    public static final int ERROR_UNSUPPORTED = -1002;

    public interface OnInfoListener {
        void onInfo(AVDemuxerCapture demuxer, int what, String msg);
    }

    public interface OnErrorListener {
        void onError(AVDemuxerCapture demuxer, int what, long extra);
    }

    public interface OnVideoPtsChangedListener {
        void onVideoPtsChanged(long pts);
    }

    public interface OnAudioPtsChangedListener {
        void onAudioPtsChanged(long pts);
    }

    private final SrcPin<AVFrameBase> audioSrcPin = new SrcPin<>();
    private final SrcPin<AVFrameBase> videoSrcPin = new SrcPin<>();
    private volatile OnInfoListener infoListener;
    private volatile OnErrorListener errorListener;
    private OnVideoPtsChangedListener videoPtsListener;
    private OnAudioPtsChangedListener audioPtsListener;
    private volatile boolean paused;

    public AVDemuxerCapture() {
    }

    public SrcPin<AVFrameBase> getAudioSrcPin() {
        return audioSrcPin;
    }

    public SrcPin<AVFrameBase> getVideoSrcPin() {
        return videoSrcPin;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnVideoPtsChangedListener(OnVideoPtsChangedListener listener) {
        videoPtsListener = listener;
    }

    public void setOnAudioPtsChangedListener(OnAudioPtsChangedListener listener) {
        audioPtsListener = listener;
    }

    public void start(final String url) {
        paused = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean local = url != null && !url.contains("://");
                int error = (url == null || (local && !new File(url).isFile()))
                        ? ERROR_OPEN_FAILED : ERROR_UNSUPPORTED;
                OnErrorListener listener = errorListener;
                if (listener != null) {
                    listener.onError(AVDemuxerCapture.this, error, 0);
                }
            }
        }, "AVDemuxerCapture").start();
    }

    public void stop() {
        paused = false;
    }

    public void reset() {
        paused = false;
    }

    public void release() {
        audioSrcPin.disconnect(true);
        videoSrcPin.disconnect(true);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPause() {
        return paused;
    }

    /**
     * Share of the source read so far, 0 to 1.
     */
    public float getProgress() {
        return 0f;
    }

    public long getDuration() {
        return 0;
    }

    public int getAudioBitrate() {
        return 0;
    }

    public int getVideoBitrate() {
        return 0;
    }

    public int getFrameRate() {
        return 0;
    }

    public int getChannels() {
        return 0;
    }

    public int getSampleFormat() {
        return 0;
    }

    public int getSampleRate() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
