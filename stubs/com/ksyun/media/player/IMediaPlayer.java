/*
 * Stand-in for com.ksyun.media.player.IMediaPlayer (closed KSY player library): the player
 * interface and its listeners, as the short-video kits use them.
 */
package com.ksyun.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    void start();

    void pause();

    boolean isPlaying();

    void setVolume(float left, float right);

    /**
     * Duration in ms.
     */
    long getDuration();
}
