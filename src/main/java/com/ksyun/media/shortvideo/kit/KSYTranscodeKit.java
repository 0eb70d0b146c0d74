/*
 * Transcodes a source media file into a destination file. A decoding capture feeds two chains.
 * Audio passes through a resampler into an AVCodec audio encoder. Video passes through a GL scale
 * filter into either a texture-to-buffer stage plus an AVCodec encoder, or a surface encoder, and
 * both encoders feed a file publisher. Most encoder settings are only stored by the setters and
 * are applied when the decoder reports the source as prepared, where a zero setting falls back to
 * the source's own value. Decoder and publisher events are reposted to the main looper for the
 * listeners, and stop() marks the run so the publisher's end event deletes the output instead of
 * reporting completion.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.capture.AVDecoderCapture;
import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.encoder.AVCodecAudioEncoder;
import com.ksyun.media.streamer.encoder.AVCodecVideoEncoder;
import com.ksyun.media.streamer.encoder.AudioEncodeFormat;
import com.ksyun.media.streamer.encoder.Encoder;
import com.ksyun.media.streamer.encoder.ImgTexToBuf;
import com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder;
import com.ksyun.media.streamer.encoder.VideoEncodeFormat;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYTranscodeKit {

    private static final String TAG = "KSYTranscodeKit";
    /**
     * Used as the initial key-frame interval, in seconds, handed to
     * VideoEncodeFormat.setIframeinterval at prepare time.
     */
    public static final float DEFAULT_IFRAME_INTERVAL = 1.0f;

    /**
     * Only the publisher codes below are produced by this class itself; decoder info and error
     * codes are forwarded to the listeners with whatever value the capture reports.
     */
    public static final int INFO_DEMUXER_STARTED = 100;
    public static final int INFO_DEMUXER_STOPPED = 101;
    public static final int INFO_DECODER_STARTED = 1000;
    public static final int INFO_DECODER_STOPPED = 1004;
    public static final int INFO_PUBLISHER_STARTED = 2000;
    public static final int INFO_PUBLISHER_COMPLETED = 2001;
    public static final int INFO_PUBLISHER_ABORTED = 2002;
    public static final int ERROR_DEMUXER_FAILED = -100;
    public static final int ERROR_DECODER_FAILED = -1000;
    public static final int ERROR_PUBLISHER_FAILED = -2000;

    /**
     * Bound to the main looper so every listener callback runs there; set to null in release() so
     * later notifications are silently dropped.
     */
    private Handler mHandler;

    private GLRender mGlRender;
    private AVDecoderCapture mDecoderCapture;
    private ImgTexToBuf mImgTexToBuf;
    private ImgTexScaleFilter mScaleFilter;
    private AudioResampleFilter mAudioResampleFilter;
    /**
     * Typed as Encoder because setVideoEncodeMethod swaps it between AVCodecVideoEncoder and
     * MediaCodecSurfaceEncoder; its runtime type must always match mVideoEncodeMethod, or the
     * asAvcVideoEncoder/asSurfaceEncoder casts throw.
     */
    private Encoder mVideoEncoder;
    private AVCodecAudioEncoder mAudioEncoder;
    private FilePublisher mPublisher;

    private String mSrcUrl;
    private String mDesUrl;

    private float mIFrameInterval = DEFAULT_IFRAME_INTERVAL;
    private int mVideoCodecId = 1;
    private int mVideoEncodeProfile = 2;
    private int mAudioEncodeProfile = 1;
    /**
     * Value 3 matches the AVCodecVideoEncoder the constructor builds; only value 2 selects the
     * surface encoder.
     */
    private int mVideoEncodeMethod = 3;
    private float mVideoFps = 15;
    /**
     * Zero keeps the encoder's bitrate unset, except that with encode method 2 it is replaced by
     * 600000 at prepare time.
     */
    private int mVideoBitrate = 0;
    private int mAudioBitrate = 0;

    /**
     * For these four fields zero means use the source's value when the media is prepared.
     */
    private int mTargetWidth = 0;
    private int mTargetHeight = 0;
    private int mAudioSampleRate = 0;
    protected int mAudioChannels = 0;
    private int mVideoCrf = 24;
    private int mReserved = 0;

    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    /**
     * Set by stop() and cleared when the publisher reports state 4, which then reports an abort
     * instead of a completion.
     */
    private boolean mStopRequested;

    public KSYTranscodeKit() {
        mHandler = new Handler(Looper.getMainLooper());
        mGlRender = new GLRender();
        // A 1x1 placeholder context; it is re-initialized with the output video size once the
        // source is prepared.
        mGlRender.init(1, 1);
        mImgTexToBuf = new ImgTexToBuf(mGlRender);
        mImgTexToBuf.setOutputColorFormat(3);

        mScaleFilter = new ImgTexScaleFilter(mGlRender);
        mScaleFilter.setScalingMode(2);

        mAudioResampleFilter = new AudioResampleFilter();
        mDecoderCapture = new AVDecoderCapture(mGlRender);
        // mDecoderListener and mFilePublisherListener are field initializers, which run before
        // this constructor body, so both are non-null when handed over here even though they are
        // declared further down.
        mDecoderCapture.setAVDecoderListener(mDecoderListener);
        mAudioEncoder = new AVCodecAudioEncoder();
        mAudioEncoder.setAutoWork(true);
        mAudioEncoder.setUseSyncMode(true);
        mVideoEncoder = new AVCodecVideoEncoder();
        mVideoEncoder.setAutoWork(true);
        mVideoEncoder.setUseSyncMode(true);
        mPublisher = new FilePublisher();
        mPublisher.setPubListener(mFilePublisherListener);

        /*init filter connection*/
        mDecoderCapture.getAudioSrcPin().connect(mAudioResampleFilter.getSinkPin());
        mAudioResampleFilter.getSrcPin().connect(mAudioEncoder.mSinkPin);
        mDecoderCapture.getVideoSrcPin().connect(mScaleFilter.getSinkPin());
        mScaleFilter.getSrcPin().connect(mImgTexToBuf.getSinkPin());
        // The texture-to-buffer stage exists only on the AVCodec path; setVideoEncodeMethod
        // rewires these three video links when it switches encoders.
        mImgTexToBuf.getSrcPin().connect(mVideoEncoder.mSinkPin);
        mAudioEncoder.mSrcPin.connect(mPublisher.getAudioSink());
        mVideoEncoder.mSrcPin.connect(mPublisher.getVideoSink());
    }

    /**
     * Cast helper; valid only while mVideoEncodeMethod is not 2, otherwise it throws
     * ClassCastException.
     */
    private AVCodecVideoEncoder asAvcVideoEncoder() {
        return (AVCodecVideoEncoder)mVideoEncoder;
    }

    /**
     * Cast helper; valid only while mVideoEncodeMethod is 2.
     */
    private MediaCodecSurfaceEncoder asSurfaceEncoder() {
        return (MediaCodecSurfaceEncoder)mVideoEncoder;
    }

    public void release() {

        if (mHandler != null) {
            // Dropping queued callbacks and nulling the handler makes notifyInfo/notifyError
            // no-ops afterwards, so no listener fires on a released kit.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mDecoderCapture.release();
        mPublisher.release();

        if (mGlRender != null) {
            mGlRender.release();
        }
    }

    /**
     * Only validates and starts decoding; encoder configuration happens asynchronously in
     * mDecoderListener when the capture reports INFO_MEDIA_PREPARED.
     */
    public void start(String srcUrl, String desUrl) {
        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(desUrl)) {
            throw new IllegalArgumentException("srcUrl or desUrl can not be null");
        }

        if (!FileUtils.isSupportedFile(srcUrl)) {
            throw new IllegalArgumentException("the file must be mp4 or 3gpp or mov");
        }

        mSrcUrl = srcUrl;
        mDesUrl = desUrl;

        if (AuthInfoManager.getInstance().checkAuthFeature(AuthInfoManager.FEA_BASE)) {
            Log.d(TAG,"auth success start transcode:"+mSrcUrl);
            mPublisher.setUrl(mDesUrl);
            mDecoderCapture.start(mSrcUrl);
        }else{
            Log.e(TAG,"auth failed");
            // Auth failure does not throw: the caller learns of it through the error listener with
            // code -1 and extra 0.
            notifyError(-1,0);
        }
    }

    /**
     * Reads mHandler once into a local so a release() between the null check and post() cannot
     * cause a NullPointerException; the listener field is read when the runnable runs, so
     * whichever listener is set at that moment receives the event.
     */
    private void notifyInfo(final int type,final String extra) {
        final Handler handler = mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(KSYTranscodeKit.this,type,extra);
                    }
                }
            });
        }
    }

    /**
     * Same handler capture as notifyInfo; publisher errors arrive here as ERROR_PUBLISHER_FAILED
     * with the mapped publisher code as extra.
     */
    private void notifyError(final int code,final long extra) {
        final Handler handler = mHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(KSYTranscodeKit.this,code,extra);
                    }
                }
            });
        }
    }

    /**
     * The flag is raised before stopping the decoder so that, when the publisher later reports
     * state 4, the run is treated as aborted and the output file is deleted.
     */
    public void stop() {
        mStopRequested = true;
        mDecoderCapture.stop();
    }

    private AVDecoderCapture.AVDecoderListener mDecoderListener =
            new AVDecoderCapture.AVDecoderListener() {
        @Override
        public void onInfo(int what, long extra) {
            switch (what) {
                // INFO_MEDIA_PREPARED delivers the source media info. A zero kit setting means keep the
                // source value; for channels and sample rate the source value is also stored back,
                // so updateAudioFormat has both values and the resampler outputs the same format
                // the audio encoder is configured with.
                case AVDecoderCapture.INFO_MEDIA_PREPARED:
                    // Settings set before start() take effect here; changing them after this event
                    // does not reconfigure the running encoders.
                    AVDecoderCapture.MediaInfo mediaInfo = mDecoderCapture.getMediaInfo();
                    int audioBitrate = mediaInfo.audioBitrate;
                    int audioChannels = mediaInfo.audioChannels;
                    int audioSampleRate = mediaInfo.audioSampleRate;
                    int audioSampleFormat = mediaInfo.audioSampleFormat;

                    // The audio bitrate override is not written back, unlike channels and sample
                    // rate.
                    if (mAudioBitrate != 0) {
                        audioBitrate = mAudioBitrate;
                    }
                    if (mAudioChannels != 0) {
                        audioChannels = mAudioChannels;
                    } else {
                        mAudioChannels = audioChannels;
                    }
                    if (mAudioSampleRate != 0) {
                        audioSampleRate = mAudioSampleRate;
                    } else {
                        mAudioSampleRate = audioSampleRate;
                    }
                    // Both values are now filled in from the source when unset, so the resampler
                    // gets an output format unless the source itself reported zero.
                    updateAudioFormat();
                    AudioEncodeFormat aef = new AudioEncodeFormat(256,
                            audioSampleFormat, audioSampleRate, audioChannels, audioBitrate);
                    aef.setProfile(mAudioEncodeProfile);
                    mAudioEncoder.configure(aef);
                    int videoWidth = mediaInfo.width;
                    int videoHeight = mediaInfo.height;
                    float videoFps = mediaInfo.frameRate;
                    if (mTargetWidth != 0) {
                        videoWidth = mTargetWidth;
                    }
                    if (mTargetHeight != 0) {
                        videoHeight = mTargetHeight;
                    }
                    // The fps is truncated to an int: a setting of 29.97 gives the encoder 29.0. A
                    // setting of zero or less keeps the source frame rate.
                    if (mVideoFps > 0) {
                        videoFps = (int)mVideoFps;
                    }
                    // Example: mVideoFps set to 0 and a source reporting frameRate 0 gives the
                    // encoder 15 fps.
                    if (videoFps <= 0) {
                        videoFps = 15;
                    }
                    // When both targets are non-zero, setTargetResolution has already sized the
                    // scale filter, so only the keep-source case needs sizing here.
                    if (mTargetWidth == 0 && mTargetHeight == 0) {
                        /*no target resolution set, keep the source size*/
                        mScaleFilter.setTargetSize(videoWidth, videoHeight);
                    }
                    // Calls the public setter, so the 600000 persists in mVideoBitrate for later
                    // runs as well.
                    if (mVideoBitrate == 0
                            && mVideoEncodeMethod == 2) {
                        setVideoBitrate(600000);/*bitrate as 600Kbps*/
                    }

                    VideoEncodeFormat vef = new VideoEncodeFormat(mVideoCodecId, videoWidth,
                            videoHeight, mVideoBitrate);
                    vef.setCrf(mVideoCrf);
                    vef.setFramerate(videoFps);
                    vef.setIframeinterval(mIFrameInterval);
                    vef.setLiveStreaming(false);
                    vef.setScene(0);
                    vef.setProfile(mVideoEncodeProfile);
                    mVideoEncoder.configure(vef);
                    // The publisher gets the raw mVideoFps setting, not the truncated or
                    // source-derived value the encoder uses.
                    mPublisher.setFramerate(mVideoFps);
                    // Re-initializes the GL context from its 1x1 placeholder to the output frame
                    // size.
                    mGlRender.init(videoWidth, videoHeight);
                    break;
                default:
                    break;
            }
            // Every decoder event, including INFO_MEDIA_PREPARED, is forwarded with its original
            // code and a null extra after any configuration above.
            notifyInfo(what, null);
        }

        @Override
        public void onError(int what, long extra) {
            // Decoder errors pass through unchanged; unlike publisher errors they do not call
            // stop().
            notifyError(what,extra);
        }
    };

    /*
    * set target video fps used by the encoder and the file publisher
    * */
    public void setVideoFps(float fps) {
        // Takes effect at the next prepare event. Values of zero or less fall back to the source
        // rate for the encoder.
        mVideoFps = fps;
    }

    public float getVideoFps() {
        return mVideoFps;
    }

    /**
     * set video bitrate, in bps.
     * 设置视频编码比特率，单位bps.
     *
     * @param bitrate video bitrate in bps
     */
    public void setVideoBitrate(int bitrate) {
        // Only read at prepare time. With encode method 2, a zero here is replaced by 600000.
        mVideoBitrate = bitrate;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    /**
     * set video bitrate, in Kbps.
     *
     * @param kbitrate video bitrate in kbps
     */
    public void setVideoKBitrate(int kbitrate) {
        // Example: 800 gives 800000 bps. There is no overflow check, so values above 2147483 wrap
        // around.
        setVideoBitrate(kbitrate * 1000);
    }

    public void setAudioBitrate(int bitrate) {
        // Zero is allowed and means the source audio bitrate is used at prepare time.
        if (bitrate < 0) {
            throw new IllegalArgumentException("the AudioBitrate must >=0");
        }
        mAudioBitrate = bitrate;
    }

    public int getAudioBitrate() {
        return mAudioBitrate;
    }

    /**
     * set audio bitrate, in Kbps.
     *
     * @param kbitrate audio bitrate in kbps
     */
    public void setAudioKBitrate(int kbitrate) {
        // Example: 64 gives 64000 bps. A product that overflows to a negative number is rejected
        // by setAudioBitrate.
        setAudioBitrate(kbitrate * 1000);
    }

    /*
    * set video encoder codecId (1, 2 or 3)
    * */
    public void setVideoCodecId(int codecId)
    {
        // Any value other than 1, 2 or 3 is rejected before the field changes.
        if (codecId != 1
                && codecId != 2
                && codecId != 3) {
            throw new IllegalArgumentException("input video codecid error");
        }
        mVideoCodecId = codecId;
    }

    public int getVideoCodecId()
    {
        return mVideoCodecId;
    }

    /*
    * set scaling mode
    * */
    public void setScaleMode(int mode) {
        // Replaces the scaling mode 2 chosen in the constructor; applied to the filter
        // immediately.
        mScaleFilter.setScalingMode(mode);
    }

    /**
     * The extra string is null for every event except INFO_PUBLISHER_COMPLETED, which carries the
     * destination path.
     */
    public interface OnInfoListener {
        void onInfo(KSYTranscodeKit ksyPlayerKit, int what, String extra);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * For ERROR_PUBLISHER_FAILED, extra holds one of -4001 to -4004, or -4000 for any other
     * publisher error.
     */
    public interface OnErrorListener {
        void onError(KSYTranscodeKit ksyPlayerKit, int errorCode, long extra);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }


    /*
    * set encode method
    *
    * @para:encodeMethod
    * */
    public void setEncodeMethod(int encodeMethod) {
        // Throws IllegalArgumentException before any state change for values other than 1, 2 or 3.
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        setVideoEncodeMethod(encodeMethod);
        validateEncodeMethod(encodeMethod);
    }

    /**
     * Throws IllegalArgumentException for any value other than 1, 2 or 3.
     */
    private void validateEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Switching is refused while the current encoder is encoding. Moving to 2 builds the surface
     * encoder and leaving 2 rebuilds the AVCodec chain; switching between 1 and 3 only records the
     * new value, since both use the AVCodec encoder.
     */
    public void setVideoEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }

        if (mVideoEncodeMethod != encodeMethod) {
            // Checks the encoder currently installed, so a switch during a running transcode fails
            // without touching the pipeline.
            if (mVideoEncoder.isEncoding()) {
                throw new IllegalStateException("Cannot set encode method while composing!");
            }

            if (encodeMethod == 2) {
                /*disconnect SW encoder*/
                mScaleFilter.getSrcPin().disconnect(mImgTexToBuf.getSinkPin(),false);
                mImgTexToBuf.getSrcPin().disconnect(asAvcVideoEncoder().mSinkPin,false);
                asAvcVideoEncoder().mSrcPin.disconnect(mPublisher.getVideoSink(),false);
                // The old encoder is released only after all its pins are disconnected, so no
                // frames reach a released encoder.
                mVideoEncoder.release();

                /* set new encode method to MediaCodecSurfaceEncoder*/
                mVideoEncoder = new MediaCodecSurfaceEncoder(mGlRender);
                mVideoEncoder.setAutoWork(true);
                mVideoEncoder.setUseSyncMode(true);
                mVideoEncoder.setEnableTransWorkMode(true);

                /*reconnect surface encoder*/
                mScaleFilter.getSrcPin().connect(asSurfaceEncoder().mSinkPin);
                asSurfaceEncoder().mSrcPin.connect(mPublisher.getVideoSink());

            } else if (mVideoEncodeMethod == 2) {
                /*disconnect Surface encoder*/
                mScaleFilter.getSrcPin().disconnect(asSurfaceEncoder().mSinkPin,false);
                asSurfaceEncoder().mSrcPin.disconnect(mPublisher.getVideoSink(),false);
                mVideoEncoder.release();

                // The new encoder is unconfigured until the next INFO_MEDIA_PREPARED event
                // configures it.
                mVideoEncoder = new AVCodecVideoEncoder();
                mVideoEncoder.setAutoWork(true);
                mVideoEncoder.setUseSyncMode(true);

                /*reconnect SW encoder*/
                mScaleFilter.getSrcPin().connect(mImgTexToBuf.getSinkPin());
                mImgTexToBuf.getSrcPin().connect(asAvcVideoEncoder().mSinkPin);
                asAvcVideoEncoder().mSrcPin.connect(mPublisher.getVideoSink());
            }
            // Recorded only after rewiring, because the else-if branch relies on the old value to
            // pick the correct cast for the encoder being removed.
            mVideoEncodeMethod = encodeMethod;
        }
    }

    public int getVideoEncodeMethod() {
        return mVideoEncodeMethod;
    }

    public void setVideoDecodeMethod(int decodeMethod)
    {
        // Forwarded directly to the capture; it is not validated here.
        mDecoderCapture.setVideoDecodeMethod(decodeMethod);
    }

    /*
    * set video encode profile
    *
    * @para:encodeprofile
    * */
    public void setVideoEncodeProfile(int encodeProfile) {
        mVideoEncodeProfile = encodeProfile;
    }

    public int getVideoEncodeProfile() {
        return mVideoEncodeProfile;
    }

    /*
    * set audio sample rate
    *
    * @para:sample rate in Hz(48000,16000...)
    * */
    public void setAudioSampleRate(int sampleRate) {
        // Zero passes the check and means the source sample rate is taken at prepare time.
        if (sampleRate < 0) {
            throw new IllegalArgumentException("the AudioSampleRate must > 0");
        }
        mAudioSampleRate = sampleRate;
        // Has no effect on the resampler until the channel count is also non-zero.
        updateAudioFormat();
    }

    /*
    * set audio channels
    *
    * #para : 0 to keep the source channels, 1 for mono or 2 for stereo
    * */
    public void setAudioChannels(int channels) {
        if (channels != 0
                && channels != 1
                && channels != 2) {
            throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
        }
        // Zero restores the source channel count at the next prepare event.
        mAudioChannels = channels;
        updateAudioFormat();
    }

    /*set target output resolution*/
    public void setTargetResolution(int width, int height) {
        // Example: (720, 1280) resizes the scale filter now and sets the encoder to 720x1280 at
        // prepare. (0, 0) keeps the source size. With only one value non-zero, the encoder uses
        // that value plus the source's other dimension.
        mTargetWidth = width;
        mTargetHeight = height;
        if (mTargetWidth != 0 && mTargetHeight != 0) {
            mScaleFilter.setTargetSize(mTargetWidth, mTargetHeight);
        }
    }

    /*
    * set iframe interval
    *
    * @para: interval in s(1.0s 2.0s)
    * */
    public void setIFrameInterval(float interval) {
        // Stored as seconds and passed to the video format at prepare time.
        mIFrameInterval = interval;
    }

    public void setVideoCrf(int crf) {
        mVideoCrf = crf;
    }

    public float getProgress() {
        // Delegates to the capture.
        return mDecoderCapture.getProgress();
    }

    /**
     * Rounds up to a multiple of alignment, for example alignUp(1080, 16) = 1095 / 16 * 16 = 1088.
     * A zero alignment throws ArithmeticException.
     */
    private int alignUp(int value, int alignment) {
        return (value + alignment - 1) / alignment * alignment;
    }

    /**
     * True only for 1, 2 and 3.
     */
    private boolean isValidEncodeMethod(int encodeMethod) {
        if (encodeMethod != 3
                && encodeMethod != 1
                && encodeMethod != 2) {
            return false;
        }
        return true;
    }

    /**
     * Sets the resampler output only when both sample rate and channel count are known; until
     * then, the resampler keeps whatever output format it had. Called from both setters and the
     * prepare event.
     */
    protected void updateAudioFormat(){
        if(mAudioSampleRate != 0 && mAudioChannels != 0) {
            mAudioResampleFilter.setOutFormat(new AudioBufFormat(
                    1,
                    mAudioSampleRate,
                    mAudioChannels));
        }
    }

    public void setAudioEncodeProfile(int profile) {
        // Applied to the AudioEncodeFormat at the next prepare event.
        mAudioEncodeProfile = profile;
    }

    public Publisher.PubListener mFilePublisherListener =
            new Publisher.PubListener() {
                @Override
                public void onInfo(int state, long param) {
                    // Only states 1, 2 and 4 are acted on; other states are ignored.
                    switch (state) {
                        case 1:
                            notifyInfo(INFO_PUBLISHER_STARTED,null);
                            break;
                        case 2:
                            // Video encoding is started here, on the publisher's state 2 event,
                            // rather than in start().
                            mVideoEncoder.start();
                            break;
                        case 4:
                            // Completion passes mDesUrl as extra. After a stop(), the flag is
                            // cleared so the next run reports normally, and the partly written
                            // output file is deleted.
                            if (!mStopRequested) {
                                notifyInfo(INFO_PUBLISHER_COMPLETED,mDesUrl);
                            }else{
                                mStopRequested = false;
                                notifyInfo(INFO_PUBLISHER_ABORTED,null);
                                /*handle user stop action*/
                                FileUtils.deleteFile(mDesUrl);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(int error, long param) {
                    // A non-zero error ends the run through stop(), which sets mStopRequested, so
                    // a later state 4 is reported as aborted and deletes the output.
                    if (error != 0) {
                        stop();
                    }
                    if (mOnErrorListener != null) {
                        // Example: error -4003 is reported with extra -4003, while error -17, or
                        // even 0, is reported with extra -4000. All are reported under code
                        // ERROR_PUBLISHER_FAILED.
                        int errorType = 0;
                        switch (error) {
                        case -4001:
                            errorType = -4001;
                            break;
                        case -4002:
                            errorType = -4002;
                            break;
                        case -4003:
                            errorType = -4003;
                            break;
                        case -4004:
                            errorType = -4004;
                            break;
                    default:
                            errorType = -4000;
                            break;
                        }
                        notifyError(ERROR_PUBLISHER_FAILED,errorType);
                    }
                }
            };
}
