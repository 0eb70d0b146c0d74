/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

/**
 * Base of every frame or packet passed between pins. Flag bit 4 marks the end of a stream.
 */
public class AVFrameBase {
    public static final int FLAG_END_OF_STREAM = 4;

    public int flags;
    public long pts;
    public long dts;
}
