/*
 * Stand-in for com.ksyun.media.streamer.publisher.FilePublisher (closed KSY streamer library),
 * the FFmpeg muxer that writes encoded audio and video into a file. No muxer is here, so nothing
 * is written; it follows the stream as the real one reports it: started (1) at the first packet
 * after setUrl, ready for video (2) at the first audio packet (or the first video packet when no
 * audio is linked), and finished (4) once every linked track has ended.
 */
package com.ksyun.media.streamer.publisher;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SinkPin;

public class FilePublisher extends Publisher {

    private volatile String url;
    private boolean started;
    private boolean videoReady;
    private boolean audioEnded;
    private boolean videoEnded;
    private float framerate;
    private int audioBitrate;
    private int videoBitrate;
    private boolean useSyncMode;
    private boolean autoWork;

    private final TrackSink audioSink = new TrackSink(true);
    private final TrackSink videoSink = new TrackSink(false);

    public FilePublisher() {
    }

    public SinkPin<AVFrameBase> getAudioSink() {
        return audioSink;
    }

    public SinkPin<AVFrameBase> getVideoSink() {
        return videoSink;
    }

    public synchronized void setUrl(String url) {
        this.url = url;
        started = false;
        videoReady = false;
        audioEnded = false;
        videoEnded = false;
    }

    public void setFramerate(float framerate) {
        this.framerate = framerate;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setUseSyncMode(boolean sync) {
        useSyncMode = sync;
    }

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    public synchronized void release() {
        url = null;
        mPubListener = null;
    }

    private synchronized void onPacket(boolean audio, AVFrameBase packet) {
        if (url == null) {
            return;
        }
        if (!started) {
            started = true;
            postInfo(INFO_STARTED, 0);
        }
        if (!videoReady && (audio || !audioSink.isConnected())) {
            videoReady = true;
            postInfo(INFO_AUDIO_HEADER_GOT, 0);
        }
        if ((packet.flags & AVFrameBase.FLAG_END_OF_STREAM) != 0) {
            if (audio) {
                audioEnded = true;
            } else {
                videoEnded = true;
            }
            if ((audioEnded || !audioSink.isConnected()) && (videoEnded || !videoSink.isConnected())) {
                url = null;
                postInfo(INFO_EOF, packet.pts);
            }
        }
    }

    private class TrackSink extends SinkPin<AVFrameBase> {
        private final boolean audio;

        TrackSink(boolean audio) {
            this.audio = audio;
        }

        @Override
        public void onFormatChanged(Object format) {
        }

        @Override
        public void onFrameAvailable(AVFrameBase frame) {
            onPacket(audio, frame);
        }
    }
}
