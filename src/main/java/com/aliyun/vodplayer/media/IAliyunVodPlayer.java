package com.aliyun.vodplayer.media;

import android.view.Surface;

/**
 * The VOD player as its widget drives it: a source is prepared asynchronously, the prepared
 * listener fires once it can start, and the player moves through PlayerState.
 */
public interface IAliyunVodPlayer {

    /**
     * Resolves the source and prepares the stream; OnPreparedListener or OnErrorListener follows.
     */
    void prepareAsync(AliyunLocalSource localSource);

    void start();

    void pause();

    void stop();

    /**
     * Frees the player; it cannot be used afterwards.
     */
    void release();

    boolean isPlaying();

    /**
     * The surface to draw on, or null when the view has none.
     */
    void setSurface(Surface surface);

    void surfaceChanged();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int arg0, int arg1, String msg);
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnPcmDataListener {
        void onPcmData(byte[] data, int length);
    }

    enum PlayerState {
        Idle,
        Prepared,
        Started,
        Paused,
        Stopped,
        Completed,
        Replay,
        ChangeQuality,
        Error
    }
}
