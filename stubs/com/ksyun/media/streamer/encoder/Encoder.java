/*
 * Stand-in for com.ksyun.media.streamer.encoder.Encoder (closed KSY streamer library), the base
 * of the audio and video encoders. No codec is here: while working, an encoder passes each frame
 * it takes in on to its output as it is. In auto work mode the first frame starts it and the end
 * of stream stops it.
 */
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class Encoder<I extends AVFrameBase, O extends AVFrameBase> {

    public SinkPin<I> mSinkPin;
    public SrcPin<O> mSrcPin;

    protected Object mEncodeFormat;
    private volatile boolean autoWork = false;
    private volatile boolean encoding = false;
    private boolean useSyncMode = false;
    private boolean transWorkMode = false;

    public Encoder() {
        mSrcPin = new SrcPin<>();
        mSinkPin = new SinkPin<I>() {
            @Override
            public void onFormatChanged(Object format) {
                if (autoWork && !encoding) {
                    start();
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onFrameAvailable(I frame) {
                if (autoWork && !encoding) {
                    start();
                }
                if (!encoding) {
                    return;
                }
                mSrcPin.onFrameAvailable((O) frame);
                if ((frame.flags & AVFrameBase.FLAG_END_OF_STREAM) != 0 && autoWork) {
                    stop();
                }
            }

            @Override
            public void onDisconnect(boolean recursive) {
                super.onDisconnect(recursive);
                if (recursive) {
                    release();
                }
            }
        };
    }

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    public void setUseSyncMode(boolean sync) {
        useSyncMode = sync;
    }

    public void setEnableTransWorkMode(boolean enable) {
        transWorkMode = enable;
    }

    /**
     * AudioEncodeFormat or VideoEncodeFormat; it becomes the output format.
     */
    public void configure(Object encodeFormat) {
        mEncodeFormat = encodeFormat;
        mSrcPin.onFormatChanged(encodeFormat);
    }

    public boolean isEncoding() {
        return encoding;
    }

    public void start() {
        encoding = true;
    }

    public void stop() {
        encoding = false;
    }

    public void release() {
        stop();
        mSrcPin.disconnect(true);
    }
}
