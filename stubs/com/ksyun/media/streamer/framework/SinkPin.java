/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

/**
 * Input end of a link: a SrcPin hands it formats and frames.
 */
public abstract class SinkPin<T> {
    private volatile boolean connected;

    public void onConnected() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public abstract void onFormatChanged(Object format);

    public abstract void onFrameAvailable(T frame);

    /**
     * The source side has let go of this pin; recursive asks the node to let go of what it feeds
     * in turn.
     */
    public void onDisconnect(boolean recursive) {
        connected = false;
    }
}
