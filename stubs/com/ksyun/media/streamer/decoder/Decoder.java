/*
 * Stand-in for com.ksyun.media.streamer.decoder.Decoder (closed KSY streamer library), the base
 * of the audio and video decoders. No codec is here: in auto work mode the first packet starts
 * the decoder (info 1), a packet that would need decoding is reported as an error once, and the
 * end of stream goes on downstream as an empty end-of-stream frame and stops it (info 2).
 */
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public abstract class Decoder<I extends AVFrameBase, O extends AVFrameBase> {

    public static final int INFO_STARTED = 1;
    public static final int INFO_STOPPED = 2;
    public static final int ERROR_NO_CODEC = -1001;

    public interface DecoderInfoListener {
        void onInfo(Decoder decoder, int what, int extra);
    }

    public interface DecoderErrorListener {
        void onError(Decoder decoder, int what);
    }

    public SinkPin<I> mSinkPin;
    public SrcPin<O> mSrcPin;

    private volatile boolean autoWork;
    private volatile boolean decoding;
    private boolean errorReported;
    private DecoderInfoListener infoListener;
    private DecoderErrorListener errorListener;

    public Decoder() {
        mSrcPin = new SrcPin<>();
        mSinkPin = new SinkPin<I>() {
            @Override
            public void onFormatChanged(Object format) {
            }

            @Override
            public void onFrameAvailable(I packet) {
                if (autoWork && !decoding) {
                    decoding = true;
                    errorReported = false;
                    if (infoListener != null) {
                        infoListener.onInfo(Decoder.this, INFO_STARTED, 0);
                    }
                }
                if ((packet.flags & AVFrameBase.FLAG_END_OF_STREAM) != 0) {
                    O eos = endOfStreamFrame(packet.pts);
                    eos.flags |= AVFrameBase.FLAG_END_OF_STREAM;
                    mSrcPin.onFrameAvailable(eos);
                    if (autoWork) {
                        decoding = false;
                        if (infoListener != null) {
                            infoListener.onInfo(Decoder.this, INFO_STOPPED, 0);
                        }
                    }
                } else if (!errorReported) {
                    errorReported = true;
                    if (errorListener != null) {
                        errorListener.onError(Decoder.this, ERROR_NO_CODEC);
                    }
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

    /**
     * An empty frame of the output kind, to carry the end of stream.
     */
    protected abstract O endOfStreamFrame(long pts);

    public void setAutoWork(boolean autoWork) {
        this.autoWork = autoWork;
    }

    public void setDecoderInfoListener(DecoderInfoListener listener) {
        infoListener = listener;
    }

    public void setDecoderErrorListener(DecoderErrorListener listener) {
        errorListener = listener;
    }

    public boolean isDecoding() {
        return decoding;
    }

    public void release() {
        decoding = false;
        mSrcPin.disconnect(true);
    }
}
