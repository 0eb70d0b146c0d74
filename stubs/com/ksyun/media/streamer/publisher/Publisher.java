/*
 * Stand-in for com.ksyun.media.streamer.publisher.Publisher (closed KSY streamer library), the
 * base of the stream and file publishers: its state and error reports go to a PubListener.
 */
package com.ksyun.media.streamer.publisher;

public abstract class Publisher {

    /**
     * States reported through PubListener.onInfo.
     */
    public static final int INFO_STARTED = 1;
    public static final int INFO_AUDIO_HEADER_GOT = 2;
    public static final int INFO_EOF = 4;

    public interface PubListener {
        void onInfo(int type, long msg);

        void onError(int err, long msg);
    }

    protected volatile PubListener mPubListener;

    public void setPubListener(PubListener listener) {
        mPubListener = listener;
    }

    protected void postInfo(int type, long msg) {
        PubListener listener = mPubListener;
        if (listener != null) {
            listener.onInfo(type, msg);
        }
    }
}
