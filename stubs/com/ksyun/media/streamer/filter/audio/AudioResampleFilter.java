/*
 * Stand-in for com.ksyun.media.streamer.filter.audio.AudioResampleFilter (closed KSY streamer
 * library). It announces the output format it was given; samples pass unchanged (no resampling
 * engine here).
 */
package com.ksyun.media.streamer.filter.audio;

import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class AudioResampleFilter {

    private final SrcPin<AudioBufFrame> srcPin = new SrcPin<>();
    private volatile AudioBufFormat outFormat;

    private final SinkPin<AudioBufFrame> sinkPin = new SinkPin<AudioBufFrame>() {
        @Override
        public void onFormatChanged(Object format) {
            srcPin.onFormatChanged(outFormat != null ? outFormat : format);
        }

        @Override
        public void onFrameAvailable(AudioBufFrame frame) {
            srcPin.onFrameAvailable(frame);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            super.onDisconnect(recursive);
            if (recursive) {
                release();
            }
        }
    };

    public AudioResampleFilter() {
    }

    public SinkPin<AudioBufFrame> getSinkPin() {
        return sinkPin;
    }

    public SrcPin<AudioBufFrame> getSrcPin() {
        return srcPin;
    }

    public void setOutFormat(AudioBufFormat format) {
        outFormat = format;
        srcPin.onFormatChanged(format);
    }

    public void release() {
        srcPin.disconnect(true);
    }
}
