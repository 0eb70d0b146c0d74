/*
 * Stand-in for com.ksyun.media.streamer.demuxer.AVDemuxerMultiCapture (closed KSY streamer
 * library), the FFmpeg demuxer that reads several files one after the other as one stream. There
 * is no demuxing engine here: start reports, from a worker thread, that the sources cannot be
 * opened (see AVDemuxerCapture), and no packet is ever sent.
 */
package com.ksyun.media.streamer.demuxer;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SrcPin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AVDemuxerMultiCapture {

    public interface OnInfoListener {
        void onInfo(AVDemuxerMultiCapture demuxer, int what, int extra);
    }

    public interface OnErrorListener {
        void onError(AVDemuxerMultiCapture demuxer, int what, long extra);
    }

    private final SrcPin<AVFrameBase> audioSrcPin = new SrcPin<>();
    private final SrcPin<AVFrameBase> videoSrcPin = new SrcPin<>();
    private volatile OnInfoListener infoListener;
    private volatile OnErrorListener errorListener;

    public AVDemuxerMultiCapture() {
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

    public void start(List<String> urls) {
        final List<String> sources = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = AVDemuxerCapture.ERROR_UNSUPPORTED;
                for (String url : sources) {
                    if (url == null || (!url.contains("://") && !new File(url).isFile())) {
                        error = AVDemuxerCapture.ERROR_OPEN_FAILED;
                    }
                }
                OnErrorListener listener = errorListener;
                if (listener != null) {
                    listener.onError(AVDemuxerMultiCapture.this, error, 0);
                }
            }
        }, "AVDemuxerMultiCapture").start();
    }

    public void stop() {
    }

    public void release() {
        audioSrcPin.disconnect(true);
        videoSrcPin.disconnect(true);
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
}
