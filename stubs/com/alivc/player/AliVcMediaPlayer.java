// Stand-in for the closed native player of the Aliyun player core (com.alivc.player): plays the url
// through android.media.MediaPlayer and reports its events through the com.alivc.player.MediaPlayer
// listeners. It cannot decrypt, so a source that comes with a key is refused with an error.
package com.alivc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.alivc.player.logreport.PublicPraram;

import java.io.IOException;

public class AliVcMediaPlayer implements android.media.MediaPlayer.OnPreparedListener,
        android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener,
        android.media.MediaPlayer.OnInfoListener, android.media.MediaPlayer.OnSeekCompleteListener,
        android.media.MediaPlayer.OnBufferingUpdateListener,
        android.media.MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = AliVcMediaPlayer.class.getSimpleName();

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private Surface surface;
    private PublicPraram publicParameter;
    private boolean logEnabled = false;
    private boolean prepared = false;
    private boolean released = false;
    private int startPosition = 0;
    private int volume = 100;
    private int bufferPercent = 0;

    private MediaPlayer.MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayer.MediaPlayerBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerInfoListener infoListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;
    private MediaPlayer.MediaPlayerPcmDataListener pcmDataListener;

    /**
     * The platform player needs no set-up, so there is nothing to load here.
     */
    public static void init(Context context, String businessId) {
    }

    public AliVcMediaPlayer(Context context, Surface surface) {
        this.surface = surface;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    public void setPublicParameter(PublicPraram publicParameter) {
        this.publicParameter = publicParameter;
    }

    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener listener) {
        this.videoSizeChangeListener = listener;
    }

    public void setBufferingUpdateListener(MediaPlayer.MediaPlayerBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        this.completedListener = listener;
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener) {
        this.infoListener = listener;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        this.stoppedListener = listener;
    }

    /**
     * Kept, but the platform player hands out no PCM data, so it is never called.
     */
    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener listener) {
        this.pcmDataListener = listener;
    }

    public void enableNativeLog() {
        logEnabled = true;
    }

    public void disableNativeLog() {
        logEnabled = false;
    }

    /**
     * The platform player keeps no play cache, so the setting has no effect.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSize) {
        log("playing cache is not supported");
    }

    public void setCirclePlay(boolean circlePlay) {
        player.setLooping(circlePlay);
    }

    /**
     * Starts preparing the url; onPrepared or onError follows. The play mode and circle count
     * only matter to decryption, which this stand-in does not do.
     */
    public void prepare(String url, int startPos, int playMode, String key, int circleCount) {
        prepared = false;
        startPosition = startPos;
        if (key != null) {
            reportError(android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED, "Encrypted streams cannot be played");
            return;
        }
        try {
            player.reset();
            player.setDataSource(url);
            player.setSurface(surface);
            player.prepareAsync();
            log("prepare " + url + " (" + publicParameter + ")");
        } catch (IOException e) {
            reportError(android.media.MediaPlayer.MEDIA_ERROR_IO, String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            reportError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Starts or, after pause, resumes playback.
     */
    public void play() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        play();
    }

    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
        }
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    public void destroy() {
        prepared = false;
        released = true;
        player.release();
    }

    public boolean isPlaying() {
        return !released && player.isPlaying();
    }

    public void seekTo(int position) {
        if (prepared) {
            player.seekTo(position);
        }
    }

    /**
     * 0 to 100, as the callers scale it.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        player.setVolume(volume / 100f, volume / 100f);
    }

    public int getVolume() {
        return volume;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (!released) {
            player.setSurface(surface);
        }
    }

    /**
     * The platform player follows size changes of its surface by itself.
     */
    public void setSurfaceChanged() {
    }

    public void setPlaySpeed(float speed) {
        if (prepared) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    /**
     * The platform player buffers by itself; the setting has no effect.
     */
    public void setMaxBufferDuration(int duration) {
        log("max buffer duration is not supported");
    }

    /**
     * The platform player has no network timeout setting; the setting has no effect.
     */
    public void setTimeout(int timeout) {
        log("timeout is not supported");
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
        if (prepared) {
            player.setVideoScalingMode(mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
                    ? android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
                    : android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    /**
     * The platform player has no such properties, so the caller's default comes back.
     */
    public double getPropertyDouble(int key, double defaultValue) {
        return defaultValue;
    }

    public long getPropertyLong(int key, long defaultValue) {
        return defaultValue;
    }

    /**
     * The platform player gives no access to its frames, so there is no snapshot.
     */
    public Bitmap snapShot() {
        return null;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getBufferPosition() {
        return getDuration() * bufferPercent / 100;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        prepared = true;
        if (startPosition > 0) {
            mp.seekTo(startPosition);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        if (completedListener != null) {
            completedListener.onCompleted();
        }
    }

    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        prepared = false;
        reportError(what, "MediaPlayer error " + what + ", " + extra);
        return true;
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onSeekComplete(android.media.MediaPlayer mp) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekCompleted();
        }
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        bufferPercent = percent;
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdateListener(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
        if (videoSizeChangeListener != null) {
            videoSizeChangeListener.onVideoSizeChange(width, height);
        }
    }

    private void reportError(int what, String message) {
        VcPlayerLog.e(TAG, message);
        if (errorListener != null) {
            errorListener.onError(what, message);
        }
    }

    private void log(String message) {
        if (logEnabled) {
            VcPlayerLog.d(TAG, message);
        }
    }
}
