/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Output end of a node: every frame and format given to it goes to each connected sink, in the
 * order they were connected. A sink connected later gets the last format at once.
 */
public class SrcPin<T> {
    private final List<SinkPin<T>> sinks = new CopyOnWriteArrayList<>();
    private volatile Object format;

    public void connect(SinkPin<T> sink) {
        if (sink == null || sinks.contains(sink)) {
            return;
        }
        sinks.add(sink);
        sink.onConnected();
        if (format != null) {
            sink.onFormatChanged(format);
        }
    }

    public boolean isConnected() {
        return !sinks.isEmpty();
    }

    public void onFormatChanged(Object format) {
        this.format = format;
        for (SinkPin<T> sink : sinks) {
            sink.onFormatChanged(format);
        }
    }

    public void onFrameAvailable(T frame) {
        for (SinkPin<T> sink : sinks) {
            sink.onFrameAvailable(frame);
        }
    }

    /**
     * Lets go of every sink.
     */
    public void disconnect(boolean recursive) {
        for (SinkPin<T> sink : sinks) {
            sinks.remove(sink);
            sink.onDisconnect(recursive);
        }
    }

    /**
     * Lets go of one sink; null means all of them.
     */
    public void disconnect(SinkPin<T> sink, boolean recursive) {
        disconnect(sink, recursive, false);
    }

    /**
     * As disconnect(sink, recursive); with quiet set the sink is not told, so it stays ready for
     * the next source that connects to it.
     */
    public void disconnect(SinkPin<T> sink, boolean recursive, boolean quiet) {
        if (sink == null) {
            if (quiet) {
                sinks.clear();
            } else {
                disconnect(recursive);
            }
            return;
        }
        if (sinks.remove(sink) && !quiet) {
            sink.onDisconnect(recursive);
        }
    }
}
