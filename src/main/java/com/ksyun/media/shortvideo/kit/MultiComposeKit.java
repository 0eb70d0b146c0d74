package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.shortvideo.capture.AVDecoderCapture;
import com.ksyun.media.shortvideo.filter.ImgEffectFilterBase;
import com.ksyun.media.shortvideo.transition.PTSFilter;
import com.ksyun.media.shortvideo.transition.TransitionInfoControl;
import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.encoder.AVCodecAudioEncoder;
import com.ksyun.media.streamer.encoder.AVCodecVideoEncoder;
import com.ksyun.media.streamer.encoder.AudioEncodeFormat;
import com.ksyun.media.streamer.encoder.Encoder;
import com.ksyun.media.streamer.encoder.ImgTexToBuf;
import com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder;
import com.ksyun.media.streamer.encoder.VideoEncodeFormat;
import com.ksyun.media.streamer.filter.audio.AudioMixer;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance runs one compose at a time: start resets the index and the slot, abort or the
 * publisher's finish event returns it to idle, and release leaves it unusable.
 */
public class MultiComposeKit {

    private static final String TAG = "KSYMultiComposeKit";
    private static final boolean DEBUG = false;
    /**
     * Initial value of iFrameInterval, which configureEncoders passes to the video encode format.
     */
    public static final float DEFAULT_IFRAME_INTERVAL = 1.0f;

    private Context context;

    private static final int INVALID_INDEX = -1;

    // decoder
    private static final int SOURCE_COUNT = 2;
    /**
     * Slot activeSlot feeds the output; the other slot is started early for overlap transitions,
     * or becomes active at a cut. Slot i always uses the scale filter and resampler at the same
     * index i.
     */
    private AVDecoderCapture[] decoders = new AVDecoderCapture[SOURCE_COUNT];
    private ImgTexScaleFilter[] scaleFilters = new ImgTexScaleFilter[SOURCE_COUNT];
    private AudioResampleFilter[] resampleFilters = new AudioResampleFilter[SOURCE_COUNT];
    /**
     * currentVideoPts and currentAudioPts hold the latest timestamps of the active decoder, and
     * nextVideoPts and nextAudioPts those of the incoming decoder during an overlap. They are
     * volatile because decoder callbacks write them and other callbacks read them.
     */
    private volatile long currentVideoPts;
    private volatile long currentAudioPts;
    private volatile long nextAudioPts;
    private volatile long nextVideoPts;
    /**
     * ptsDiff is how far the active decoder has played since overlapStartPts, the first active
     * timestamp seen inside the filter window. A zero overlapStartPts means no start has been
     * recorded yet.
     */
    private volatile long ptsDiff;
    private volatile long overlapStartPts;

    // render
    private GLRender glRender;

    // encoders
    private FilePublisher publisher;
    /**
     * Used only on the AVCodec encoder path; the surface encoder path connects the video PTS
     * filter straight to the encoder.
     */
    private ImgTexToBuf texToBuf;
    private AVCodecAudioEncoder audioEncoder;
    /**
     * Typed as Encoder because setVideoEncodeMethod swaps it between AVCodecVideoEncoder and
     * MediaCodecSurfaceEncoder, so the two cast helpers are valid only while encodeMethod matches
     * the current instance.
     */
    private Encoder videoEncoder;

    // filters and mixers
    private PTSFilter videoPtsFilter;
    /**
     * The PTS filters receive an offset at every segment switch so that each new file's timestamps
     * follow on from the last one; abort resets both offsets.
     */
    private PTSFilter audioPtsFilter;
    /**
     * Only mixer input 0 is wired in this class, always from the active slot's resampler;
     * updateVolumes also sets the volume of input 1.
     */
    private AudioMixer audioMixer;
    /**
     * Receives the active slot's scaled video; transition filters are added to it and removed from
     * it during a switch.
     */
    private ImgTexFilterMgt filterMgt;

    // utils
    private static final int SYNC_THRESHOLD = 100;
    /**
     * Serves both as an index into sourcePaths and as a key into transitionInfos; only
     * advanceIndex increments it.
     */
    private int currentIndex;
    private String outputPath;
    private List<String> sourcePaths;
    /**
     * Keyed 0 to n-1 by buildTransitionInfos; it holds copies, so changes to the caller's map
     * after setTransitionInfo have no effect.
     */
    private Map<Integer, TransitionInfoControl> transitionInfos;
    private float iFrameInterval = DEFAULT_IFRAME_INTERVAL;
    private int videoCodecId = 1;
    private int videoEncodeProfile = 2;
    private int audioProfile = 1;
    private int encodeMethod = 3;
    private float videoFps = 15.0f;
    /**
     * A zero in videoBitrate, audioBitrate, targetWidth, targetHeight, audioSampleRate or
     * audioChannels means configureEncoders takes the value from the first source's media info.
     */
    private int videoBitrate = 0;
    private int audioBitrate = 0;
    private int targetWidth = 0;
    private int targetHeight = 0;
    private int audioSampleRate = 0;
    protected int audioChannels = 0;
    private int videoCrf = 24;
    private int decodeMethod = 1;
    /**
     * Either 0 or 1; it flips at every segment switch.
     */
    private int activeSlot;
    /**
     * Set by stop and cleared when the publisher reports completion; it decides whether the output
     * is kept or deleted.
     */
    private boolean stopping;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    /**
     * True before start and after abort, release or publisher completion; while it is true,
     * startNextSegment and startNextDecoder do nothing.
     */
    private volatile boolean idle = true;
    /**
     * Makes configureEncoders run only on the first prepare of a run; abort clears it for the next
     * run.
     */
    private volatile boolean formatConfigured = false;
    /**
     * Used in this class only as a monitor for synchronized blocks; none of its ConditionVariable
     * methods are called.
     */
    private final ConditionVariable ptsLock = new ConditionVariable();

    /**
     * Info codes posted by this class: 2 when the publisher reports code 1, 3 with the output path
     * on normal completion, and 4 after a stop.
     */
    public interface OnInfoListener {
        void onInfo(MultiComposeKit multiComposeKit, int infoCode, String extraInfo);
    }

    /**
     * Error codes posted: -1 on failed authorization, -5 for publisher errors and -6 for decoder
     * errors, with the source error value as extraInfo.
     */
    public interface OnErrorListener {
        void onError(MultiComposeKit multiComposeKit, int errorCode, long extraInfo);
    }

    /**
     * The whole graph is built here, so the setters that touch the encoders or scale filters can
     * be called before start.
     */
    public MultiComposeKit(Context context) {
        this.context = context;
        initPipeline();
    }

    private void initPipeline() {
        // render
        glRender = new GLRender();
        // Initialized at 1x1 here; configureEncoders calls init again with the output width and
        // height once the first source is prepared.
        glRender.init(1, 1);
        // image
        texToBuf = new ImgTexToBuf(glRender);
        texToBuf.setOutputColorFormat(3);
        // filter and mixer
        videoPtsFilter = new PTSFilter<>();
        audioPtsFilter = new PTSFilter<>();
        filterMgt = new ImgTexFilterMgt(context);
        audioMixer = new AudioMixer();
        // decoder
        for (int i = 0; i < SOURCE_COUNT; i++) {
            scaleFilters[i] = new ImgTexScaleFilter(glRender);
            // Default scaling mode for both slots; setScaleMode can replace it later.
            scaleFilters[i].setScalingMode(2);
            scaleFilters[i].setReuseFbo(false);
            resampleFilters[i] = new AudioResampleFilter();
        }
        // Must run after the loop above, because it connects decoder pins to the scale filters and
        // resamplers created there.
        bindDecoders();

        // encoder
        audioEncoder = new AVCodecAudioEncoder();
        // Both encoders are set to auto-work and sync mode; configureEncoders sets the video ones
        // again because the video encoder may have been replaced since construction.
        audioEncoder.setAutoWork(true);
        audioEncoder.setUseSyncMode(true);
        videoEncoder = new AVCodecVideoEncoder();
        videoEncoder.setAutoWork(true);
        videoEncoder.setUseSyncMode(true);

        publisher = new FilePublisher();
        // The publisher's events start the video encoder and report the end of the compose.
        publisher.setPubListener(mFilePublisherListener);

        // ||  decoder  || ->  resample/  -> mixer -|
        // || channel 0||      scale filter         +--> audio pts filter -> audio encoder
        // ||------------||                           |
        // ||  decoder  || ->  resample/  -> mixer -|                            +--> publisher
        // || channel 1||      scale filter         |                            |
        // ||------------||                           +--> video filter mgt -> pts filter ->  texture to buffer -> video Encoder ....

        // filters link to encoders
        audioMixer.getSrcPin().connect(audioPtsFilter.inputPin);
        audioPtsFilter.outputPin.connect(audioEncoder.mSinkPin);
        filterMgt.getSrcPin().connect(videoPtsFilter.inputPin);
        videoPtsFilter.outputPin.connect(texToBuf.getSinkPin());
        // setVideoEncodeMethod replaces this texToBuf-to-encoder link when method 2 is chosen.
        texToBuf.getSrcPin().connect(videoEncoder.mSinkPin);

        // encoders link to publisher
        audioEncoder.mSrcPin.connect(publisher.getAudioSink());
        videoEncoder.mSrcPin.connect(publisher.getVideoSink());
    }

    /**
     * Creates any missing decoder and wires it to its slot's filters, reapplies decodeMethod to
     * both slots, and then makes slot 0 the output: it gets the shared listeners, and its
     * resampler and scale filter drive mixer input 0 and the filter manager. Slot 1 is left off
     * the output until a switch.
     */
    private void bindDecoders() {
        activeSlot = 0;
        for (int i = 0; i < SOURCE_COUNT; i++) {
            if (decoders[i] == null) {
                decoders[i] = new AVDecoderCapture(glRender);
                decoders[i].getAudioSrcPin().connect(resampleFilters[i].getSinkPin());
                decoders[i].getVideoSrcPin().connect(scaleFilters[i].getSinkPin());
            }
            // Decoders of non-final files are set not to send end of stream, so ending one file
            // does not end the output; the final file's decoder and abort set it to true.
            decoders[i].setNeedSendEos(false);
            decoders[i].setVideoDecodeMethod(decodeMethod);
        }

        decoders[activeSlot].setAVDecoderListener(decoderListener);
        decoders[activeSlot].setOnVideoPtsChangedListener(videoPtsListener);
        decoders[activeSlot].setOnAudioPtsChangedListener(audioPtsListener);
        resampleFilters[activeSlot].getSrcPin().connect(audioMixer.getSinkPin(0));
        scaleFilters[activeSlot].getSrcPin().connect(filterMgt.getSinkPin());
    }

    private AVCodecVideoEncoder getAVCodecVideoEncoder() {
        return ((AVCodecVideoEncoder) videoEncoder);
    }

    private MediaCodecSurfaceEncoder getSurfaceEncoder() {
        return ((MediaCodecSurfaceEncoder) videoEncoder);
    }

    /**
     * Performs a hard switch: it resets the active decoder, flips the slot and starts the new slot
     * on paths[1] of the current transition. It returns false when idle or when currentIndex has
     * reached sourcePaths.size(). It does not advance currentIndex; callers or detachFilter do
     * that.
     */
    private boolean startNextSegment() {
        if (idle) {
            return false;
        }
        if (currentIndex == sourcePaths.size()) {
            return false;
        }
        releaseCurrentDecoder();
        activeSlot = activeSlot == 0 ? 1 : 0;
        // The next file comes from the transition entry, not from sourcePaths, so the map's paths
        // must agree with the list.
        String filePath = transitionInfos.get(currentIndex).paths[1];

        // Both slots already exist after bindDecoders; this only covers a slot that was never
        // created.
        if (decoders[activeSlot] == null) {
            prepareDecoder(activeSlot);
        }
        scaleFilters[activeSlot].getSrcPin().connect(filterMgt.getSinkPin());
        resampleFilters[activeSlot].getSrcPin().connect(audioMixer.getSinkPin(0));
        decoders[activeSlot].setAVDecoderListener(decoderListener);
        decoders[activeSlot].setOnVideoPtsChangedListener(videoPtsListener);
        decoders[activeSlot].setOnAudioPtsChangedListener(audioPtsListener);

        // The slot may still be paused by the overlap pacing logic, and it would not produce
        // frames after start unless resumed.
        if (decoders[activeSlot].getAVDemuxerCapture().isPause()) {
            decoders[activeSlot].getAVDemuxerCapture().resume();
        }
        // Shifts later timestamps by the previous file's duration; with a first_media_duration of
        // 5000, a frame at pts 0 of the new file leaves the filter shifted by 5000.
        videoPtsFilter.addPtsOffset(transitionInfos.get(currentIndex).first_media_duration);
        audioPtsFilter.addPtsOffset(transitionInfos.get(currentIndex).first_media_duration);

        // With three sources, currentIndex 2 satisfies 2 >= 3 - 1, so only the last file's decoder
        // sends end of stream.
        if (currentIndex >= (sourcePaths.size() - 1)) {
            decoders[activeSlot].setNeedSendEos(true);
        }

        decoders[activeSlot].start(filePath);
        return true;
    }

    /**
     * The parameter shadows the field, so this sets up whichever slot is passed in, in the same
     * way bindDecoders creates a missing decoder.
     */
    private void prepareDecoder(int activeSlot) {
        decoders[activeSlot] = new AVDecoderCapture(glRender);
        decoders[activeSlot].getAudioSrcPin().connect(resampleFilters[activeSlot].getSinkPin());
        decoders[activeSlot].getVideoSrcPin().connect(scaleFilters[activeSlot].getSinkPin());
        decoders[activeSlot].setNeedSendEos(false);
        decoders[activeSlot].setVideoDecodeMethod(decodeMethod);
    }

    /**
     * Acts on the current activeSlot, so callers must call it before flipping the slot.
     */
    private void releaseCurrentDecoder() {
        decoders[activeSlot].setAVDecoderListener(null);
        decoders[activeSlot].getAVDemuxerCapture().setOnVideoPtsChangedListener(null);
        decoders[activeSlot].getAVDemuxerCapture().setOnAudioPtsChangedListener(null);
        decoders[activeSlot].reset();
    }

    /**
     * Starts the incoming file for an overlap transition in the non-active slot, while the active
     * decoder keeps playing. Its video goes to the transition filter rather than the filter
     * manager, and its listeners record its timestamps and pace the two decoders. It returns the
     * slot it started, or -1 when idle.
     */
    private int startNextDecoder() {
        if (idle) {
            return -1;
        }
        TransitionInfoControl transitionInfo = transitionInfos.get(currentIndex);
        String inputfile = transitionInfo.paths[1];
        // Final so the anonymous listeners below can capture it; it always equals the slot that is
        // not active when this method runs.
        final int decoderId = activeSlot == 0 ? 1 : 0;

        if (decoders[decoderId] == null) {
            prepareDecoder(decoderId);
        }

        // Same last-file rule as in startNextSegment: only the final source's decoder sends end of
        // stream.
        if (currentIndex >= (sourcePaths.size() - 1)) {
            decoders[decoderId].setNeedSendEos(true);
        }
        if (decoders[decoderId].getAVDemuxerCapture().isPause()) {
            decoders[decoderId].getAVDemuxerCapture().resume();
        }

        // Drops any earlier link from this scale filter, such as one to the filter manager from
        // when the slot was last active, before routing it to the transition filter.
        scaleFilters[decoderId].getSrcPin().disconnect(false);
        scaleFilters[decoderId].getSrcPin().connect(transitionInfo.filter.getVSinkPin(0));
        // Only records the incoming audio timestamp; the switch of the audio input happens in the
        // AUDIO_STARTED handler below.
        decoders[decoderId].setOnAudioPtsChangedListener(new AVDecoderCapture.OnAudioPtsChangedListener() {
            @Override
            public void onAudioPtsChanged(long pts) {
                nextAudioPts = pts;
            }
        });
        // The incoming decoder's half of a two-sided pace: each side pauses itself when it is more
        // than SYNC_THRESHOLD ahead, and resumes the other once it has caught up.
        decoders[decoderId].setOnVideoPtsChangedListener(new AVDecoderCapture.OnVideoPtsChangedListener() {
            @Override
            public void onVideoPtsChanged(long pts) {
                nextVideoPts = pts;
                // check first video pts
                synchronized (ptsLock) {
                    // After onDecodeComplete flips activeSlot to this slot, the overlap pacing no
                    // longer applies, so the callback returns early.
                    if (activeSlot == decoderId) {
                        return;
                    }
                    // otherSlot equals decoderId here, so the incoming decoder pauses itself; with
                    // ptsDiff 400 and nextVideoPts 600 the gap is 200, which exceeds 100, so it
                    // pauses.
                    if (nextVideoPts > 0 && (nextVideoPts - ptsDiff) > SYNC_THRESHOLD) {
                        int otherSlot = (activeSlot == 0) ? 1 : 0;
                        decoders[otherSlot].getAVDemuxerCapture().pause();
                    }
                    // Once the incoming decoder's time is no longer ahead of the outgoing
                    // decoder's elapsed overlap time, the outgoing one is resumed if its own
                    // listener had paused it.
                    if ((ptsDiff - nextVideoPts) <= 0) {
                        if (decoders[activeSlot].getAVDemuxerCapture().isPause()) {
                            decoders[activeSlot].getAVDemuxerCapture().resume();
                        }
                    }
                }
            }
        });
        decoders[decoderId].setAVDecoderListener(new AVDecoderCapture.AVDecoderListener() {
            @Override
            public void onInfo(final int infoCode, long extraInfo) {
                switch (infoCode) {
                    // INFO_DECODER_AUDIO_STARTED from the incoming decoder switches the mixer's input 0 from the
                    // outgoing resampler to the incoming one. The outgoing demuxer is paused
                    // during the rewiring so no audio is pushed into a half-connected pin, and it
                    // is resumed only if it was paused here.
                    case AVDecoderCapture.INFO_DECODER_AUDIO_STARTED: {
                        synchronized (ptsLock) {
                            // A late callback after this slot has become active must not rewire
                            // the audio again.
                            if (activeSlot == decoderId) {
                                break;
                            }
                            // 模拟生成并发start
                            boolean pausing = false;
                            if (!decoders[activeSlot].getAVDemuxerCapture().isPause()) {
                                decoders[activeSlot].getAVDemuxerCapture().pause();
                                pausing = true;
                            }

                            // nextId is the same slot as decoderId.
                            int nextId = activeSlot == 0 ? 1 : 0;
                            resampleFilters[activeSlot].getSrcPin().disconnect(audioMixer.getSinkPin(0), false, true);
                            // Clears any earlier link from the incoming resampler before it takes
                            // over mixer input 0.
                            resampleFilters[nextId].getSrcPin().disconnect(false);
                            resampleFilters[nextId].getSrcPin().connect(audioMixer.getSinkPin(0));
                            // Incoming audio is shifted by how far the outgoing audio had got; at
                            // 4200 the new file's audio starts at 4200. The video offset is added
                            // only when the overlap ends.
                            audioPtsFilter.addPtsOffset(currentAudioPts);

                            if (pausing) {
                                decoders[activeSlot].getAVDemuxerCapture().resume();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onError(int errorType, long errorCode) {
                // Any nonzero error type aborts the whole compose; the error is posted in every
                // case.
                if (errorType != 0) {
                    abort();
                }
                postError(-6, errorType);
            }
        });

        decoders[decoderId].start(inputfile);
        return decoderId;
    }

    /**
     * Runs when the active decoder reaches its end (INFO_MEDIA_STOPPED). It picks one of three paths: a
     * non-overlap transition, an overlap transition, or a plain cut to the next file.
     */
    private void onDecodeComplete() {
        // Whatever path is taken, resetPts clears the overlap state, so the next transition starts
        // measuring from zero.
        Log.d(TAG, "doComplete");

        // 转场非overlap场景
        TransitionInfoControl transitionInfo = transitionInfos.get(currentIndex);
        if (transitionInfo.isTransferEnable()) {
            // For a non-overlap transition, the filter window is moved onto the next file, from
            // pts 0 to half the transition time (time 1000 gives 0 to 500), and the cut happens
            // now. currentIndex is not advanced here; detachFilter advances it when the window
            // ends.
            if (!transitionInfo.isOverlap()) {
                // 如果当前filter东西没有电影停止的时候，直接把电影停住，等gl滤镜的显示时间完成之后，再切换到下一个电影
                transitionInfo.start_filter_time = 0;
                transitionInfo.stop_filter_time = transitionInfo.time / 2;
                startNextSegment();
                resetPts();
            } else if (transitionInfo.isOverlap()) {
                //|--------------------------------------------------只有在filter工作时间内才需要进行随机播放视频流--------------------------------------------------|

                //|-----------------------------------------------------------------这一快电影连接的关键点------------------------------------------------------|
                //|---------第一个decoder-------------|
                //                                                                      |----------第二个decoder----------------------|
                //|---------------------------------timeline--------------------------------------------------------------------------------------------------|
                //                                  start_fiter                       stop_filter
                //                                      ^                                 ^
                //                                      |                                 |
                //                                      |                                 |
                //|--------------------------------filter工作区间（重叠区间）--------------------------------|

                int nextDecoderIndex = (activeSlot == 0 ? 1 : 0);

                // The incoming decoder never started when the active file ended before its filter
                // start time was reached, so the transition falls back to a plain cut.
                if (!decoders[nextDecoderIndex].isStarted()) {
                    // Sometimes covered filterTime is not enough
                    if (startNextSegment()) {
                        advanceIndex();
                        resetPts();
                    }
                } else {
                    // current decoder is bigger than duration,drop its pts and audio
                    decoders[nextDecoderIndex].getAVDemuxerCapture().pause();
                    decoders[nextDecoderIndex].setOnVideoPtsChangedListener(null);
                    decoders[nextDecoderIndex].setOnAudioPtsChangedListener(null);
                    decoders[nextDecoderIndex].setAVDecoderListener(null);
                    // The outgoing release and the slot flip happen under the same lock that the
                    // pts callbacks use, so they never see a flipped activeSlot while old wiring
                    // is still in place.
                    synchronized (ptsLock) {
                        releaseCurrentDecoder();
                        scaleFilters[nextDecoderIndex].getSrcPin().disconnect(false);

                        activeSlot = (activeSlot == 0 ? 1 : 0);
                    }

                    // Aligns incoming video with where the outgoing video ended; if the outgoing
                    // decoder was at 8000 and the incoming one at 1500, the offset is 6500, so the
                    // incoming frame at 1500 follows on at 8000. This must come before resetPts
                    // clears both values.
                    videoPtsFilter.addPtsOffset(currentVideoPts - nextVideoPts);

                    resetPts();
                    // The new active slot leaves the transition filter and feeds the filter
                    // manager directly, and input 0 goes back to full volume after any fade from
                    // updateVolumes.
                    scaleFilters[activeSlot].getSrcPin().connect(filterMgt.getSinkPin());
                    audioMixer.setInputVolume(0, 1.0f);
                    decoders[activeSlot].setAVDecoderListener(decoderListener);
                    decoders[activeSlot].setOnVideoPtsChangedListener(videoPtsListener);
                    decoders[activeSlot].setOnAudioPtsChangedListener(audioPtsListener);
                    // Must run after the flip: it advances currentIndex and has
                    // configureFilterTime read the new active decoder's duration for the next
                    // transition.
                    detachFilter(transitionInfo);
                    // Resumed last, so no frames flow before its output and listeners are rewired.
                    decoders[activeSlot].getAVDemuxerCapture().resume();
                }
            }
        } else {
            // 非转场文件,正常视频播放下一个
            if (startNextSegment()) {
                // A plain cut advances currentIndex here, because no filter will be detached later
                // to do it.
                advanceIndex();
                resetPts();
            }
        }
    }

    /**
     * Clears every per-overlap value; overlapStartPts of 0 makes the next window record its start
     * again.
     */
    private void resetPts() {
        ptsDiff = 0;
        overlapStartPts = 0L;
        nextVideoPts = 0L;
        nextAudioPts = 0L;
        currentAudioPts = 0L;
        currentVideoPts = 0L;
    }

    private void advanceIndex() {
        currentIndex++;
    }

    /**
     * Gives the current transition the active decoder's URL and duration so it can compute its
     * filter start and stop times; currentIndex and activeSlot must refer to the same file when
     * this is called.
     */
    private void configureFilterTime() {
        TransitionInfoControl transitionInfo = transitionInfos.get(currentIndex);
        transitionInfo.configFilterTime(decoders[activeSlot].getDecoderUrl(),
                decoders[activeSlot].getAVDemuxerCapture().getDuration());
    }

    /**
     * Runs once, on the first INFO_MEDIA_PREPARED of the active decoder. User-set audio and video values win,
     * and zero means "take the first source's media info".
     */
    private void configureEncoders() {
        AVDecoderCapture.MediaInfo mediaInfo = decoders[activeSlot].getMediaInfo();
        int audioFormatType = 256;
        int audiobitrate = mediaInfo.audioBitrate;
        int audiochannels = mediaInfo.audioChannels;
        int audiosamplerate = mediaInfo.audioSampleRate;
        int audiosampleformat = mediaInfo.audioSampleFormat;
        // User values win; for channels and sample rate, a zero field is replaced by the media
        // value, so updateAudioFormat can then configure the resamplers. With audioSampleRate 0
        // and a 44100 Hz source, the field becomes 44100. Bitrate is not written back.
        if (audioBitrate != 0) {
            audiobitrate = audioBitrate;
        }
        if (audioChannels != 0) {
            audiochannels = audioChannels;
        } else {
            audioChannels = audiochannels;
        }
        if (audioSampleRate != 0) {
            audiosamplerate = audioSampleRate;
        } else {
            audioSampleRate = audiosamplerate;
        }
        // Gives both resamplers the same output format, so mixer input 0 gets one format whichever
        // slot feeds it; it does nothing if either value is still zero.
        updateAudioFormat();
        AudioEncodeFormat audioEncodeFormat = new AudioEncodeFormat(audioFormatType, audiosampleformat, audiosamplerate, audiochannels, audiobitrate);
        audioEncodeFormat.setProfile(audioProfile);
        audioEncoder.configure(audioEncodeFormat);

        int width = mediaInfo.width;
        int height = mediaInfo.height;
        float frameRate = mediaInfo.frameRate;

        if (targetWidth != 0) {
            width = targetWidth;
        }
        if (targetHeight != 0) {
            height = targetHeight;
        }
        // videoFps wins when positive and is truncated, so 29.97 becomes 29; because it defaults
        // to 15, the media frame rate is used only after setVideoFps sets it to zero or below.
        if (videoFps > 0) {
            frameRate = (int) videoFps;
        }
        if (frameRate <= 0) {
            frameRate = 15.0f;
        }
        // Scale filters take the first source's size only when neither target dimension is set;
        // setTargetResolution already sized them when both are set.
        if (targetWidth == 0 && targetHeight == 0) {
            for (ImgTexScaleFilter scaleFilter : scaleFilters) {
                scaleFilter.setTargetSize(width, height);
            }
        }

        // Encode method 2 with no bitrate gets 600000 bps, stored in the field, so getVideoBitrate
        // reports it afterwards.
        if ((videoBitrate == 0) && (encodeMethod == 2)) {
            setVideoBitrate(600000);
        }
        VideoEncodeFormat videoEncodeFormat = new VideoEncodeFormat(videoCodecId, width, height, videoBitrate);
        videoEncodeFormat.setCrf(videoCrf);
        videoEncodeFormat.setFramerate(frameRate);
        videoEncodeFormat.setIframeinterval(iFrameInterval);
        videoEncodeFormat.setLiveStreaming(false);
        videoEncodeFormat.setScene(0);

        videoEncodeFormat.setProfile(videoEncodeProfile);

        // Set again here because setVideoEncodeMethod may have created a new encoder without these
        // settings.
        videoEncoder.setAutoWork(true);
        videoEncoder.setUseSyncMode(true);
        videoEncoder.setEnableTransWorkMode(true);
        videoEncoder.configure(videoEncodeFormat);

        publisher.setFramerate(videoFps);
        publisher.setUseSyncMode(true);
        publisher.setAutoWork(true);

        // Resizes the render from 1x1 to the output size.
        glRender.init(width, height);
    }

    /**
     * Listener callbacks are posted to the main thread through this handler; release nulls it,
     * which makes postInfo and postError do nothing.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on every frame after start_filter_time, but the contains check means it adds the
     * filter, and for an overlap starts the incoming decoder, only once per transition.
     */
    private void attachFilter(TransitionInfoControl transitionInfo) {
        if (!filterMgt.getFilter().contains(transitionInfo.filter)) {
            filterMgt.addFilter(transitionInfo.filter);
            transitionInfo.is_trans_switching = true;
            if (transitionInfo.isOverlap()) {
                startNextDecoder();
            }
        }
    }

    /**
     * The contains check limits this to one run per transition, so currentIndex advances once.
     * replaceFilter with null takes the transition filter out of the chain.
     */
    private void detachFilter(TransitionInfoControl transitionInfo) {
        if (filterMgt.getFilter().contains(transitionInfo.filter)) {
            filterMgt.replaceFilter(transitionInfo.filter, null);
            transitionInfo.is_trans_switching = false;
            advanceIndex();
            configureFilterTime();
        }
    }

    /**
     * Attached only to the active decoder; the incoming decoder of an overlap has its own listener
     * from startNextDecoder.
     */
    private AVDecoderCapture.AVDecoderListener decoderListener = new AVDecoderCapture.AVDecoderListener() {
        @Override
        public void onInfo(int infoCode, long extraInfo) {
            switch (infoCode) {
                case AVDecoderCapture.INFO_MEDIA_STOPPED: {
                    onDecodeComplete();
                    break;
                }
                case AVDecoderCapture.INFO_MEDIA_PREPARED: {
                    // 初始化编码器
                    if (!formatConfigured) {
                        // Runs only for the first prepared file, so the first source's media info
                        // sets the output format for the whole run.
                        configureEncoders();
                        formatConfigured = true;
                    }

                    // When entry 0 has transitions disabled, currentIndex moves to 1 on the first
                    // prepare, before configureFilterTime reads it.
                    if (!transitionInfos.get(currentIndex).isTransferEnable()) {
                        if (currentIndex == 0) {
                            // 非转场文件,正常视频播放下一个
                            advanceIndex();
                        }
                    }

                    // Runs on each prepare of an active decoder, so every file gets filter times
                    // for the transition at the current index.
                    configureFilterTime();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onError(int errorType, long errorCode) {
            if (errorType != 0) {
                abort();
            }
            postError(-6, errorType);
        }
    };

    /**
     * Receives each video timestamp of the active decoder; it attaches the transition filter,
     * paces the overlap and sets volumes while pts is inside the filter window.
     */
    private AVDecoderCapture.OnVideoPtsChangedListener videoPtsListener = new AVDecoderCapture.OnVideoPtsChangedListener() {
        @Override
        public void onVideoPtsChanged(long pts) {
            currentVideoPts = pts;
            TransitionInfoControl transitionInfo = transitionInfos.get(currentIndex);
            if (transitionInfo.isTransferEnable()) {
                //当前播放器消耗时间
                if (pts >= transitionInfo.start_filter_time) {
                    attachFilter(transitionInfo);
                }
                if (pts >= transitionInfo.start_filter_time && pts < transitionInfo.stop_filter_time) {
                    // gl filter变化持续时间为录制时间
                    if (transitionInfo.isOverlap()) {
                        // overlap
                        synchronized (ptsLock) {
                            // With start_filter_time 3000, the frame at 3000 records
                            // overlapStartPts; the frame at 3400 gives ptsDiff 400. If
                            // nextVideoPts is 250, then 400 - 250 = 150, which exceeds 100, so the
                            // active decoder pauses itself.
                            if (overlapStartPts == 0L) {
                                overlapStartPts = pts;
                            } else {
                                ptsDiff = pts - overlapStartPts;
                            }
                            if (ptsDiff > 0 && (ptsDiff - nextVideoPts) > SYNC_THRESHOLD) {
                                decoders[activeSlot].getAVDemuxerCapture().pause();
                            }
                            // Once the incoming decoder has reached the outgoing decoder's elapsed
                            // overlap time, the incoming one is resumed if it had paused itself.
                            if ((nextVideoPts - ptsDiff) <= 0) {
                                int nextDecoderIndex = (activeSlot == 0 ? 1 : 0);
                                if (decoders[nextDecoderIndex].getAVDemuxerCapture().isPause()) {
                                    decoders[nextDecoderIndex].getAVDemuxerCapture().resume();
                                    Log.d(TAG, "second video unlocked, diff=" + (ptsDiff - nextVideoPts));
                                }
                            }
                        }
                    }
                    // Volumes are updated on every frame inside the window, following the filter's
                    // gradient.
                    updateVolumes(transitionInfo, pts);
                }
                // Only transitions with no overlap time are detached here; overlap transitions are
                // detached in onDecodeComplete after the roles swap.
                if (pts >= transitionInfo.stop_filter_time && transitionInfo.time_overlap == 0) {
                    detachFilter(transitionInfo);
                }
            }
        }
    };

    /**
     * The latest active audio timestamp is used as the audio offset when an overlap switches the
     * mixer input.
     */
    private AVDecoderCapture.OnAudioPtsChangedListener audioPtsListener = new AVDecoderCapture.OnAudioPtsChangedListener() {
        @Override
        public void onAudioPtsChanged(long pts) {
            currentAudioPts = pts;
        }
    };

    /**
     * A negative factor from updateFilterGradientValue leaves the volumes unchanged. Otherwise
     * each branch derives input gains from the factor and clamps them to the 0 to 1 range.
     */
    private void updateVolumes(TransitionInfoControl transitionInfo, long pts) {
        // pts: //当前播放器消耗时间
        float factor = transitionInfo.updateFilterGradientValue(pts);
        if (factor >= 0) {
            ImgEffectFilterBase filter = transitionInfo.filter;
            if (filter.getGradientFactorType() == 3) {
                if (transitionInfo.start_filter_time != 0) {
                    // Input 0 fades as 1 - factor; a factor of 0.3 gives 0.7, and anything above 1
                    // gives 0.
                    float leftVolume = 1 - factor;
                    leftVolume = leftVolume < 0 ? 0 : leftVolume;
                    audioMixer.setInputVolume(0, leftVolume);
                } else {
                    float mixLeftVolume = 1 - factor;
                    mixLeftVolume = mixLeftVolume > 1 ? 1 : mixLeftVolume;
                    audioMixer.setInputVolume(0, mixLeftVolume);
                }

            } else if (filter.getGradientFactorType() == 1) {
                if (transitionInfo.isOverlap()) {
                    // Input 1 falls twice as fast as input 0 rises; a factor of 0.25 gives 0.5 on
                    // each, and 0.6 gives 0 on input 1 and 1 on input 0.
                    float leftVolume = 1 - factor * 2;
                    leftVolume = leftVolume < 0 ? 0 : leftVolume;
                    audioMixer.setInputVolume(1, leftVolume);

                    float mixRightVolume = factor * 2;
                    mixRightVolume = mixRightVolume > 1 ? 1 : mixRightVolume;
                    audioMixer.setInputVolume(0, mixRightVolume);

                } else {
                    // mix audio, duck the left
                    float leftVolume = 1 - factor * 2;
                    leftVolume = leftVolume < 0 ? 0 : leftVolume;
                    audioMixer.setInputVolume(0, leftVolume);
                }

            } else if (filter.getGradientFactorType() == 2) {
                // With the whole transition overlapped, both inputs cross-fade as in the overlap
                // case above; otherwise only input 0 ramps up, reaching full volume at a factor of
                // 0.5.
                if (transitionInfo.time == transitionInfo.time_overlap) {
                    // mix audio
                    float mixRightVolume = factor * 2;
                    mixRightVolume = mixRightVolume > 1 ? 1 : mixRightVolume;
                    audioMixer.setInputVolume(0, mixRightVolume);

                    float leftVolume = 1 - factor * 2;
                    leftVolume = leftVolume < 0 ? 0 : leftVolume;
                    audioMixer.setInputVolume(1, leftVolume);

                } else {
                    // mix audio
                    float mixRightVolume = factor * 2;
                    mixRightVolume = mixRightVolume > 1 ? 1 : mixRightVolume;
                    audioMixer.setInputVolume(0, mixRightVolume);
                }
            }
        }
    }

    /**
     * release the resources of this {@link MultiComposeKit} object.
     * the object can NOT be used after calling this method.
     */
    public void release() {
        // Set first so that any pending switch called from a callback does nothing.
        idle = true;
        // remove callbacks
        if (mainHandler != null) {
            // Drops queued listener posts, and the null makes later postInfo and postError calls
            // do nothing.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        for (int i = 0; i < decoders.length; i++) {
            if (decoders[i] == null) {
                continue;
            }
            if (!decoders[i].getAudioSrcPin().isConnected()) {
                resampleFilters[i].release();
            }
            if (!decoders[i].getVideoSrcPin().isConnected()) {
                scaleFilters[i].release();
            }
            decoders[i].release();
        }
        publisher.release();
        // release render
        if (glRender != null) {
            glRender.release();
        }
    }

    /**
     * set the transition config information
     *
     * @param transitionInfos the config information
     */
    public void setTransitionInfo(Map<Integer, TransitionInfoControl> transitionInfos) {
        // Must be called before start; each entry is copied and its filter is set up on this kit's
        // GLRender.
        this.buildTransitionInfos(transitionInfos);
    }

    /**
     * start composing
     *
     * @param inputFiles path list of the source files need compose
     * @param outputFile path of the output file
     */
    public void start(List<String> inputFiles, String outputFile) {
        this.sourcePaths = inputFiles;
        this.outputPath = outputFile;

        // Without the transition feature authorized, error -1 is posted and no decoder starts.
        if (!AuthInfoManager.getInstance().checkAuthFeature(AuthInfoManager.FEA_TRANSITION)) {
            Log.e(TAG, "auth failed");
            postError(-1, 0);
        } else {
            Log.d(TAG, "auth success start compose to des:" + outputPath);
            currentIndex = 0;
            activeSlot = 0;
            publisher.setUrl(outputFile);
            // Puts slot 0 back as the output with the shared listeners, since a previous run may
            // have ended on slot 1.
            bindDecoders();
            // Cleared before the decoder starts so its callbacks can switch segments.
            idle = false;
            // The first file comes from sourcePaths; the following files come from paths[1] of the
            // transition entries.
            decoders[activeSlot].start(sourcePaths.get(currentIndex));
        }
    }

    /**
     * Looks up keys 0 to size-1, so the caller's map must use exactly those Integer keys.
     * LinkedHashMap keeps the copies in that order.
     */
    private void buildTransitionInfos(Map<Integer, TransitionInfoControl> transitionInfos) {
        this.transitionInfos = new LinkedHashMap<>();
        for (int i = 0; i < transitionInfos.size(); i++) {
            TransitionInfoControl transitionInfoControl = new TransitionInfoControl();
            transitionInfoControl.copy(transitionInfos.get(i));
            transitionInfoControl.configFilter(glRender);
            this.transitionInfos.put(i, transitionInfoControl);
        }
    }

    /**
     * Registers a callback to be invoked when an info/warning is available.
     *
     * @param OnInfoListener the callback that will be run
     */
    public void setOnInfoListener(OnInfoListener OnInfoListener) {
        this.infoListener = OnInfoListener;
    }

    /**
     * Registers a callback to be invoked when an error occurs.
     *
     * @param OnErrorListener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener OnErrorListener) {
        this.errorListener = OnErrorListener;
    }

    /**
     * Copies the handler into a local so a release between the null check and the post does not
     * matter; the listener is read when the runnable runs on the main thread.
     */
    private void postInfo(final int info, final String obj) {
        final Handler handler = mainHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(MultiComposeKit.this, info, obj);
                    }
                }
            });
        }
    }

    /**
     * Same pattern as postInfo, for errors.
     */
    private void postError(final int error, final long detail) {
        final Handler handler = mainHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(MultiComposeKit.this, error, detail);
                    }
                }
            });
        }
    }

    /**
     * Maps publisher events to kit behaviour: code 2 starts the video encoder, and code 4 marks
     * the run idle and reports its outcome.
     */
    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        @Override
        public void onInfo(int info, long oPts) {
            switch (info) {
                case 1:
                    postInfo(2, null);
                    break;
                case 2:
                    videoEncoder.start();
                    break;
                case 4:
                    idle = true;
                    // A normal finish posts info 3 with the output path; after stop, the flag is
                    // cleared, info 4 is posted and the partial output file is deleted.
                    if (!stopping) {
                        postInfo(3, outputPath);
                    } else {
                        stopping = false;
                        postInfo(4, null);
                        FileUtils.deleteFile(outputPath);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int error, long oPts) {
            // Nonzero publisher errors abort; the error is posted as -5 only when an error
            // listener is registered at this point.
            if (error != 0) {
                abort();
            }
            if (errorListener != null) {
                postError(-5, error);
            }
        }
    };

    /**
     * stop composing
     */
    public void stop() {
        // Set before abort, so the publisher's later completion event takes the delete branch
        // instead of reporting success.
        stopping = true;
        abort();
    }

    /**
     * stop composing
     */
    public void abort() {
        // Marks idle first, then for each existing decoder enables end of stream, stops it,
        // detaches its listeners and resets it, before stopping the encoders.
        idle = true;
        for (AVDecoderCapture decoder : decoders) {
            if (decoder == null) {
                continue;
            }
            decoder.setNeedSendEos(true);
            decoder.stop();
            decoder.setAVDecoderListener(null);
            decoder.getAVDemuxerCapture().setOnVideoPtsChangedListener(null);
            decoder.getAVDemuxerCapture().setOnAudioPtsChangedListener(null);
            decoder.reset();
        }

        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        videoEncoder.stop();
        // Turned off here; configureEncoders turns it on again on the next run.
        videoEncoder.setAutoWork(false);
        // Reset pts filter
        videoPtsFilter.resetPtsOffset();
        audioPtsFilter.resetPtsOffset();
        formatConfigured = false;
    }

    public void setVideoFps(float frameRate) {
        // Read by configureEncoders, which truncates it to a whole number.
        videoFps = frameRate;
    }

    /**
     * get the current fps of the output video stream.
     *
     * @return the fps
     */
    public float getVideoFps() {
        return videoFps;
    }

    /**
     * set the current bitrate of the output video stream, in bps.
     *
     * @param bitrate the bitrate
     */
    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    /**
     * get the current bitrate of the output video stream, in bps.
     *
     * @return the bitrate
     */
    public int getVideoBitrate() {
        return videoBitrate;
    }

    /**
     * set the current bitrate of the output video stream, in kbps.
     *
     * @param bitrate the bitrate
     */
    public void setVideoKBitrate(int bitrate) {
        // Converts kbps to bps by multiplying by 1000; 800 becomes 800000.
        setVideoBitrate(bitrate * 1000);
    }

    /**
     * set the current bitrate of the output audio stream, in bps.
     *
     * @param bitrate the bitrate
     * @throws IllegalArgumentException if the bitrate is negative
     */
    public void setAudioBitrate(int bitrate) {
        // Zero is accepted and makes configureEncoders use the source's bitrate.
        if (bitrate < 0) {
            // bitrate == 0 means using default
            throw new IllegalArgumentException("the AudioBitrate must >=0");
        }
        audioBitrate = bitrate;
    }

    /**
     * get the current bitrate of the output audio stream, in bps.
     *
     * @return the bitrate
     */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * set the current bitrate of the output audio stream, in kbps.
     *
     * @param bitrate the bitrate
     */
    public void setAudioKBitrate(int bitrate) {
        // Multiplies by 1000 before the range check, so 128 becomes 128000 bps.
        setAudioBitrate(bitrate * 1000);
    }

    /**
     * set the codec of the output video stream.
     * <br/>This method should be called before {@link #start(List, String)}
     *
     * @param videoCodecId the codec id, 1, 2 or 3
     * @throws IllegalArgumentException if the videoCodecId is invalid
     */
    public void setVideoCodecId(int videoCodecId) {
        // Only 1, 2 or 3 are accepted; the value reaches the encoder when configureEncoders builds
        // the format.
        if ((videoCodecId != 1)
                && (videoCodecId != 2)
                && (videoCodecId != 3))
            throw new IllegalArgumentException("input video codecid error");
        else
            this.videoCodecId = videoCodecId;
    }

    /**
     * get the codec of the output video stream.
     *
     * @return the codec id
     */
    public int getVideoCodecId() {
        return videoCodecId;
    }

    /**
     * set the scaling mode when the original frame aspect ratio is different with the
     * target frame aspect ratio.
     *
     * @param scalingMode the scaling mode
     */
    public void setScaleMode(int scalingMode) {
        // Applies to both slots' scale filters, so every file uses the same mode.
        for (ImgTexScaleFilter scaleFilter : scaleFilters) {
            scaleFilter.setScalingMode(scalingMode);
        }
    }

    /**
     * set the encoding method of the output video stream
     *
     * @param method the encoding method, one of {@link VideoEncodeFormat}
     */
    public void setEncodeMethod(int method) {
        // Validates the method and delegates the encoder swap to setVideoEncodeMethod.
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }
        setVideoEncodeMethod(method);
        checkEncodeMethod(method);
    }

    private void checkEncodeMethod(int method) {
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * set the encoding method of the output video stream
     *
     * @param method the encoding method, one of {@link VideoEncodeFormat}
     */
    public void setVideoEncodeMethod(int method) {
        if (!isValidEncodeMethod(method)) {
            throw new IllegalArgumentException();
        }

        // Setting the current method again does nothing, and switching between 1 and 3 only
        // records the value, because both use the AVCodec chain.
        if (this.encodeMethod == method) {
            return;
        }

        // The encoder cannot be swapped while it is encoding.
        if (videoEncoder.isEncoding()) {
            throw new IllegalStateException(
                    "Cannot set encode method while composing!");
        }

        // The branch depends on the target method: moving to 2 builds a surface encoder, and
        // leaving 2 rebuilds the AVCodec chain.
        if (method == 2) {
            // release current video encoder & create new one
            videoPtsFilter.outputPin.disconnect(
                    texToBuf.getSinkPin(), false);
            // The casts are valid because encodeMethod is not 2 here, so the current encoder is
            // the AVCodec one; its links are removed before it is released.
            texToBuf.getSrcPin().disconnect(
                    this.getAVCodecVideoEncoder().mSinkPin, false);
            this.getAVCodecVideoEncoder().mSrcPin.disconnect(
                    publisher.getVideoSink(), false);

            videoEncoder.release();
            // The surface encoder takes textures from the PTS filter directly, so texToBuf drops
            // out of the chain.
            videoEncoder = new MediaCodecSurfaceEncoder(glRender);
            videoPtsFilter.outputPin.connect(this.getSurfaceEncoder().mSinkPin);
            this.getSurfaceEncoder().mSrcPin.connect(publisher.getVideoSink());
        } else if (encodeMethod == 2) {
            // create a new video encoder and relink it
            videoPtsFilter.outputPin.disconnect(
                    this.getSurfaceEncoder().mSinkPin, false);
            this.getSurfaceEncoder().mSrcPin.disconnect(
                    publisher.getVideoSink(), false);

            videoEncoder.release();
            videoEncoder = new AVCodecVideoEncoder();
            videoPtsFilter.outputPin.connect(texToBuf.getSinkPin());
            texToBuf.getSrcPin().connect(this.getAVCodecVideoEncoder().mSinkPin);
            this.getAVCodecVideoEncoder().mSrcPin.connect(publisher.getVideoSink());
        }
        // Updated only after rewiring, so the cast helpers match the new encoder from here on.
        encodeMethod = method;
    }

    /**
     * get the encoding method of the output video stream
     *
     * @return the encoding method, one of {@link VideoEncodeFormat}
     */
    public int getVideoEncodeMethod() {
        return encodeMethod;
    }

    /**
     * set the decoding method of the source video stream
     *
     * @param method the decoding method, one of {@link AVDecoderCapture}
     */
    public void setVideoDecodeMethod(int method) {
        if (method != 1
                && method != 2) {
            throw new IllegalArgumentException("Invalid decode method");
        }
        // Applied to decoders by bindDecoders and prepareDecoder, so it takes effect from the next
        // start or newly created decoder.
        decodeMethod = method;
    }

    /**
     * set the profile of the output video stream
     *
     * @param profile the profile of the encoder, one of {@link VideoEncodeFormat}
     */
    public void setVideoEncodeProfile(int profile) {
        // Read by configureEncoders when the video format is built.
        videoEncodeProfile = profile;
    }

    public int getVideoEncodeProfile() {
        return videoEncodeProfile;
    }
    /**
     * set the sample rate of the output audio stream, in Hz.
     *
     * @param sampleRate the sample rate of the output audio stream, in Hz
     * @throws IllegalArgumentException if the sample rate is negative
     */
    public void setAudioSampleRate(int sampleRate) {
        if (sampleRate < 0) {
            // sampleRate == 0 means using default
            throw new IllegalArgumentException(
                    "the AudioSampleRate must > 0");
        }
        audioSampleRate = sampleRate;
        // Resamplers change only once both sample rate and channels are nonzero.
        updateAudioFormat();
    }

    /**
     * set the channel number of the output audio stream
     *
     * @param channel the channel number of the output audio stream,
     *                0:unspecified, 1:mono, 2:stereo
     * @throws IllegalArgumentException if channel is not 0, 1 or 2
     */
    public void setAudioChannels(int channel) {
        if (channel != 0 && channel != 1 && channel != 2) {
            throw new IllegalArgumentException(
                    "the AudioChannels must be mono or stereo");
        }
        // Zero is accepted and means configureEncoders takes the source's channel count.
        audioChannels = channel;
        updateAudioFormat();
    }

    /**
     * set the target resolution of the output video stream.
     *
     * @param width  the target width
     * @param height the target height
     */
    public void setTargetResolution(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        // Scale filters are sized only when both values are set; if either is zero,
        // configureEncoders uses the source value for that dimension.
        if (targetWidth != 0 && targetHeight != 0) {
            for (ImgTexScaleFilter scaleFilter : scaleFilters) {
                scaleFilter.setTargetSize(targetWidth, targetHeight);
            }
        }
    }

    /**
     * set the iframe interval of the output video stream.
     *
     * @param iFrameInterval the iframe interval of the output video stream
     */
    public void setIFrameInterval(float iFrameInterval) {
        // Read by configureEncoders when the video format is built.
        this.iFrameInterval = iFrameInterval;
    }

    /**
     * set the constant rate factor of the encoder for the output video stream.
     *
     * @param crf the constant rate factor of the output video stream
     */
    public void setVideoCrf(int crf) {
        this.videoCrf = crf;
    }

    /**
     * get the current progress of the composing task
     *
     * @return the progress of the composing task
     */
    public float getProgress() {
        // Reports the progress of the active decoder's current file, not of the whole list.
        if (decoders[activeSlot] != null) {
            return decoders[activeSlot].getProgress();
        } else {
            return 0.0f;
        }
    }

    /**
     * get the current transition file id.
     *
     * @return the file id
     */
    public int getCurrentTransFileId() {
        // Both branches return currentIndex.
        if (currentIndex == sourcePaths.size()) {
            return currentIndex;
        } else {
            return currentIndex;
        }
    }

    /**
     * get the current transition file path.
     *
     * @return the current transition file path
     */
    public String getCurrentTransFilePath() {
        // Returns paths[0] of the current entry, or null when transitionInfos has no entry for
        // currentIndex.
        String currentTransPath = null;
        TransitionInfoControl transitionInfoControl = transitionInfos.get(currentIndex);
        if (transitionInfoControl != null) {
            currentTransPath = transitionInfoControl.paths[0];
        }
        return currentTransPath;
    }

    /**
     * Accepts only 1, 2 and 3.
     */
    private boolean isValidEncodeMethod(int method) {
        if (method == 3
                || method == 1
                || method == 2) {
            return true;
        } else {
            return false;
        }
    }

    protected void updateAudioFormat() {
        // Skipped while either value is zero; configureEncoders fills both from the first source
        // and calls this again.
        if (audioSampleRate == 0 || audioChannels == 0) {
            return;
        }
        for (AudioResampleFilter resampleFilter : resampleFilters) {
            resampleFilter.setOutFormat(new AudioBufFormat(1,
                    audioSampleRate, audioChannels));
        }
    }

}
