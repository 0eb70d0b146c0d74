package com.ksyun.media.shortvideo.capture;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.io.IOException;

/**
 * Plays one clip with android.media.MediaPlayer for the edit preview. While it plays, the play
 * position is reported every frame interval as the video pts, and the player's listeners are
 * passed on as IMediaPlayer listeners. Pictures for imgTexSrcPin have to be drawn into a texture
 * of the GL render's context; none is drawn here, so the pin carries no pictures.
 */
public class MediaPlayerCapture {

    private static final String TAG = "MediaPlayerCapture";
    private static final long PTS_INTERVAL_MS = 33;

    public interface OnVideoPtsChangedListener {
        void onVideoPtsChanged(long pts);
    }

    public SrcPin<ImgTexFrame> imgTexSrcPin = new SrcPin<>();

    private final Context context;
    private final GLRender glRender;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;
    private String url;
    private boolean autoStart = true;
    private boolean looping = false;
    private boolean mute = false;

    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private OnVideoPtsChangedListener onVideoPtsChangedListener;

    private final Runnable ptsReporter = new Runnable() {
        @Override
        public void run() {
            Player p = player;
            if (p == null || !p.isPlaying()) {
                return;
            }
            OnVideoPtsChangedListener l = onVideoPtsChangedListener;
            if (l != null) {
                l.onVideoPtsChanged(p.mp.getCurrentPosition());
            }
            handler.postDelayed(this, PTS_INTERVAL_MS);
        }
    };

    public MediaPlayerCapture(Context context, GLRender glRender) {
        this.context = context;
        this.glRender = glRender;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.mp.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float v = mute ? 0f : 1f;
            player.mp.setVolume(v, v);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoPtsChangedListener(OnVideoPtsChangedListener listener) {
        onVideoPtsChangedListener = listener;
    }

    /**
     * Plays the clip on a new player.
     */
    public void start(String url) {
        stop();
        player = new Player();
        open(url);
    }

    /**
     * Plays another clip on the current player.
     */
    public void reload(String url) {
        if (player == null) {
            start(url);
            return;
        }
        handler.removeCallbacks(ptsReporter);
        player.mp.reset();
        open(url);
    }

    public void stop() {
        handler.removeCallbacks(ptsReporter);
        if (player != null) {
            player.mp.release();
            player = null;
        }
    }

    public void release() {
        stop();
        imgTexSrcPin.disconnect(true);
    }

    /**
     * The player, or null before the first start.
     */
    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    /**
     * The source the current playback was started with.
     */
    public String getStartTime() {
        return url;
    }

    private void open(String url) {
        this.url = url;
        final Player p = player;
        MediaPlayer mp = p.mp;
        mp.setLooping(looping);
        float v = mute ? 0f : 1f;
        mp.setVolume(v, v);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(p);
                }
                if (autoStart) {
                    p.start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(ptsReporter);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(p);
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(p, what, extra);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(ptsReporter);
                return onErrorListener != null && onErrorListener.onError(p, what, extra);
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + url + ": " + e);
            if (onErrorListener != null) {
                onErrorListener.onError(p, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    private class Player implements IMediaPlayer {
        final MediaPlayer mp = new MediaPlayer();

        @Override
        public void start() {
            mp.start();
            handler.removeCallbacks(ptsReporter);
            handler.post(ptsReporter);
        }

        @Override
        public void pause() {
            handler.removeCallbacks(ptsReporter);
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
