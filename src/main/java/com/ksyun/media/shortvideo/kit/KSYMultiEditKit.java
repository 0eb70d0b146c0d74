/*
 * Plays a list of image or video paths back to back in a GL preview with a transition effect
 * between neighbours, and hands the same list and transition settings to MultiComposeKit to write
 * one output file. Two MediaPlayerCapture players take turns: each feeds its own scale filter,
 * only the active one is wired into the filter manager that drives the preview, and the other is
 * loaded early when a transition overlaps two clips. Video pts callbacks insert, fade and remove
 * the transition filter of the current slot, and completion callbacks swap players and advance the
 * slot index. setSrcUrls must come before startPreview, setTransitionType and startCompose, and
 * preview only starts once setDisplayPreview has delivered a window size. Info and error events
 * from players and composer reach the caller's listeners on the main thread.
 */
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.shortvideo.capture.MediaPlayerCapture;
import com.ksyun.media.shortvideo.filter.ImgEffectFilterBase;
import com.ksyun.media.shortvideo.transition.TransitionInfoControl;
import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexPreview;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.security.InvalidParameterException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 可支持各种转场效果的图片，视频拼接工具
 */
public class KSYMultiEditKit {
    private static final String TAG = "KSYMultiEditKit";
    private static final boolean DEBUG = false;

    /**
     * Must stay 2: the code picks the idle player as 1 - activePlayer, which only works for
     * indices 0 and 1.
     */
    private static final int PLAYER_COUNT = 2;

    private Context context;
    private Handler handler;

    /**
     * Parallel to scaleFilters: player i always feeds scaleFilters[i], so swapping players means
     * swapping which scale filter is connected to filterMgr.
     */
    private MediaPlayerCapture[] players;
    private ImgTexScaleFilter[] scaleFilters;
    private ImgTexPreview preview;
    private ImgTexFilterMgt filterMgr;
    private GLRender glRender;
    private MultiComposeKit composer;
    /**
     * Set when startPreview is called before the preview size is known; consumed once in
     * mGLRenderListener.onSizeChanged.
     */
    private boolean pendingStart = false;
    /**
     * Preview surface size from onSizeChanged; 0 means no size yet, which makes startPreview
     * defer.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    // 原始视频URL链接
    private List<String> srcUrls;

    /**
     * Keyed 0..srcUrls.size(), one slot more than there are sources: slot 0 is the title, slot
     * size is the tail, and the slots in between sit between neighbouring clips.
     */
    private Map<Integer, TransitionInfoControl> transitionControls;

    /**
     * Key of the transition slot being played, in 0..srcUrls.size(); it wraps back to 0 in
     * advanceIndex.
     */
    private int currentIndex;
    /**
     * Index (0 or 1) of the player whose scale filter feeds filterMgr and whose listeners are
     * attached.
     */
    private int activePlayer;
    /**
     * startPreview acts only while this is true; stopPreview sets it again so a later start begins
     * from slot 0.
     */
    private boolean stopped = true;
    /**
     * Remembers that pausePreview paused the idle player mid-overlap, so resumePreview restarts
     * that player as well.
     */
    private boolean resumeOther;
    private String outputPath;

    /**
     * Created on first use and overwritten by each getProgressInfo call, so callers share one
     * instance.
     */
    private ComposeProgressInfo progressInfo;

    /**
     * Snapshot returned by getProgressInfo; all three fields are copied from the composer on each
     * call.
     */
    public class ComposeProgressInfo {
        public float progress;
        public String filePath;
        public int fileIdx;
    }

    /**
     * 构造函数
     *
     * @param context application上下文
     */
    public KSYMultiEditKit(Context context) {
        this.context = context;
        // Bound to the main looper so notifyInfo and notifyError deliver listener callbacks on the
        // UI thread whatever thread raised the event.
        handler = new Handler(Looper.getMainLooper());
        initPipeline();
    }

    /**
     * Wires the fixed part of the graph: player i to scaleFilters[i], and filterMgr to preview.
     * Which scale filter feeds filterMgr is decided later by startPreview and the player switch.
     */
    private void initPipeline() {
        // GLRender用来实现预览窗口内图片编辑
        glRender = new GLRender();

        // 创建播放器，由播放器获取视频帧作为滤镜处理的输入
        players = new MediaPlayerCapture[PLAYER_COUNT];
        for (int i = 0; i < players.length; i++) {
            players[i] = new MediaPlayerCapture(this.context, glRender);
            // Auto start lets a loaded clip play at once, and no looping lets onCompletion fire,
            // which is what moves playback to the next clip.
            players[i].setAutoStart(true);
            players[i].setLooping(false);
            players[i].setMute(false);
        }
        scaleFilters = new ImgTexScaleFilter[PLAYER_COUNT];
        for (int i = 0; i < scaleFilters.length; i++) {
            scaleFilters[i] = new ImgTexScaleFilter(glRender);
            // Mode 1 is the default that setScaleMode documents; output size is set later by
            // applyTargetSize.
            scaleFilters[i].setScalingMode(1);
            scaleFilters[i].setReuseFbo(false);
            players[i].imgTexSrcPin.connect(scaleFilters[i].getSinkPin());
        }

        // 创建滤镜管理器
        filterMgr = new ImgTexFilterMgt(this.context);

        preview = new ImgTexPreview();
        filterMgr.getSrcPin().connect(preview.getSinkPin());
        glRender.addListener(new GLRender.GLRenderListener() {

            @Override
            public void onSizeChanged(int width, int height) {
            }

            @Override
            public void onReady() {
                // The preview gets this EGL context once glRender is ready, so it can render the
                // textures the players produce.
                preview.setEGL10Context(glRender.getEGL10Context());
            }

            @Override
            public void onDrawFrame() {

            }

            @Override
            public void onReleased() {

            }
        });
        // 默认1*1, 真正的size在onSizeChanged的之后确定
        glRender.init(1, 1);

        // The composer encodes the output file on its own; only its events pass through this
        // class, re-posted to the main thread.
        composer = new MultiComposeKit(this.context);
        composer.setOnInfoListener(new MultiComposeKit.OnInfoListener() {
            @Override
            public void onInfo(MultiComposeKit kit, int what, String msg) {
                notifyInfo(what, msg);
            }
        });
        composer.setOnErrorListener(new MultiComposeKit.OnErrorListener() {
            @Override
            public void onError(MultiComposeKit kit, int what, long msg) {
                notifyError(what, msg);
            }
        });
    }

    /**
     * 设置图像或者视频路径列表
     *
     * @param srcUrls 视频路径列表
     */
    public void setSrcUrls(List<String> srcUrls) {
        // Example for [A, B, C]: size 4, slot 0 = A→A (title), 1 = A→B, 2 = B→C, 3 = C→A (tail
        // back to the first). An empty list yields no slots. A new map is built on each call, so
        // transition types set earlier are dropped.
        this.srcUrls = srcUrls;
        this.transitionControls = new LinkedHashMap<>();

        // 添加list边界
        int size = srcUrls.isEmpty() ? 0 : srcUrls.size() + 1;
        // 添加 transitionControl 并设置 url paths值
        for (int i = 0; i < size; i++) {
            TransitionInfoControl control = new TransitionInfoControl();
            if (i == 0) {
                control.paths[0] = srcUrls.get(i);
                control.paths[1] = srcUrls.get(i);
            } else if (i == size - 1) {
                control.paths[0] = srcUrls.get(i - 1);
                control.paths[1] = srcUrls.get(0);
            } else {
                control.paths[0] = srcUrls.get(i - 1);
                control.paths[1] = srcUrls.get(i);
            }
            this.transitionControls.put(i, control);
        }
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        // Without sources there is no slot 0 to start from.
        if (srcUrls == null || srcUrls.isEmpty()) {
            Log.w(TAG, "do not start preview, please call setSrcUrls");
            return;
        }

        if (stopped) {
            // While the surface has no size, the request is parked in pendingStart and replayed by
            // onSizeChanged.
            if(screenWidth == 0 || screenHeight == 0) {
                // 预览窗口尺寸未确定，等待onSizeChanged后再开始
                pendingStart = true;
            } else {
                stopped = false;
                currentIndex = 0;
                // Playback always restarts at slot 0 on player 0, and only this player's scale
                // filter is connected to filterMgr.
                activePlayer = 0;
                // 设置第一张图片
                scaleFilters[activePlayer].getSrcPin().connect(filterMgr.getSinkPin());

                // Listeners are attached before start so onPrepared can set slot timing for the
                // first clip.
                players[activePlayer].setOnInfoListener(mMediaPlayerOnInfoListener);
                players[activePlayer].setOnPreparedListener(mOnPreparedListener);
                players[activePlayer].setOnErrorListener(mMediaPlayerOnErrorListener);
                players[activePlayer].setOnCompletionListener(mMediaPlayerOnCompletionListener);
                players[activePlayer].setOnVideoPtsChangedListener(mVideoPtsChangedListener);
                players[activePlayer].start(srcUrls.get(currentIndex));
            }
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // Both players stop, because during an overlap the idle player may also be running.
        for (int i = 0; i < players.length; i++) {
            players[i].stop();
            scaleFilters[i].getSrcPin().disconnect(false);
        }
        if (transitionControls != null) {
            for (TransitionInfoControl control : transitionControls.values()) {
                // Any transition filter still in the chain is taken out and its switching flag
                // cleared, so the next start begins with an unfiltered chain.
                if (control.filter != null && filterMgr.getFilter().contains(control.filter)) {
                    filterMgr.replaceFilter(control.filter, null);
                    control.is_trans_switching = false;
                }
            }
        }
        stopped = true;
    }

    /**
     * 暂停预览
     */
    public void pausePreview() {
        // Unlike onPause, this also pauses playback, not only preview rendering.
        preview.onPause();
        if (players[activePlayer].getMediaPlayer() != null) {
            players[activePlayer].getMediaPlayer().pause();
        }

        // The idle player plays only while an overlapping transition is running; it is paused only
        // in that case and the fact is kept in resumeOther.
        int nextPlayer = 1 - activePlayer;
        if (players[nextPlayer].getMediaPlayer() != null && players[nextPlayer].getMediaPlayer().isPlaying()) {
            players[nextPlayer].getMediaPlayer().pause();
            resumeOther = true;
        }
    }

    /**
     * 恢复预览
     */
    public void resumePreview() {
        preview.onResume();
        if (players[activePlayer].getMediaPlayer() != null) {
            players[activePlayer].getMediaPlayer().start();
        }

        // resumeOther is cleared before use, so a second resume does not restart the idle player
        // again.
        if (resumeOther) {
            resumeOther = false;
            int nextPlayer = 1 - activePlayer;
            players[nextPlayer].getMediaPlayer().start();
        }
    }

    /**
     * 在Activity的{@link android.app.Activity#onResume} 中调用
     */
    public void onResume(){
        // Only the preview is resumed; player state is left to pausePreview and resumePreview.
        Log.d(TAG, "onResume");
        preview.onResume();
    }


    /**
     * 在Activity的{@link android.app.Activity#onPause} 中调用
     */
    public void onPause(){
        Log.d(TAG, "onPause");
        preview.onPause();
    }

    /**
     * 设置合成视频的分辨率
     *
     * @param width  合成视频的宽
     * @param height 合成视频的高
     */
    public void setTargetSize(int width, int height) {
        // This and the following encoder setters only configure the composer; the preview path
        // does not use them.
        composer.setTargetResolution(width, height);
    }

    /**
     * 设置视频编码的目标码率
     *
     * @param bitrate 目标码率
     */
    public void setVideoBitrate(int bitrate) {
        composer.setVideoBitrate(bitrate);
    }

    /**
     * 设置视频编码的目标码率
     *
     * @param bitrate 目标码率
     */
    public void setVideoKBitrate(int bitrate) {
        composer.setVideoKBitrate(bitrate);
    }

    /**
     * 设置音频编码的目标码率
     *
     * @param bitrate 目标码率
     */
    public void setAudioBitrate(int bitrate) {
        composer.setAudioBitrate(bitrate);
    }

    /**
     * 设置音频编码的目标码率
     *
     * @param bitrate 目标码率
     */
    public void setAudioKBitrate(int bitrate) {
        composer.setAudioKBitrate(bitrate);
    }

    /**
     * 设置音频编码的声道数
     *
     * @param channels 目标声道数目
     */
    public void setAudioChannels(int channels) {
        composer.setAudioChannels(channels);
    }

    /**
     * 设置编码方式
     *
     * @param method 编码方式
     */
    public void setEncodeMethod(int method) {
        composer.setEncodeMethod(method);
    }

    /**
     * 设置视频文件的解码方式
     *
     * @param method 解码方式
     */
    public void setVideoDecodeMethod(int method) {
        composer.setVideoDecodeMethod(method);
    }

    /**
     * 设置音频编码的采样率
     *
     * @param sampleRate 音频采样率
     */
    public void setAudioSampleRate(int sampleRate){
        composer.setAudioSampleRate(sampleRate);
    }

    /**
     * 设置视频编码的帧率
     *
     * @param fps fps
     */
    public void setVideoFps(float fps){
        composer.setVideoFps(fps);
    }

    /**
     * 设置视频编码的codec
     */
    public void setVideoCodecId(int videoCodecId) {
        composer.setVideoCodecId(videoCodecId);
    }

    /**
     * 设置视频编码的Profile
     */
    public void setVideoProfile(int encodeProfile) {
        composer.setVideoEncodeProfile(encodeProfile);
    }

    /**
     * 设置I帧间隔
     *
     * @param interval I 帧间隔
     */
    public void setIFrameInterval(float interval) {
        composer.setIFrameInterval(interval);
    }

    /**
     * 设置码率控制因子
     */
    public void setVideoCrf(int crf) {
        composer.setVideoCrf(crf);
    }

    /**
     * 设置图像缩放模式，默认为1
     *
     * @param mode 缩放模式，有效值 0 ~ 2
     */
    public void setScaleMode(int mode) {
        // Values outside 0..2 are ignored without error; a valid mode goes to both preview scale
        // filters and the composer, so preview and output scale the same way.
        if (mode >= 0 && mode <= 2) {
            for (int i = 0; i < scaleFilters.length; i++) {
                scaleFilters[i].setScalingMode(mode);
            }
            composer.setScaleMode(mode);
        }
    }

    /**
     * 获得各视频的合成进度等信息
     */
    public ComposeProgressInfo getProgressInfo(){
        // The returned object is reused, so a caller that wants to keep values must copy them
        // before the next call.
        if (progressInfo == null)
        {
            progressInfo = new ComposeProgressInfo();
        }
        progressInfo.progress = composer.getProgress();
        progressInfo.fileIdx = composer.getCurrentTransFileId();
        progressInfo.filePath = composer.getCurrentTransFilePath();
        return progressInfo;
    }

    /**
     * 设置生成结果保存路径
     *
     * @param outputPath 合成结果保存路径
     **/
    public void startCompose(String outputPath) {
        // Composition runs only if the transition feature passes the auth check.
        this.outputPath = outputPath;
        // 鉴权
        if(AuthInfoManager.getInstance().checkAuthFeature(AuthInfoManager.FEA_TRANSITION)){
            Log.d(TAG, "auth success start files compose:"+this.outputPath);
            // The composer receives the same map that drives the preview, so transitions set for
            // preview also apply to the output.
            composer.setTransitionInfo(transitionControls);
            composer.start(srcUrls, this.outputPath);

        }else{
            Log.e(TAG, "auth failed"+ AuthInfoManager.FEA_FAILED_LOG);
            // Failure is reported through the error listener with what = -1 and msg = 0, posted to
            // the main thread.
            notifyError(-1, 0);
        }
    }

    /**
     * 结束生成
     */
    public void stopCompose() {
        composer.stop();
    }

    /**
     * 在{@link android.app.Activity#onDestroy}中调用，释放内部资源
     */
    public void release() {
        // The handler is cleared first, so events raised while tearing down are dropped instead of
        // posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Listeners are detached before each player is released so no callback reaches this object
        // during release.
        for (int i = 0; i < players.length; i++) {
            players[i].setOnPreparedListener((IMediaPlayer.OnPreparedListener)null);
            players[i].setOnInfoListener((IMediaPlayer.OnInfoListener)null);
            players[i].setOnCompletionListener((IMediaPlayer.OnCompletionListener)null);
            players[i].setOnErrorListener((IMediaPlayer.OnErrorListener)null);
            players[i].release();
        }

        glRender.release();
        if (composer != null) {
            composer.release();
        }
    }

    /**
     * 设置预览窗口
     *
     * @param view 用于预览的{@link android.opengl.GLSurfaceView}
     */
    public void setDisplayPreview(GLSurfaceView view) {
        // The listener added to the preview's GLRender supplies the surface size that startPreview
        // waits for.
        preview.setDisplayPreview(view);
        preview.getGLRender().addListener(mGLRenderListener);
    }

    /**
     * 设置转场类型，转场时间为1000ms
     *
     * @param type  转场类型，有效值 0 ~ 8
     * @param index 对应参数列表中的位置
     */
    public void setTransitionType(int type, int index) {
        // Uses TransitionInfoControl.DEFAULT_TRANSITION_DURATION as the duration.
        setTransitionType(type, TransitionInfoControl.DEFAULT_TRANSITION_DURATION, index);
    }

    /**
     * 设置转场类型
     *
     * @param type  转场类型，有效值 0 ~ 8
     * @param time  转场时间
     * @param index 对应参数列表中的位置
     */
    public void setTransitionType(int type, long time, int index) {
        // Valid indices are 0..srcUrls.size() inclusive, matching the size + 1 slots from
        // setSrcUrls; with 3 sources, 0..3.
        if (index < 0 || index > srcUrls.size())
            throw new InvalidParameterException("invalid index, the valid value: 0 ~ " + srcUrls.size());

        // Only values above TRANSITION_TYPE_MAX_VALUE are rejected here.
        if (type > TransitionInfoControl.TRANSITION_TYPE_MAX_VALUE)
            throw new InvalidParameterException("invalid type, the valid value: 0 ~ 8");
        // Playback is paused while the slot's filter is swapped and resumed at the end.
        pausePreview();

        TransitionInfoControl control = transitionControls.get(index);
        control.type = type;
        control.time = time;

        // 删除老的滤镜
        if (control.filter != null && filterMgr.getFilter().contains(control.filter)) {
            // The slot's previous filter is taken out of the chain before configFilter sets up the
            // new one, so the old one is not left running.
            filterMgr.replaceFilter(control.filter, null);
        }

        // 更新滤镜位置信息
        if (index == 0)
            control.pos_type = TransitionInfoControl.POS_TYPE_TITLE;// first
        else if (index == srcUrls.size())
            control.pos_type = TransitionInfoControl.POS_TYPE_TAIL;// last
        else
            control.pos_type = TransitionInfoControl.POS_TYPE_TRANSITION;// middle

        // With 3 sources, slot 0 gets the title position, slots 1 and 2 the transition position,
        // and slot 3 the tail position.
        control.configFilter(glRender);
        // This retimes the slot being played, not necessarily the slot just edited.
        updateFilterTime();
        resumePreview();
    }

    /**
     * 获取对应位置的转场类型
     *
     * @param index 对应参数列表中的位置
     * @return 转场类型值
     */
    public int getTransitionType(int index) {
        TransitionInfoControl control = transitionControls.get(index);
        // An index with no slot reports type 0.
        return control != null ? control.type : 0;
    }

    /**
     * Called for every frame past start_filter_time, so the contains check makes it run once per
     * transition. For an overlapping transition it also loads the next clip into the idle player
     * and routes that player's scale filter into the effect's video sink pin 0, so both clips
     * reach the filter at once.
     */
    private void addTransitionFilter(TransitionInfoControl control) {
        if (!filterMgr.getFilter().contains(control.filter)) {
            filterMgr.addFilter(control.filter);
            control.is_trans_switching = true;
            if (control.isOverlap()) {
                int nextPlayer = prepareOtherPlayer();
                if (control.filter instanceof ImgEffectFilterBase) {
                    scaleFilters[nextPlayer].getSrcPin().disconnect(false);
                    scaleFilters[nextPlayer].getSrcPin().connect(control.filter.getVSinkPin(0));
                }
            }
        }
    }

    /**
     * Runs once per transition because of the contains check; after removing the filter it moves
     * to the next slot and sets that slot's timing from the active player.
     */
    private void removeTransitionFilter(TransitionInfoControl control) {
        if (filterMgr.getFilter().contains(control.filter)) {
            filterMgr.replaceFilter(control.filter, null);
            control.is_trans_switching = false;
            advanceIndex();
            updateFilterTime();
        }
    }

    /**
     * Sets player volumes from the factor returned by control.updateFilterGradientValue; a
     * negative factor leaves volumes unchanged, and only ImgEffectFilterBase filters are handled.
     */
    private void updateTransitionVolume(TransitionInfoControl control, long pts) {
        float factor = control.updateFilterGradientValue(pts);
        if (factor >= 0 && control.filter instanceof ImgEffectFilterBase) {
            ImgEffectFilterBase filter = control.filter;
            if (filter.getGradientFactorType() == 3) {
                // 独立处理
                if (control.start_filter_time != 0) {
                    // Type 3 when start_filter_time is not 0: with factor 0.25 the volume is 0.75,
                    // and it is clamped at 0.
                    float volume = factor > 0 ? 1 - factor : 1;
                    float volume1 = volume < 0 ? 0 : volume;
                    players[activePlayer].getMediaPlayer().setVolume(volume1, volume1);
                } else {
                    // When start_filter_time is 0, as onCompletion sets for the second half of a
                    // non-overlapping transition, the volume is 1 - factor, capped at 1.
                    float volume = 1 - factor;
                    volume = volume > 1.0f ? 1.0f : volume;
                    players[activePlayer].getMediaPlayer().setVolume(volume, volume);
                }

            } else if (filter.getGradientFactorType() == 1) {
                // Type 1 with overlap: the outgoing clip is muted and the incoming one rises as
                // twice the factor; with factor 0.3 it gets 0.6, and from 0.5 on it is full.
                if (control.isOverlap()) {
                    players[activePlayer].getMediaPlayer().setVolume(0.0f, 0.0f);
                    int nextPlayer = 1 - activePlayer;
                    float volume = factor * 2;
                    volume = volume > 1.0f ? 1.0f : volume;
                    players[nextPlayer].getMediaPlayer().setVolume(volume, volume);
                } else {
                    // Type 1 without overlap: the active clip fades as 1 - 2 × factor; with factor
                    // 0.3 that is 0.4, and from 0.5 on it is 0.
                    float volume = 1 - factor * 2.0f;
                    volume = volume < 0.0f ? 0.0f : volume;
                    players[activePlayer].getMediaPlayer().setVolume(volume, volume);
                }
            } else if (filter.getGradientFactorType() == 2) {
                // Type 2 with overlap gives the active player min(2f, 1) and the idle player max(1
                // - 2f, 0); with f = 0.2 that is 0.4 and 0.6.
                if (control.isOverlap()) {

                    // 当前视频
                    float volume = factor * 2;
                    volume = volume > 1.0f ? 1.0f : volume;
                    players[activePlayer].getMediaPlayer().setVolume(volume, volume);
                    // 下个视频
                    int nextPlayer = 1 - activePlayer;
                    float volume1 = 1 - factor * 2;
                    volume1 = volume1 < 0.0f ? 0.0f : volume1;
                    players[nextPlayer].getMediaPlayer().setVolume(volume1, volume1);
                } else {
                    // Type 2 without overlap only raises the active player, reaching full volume
                    // at factor 0.5.
                    float volume = factor * 2;
                    volume = volume > 1.0f ? 1.0f : volume;
                    players[activePlayer].getMediaPlayer().setVolume(volume, volume);
                }
            }
        }
    }

    /**
     * Wraps after the tail slot: with 3 sources, 3 becomes 0.
     */
    private void advanceIndex() {
        currentIndex += 1;
        if (currentIndex > srcUrls.size())
            currentIndex = 0;
    }

    /**
     * Timing needs the active player's start time and duration, so nothing is set until that
     * player has a MediaPlayer; onPrepared calls this again once it does.
     */
    private void updateFilterTime() {
        TransitionInfoControl control = transitionControls.get(currentIndex);
        if (players[activePlayer].getMediaPlayer() != null) {
            control.configFilterTime(players[activePlayer].getStartTime(),
                    players[activePlayer].getMediaPlayer().getDuration());
        }
    }

    /**
     * Moves playback to the idle player: the old player is detached from filterMgr and loses its
     * listeners, then the new one is attached and loads paths[1] of the current slot. Callers that
     * also advance the index do so after this call, so paths[1] is still the clip that follows.
     */
    private void switchToNextPlayer() {
        // current player disconnect with scale filter.
        scaleFilters[activePlayer].getSrcPin().disconnect(false);

        // current player: reset all listener.
        players[activePlayer].setOnInfoListener((IMediaPlayer.OnInfoListener)null);
        players[activePlayer].setOnPreparedListener((IMediaPlayer.OnPreparedListener)null);
        players[activePlayer].setOnErrorListener((IMediaPlayer.OnErrorListener)null);
        players[activePlayer].setOnCompletionListener((IMediaPlayer.OnCompletionListener)null);
        players[activePlayer].setOnVideoPtsChangedListener((MediaPlayerCapture.OnVideoPtsChangedListener)null);

        // From here on the other player is the active one; 0 becomes 1 and 1 becomes 0.
        activePlayer = 1 - activePlayer;
        String path = transitionControls.get(currentIndex).paths[1];

        // next player connect with scale filter.
        scaleFilters[activePlayer].getSrcPin().connect(filterMgr.getSinkPin());

        // next player: set all listener.
        players[activePlayer].setOnInfoListener(mMediaPlayerOnInfoListener);
        players[activePlayer].setOnPreparedListener(mOnPreparedListener);
        players[activePlayer].setOnErrorListener(mMediaPlayerOnErrorListener);
        players[activePlayer].setOnCompletionListener(mMediaPlayerOnCompletionListener);
        players[activePlayer].setOnVideoPtsChangedListener(mVideoPtsChangedListener);

        // A player that already has a MediaPlayer is reloaded; otherwise it is started fresh.
        if (players[activePlayer].getMediaPlayer() != null) {
            players[activePlayer].reload(path);
        } else {
            players[activePlayer].start(path);
        }
    }

    /**
     * Loads the next clip into the idle player without moving listeners or the filterMgr
     * connection, and returns that player's index so its output can be routed into the transition
     * filter.
     */
    private int prepareOtherPlayer() {
        String path = transitionControls.get(currentIndex).paths[1];
        int otherPlayer = 1 - activePlayer;
        if (players[otherPlayer].getMediaPlayer() != null) {
            players[otherPlayer].reload(path);
        } else {
            players[otherPlayer].start(path);
        }
        return otherPlayer;
    }

    // 设置预览窗口回调
    public GLRender.GLRenderListener mGLRenderListener = new GLRender.GLRenderListener() {
        @Override
        public void onSizeChanged(int width, int height) {
            // Every size change is applied to both scale filters, not only the first one.
            screenWidth = width;
            screenHeight = height;
            Log.d(TAG, "screenWidth * screenHeight:" + screenWidth + "*" + screenHeight);
            applyTargetSize();

            // Replays a startPreview that came before the size was known; pendingStart is cleared
            // first so it runs once.
            if (pendingStart) {
                pendingStart = false;
                startPreview();
            }
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onDrawFrame() {

        }

        @Override
        public void onReleased() {

        }
    };

    public IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // When slot 0 has no transition enabled, the title slot is skipped so timing is taken
            // from slot 1, the first real junction.
            TransitionInfoControl control = transitionControls.get(currentIndex);
            // 第一个视频且未启用转场时，跳过首个转场位置
            if (!control.isTransferEnable() && currentIndex == 0) {
                advanceIndex();
            }
            // Runs on every prepare, including clips loaded by a switch, so each clip's slot gets
            // timing from the player that just prepared.
            updateFilterTime();
        }
    };

    public MediaPlayerCapture.OnVideoPtsChangedListener mVideoPtsChangedListener =
        new MediaPlayerCapture.OnVideoPtsChangedListener() {
            @Override
            public void onVideoPtsChanged(long time) {
                // 处理滤镜消息
                TransitionInfoControl control = transitionControls.get(currentIndex);
                // Slots without a transition are ignored here; onCompletion handles their switch.
                if (control.isTransferEnable()) {
                    if (time >= control.start_filter_time) {
                        addTransitionFilter(control);
                    }

                    // Volumes are ramped only inside [start_filter_time, stop_filter_time).
                    if (time >= control.start_filter_time && time < control.stop_filter_time){
                        updateTransitionVolume(control, time);
                    }

                    if (time >= control.stop_filter_time) {
                        // Overlapping transitions are not removed on pts; onCompletion removes
                        // them once the outgoing clip ends.
                        if (control.isOverlap()) {
                            // do nothing
                        } else {
                            removeTransitionFilter(control);
                        }
                    }
                }
            }
        };

    public IMediaPlayer.OnCompletionListener mMediaPlayerOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Decides how to leave the slot whose clip just ended.
            TransitionInfoControl control = transitionControls.get(currentIndex);
            // Without a transition the next clip plays at once and the slot index moves on.
            if (!control.isTransferEnable()) {
                switchToNextPlayer();
                advanceIndex();
            } else {
                if (!control.isOverlap()) {
                    // 修改转场参数后切换到下一个视频
                    control.start_filter_time = 0;
                    // A non-overlapping transition plays its second half at the start of the next
                    // clip: with time 1000 the window becomes 0..500. The index is not advanced
                    // here; removeTransitionFilter does it when the new clip's pts reach 500.
                    control.stop_filter_time = control.time / 2;
                    switchToNextPlayer();
                } else if (control.isOverlap()) {
                    // 判断如果另一个播放器未在播放，立即切换进入下一个视频
                    int nextPlayer = 1 - activePlayer;
                    // For an overlapping transition the idle player was already started by
                    // addTransitionFilter, so it is taken over as it is, without reloading.
                    if (players[nextPlayer].getMediaPlayer() != null && players[nextPlayer].getMediaPlayer().isPlaying()) {
                        // 另一个播放器已在播放，直接切换播放器
                        scaleFilters[activePlayer].getSrcPin().disconnect(false);

                        // current player: reset all listener.
                        players[activePlayer].setOnInfoListener((IMediaPlayer.OnInfoListener)null);
                        players[activePlayer].setOnPreparedListener((IMediaPlayer.OnPreparedListener)null);
                        players[activePlayer].setOnErrorListener((IMediaPlayer.OnErrorListener)null);
                        players[activePlayer].setOnCompletionListener((IMediaPlayer.OnCompletionListener)null);
                        players[activePlayer].setOnVideoPtsChangedListener((MediaPlayerCapture.OnVideoPtsChangedListener)null);

                        // The player that was idle becomes the active one and keeps playing.
                        activePlayer = 1 - activePlayer;

                        // next player connect with scale filter.
                        scaleFilters[activePlayer].getSrcPin().disconnect(false);
                        // Its scale filter is moved from the transition filter's input to
                        // filterMgr, making it the main input again.
                        scaleFilters[activePlayer].getSrcPin().connect(filterMgr.getSinkPin());
                        // next player: set all listener.
                        players[activePlayer].setOnInfoListener(mMediaPlayerOnInfoListener);
                        players[activePlayer].setOnPreparedListener(mOnPreparedListener);
                        players[activePlayer].setOnErrorListener(mMediaPlayerOnErrorListener);
                        players[activePlayer].setOnCompletionListener(mMediaPlayerOnCompletionListener);
                        players[activePlayer].setOnVideoPtsChangedListener(mVideoPtsChangedListener);
                        // Takes the transition filter out, advances the slot and retimes it from
                        // the player just taken over.
                        removeTransitionFilter(control);
                    } else {
                        // The other player was not playing, so it loads the next clip and the slot
                        // index moves on.
                        switchToNextPlayer();
                        advanceIndex();
                    }
                }
            }
        }
    };

    public IMediaPlayer.OnInfoListener mMediaPlayerOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Media Player info:" + what + "_" + extra);
            // Every player info event is forwarded with code 6 and the player's what value as the
            // message.
            notifyInfo(6, String.valueOf(what));
            return false;
        }
    };

    public IMediaPlayer.OnErrorListener mMediaPlayerOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Media Player error:" + what + "_" + extra);
            // Player errors go out with code -4 and the player's what value, and the preview is
            // stopped.
            notifyError(-4, what);
            stopPreview();
            return false;
        }
    };

    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    /**
     * Info事件监听器
     */
    public interface OnInfoListener {
        public void onInfo(int what, String msg);
    }

    /**
     * Error事件监听器
     */
    public interface OnErrorListener {
        public void onError(int what, long msg);
    }

    /**
     * Nothing is posted once release has cleared the handler; the listener is read when the
     * runnable runs, so a listener set in the meantime is the one called.
     */
    private void notifyInfo(final int what, final String msg) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null)
                        infoListener.onInfo(what, msg);
                }
            });
        }
    }

    /**
     * Same posting rule as notifyInfo.
     */
    private void notifyError(final int what,final long msg) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null)
                        errorListener.onError(what, msg);
                }
            });
        }
    }

    /**
     * 注册一个事件回调，在有警告事件发生时被调用
     */
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
    }

    /**
     * 注册一个事件回调，在有错误事件发生时被调用
     */
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
    }

    /**
     * Scale filters output at the preview surface size; the output resolution is set separately
     * through setTargetSize.
     */
    private void applyTargetSize(){
        for (int i = 0; i < scaleFilters.length; i++) {
            scaleFilters[i].setTargetSize(screenWidth, screenHeight);
        }
    }
}
