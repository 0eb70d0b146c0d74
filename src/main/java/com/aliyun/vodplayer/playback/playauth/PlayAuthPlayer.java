/*
 * Plays a vid-with-STS source in two stages: prepare first requests a play auth using the STS
 * credentials and stores it in playAuth, then on success builds an inner PlayFlow from an
 * AliyunPlayAuth and prepares that. Errors from either stage reach listener, but listener's
 * onSuccess fires only when the inner player's prepare succeeds, not when the auth request does.
 * Media info and the quality chooser are delegated to the inner player, so they return null until
 * the second stage has created it. Every credential getter returns null, and isForceQuality
 * returns false, when the holder had no vidSts.
 */
package com.aliyun.vodplayer.playback.playauth;

import android.content.Context;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlaySourceHolder;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.lang.ref.WeakReference;

public class PlayAuthPlayer extends PlayFlow {

    private static final String TAG = PlayAuthPlayer.class.getSimpleName();
    /**
     * Created in startPlayer. It is null before a play auth has been obtained.
     */
    private PlayFlow player;
    /**
     * Written by the auth request's success callback and read by startPlayer. prepare only calls
     * startPlayer from that success path, so it is set by then.
     */
    private String playAuth;

    private WeakReference<Context> contextRef;
    private AliyunVidSts vidSts;

    public PlayAuthPlayer(Context context, PlaySourceHolder dataSourceProxy) {
        this.contextRef = new WeakReference<Context>(context);
        // Read once here. Later getters only consult this reference and guard against it being
        // null.
        vidSts = dataSourceProxy.getVidSts();
    }

    private void startPlayer(Context context, final PlayerCallback callback) {
        AliyunPlayAuth.AliyunPlayAuthBuilder apab = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        // 在播放之前设置视频的清晰度
        apab.setForceQuality(isForceQuality());
        // This reads the playAuth field. The local declared just below shadows it only from that
        // point on.
        apab.setPlayAuth(playAuth);
        apab.setQuality(getQuality());
        apab.setVid(getVid());

        AliyunPlayAuth playAuth = apab.build();

        // contextRef.get() can be null here if the context has been collected.
        player = PlayFlow.createFromPlayAuth(contextRef.get(), playAuth);
        player.setListener(new PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                callback.onError(code, msg, requestId);
            }

            @Override
            public void onSuccess(String requestId) {
                callback.onSuccess(requestId);
            }
        });

        player.prepare();
    }

    private void requestPlayAuth(Context context, final PlayerCallback callback) {
        // The vid and credentials all come from vidSts, so each is null when no STS source was
        // supplied.
        GetPlayAuthRequest getPlayAuthRequest = new GetPlayAuthRequest(contextRef.get(), getVid(), getAcId(), getAkSecret(), getSecurityToken(), new BaseRequest.RequestCallback<String>() {
            @Override
            public void onError(int code, String msg, String requestId) {
                VcPlayerLog.e(TAG, "requestAuthInfo fail : code = " + code + ", msg = " + msg);
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String resultData, String requestId) {
                playAuth = resultData;
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }
        });
        // Passes this flow's threading mode on to the request before starting it.
        getPlayAuthRequest.setInThread(isInThread());
        getPlayAuthRequest.start2();
    }

    private void startPlayback() {
        startPlayer(contextRef.get(), new PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (listener != null) {
                    listener.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                if (listener != null) {
                    listener.onSuccess(requestId);
                }
            }
        });
    }

    private void onPlayerReady() {

    }

    private String getSecurityToken() {
        return vidSts != null ? vidSts.getSecurityToken() : null;
    }

    private String getAkSecret() {
        return vidSts != null ? vidSts.getAkSceret() : null;
    }

    private String getAcId() {
        return vidSts != null ? vidSts.getAcId() : null;
    }

    private String getVid() {
        return vidSts != null ? vidSts.getVid() : null;
    }

    @Override
    public boolean isForceQuality() {
        return vidSts != null ? vidSts.isForceQuality() : false;
    }

    @Override
    public void prepare() {
        requestPlayAuth(contextRef.get(), new PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (listener != null) {
                    listener.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                // The inner player is built only after the auth string has been stored.
                onPlayerReady();
                startPlayback();
            }
        });
    }

    @Override
    public String getQuality() {
        return vidSts != null ? vidSts.getQuality() : null;
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        return player != null ? player.getMediaInfo() : null;
    }

    @Override
    public QualitySelector createQualityChooser() {
        return player != null ? player.createQualityChooser() : null;
    }

    @Override
    protected boolean isSourceValid() {
        return vidSts != null;
    }

}
