/*
 * Holds playback settings and listeners for one AliVcMediaPlayer and creates that engine only when
 * prepare is first called. Settings such as surface, cache, loop mode, report parameters and
 * native logging are stored in fields first. When the engine exists, the setters also pass them
 * straight to it. createPlayer wires one adapter per engine callback, and each adapter reads the
 * matching listener field when it fires, so listeners can be set before or after creation. destroy
 * drops the engine and clears most listeners, after which the next prepare builds a new engine
 * from the stored fields. Getters return 0 or null while there is no engine.
 */
package com.aliyun.vodplayer.core.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.lang.ref.WeakReference;

/**
 * Controller for media player
 */

public class PlayerController {
    private static final String TAG = PlayerController.class.getSimpleName();
    /**
     * Static, so it applies to every controller, but it is only read inside createPlayer; changing
     * it affects only engines created afterwards.
     */
    private static boolean nativeLogEnabled = false;
    private Context context = null;
    private AliVcMediaPlayer player = null;
    /**
     * Passed unchanged to prepare on every call; nothing in this class changes it.
     */
    private int playMode = 1;
    private String playUrl = null;
    private String decryptKey = null;
    /**
     * Reset to this default by setPlayInfo for unencrypted media, and computed by TBMPlayer for
     * encrypted media.
     */
    private int circleCount = 10;
    private Surface surface = null;
    /**
     * Used by a single prepare and then set back to 0, so it must be set again before each prepare
     * that should not start at 0.
     */
    private int startPosition = 0;
    /**
     * Kept by setPlayingCache while no engine exists, then applied in createPlayer only if
     * enabled.
     */
    private boolean cacheEnabled = false;
    private String cacheDir = null;
    private int cacheMaxDuration = 0;
    private long cacheMaxSize = 0;
    private boolean circlePlay = false;
    PublicPraram publicParameter = null;

    private IAliyunVodPlayer.OnVideoSizeChangedListener videoSizeChangeListener = null;
    private IAliyunVodPlayer.OnBufferingUpdateListener bufferingUpdateListener = null;
    private IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener = null;
    private IAliyunVodPlayer.OnCompletionListener completionListener = null;
    private IAliyunVodPlayer.OnPreparedListener preparedListener = null;
    private IAliyunVodPlayer.OnErrorListener errorListener = null;
    private IAliyunVodPlayer.OnInfoListener infoListener = null;
    private IAliyunVodPlayer.OnStoppedListener stoppedListener = null;
    private IAliyunVodPlayer.OnPcmDataListener pcmDataListener = null;
    private int errorCode = AliyunErrorCode.ALIVC_SUCCESS.getCode();

    /**
     * The player SDK is initialised here, with an empty string argument, before any engine can be
     * created.
     */
    public PlayerController(Context context) {
        this.context = context;
        // Init player sdk.
        AliVcMediaPlayer.init(this.context, "");
    }

    /**
     * Called from PcmDataAdapter; the listener is read at call time, so a null listener simply
     * drops the data.
     */
    private void dispatchPcmData(byte[] data, int length) {
        if (pcmDataListener != null) {
            pcmDataListener.onPcmData(data, length);
        }
    }

    /**
     * Takes effect only for engines created afterwards, since the flag is read only in
     * createPlayer.
     */
    public static void enableNativeLog() {
        nativeLogEnabled = true;
    }

    public static void disableNativeLog() {
        nativeLogEnabled = false;
    }

    /**
     * 初始化AliVcMediaPlayer
     */
    private void createPlayer() {

        VcPlayerLog.d(TAG, "initAlivcMediaPlayer surface = " + surface);

        // Uses the surface and report parameters stored so far; setVideoSurface and
        // setPublicParameter also pass later values to the live engine.
        player = new AliVcMediaPlayer(context, surface);
        player.setPublicParameter(publicParameter);


        // videoSize变化回调
        MediaPlayer.MediaPlayerVideoSizeChangeListener sizeChangeListener = new MediaPlayer.MediaPlayerVideoSizeChangeListener() {
            @Override
            public void onVideoSizeChange(int width, int height) {
                if (videoSizeChangeListener != null) {
                    videoSizeChangeListener.onVideoSizeChanged(width, height);
                }
            }
        };
        player.setVideoSizeChangeListener(sizeChangeListener);

        // buffer变化消息回调
        MediaPlayer.MediaPlayerBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.MediaPlayerBufferingUpdateListener() {
            @Override
            public void onBufferingUpdateListener(int percent) {
                if (PlayerController.this.bufferingUpdateListener != null) {
                    PlayerController.this.bufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        };
        player.setBufferingUpdateListener(bufferingUpdateListener);

        // seek操作结束回调
        MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener = new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
                if (PlayerController.this.seekCompleteListener != null) {
                    PlayerController.this.seekCompleteListener.onSeekComplete();
                }
            }
        };
        player.setSeekCompleteListener(seekCompleteListener);


        // 视频播放结束回调
        MediaPlayer.MediaPlayerCompletedListener completedListener = new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                if (PlayerController.this.completionListener != null) {
                    PlayerController.this.completionListener.onCompletion();
                }
            }
        };
        player.setCompletedListener(completedListener);


        // 视频播放准备完成回调
        MediaPlayer.MediaPlayerPreparedListener preparedListener = new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                if (PlayerController.this.preparedListener != null) {
                    PlayerController.this.preparedListener.onPrepared();
                }
            }
        };
        player.setPreparedListener(preparedListener);

        // 播放发生错误回调
        MediaPlayer.MediaPlayerErrorListener errorListener = new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int what, String extra) {
                if (PlayerController.this.errorListener != null) {
                    PlayerController.this.errorListener.onError(what, what, extra);
                }
            }
        };
        player.setErrorListener(errorListener);

        // 播放状态变化回调
        MediaPlayer.MediaPlayerInfoListener infoListener = new MediaPlayer.MediaPlayerInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (PlayerController.this.infoListener != null) {
                    PlayerController.this.infoListener.onInfo(what, extra);
                }
            }
        };
        player.setInfoListener(infoListener);

        // 播放停止后回调
        MediaPlayer.MediaPlayerStoppedListener stoppedListener = new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
                if (PlayerController.this.stoppedListener != null) {
                    PlayerController.this.stoppedListener.onStopped();
                }
            }
        };
        player.setStoppedListener(stoppedListener);

        // PCM data goes through a separate static adapter that holds the controller weakly, unlike
        // the anonymous adapters above, which hold it strongly.
        player.setPcmDataListener(new PcmDataAdapter(this));

        if (PlayerController.nativeLogEnabled) {
            player.enableNativeLog();
        } else {
            player.disableNativeLog();
        }
        // Cache settings stored before creation are applied here; a disabled cache sends nothing
        // to the engine.
        if (cacheEnabled) {
            player.setPlayingCache(cacheEnabled, cacheDir, cacheMaxDuration, cacheMaxSize);
        }
        // Unlike the cache, the loop flag is always passed on, so the stored value, false by
        // default, always reaches a new engine.
        player.setCirclePlay(circlePlay);
    }

    /**
     * destroy player
     */
    private void destroyPlayer() {
        // Listeners are cleared before the engine is destroyed, so callbacks that come in while it
        // shuts down find null fields and are dropped; pcmDataListener is not cleared here.
        videoSizeChangeListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;
        if (player != null) {
            VcPlayerLog.w(TAG, "innerDestroy start");
            player.destroy();
            player = null;
            VcPlayerLog.w(TAG, "innerDestroy end");
        }
    }

    /**
     * stop
     */
    private void stopPlayer() {
        if (player != null) {
            VcPlayerLog.d(TAG, "innerStop");
            player.stop();
        }
    }

    /**
     * pause
     */
    private void pausePlayer() {
        if (player != null) {
            VcPlayerLog.d(TAG, "innerPause");
            player.pause();
        }
    }

    /**
     * 开始播放
     */
    private void startPlayer() {
        if (player != null) {
            VcPlayerLog.d(TAG, "innerPlay");
            // Chooses resume when the engine reports it is playing and play otherwise; with no
            // engine the call does nothing.
            if (player.isPlaying()) {
                // 调用resume播放
                player.resume();
            } else {
                // 调用play播放
                player.play();
            }
        }
    }

    /**
     * 暂停后恢复播放
     */
    private void resumePlayer() {
        if (player != null) {
            VcPlayerLog.d(TAG, "innerResume");
            player.resume();
        }
    }

    /**
     * 准备播放
     */
    private void preparePlayer() {
        // The first prepare, or the first one after destroy, builds the engine from the stored
        // settings.
        if (player == null) {
            createPlayer();
        }
        VcPlayerLog.d(TAG, "innerPrepare，"
                + " encrypted = " + (decryptKey != null));
        // The URL, key and loop count come from the last setPlayInfo; decryptKey is null for
        // unencrypted media.
        player.prepare(playUrl, startPosition, playMode, decryptKey, circleCount);
        // Clears the start offset so that a later prepare starts at 0 unless setStartPosition is
        // called again.
        startPosition = 0;
    }

    public double getDoubleProperty(int what, double extra) {
        // Without an engine, 0 is returned and the extra argument is ignored.
        return player != null ? player.getPropertyDouble(what, extra) : 0;
    }

    public long getLongProperty(int what, long extra) {
        return player != null ? player.getPropertyLong(what, extra) : 0;
    }

    public Bitmap snapshot() {
        return player == null ? null : player.snapShot();
    }

    /**
     * set volume
     */
    public void setVolume(float volume) {
        if (player != null) {
            // Scales a 0–1 float to the engine's integer volume; for example 0.5 becomes 50, and
            // 0.456 becomes 45 because the cast drops the fraction. With no engine the value is
            // not stored.
            player.setVolume((int) (volume * 100));
        }
    }

    /**
     * set the seek start position
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    /**
     * set the surface
     */
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            VcPlayerLog.d(TAG, "setVideoSurface surface = " + surface);
            player.setVideoSurface(surface);
        }
    }

    /**
     * set the publicParameter ,for report event
     */
    public void setPublicParameter(PublicPraram param) {
        this.publicParameter = param;
        if (player != null) {
            player.setPublicParameter(publicParameter);
        }
    }

    /**
     * set the playinfo
     */
    public void setPlayInfo(PlayInfo playInfo, String random) {
        // Must run before prepare, which reads the URL, decryption key and loop count set here.
        this.playUrl = playInfo.getUrl();

        if (playInfo.isEncrypted()) {
            String keySecret = playInfo.getRand();
            String keyId = playInfo.getPlaintext();
            // For encrypted media both the key and the loop count are computed by TBMPlayer from
            // the caller's random value and the play info's rand and plaintext fields.
            decryptKey = TBMPlayer.getKey(random, keySecret, keyId);
            circleCount = TBMPlayer.getCircleCount(random, keySecret, "");
        } else {
            // Clears any key from an earlier encrypted item so it is not passed to the next
            // prepare.
            decryptKey = null;
            circleCount = 10;
        }

    }

    public void setBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    public void setCompletionListener(IAliyunVodPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(IAliyunVodPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setInfoListener(IAliyunVodPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setPcmDataListener(IAliyunVodPlayer.OnPcmDataListener pcmDataListener) {
        this.pcmDataListener = pcmDataListener;
    }

    public void setPreparedListener(IAliyunVodPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setStoppedListener(IAliyunVodPlayer.OnStoppedListener stoppedListener) {
        this.stoppedListener = stoppedListener;
    }

    public void setVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangeListener = videoSizeChangedListener;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
        if (player != null) {
            player.setCirclePlay(circlePlay);
        }
    }

    /**
     * When the player has not been inited , the caching will be save in local , or will be setted to player
     */
    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {
        // After the engine exists, values go only to the engine and the stored fields keep their
        // old values, which a new engine built after destroy would use again.
        if (player == null) {
            cacheEnabled = enable;
            cacheDir = dir;
            cacheMaxDuration = maxDurationS;
            cacheMaxSize = maxSizeMB;
        } else {
            player.setPlayingCache(enable, dir, maxDurationS, maxSizeMB);
        }
    }

    public void prepare() {
        preparePlayer();
    }

    /**
     * 设置速度
     */
    public void setPlaySpeed(float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }


    public void seekTo(int position) {
        seekToPosition(position);
    }

    public void play() {
        startPlayer();
    }

    /**
     * 播放指定的位置
     */
    public void seekToPosition(int position) {
        if (player != null) {
            VcPlayerLog.d(TAG, "innerSeekTo " + position);
            player.seekTo(position);
        }
    }

    public void resume() {
        resumePlayer();
    }

    public void setMaxBufferDuration(int duration) {
        if (player != null) {
            player.setMaxBufferDuration(duration);
        }
    }

    public void pause() {
        pausePlayer();
    }

    public void setVideoScalingMode(int viewSizeMode) {
        if (player != null) {
            MediaPlayer.VideoScalingMode mode;
            // Only the ordinal of SCALE_TO_FIT selects that mode; any other integer, including
            // out-of-range values, selects SCALE_TO_FIT_WITH_CROPPING.
            if (viewSizeMode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal()) {
                mode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            } else {
                mode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
            }
            player.setVideoScalingMode(mode);
        }
    }

    public void stop() {
        stopPlayer();
    }

    public void setTimeout(int mstimeout) {
        if (player != null) {
            player.setTimeout(mstimeout);
        }
    }

    public void destroy() {
        destroyPlayer();
    }


    /**
     * get the current volume
     *
     * @return the volume
     */
    public float getVolume() {
        // Inverse of setVolume's scaling; an engine volume of 50 is returned as 0.5, and no engine
        // gives 0.
        return player == null ? 0.0f : player.getVolume() / 100f;
    }

    /**
     * 获取视频输出宽度
     *
     * @return 输出宽度
     */
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    /**
     * 获取视频输出高度
     *
     * @return 输出高度
     */
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    /**
     * 获取当前播放到的位置
     *
     * @return 当前播放时间
     */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * 获取总时长
     *
     * @return 总时长
     */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public int getBufferPosition() {
        return player == null ? 0 : player.getBufferPosition();
    }

    public void notifySurfaceChanged() {
        if (player != null) {
            player.setSurfaceChanged();
        }
    }


    /**
     * pcm data adapter
     */
    private static class PcmDataAdapter implements MediaPlayer.MediaPlayerPcmDataListener {
        /**
         * Held weakly, so this adapter does not keep the controller reachable; once the controller
         * is collected, incoming PCM data is ignored.
         */
        private WeakReference<PlayerController> playerRef;

        public PcmDataAdapter(PlayerController player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPcmData(byte[] data, int length) {
            // Taken into a local once so the null check and the call use the same object.
            PlayerController player = playerRef.get();
            if (player != null) {
                player.dispatchPcmData(data, length);
            }
        }
    }

}
