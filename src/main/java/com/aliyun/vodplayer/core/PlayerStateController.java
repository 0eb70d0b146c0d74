package com.aliyun.vodplayer.core;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;

/**
 * 用于控制播放器的状态
 */
public class PlayerStateController {


    private final static String TAG = PlayerStateController.class.getSimpleName();
    private PlayerState state = PlayerState.Idle; // 初始状态


    public PlayerState getState() {
        return state;
    }

    /**
     * Package private, so only classes in this package can move the state; there is no transition
     * check here.
     */
    void setState(PlayerState state) {
        this.state = state;
        VcPlayerLog.d(TAG, "播放器状态" + state);
    }

    /**
     * Checks whether an action is allowed in the current state and logs the refusal or the action
     * either way; it does not change the state itself.
     */
    public boolean canPerform(Action action) {
        boolean can = false;

        if (action == Action.Prepare) {
            can = state == PlayerState.Idle
                    || state == PlayerState.Stopped
                    || state == PlayerState.Replay
                    || state == PlayerState.ChangeQuality
                    || state == PlayerState.Completed; // TODO 要看下这几种状态下是否可以继续准备
        } else if (action == Action.Start) {
            can = state == PlayerState.Prepared
                    || state == PlayerState.Paused
                    || state == PlayerState.Started ; // 允许重复调用start
        } else if (action == Action.Seek) {
            // Seek needs a prepared stream, so Idle, Stopped, Completed and Error are refused.
            can = state == PlayerState.Started
                    || state == PlayerState.Paused
                    || state == PlayerState.Prepared;
        } else if (action == Action.ChangeQuality) {
            // ChangeQuality is allowed from Error and Stopped so a different stream can be loaded
            // after a failure.
            can = state == PlayerState.Started
                    || state == PlayerState.Paused
                    || state == PlayerState.Stopped
                    || state == PlayerState.Error;
        } else if (action == Action.Pause) {
            can = state == PlayerState.Started;
        } else if (action == Action.Stop) {
            // Stop and Release are allowed from every state, including Error, so the player can
            // always be shut down.
            can = true;
        } else if (action == Action.Release) {
            can = true;
        } else if (action == Action.NoLimit) {
            // 一般回调方法采用
            can = state != PlayerState.Error;
        }

        if (!can) {
            VcPlayerLog.w(TAG, "播放器无法在" + state + "状态下进行" + action + "的操作");
        } else {
            VcPlayerLog.d(TAG, "播放器进行" + action);
        }

        return can;
    }

    // 枚举想进行的操作，与播放器操作一一对应
    enum Action {
        Prepare,
        Start,
        Pause,
        Release,
        Stop,
        Seek,
        ChangeQuality,
        NoLimit
    }
}
