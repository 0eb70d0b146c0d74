/*
 * Stand-in for com.ksyun.media.streamer.filter.audio.AudioMixer (closed KSY streamer library).
 * The main input (0) leaves through the output with its 16-bit samples scaled by that input's
 * volume; the other inputs are taken in and dropped (no mixing engine here).
 */
package com.ksyun.media.streamer.filter.audio;

import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

public class AudioMixer {

    private final SrcPin<AudioBufFrame> srcPin = new SrcPin<>();
    private final Map<Integer, SinkPin<AudioBufFrame>> sinkPins = new HashMap<>();
    private final Map<Integer, Float> volumes = new HashMap<>();

    public AudioMixer() {
    }

    public synchronized SinkPin<AudioBufFrame> getSinkPin(final int index) {
        SinkPin<AudioBufFrame> pin = sinkPins.get(index);
        if (pin == null) {
            pin = new SinkPin<AudioBufFrame>() {
                @Override
                public void onFormatChanged(Object format) {
                    if (index == 0) {
                        srcPin.onFormatChanged(format);
                    }
                }

                @Override
                public void onFrameAvailable(AudioBufFrame frame) {
                    if (index == 0) {
                        srcPin.onFrameAvailable(scale(frame, volume(0)));
                    }
                }
            };
            sinkPins.put(index, pin);
        }
        return pin;
    }

    public SrcPin<AudioBufFrame> getSrcPin() {
        return srcPin;
    }

    public synchronized void setInputVolume(int index, float volume) {
        volumes.put(index, volume);
    }

    private synchronized float volume(int index) {
        Float v = volumes.get(index);
        return v == null ? 1.0f : v;
    }

    private static AudioBufFrame scale(AudioBufFrame frame, float volume) {
        if (frame.buf == null || volume == 1.0f) {
            return frame;
        }
        ShortBuffer samples = frame.buf.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0; i < samples.limit(); i++) {
            int v = Math.round(samples.get(i) * volume);
            samples.put(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v)));
        }
        return frame;
    }
}
