/*
 * Abstract base for the ways of preparing playback. Each static factory wraps its source in a new
 * PlaySourceHolder and picks a concrete flow: play auth gives PlayAuthFlow, vid source gives
 * VidSourcePlayer, vid STS gives PlayAuthPlayer, and local source gives LocalFlow. Callers set a
 * PlayerCallback, may change inThread, then call prepare. Subclasses report the outcome through
 * listener and afterwards expose media info, quality and a QualitySelector.
 */
package com.aliyun.vodplayer.flow;

import android.content.Context;

import com.aliyun.vodplayer.core.PlaySourceHolder;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.core.flow.local.LocalFlow;
import com.aliyun.vodplayer.flow.playauth.PlayAuthFlow;
import com.aliyun.vodplayer.playback.vidsource.VidSourcePlayer;
import com.aliyun.vodplayer.playback.playauth.PlayAuthPlayer;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

public abstract class PlayFlow {
    /**
     * Read by subclasses when they report, so it can be set or replaced until then; a null value
     * means outcomes are dropped.
     */
    protected PlayerCallback listener;
    private static final String TAG = PlayFlow.class.getSimpleName();
    /**
     * Defaults to true; PlayAuthFlow passes it to its MediaListRequest, which decides both the
     * worker thread and main-thread delivery.
     */
    private boolean inThread = true;

    protected PlayFlow() {

    }

    public static PlayFlow createFromPlayAuth(Context context, AliyunPlayAuth playAuth) {
        PlaySourceHolder dataSourceProxy = new PlaySourceHolder();
        dataSourceProxy.setPlayAuth(playAuth);
        return new PlayAuthFlow(context, dataSourceProxy);
    }

    public static PlayFlow createFromVidSource(Context context, AliyunVidSource vidSource) {
        PlaySourceHolder dataSourceProxy = new PlaySourceHolder();
        dataSourceProxy.setVidSource(vidSource);
        return new VidSourcePlayer(context, dataSourceProxy);
    }

    public static PlayFlow createFromVidSts(Context context, AliyunVidSts aliyunVidSts) {
        PlaySourceHolder dataSourceProxy = new PlaySourceHolder();
        dataSourceProxy.setVidSts(aliyunVidSts);
        return new PlayAuthPlayer(context, dataSourceProxy);
    }

    public static PlayFlow createFromLocalSource(AliyunLocalSource localSource){
        PlaySourceHolder dataSourceProxy = new PlaySourceHolder();
        dataSourceProxy.setLocalSource(localSource);
        return new LocalFlow(dataSourceProxy);
    }

    /**
     * Null-safe readiness check: false for a null flow, otherwise whatever the subclass's
     * isSourceValid returns.
     */
    public static boolean isFlowReady(PlayFlow flow) {
        return flow != null && flow.isSourceValid();
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public void setInThread(boolean inThread) {
        this.inThread = inThread;
    }

    public boolean isInThread() {
        return inThread;
    }

    public abstract void prepare();

    public abstract boolean isForceQuality();

    public abstract String getQuality();

    public abstract AliyunMediaInfo getMediaInfo();

    public abstract QualitySelector createQualityChooser();

    /**
     * Subclass rule for whether the held source is usable; PlayAuthFlow returns true whenever it
     * has a play-auth object.
     */
    protected abstract boolean isSourceValid();

    public static interface PlayerCallback {
        void onSuccess(String requestId);

        void onError(int code, String msg, String requestId);
    }
}
