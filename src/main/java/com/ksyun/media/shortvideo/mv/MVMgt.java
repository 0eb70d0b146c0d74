/*
 * Plays a timed MV show. A muted movie capture feeds a scale filter and then a movie filter
 * manager, while an audio player supplies the music. play() indexes the info's frame events by
 * time and starts the movie and music. It then runs a 30 ms timer that, once enough time has
 * passed since its first tick, adds or removes the filters of each event time on the origin or
 * movie track. Loop restarts reset startTime and lastFrameKey so events replay from the first key,
 * and completion listeners or a duration timer either loop or call stop(). setOriginFilterMgt must
 * be called before play when any event targets the origin track.
 */
package com.ksyun.media.shortvideo.mv;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.shortvideo.capture.MovieCapture;
import com.ksyun.media.streamer.capture.AudioPlayerCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class MVMgt {
    private static final String TAG = "KSYMVMgt";

    /**
     * Marks startTime and lastFrameKey as unset, so the frame task takes the current time as the
     * start and the first map key as the next event.
     */
    private static final long UNSET_TIME = -1L;

    protected AudioPlayerCapture audioPlayer;
    protected MovieCapture capture;
    protected ImgTexScaleFilter scaleFilter;
    protected ImgTexFilterMgt movieFilterMgt;
    private ImgTexFilterMgt originFilterMgt;

    private GLRender glRender;

    private KSYMVInfo info;
    /**
     * Maps each event time to every frame info at that time, kept sorted so higherKey finds the
     * next pending time.
     */
    private TreeMap<Long, List<KSYMVFrameInfo>> frameMap;

    /**
     * Volatile because the timer thread reads it while play() and stop() change it on the caller's
     * thread.
     */
    private volatile boolean playing;

    /**
     * The last event time whose frames were handled; it is atomic because the timer thread and the
     * completion listeners both reset it.
     */
    private AtomicLong lastFrameKey = new AtomicLong(UNSET_TIME);
    /**
     * Milliseconds taken at the first tick after a start or reset; an event at time t fires once
     * startTime + t is at or before the current time.
     */
    private AtomicLong startTime = new AtomicLong(UNSET_TIME);
    private long currentTime = 0;

    private TimerTask frameTask;
    private Timer frameTimer;

    private TimerTask durationTask;
    private Timer durationTimer;

    private Context context;

    /**
     * Bits kept in startedFlags for the sources play() started; a value of zero means neither was
     * started, which enables the duration timer.
     */
    private final static int FLAG_MOVIE = 0x01;
    private final static int FLAG_MUSIC = 0x02;

    private int startedFlags = 0;

    /**
     * 构造函数
     *
     * @param context
     * @param glRender
     */
    public MVMgt(Context context, GLRender glRender) {
        this.context = context;
        this.glRender = glRender;

        capture = new MovieCapture(this.context, this.glRender);
        // The movie supplies only video; play() replaces this looping default with info.loop.
        capture.setMute(true);
        capture.setLooping(true);

        scaleFilter = new ImgTexScaleFilter(this.glRender);
        scaleFilter.setReuseFbo(false);

        movieFilterMgt = new ImgTexFilterMgt(this.context);
        audioPlayer = new AudioPlayerCapture(this.context);

        // Chains capture to scaler to movie filter manager, whose output pin is returned by
        // getVideoSrcPin.
        capture.mSrcPin.connect(scaleFilter.getSinkPin());
        scaleFilter.getSrcPin().connect(movieFilterMgt.getSinkPin());

        audioPlayer = new AudioPlayerCapture(this.context);
        capture.setOnInfoListener(infoListener);
        capture.setOnPreparedListener(preparedListener);
        capture.setOnErrorListener(errorListener);
        capture.setOnCompletionListener(movieCompletionListener);

        // Looping of music-only shows is driven from this listener.
        audioPlayer.setOnCompletionListener(musicCompletionListener);
    }

    /**
     * 设置原始图片层的MgtFilter,美颜,滤镜等作用在原始图层
     *
     * @param filterMgt
     */
    public void setOriginFilterMgt(ImgTexFilterMgt filterMgt) {
        originFilterMgt = filterMgt;
    }

    /**
     * 目标图片尺寸
     *
     * @param width
     * @param height
     */
    public void setTargetSize(int width, int height) {
        scaleFilter.setTargetSize(width, height);
    }

    public SrcPin<ImgTexFrame> getVideoSrcPin() {
        return movieFilterMgt.getSrcPin();
    }

    public SrcPin<AudioBufFrame> getAudioSrcPin() {
        return audioPlayer.mSrcPin;
    }

    /**
     * 建立这个map的目的是建立时间到所有操作的索引
     */
    public void buildFrameMap() {
        // info must already be set, as play() does before calling this; the map is reused across
        // plays.
        if (frameMap == null) {
            frameMap = new TreeMap<>();
        } else {
            frameMap.clear();
        }

        for (KSYMVFrameInfo frame : info.frames) {
            // Frames that share a time are appended in info order, e.g. frames at t 0, 0 and 500
            // give key 0 with two entries and key 500 with one.
            if (!frameMap.containsKey(frame.t)) {
                List list = new LinkedList<KSYMVFrameInfo>();
                list.add(frame);
                frameMap.put(frame.t, list);
            } else {
                frameMap.get(frame.t).add(frame);
            }
        }
    }

    public void play(KSYMVInfo info) {
        // Tears down the running show before the new one: the timers are cancelled, the old
        // filters removed, the players stopped, and the timing reset so the new show begins at its
        // first key.
        if (playing) {
            if (frameTimer != null) {
                frameTimer.cancel();
                frameTimer = null;
            }

            if (this.info != null) {
                for (KSYMVFrameInfo frame : this.info.frames) {
                    this.removeFrame(frame);
                }
            }

            if (durationTimer != null) {
                durationTimer.cancel();
                durationTimer = null;
            }

            audioPlayer.stop();
            capture.stop();
            startedFlags = 0;
            startTime.set(UNSET_TIME);
            lastFrameKey.set(UNSET_TIME);
        }

        this.info = info;
        buildFrameMap();

        if (frameMap != null) {
            playing = true;

            if (this.info.movieInfo != null && !TextUtils.isEmpty(this.info.movieInfo.path)) {
                capture.start(this.info.movieInfo.path);
                capture.setLooping(this.info.loop);
                startedFlags |= FLAG_MOVIE;
            }
            if (this.info.musicInfo != null && !TextUtils.isEmpty(this.info.musicInfo.path)) {
                startedFlags |= FLAG_MUSIC;
                // Music loops by itself only when a movie was also started. Otherwise it plays
                // once, and musicCompletionListener restarts it and resets the event timing.
                if (this.info.loop) {
                    if ((FLAG_MOVIE & startedFlags) == FLAG_MOVIE) {
                        audioPlayer.start(this.info.musicInfo.path, true);
                    } else {
                        audioPlayer.start(this.info.musicInfo.path, false);
                    }
                } else {
                    audioPlayer.start(this.info.musicInfo.path, false);
                }
            }

            frameTask = new TimerTask() {
                @Override
                public void run() {
                    if (playing) {
                        // The first tick after a start or reset fixes the start time, in
                        // milliseconds from nanoTime.
                        if (startTime.get() == UNSET_TIME) {
                            currentTime = System.nanoTime() / 1000 / 1000;
                            startTime.set(currentTime);
                        } else {
                            currentTime = System.nanoTime() / 1000 / 1000;
                        }

                        if (frameMap.size() > 0) {
                            long t;
                            // Picks the next event time: the first key after a reset, otherwise
                            // the smallest key above the last one handled.
                            if (lastFrameKey.get() == UNSET_TIME) {
                                t = frameMap.firstKey();
                            } else {
                                Long firstKey = frameMap.higherKey(lastFrameKey.get());
                                // No later key means every event has run; ticks do nothing until a
                                // loop reset.
                                if (firstKey == null) {
                                    //播放完毕,不再处理操作
                                    return;
                                }
                                t = firstKey.longValue();
                            }
                            // Example: with startTime 10000 and t 1500, the events fire on the
                            // first tick at or after 11500. Only one key is handled per tick, so
                            // keys less than 30 ms apart fire on consecutive ticks.
                            long checkTime = startTime.get() + t;
                            if (checkTime <= currentTime) {
                                List list = frameMap.get(t);
                                if (list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        KSYMVFrameInfo frame = (KSYMVFrameInfo) list.get(i);
                                        // fs set adds and starts the frame's filter; cleared
                                        // removes and stops it.
                                        if (frame.fs) {
                                            applyFrame(frame);
                                        } else {
                                            removeFrame(frame);
                                        }
                                    }
                                }

                                // Recording the key makes the next tick look past it.
                                lastFrameKey.set(t);
                            }
                        }
                    }
                }
            };
            frameTimer = new Timer();
            frameTimer.schedule(frameTask, 0, 30);

            //没有影片和音乐时,按时长定时结束或循环
            if (startedFlags == 0 && this.info.duration > 0) {
                durationTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (!MVMgt.this.info.loop) {
                            durationTimer.cancel();
                            durationTimer = null;
                            stop();
                        } else {
                            // Resetting makes the frame task replay the events from the first key.
                            startTime.set(UNSET_TIME);
                            lastFrameKey.set(UNSET_TIME);
                        }
                    }
                };
                durationTimer = new Timer();
                durationTimer.schedule(durationTask, this.info.duration, this.info.duration);
            }
        }
    }

    public void stop() {
        // Guarded by playing, so a second call does nothing. Removing every frame's filter
        // detaches it from its manager and stops its timing, and clearing the map makes any later
        // tick skip its work.
        if (playing) {
            playing = false;
            startedFlags = 0;

            if (frameTimer != null) {
                frameTimer.cancel();
                frameTimer = null;
            }
            if (durationTimer != null) {
                durationTimer.cancel();
                durationTimer = null;
            }
            if (this.info != null) {
                for (KSYMVFrameInfo frame : this.info.frames) {
                    this.removeFrame(frame);
                }
            }
            if (frameMap != null) {
                frameMap.clear();
            }

            audioPlayer.stop();
            capture.stop();
            startTime.set(UNSET_TIME);
            lastFrameKey.set(UNSET_TIME);
        }
    }

    public void release() {
        // Stops first so the filters are detached and the timers cancelled before the players are
        // released.
        if (playing) {
            this.stop();
        }

        audioPlayer.release();
        capture.release();
    }

    private ImgFilterBase createFilter(int fid) {
        // Linear search of info.filters; the first entry with a matching fid is configured into a
        // new filter, and null comes back when none matches.
        for (int i = 0; i < info.filters.size(); i++) {
            if (fid == info.filters.get(i).fid) {
                return info.filters.get(i).configFilter(glRender, context);
            }
        }

        return null;
    }

    private void removeFrame(KSYMVFrameInfo frame) {
        // Only frames whose filter was already created have anything to undo. The filter is
        // removed from the manager of its vtrack if present; with any other vtrack value it stays
        // where it is, but its timing still stops.
        if (frame.filter != null) {
            if (frame.vtrack.equals(KSYMVInfo.FILTER_VTRACK_VALUE_ORIGIN)) {
                if (originFilterMgt.getFilter().contains(frame.filter)) {
                    originFilterMgt.replaceFilter(frame.filter, null);
                }
            } else if (frame.vtrack.equals(KSYMVInfo.FILTER_VTRACK_VALUE_MOVIE)) {
                if (movieFilterMgt.getFilter().contains(frame.filter)) {
                    movieFilterMgt.replaceFilter(frame.filter, null);
                }
            }
            if (frame.filter instanceof MVImgTexFilterBase) {
                MVImgTexFilterBase filter = (MVImgTexFilterBase) frame.filter;
                if (filter != null) {
                    filter.stopFilterTime();
                }
            }
        }
    }

    private void applyFrame(KSYMVFrameInfo frame) {
        // Filters are created lazily on first apply, and an fdur of 0 leaves the filter's default
        // effect duration.
        if (frame.filter == null) {
            ImgFilterBase filter = createFilter(frame.fid);
            if (frame.fdur != 0 && filter instanceof MVImgTexFilterBase) {
                ((MVImgTexFilterBase) filter).setTimeInfoEffectDuration(frame.fdur);
            }
            frame.filter = filter;

            //设置引用关系
            for (KSYMVFrameInfo child : info.frames) {
                if (child != frame && child.eid == frame.eid) {
                    child.filter = filter;
                    break;
                }
            }
        }
        if (frame.vtrack.equals(KSYMVInfo.FILTER_VTRACK_VALUE_ORIGIN)) {
            // The contains check keeps a filter from being added twice when its event is applied
            // again after a loop reset.
            if (!originFilterMgt.getFilter().contains(frame.filter)) {
                originFilterMgt.addFilter(frame.filter);
            }
        } else if (frame.vtrack.equals(KSYMVInfo.FILTER_VTRACK_VALUE_MOVIE)) {
            if (!movieFilterMgt.getFilter().contains(frame.filter)) {
                movieFilterMgt.addFilter(frame.filter);
            }
        }
        // Timing restarts on every apply, including replays after a loop.
        if (frame.filter instanceof MVImgTexFilterBase) {
            MVImgTexFilterBase filter = (MVImgTexFilterBase) frame.filter;
            if (filter != null) {
                filter.startFilterTime();
            }
        }
    }

    //信息监听器
    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Only logs; returning false leaves the info unhandled.
            Log.d(TAG, "Movie Player info:" + what + "_" + extra);
            return false;
        }
    };

    //错误监听器
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int code, int extra) {
            Log.d(TAG, "Movie Player error:" + code + "_" + extra);
            return false;
        }
    };

    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
        }
    };

    private IMediaPlayer.OnCompletionListener movieCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // On loop the event timeline restarts with the movie, and music that is still playing
            // is restarted to stay in step with it.
            if (MVMgt.this.info.loop) {
                startTime.set(UNSET_TIME);
                lastFrameKey.set(UNSET_TIME);
                if (audioPlayer.getMediaPlayer().isPlaying()) {
                    audioPlayer.restart();
                }
            } else {
                MVMgt.this.stop();
            }
        }
    };
    private IMediaPlayer.OnCompletionListener musicCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (MVMgt.this.info.loop) {
                // With a movie running, the movie's completion drives looping, so here the timing
                // and music are reset only for music-only shows; without loop the whole show
                // stops.
                if ((FLAG_MOVIE & startedFlags) != FLAG_MOVIE) {
                    startTime.set(UNSET_TIME);
                    lastFrameKey.set(UNSET_TIME);
                    audioPlayer.restart();
                }
            } else {
                MVMgt.this.stop();
            }
        }
    };
}
