package com.aliyun.vodplayer.core;

import android.content.Context;
import android.view.Surface;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.core.player.PlayerController;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;

/**
 * The VOD player: a PlayFlow resolves the source, the QualitySelector picks the stream, the
 * PlayerController plays it, and PlayerStateController decides which calls the current state
 * allows.
 */
public class VodPlayer implements IAliyunVodPlayer {

    private static final String TAG = VodPlayer.class.getSimpleName();
    private Context context;
    private PlayerController controller;
    private PlayerStateController stateController = new PlayerStateController();
    private PlayFlow flow;
    private Surface surface;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public VodPlayer(Context context) {
        this.context = context;
        controller = new PlayerController(context);
        PublicPraram publicParameter = new PublicPraram(context);
        publicParameter.submodule = "player";
        controller.setPublicParameter(publicParameter);
    }

    @Override
    public void prepareAsync(AliyunLocalSource localSource) {
        prepare(PlayFlow.createFromLocalSource(localSource));
    }

    /**
     * Resolves the source first; only once the flow succeeds is a stream picked and prepared.
     */
    private void prepare(PlayFlow newFlow) {
        if (!stateController.canPerform(PlayerStateController.Action.Prepare)) {
            return;
        }
        if (!PlayFlow.isFlowReady(newFlow)) {
            reportError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(context));
            return;
        }
        flow = newFlow;
        flow.setListener(new PlayFlow.PlayerCallback() {
            @Override
            public void onSuccess(String requestId) {
                prepareStream();
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                reportError(code, msg);
            }
        });
        flow.prepare();
    }

    private void prepareStream() {
        QualitySelector selector = flow.createQualityChooser();
        PlayInfo playInfo = selector != null ? selector.selectPlayInfo(flow.getQuality(), flow.isForceQuality()) : null;
        if (playInfo == null) {
            reportError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(context));
            return;
        }
        // The controller drops its listeners when it is destroyed, so they are set for each
        // prepare.
        controller.setPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                stateController.setState(PlayerState.Prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        controller.setCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                stateController.setState(PlayerState.Completed);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        controller.setErrorListener(new OnErrorListener() {
            @Override
            public void onError(int arg0, int arg1, String msg) {
                reportError(arg0, msg);
            }
        });
        controller.setVideoSurface(surface);
        controller.setPlayInfo(playInfo, selector.getClientRand());
        controller.prepare();
    }

    @Override
    public void start() {
        if (stateController.canPerform(PlayerStateController.Action.Start)) {
            controller.play();
            stateController.setState(PlayerState.Started);
        }
    }

    @Override
    public void pause() {
        if (stateController.canPerform(PlayerStateController.Action.Pause)) {
            controller.pause();
            stateController.setState(PlayerState.Paused);
        }
    }

    @Override
    public void stop() {
        if (stateController.canPerform(PlayerStateController.Action.Stop)) {
            controller.stop();
            stateController.setState(PlayerState.Stopped);
        }
    }

    @Override
    public void release() {
        if (stateController.canPerform(PlayerStateController.Action.Release)) {
            controller.destroy();
            stateController.setState(PlayerState.Idle);
            flow = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return stateController.getState() == PlayerState.Started;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        controller.setVideoSurface(surface);
    }

    @Override
    public void surfaceChanged() {
        controller.notifySurfaceChanged();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    private void reportError(int code, String msg) {
        VcPlayerLog.e(TAG, "error " + code + ": " + msg);
        stateController.setState(PlayerState.Error);
        if (errorListener != null) {
            errorListener.onError(code, code, msg);
        }
    }
}
