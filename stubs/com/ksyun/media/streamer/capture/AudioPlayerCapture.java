/*
 * Stand-in for com.ksyun.media.streamer.capture.AudioPlayerCapture (closed KSY streamer
 * library), which plays a music file and also sends its PCM to mSrcPin. Here the music is played
 * by android.media.MediaPlayer; MediaPlayer gives no PCM, so mSrcPin sends nothing.
 */
package com.ksyun.media.streamer.capture;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.SrcPin;

import java.io.IOException;

public class AudioPlayerCapture {

    private static final String TAG = "AudioPlayerCapture";

    public SrcPin<AudioBufFrame> mSrcPin = new SrcPin<>();

    private final Context context;
    private Player player;
    private IMediaPlayer.OnCompletionListener completionListener;
    private String url;
    private boolean loop;

    public AudioPlayerCapture(Context context) {
        this.context = context;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void start(String url, boolean loop) {
        stop();
        this.url = url;
        this.loop = loop;
        final Player p = new Player();
        p.mp.setLooping(loop);
        p.mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        p.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(p);
                }
            }
        });
        try {
            p.mp.setDataSource(url);
            p.mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + url + ": " + e);
        }
        player = p;
    }

    /**
     * Plays the last music again from its start.
     */
    public void restart() {
        if (url != null) {
            start(url, loop);
        }
    }

    public void stop() {
        if (player != null) {
            player.mp.release();
            player = null;
        }
    }

    public void release() {
        stop();
        mSrcPin.disconnect(true);
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    private static class Player implements IMediaPlayer {
        final MediaPlayer mp = new MediaPlayer();

        @Override
        public void start() {
            mp.start();
        }

        @Override
        public void pause() {
            mp.pause();
        }

        @Override
        public boolean isPlaying() {
            try {
                return mp.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        @Override
        public void setVolume(float left, float right) {
            mp.setVolume(left, right);
        }

        @Override
        public long getDuration() {
            try {
                return mp.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
    }
}
