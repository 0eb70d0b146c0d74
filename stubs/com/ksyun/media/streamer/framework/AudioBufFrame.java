/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class AudioBufFrame extends AVFrameBase {
    public AudioBufFormat format;
    public ByteBuffer buf;

    public AudioBufFrame(AudioBufFormat format, ByteBuffer buf, long pts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
        this.dts = pts;
    }
}
