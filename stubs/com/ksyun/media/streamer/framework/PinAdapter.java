/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

/**
 * A fixed joint: what reaches mSinkPin leaves through mSrcPin, so the nodes on either side can
 * be changed without rewiring the other side.
 */
public class PinAdapter<T> {
    public SrcPin<T> mSrcPin = new SrcPin<>();
    public SinkPin<T> mSinkPin = new SinkPin<T>() {
        @Override
        public void onFormatChanged(Object format) {
            mSrcPin.onFormatChanged(format);
        }

        @Override
        public void onFrameAvailable(T frame) {
            mSrcPin.onFrameAvailable(frame);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            super.onDisconnect(recursive);
            if (recursive) {
                mSrcPin.disconnect(true);
            }
        }
    };

    public PinAdapter() {
    }
}
