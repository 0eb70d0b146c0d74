/*
 * Opens a media URL, demuxes it, and decodes its audio and video into two synchronized output
 * pins. Audio runs demuxer → AVCodecAudioDecoder → AVSync → audio adapter. Video runs demuxer →
 * AVCodecVideoDecoder → ImgBufToTex → AVSync → video adapter, or, with MediaCodecVideoDecoder,
 * straight from the decoder into AVSync. Anonymous listeners turn demuxer and decoder callbacks
 * into this class's INFO_/ERROR_ codes for a single AVDecoderListener, and they maintain the
 * started flag. The adapters report frame PTS values and watch for end-of-stream frames on both
 * streams.
 */
package com.ksyun.media.shortvideo.capture;

import android.util.Log;

import com.ksyun.media.shortvideo.utils.AVSync;
import com.ksyun.media.shortvideo.utils.ImgBufToTex;
import com.ksyun.media.streamer.decoder.AVCodecAudioDecoder;
import com.ksyun.media.streamer.decoder.AVCodecVideoDecoder;
import com.ksyun.media.streamer.decoder.Decoder;
import com.ksyun.media.streamer.decoder.MediaCodecVideoDecoder;
import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

public class AVDecoderCapture {
    private static final String TAG = "AVDecoderCapture";
    /**
     * Sent as the "what" of onError; the demuxer's or decoder's own code travels in "extra".
     */
    public static final int ERROR_DEMUXER_FAILED = -100;
    public static final int ERROR_DECODER_FAILED = -1000;
    public static final int INFO_MEDIA_PREPARED = 102;
    public static final int INFO_DEMUXER_STARTED = 100;
    public static final int INFO_DEMUXER_STOPPED = 101;
    /**
     * Alias of INFO_MEDIA_PREPARED (102), so a listener cannot tell the two apart.
     */
    public static final int INFO_DEMUXER_PREPARED = INFO_MEDIA_PREPARED;
    public static final int INFO_DECODER_VIDEO_STARTED = 1000;
    public static final int INFO_DECODER_AUDIO_STARTED = 1001;
    public static final int INFO_DECODER_VIDEO_STOPPED = 1002;
    public static final int INFO_DECODER_AUDIO_STOPPED = 1003;
    public static final int INFO_DECODER_STOPPED = 1004;
    public static final int INFO_MEDIA_STOPPED = 1005;
    private AVDemuxerCapture demuxer;
    private AVCodecAudioDecoder audioDecoder;
    /**
     * Typed as Decoder because it holds an AVCodecVideoDecoder when decodeMethod is 1 and a
     * MediaCodecVideoDecoder when it is 2; the two cast helpers rely on that match.
     */
    private Decoder videoDecoder;
    private AVDecoderCapture.PinAdapter<AudioBufFrame> audioPinAdapter;
    private AVDecoderCapture.PinAdapter<ImgTexFrame> videoPinAdapter;
    private ImgBufToTex textureConverter;
    private AVSync avSync;
    /**
     * Starts at 1, matching the AVCodecVideoDecoder that initPipeline builds; only
     * setVideoDecodeMethod changes it.
     */
    private int decodeMethod;
    private String decoderUrl;
    private AVDecoderCapture.MediaInfo mediaInfo;
    private AVDecoderCapture.AVDecoderListener listener;
    private AVDecoderCapture.OnVideoPtsChangedListener videoPtsListener;
    private AVDecoderCapture.OnAudioPtsChangedListener audioPtsListener;
    /**
     * Defaults to true; when false, the adapters still count EOS frames but do not forward them.
     */
    private volatile boolean needSendEos;
    /**
     * Set by the adapter sink pins and cleared together once both streams have reached EOS.
     */
    private volatile boolean videoEosReceived;
    private volatile boolean audioEosReceived;
    /**
     * Set by the decoder info listeners; INFO_DECODER_STOPPED is sent only when both are true.
     */
    private boolean videoDecoderStopped;
    private boolean audioDecoderStopped;
    /**
     * Set by start; cleared by stop, reset, a demuxer stop event, any error, and the video decoder
     * stopping while the audio decoder is already stopped.
     */
    private volatile boolean started;
    private GLRender glRender;
    private AVDemuxerCapture.OnInfoListener demuxerInfoListener;
    private AVDemuxerCapture.OnErrorListener demuxerErrorListener;
    private Decoder.DecoderInfoListener audioDecoderInfoListener;
    private Decoder.DecoderErrorListener audioDecoderErrorListener;
    private Decoder.DecoderInfoListener videoDecoderInfoListener;
    private Decoder.DecoderErrorListener videoDecoderErrorListener;

    /**
     * The listeners must exist before initPipeline registers them, and glRender must be assigned
     * first because ImgBufToTex is built from it.
     */
    public AVDecoderCapture(GLRender glRender) {
        this.decodeMethod = 1;
        this.needSendEos = true;
        this.videoEosReceived = false;
        this.audioEosReceived = false;
        this.videoDecoderStopped = false;
        this.audioDecoderStopped = false;
        this.started = false;
        this.demuxerInfoListener = new AVDemuxerCapture.OnInfoListener() {
            public void onInfo(AVDemuxerCapture demuxerCapture, int what, String msg) {
                // Demuxer codes 0, 1 and 2 map to started, stopped and prepared; other codes are
                // ignored.
                if(what == 0) {
                    AVDecoderCapture.this.notifyInfo(INFO_DEMUXER_STARTED, 0L);
                } else if(what == 1) {
                    AVDecoderCapture.this.notifyInfo(INFO_DEMUXER_STOPPED, 0L);
                    AVDecoderCapture.this.started = false;
                } else if(what == 2) {
                    // Created on the first prepared event and reused afterwards, so getMediaInfo
                    // returns null until the demuxer has prepared.
                    if(AVDecoderCapture.this.mediaInfo == null) {
                        AVDecoderCapture.this.mediaInfo = AVDecoderCapture.this.new MediaInfo();
                    }

                    AVDecoderCapture.this.mediaInfo.audioBitrate = demuxerCapture.getAudioBitrate();
                    AVDecoderCapture.this.mediaInfo.audioChannels = demuxerCapture.getChannels();
                    AVDecoderCapture.this.mediaInfo.audioSampleFormat = demuxerCapture.getSampleFormat();
                    AVDecoderCapture.this.mediaInfo.audioSampleRate = demuxerCapture.getSampleRate();
                    AVDecoderCapture.this.mediaInfo.frameRate = demuxerCapture.getFrameRate();
                    AVDecoderCapture.this.mediaInfo.width = demuxerCapture.getWidth();
                    AVDecoderCapture.this.mediaInfo.height = demuxerCapture.getHeight();
                    AVDecoderCapture.this.mediaInfo.videoBitrate = demuxerCapture.getVideoBitrate();
                    // Sent after every field is filled, so a listener can read getMediaInfo from
                    // inside onInfo.
                    AVDecoderCapture.this.notifyInfo(INFO_MEDIA_PREPARED, 0L);
                }

            }
        };
        this.demuxerErrorListener = new AVDemuxerCapture.OnErrorListener() {
            public void onError(AVDemuxerCapture sender, int what, long extra) {
                AVDecoderCapture.this.notifyError(ERROR_DEMUXER_FAILED, what);
                AVDecoderCapture.this.started = false;
            }
        };
        this.audioDecoderInfoListener = new Decoder.DecoderInfoListener() {
            public void onInfo(Decoder decoder, int what, int extra) {
                // Decoder code 1 means started and 2 means stopped; a restart clears the stopped
                // flag, so the combined notice waits for both decoders to stop again.
                if(what == 1) {
                    AVDecoderCapture.this.audioDecoderStopped = false;
                    AVDecoderCapture.this.notifyInfo(INFO_DECODER_AUDIO_STARTED, 0L);
                } else if(what == 2) {
                    AVDecoderCapture.this.audioDecoderStopped = true;
                    AVDecoderCapture.this.notifyInfo(INFO_DECODER_AUDIO_STOPPED, 0L);
                    // INFO_DECODER_STOPPED comes from whichever decoder stops second.
                    if(AVDecoderCapture.this.audioDecoderStopped && AVDecoderCapture.this.videoDecoderStopped) {
                        AVDecoderCapture.this.notifyInfo(INFO_DECODER_STOPPED, 0L);
                    }
                }

            }
        };
        this.audioDecoderErrorListener = new Decoder.DecoderErrorListener() {
            public void onError(Decoder decoder, int what) {
                AVDecoderCapture.this.notifyError(ERROR_DECODER_FAILED, what);
                AVDecoderCapture.this.started = false;
            }
        };
        this.videoDecoderInfoListener = new Decoder.DecoderInfoListener() {
            public void onInfo(Decoder decoder, int what, int extra) {
                if(what == 1) {
                    AVDecoderCapture.this.videoDecoderStopped = false;
                    AVDecoderCapture.this.notifyInfo(INFO_DECODER_VIDEO_STARTED, 0L);
                } else if(what == 2) {
                    AVDecoderCapture.this.videoDecoderStopped = true;
                    AVDecoderCapture.this.notifyInfo(INFO_DECODER_VIDEO_STOPPED, 0L);
                    if(AVDecoderCapture.this.audioDecoderStopped && AVDecoderCapture.this.videoDecoderStopped) {
                        AVDecoderCapture.this.notifyInfo(INFO_DECODER_STOPPED, 0L);
                        // Only this video path also clears started when both decoders have
                        // stopped.
                        AVDecoderCapture.this.started = false;
                    }
                }

            }
        };
        this.videoDecoderErrorListener = new Decoder.DecoderErrorListener() {
            public void onError(Decoder decoder, int what) {
                AVDecoderCapture.this.notifyError(ERROR_DECODER_FAILED, what);
                AVDecoderCapture.this.started = false;
            }
        };
        this.glRender = glRender;
        this.initPipeline();
    }

    /**
     * The same listener objects are reused for every decoder instance, so state tracking survives
     * a later decoder swap.
     */
    private void initPipeline() {
        this.textureConverter = new ImgBufToTex(this.glRender);
        this.videoPinAdapter = new AVDecoderCapture.PinAdapter<>();
        this.audioPinAdapter = new AVDecoderCapture.PinAdapter<>();
        this.demuxer = new AVDemuxerCapture();
        this.demuxer.setOnInfoListener(this.demuxerInfoListener);
        this.demuxer.setOnErrorListener(this.demuxerErrorListener);
        this.audioDecoder = new AVCodecAudioDecoder();
        this.audioDecoder.setAutoWork(true);
        this.audioDecoder.setDecoderInfoListener(this.audioDecoderInfoListener);
        this.audioDecoder.setDecoderErrorListener(this.audioDecoderErrorListener);
        this.videoDecoder = new AVCodecVideoDecoder();
        this.videoDecoder.setAutoWork(true);
        this.videoDecoder.setDecoderInfoListener(this.videoDecoderInfoListener);
        this.videoDecoder.setDecoderErrorListener(this.videoDecoderErrorListener);
        this.avSync = new AVSync();
        // Audio chain: demuxer → audio decoder → AVSync → audio adapter.
        this.demuxer.getAudioSrcPin().connect(this.audioDecoder.mSinkPin);
        this.audioDecoder.mSrcPin.connect(this.avSync.getAudioSinkPin());
        this.avSync.getAudioSrcPin().connect(this.audioPinAdapter.mSinkPin);
        // Video chain for decode method 1, with ImgBufToTex between the decoder and AVSync.
        this.demuxer.getVideoSrcPin().connect(this.getAVCodecVideoDecoder().mSinkPin);
        this.getAVCodecVideoDecoder().mSrcPin.connect(this.textureConverter.getSinkPin());
        this.textureConverter.mSrcPin.connect(this.avSync.getVideoSinkPin());
        this.avSync.getVideoSrcPin().connect(this.videoPinAdapter.mSinkPin);
    }

    /**
     * The cast throws ClassCastException unless decodeMethod is 1.
     */
    private AVCodecVideoDecoder getAVCodecVideoDecoder() {
        return (AVCodecVideoDecoder)this.videoDecoder;
    }

    /**
     * The cast throws ClassCastException unless decodeMethod is 2.
     */
    private MediaCodecVideoDecoder getMediaCodecVideoDecoder() {
        return (MediaCodecVideoDecoder)this.videoDecoder;
    }

    public SrcPin<AudioBufFrame> getAudioSrcPin() {
        return this.audioPinAdapter.mSrcPin;
    }

    public SrcPin<ImgTexFrame> getVideoSrcPin() {
        return this.videoPinAdapter.mSrcPin;
    }

    public AVDecoderCapture.MediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    public AVDemuxerCapture getAVDemuxerCapture() {
        return this.demuxer;
    }

    /**
     * Accepts only 1 or 2 and does nothing when the method is unchanged; swapping is refused while
     * the current decoder is decoding.
     */
    public void setVideoDecodeMethod(int method) {
        if(method != 1 && method != 2) {
            throw new IllegalArgumentException("Invalid decode method");
        } else {
            if(this.decodeMethod != method) {
                if(this.videoDecoder.isDecoding()) {
                    throw new IllegalStateException("Cannot set decode method while composing!");
                }

                if(this.decodeMethod == 1) {
                    // Passing false keeps the disconnect from spreading downstream, so AVSync and
                    // the adapters stay wired.
                    this.demuxer.getVideoSrcPin().disconnect(this.getAVCodecVideoDecoder().mSinkPin, false);
                    this.getAVCodecVideoDecoder().mSrcPin.disconnect(this.textureConverter.getSinkPin(), false);
                    this.textureConverter.mSrcPin.disconnect(this.avSync.getVideoSinkPin(), false);
                    // The old decoder is released before the field is replaced, because nothing
                    // else keeps a reference to it.
                    this.getAVCodecVideoDecoder().release();
                    this.videoDecoder = new MediaCodecVideoDecoder(this.glRender);
                    this.videoDecoder.setAutoWork(true);
                    // The same listener objects are attached to the new decoder, so the started
                    // and stopped tracking carries on.
                    this.videoDecoder.setDecoderInfoListener(this.videoDecoderInfoListener);
                    this.videoDecoder.setDecoderErrorListener(this.videoDecoderErrorListener);
                    this.demuxer.getVideoSrcPin().connect(this.getMediaCodecVideoDecoder().mSinkPin);
                    // The MediaCodec path bypasses textureConverter, which stays alive but
                    // unconnected until the method switches back.
                    this.getMediaCodecVideoDecoder().mSrcPin.connect(this.avSync.getVideoSinkPin());
                } else if(this.decodeMethod == 2) {
                    this.demuxer.getVideoSrcPin().disconnect(this.getMediaCodecVideoDecoder().mSinkPin, false);
                    this.getMediaCodecVideoDecoder().mSrcPin.disconnect(this.avSync.getVideoSinkPin(), false);
                    this.getMediaCodecVideoDecoder().release();
                    this.videoDecoder = new AVCodecVideoDecoder();
                    this.videoDecoder.setAutoWork(true);
                    this.videoDecoder.setDecoderInfoListener(this.videoDecoderInfoListener);
                    this.videoDecoder.setDecoderErrorListener(this.videoDecoderErrorListener);
                    // The new instance is still typed as Decoder here, so its pins are used
                    // directly without the cast helper.
                    this.demuxer.getVideoSrcPin().connect(this.videoDecoder.mSinkPin);
                    this.videoDecoder.mSrcPin.connect(this.textureConverter.getSinkPin());
                    this.textureConverter.mSrcPin.connect(this.avSync.getVideoSinkPin());
                }

                // Stored only after rewiring, so the cast helpers see a value that matches
                // videoDecoder.
                this.decodeMethod = method;
            }

        }
    }

    /**
     * started becomes true as soon as the demuxer is asked to start, before INFO_DEMUXER_STARTED
     * arrives.
     */
    public void start(String url) {
        this.decoderUrl = url;
        this.demuxer.start(this.decoderUrl);
        this.started = true;
    }

    public void stop() {
        this.demuxer.stop();
        this.started = false;
    }

    public void reset() {
        this.demuxer.reset();
        this.started = false;
    }

    public boolean isStarted() {
        return this.started;
    }

    public void setNeedSendEos(boolean needSendEos) {
        this.needSendEos = needSendEos;
    }

    public String getDecoderUrl() {
        return this.decoderUrl;
    }

    /**
     * Only the demuxer is released here; the decoders, AVSync and textureConverter are not
     * touched.
     */
    public void release() {
        this.demuxer.release();
    }

    /**
     * Scales the demuxer's value by 100; for example, 0.25 becomes 25.0.
     */
    public float getProgress() {
        return this.demuxer.getProgress() * 100.0F;
    }

    /**
     * Does nothing when no listener is set; otherwise it calls the listener on the thread that
     * raised the event.
     */
    private void notifyInfo(int what, long extra) {
        if(this.listener != null) {
            this.listener.onInfo(what, extra);
        }

    }

    /**
     * Same as notifyInfo, but for errors.
     */
    protected void notifyError(int what, long extra) {
        if(this.listener != null) {
            this.listener.onError(what, extra);
        }

    }

    public void setAVDecoderListener(AVDecoderCapture.AVDecoderListener listener) {
        this.listener = listener;
    }

    public void setOnVideoPtsChangedListener(AVDecoderCapture.OnVideoPtsChangedListener listener) {
        this.videoPtsListener = listener;
    }

    public void setOnAudioPtsChangedListener(AVDecoderCapture.OnAudioPtsChangedListener listener) {
        this.audioPtsListener = listener;
    }

    /**
     * Passes frames from its sink pin to its source pin, reporting PTS and intercepting
     * end-of-stream frames along the way. It is an inner class so it can reach the outer listeners
     * and EOS flags.
     */
    public class PinAdapter<T> {
        /**
         * The field initializer calls the overridable createSrcPin, so a subclass can supply its
         * own source pin.
         */
        public SrcPin<T> mSrcPin = this.createSrcPin();
        public SinkPin<T> mSinkPin = new PinAdapterSinkPin();

        public PinAdapter() {
        }

        protected SrcPin<T> createSrcPin() {
            return new SrcPin<>();
        }

        /**
         * An empty hook, called whenever the sink pin is disconnected.
         */
        public void onDisconnect(boolean recursive) {
        }

        public class PinAdapterSinkPin extends SinkPin<T> {
            public PinAdapterSinkPin() {
            }

            /**
             * Format changes pass straight through to downstream pins.
             */
            public void onFormatChanged(Object format) {
                PinAdapter.this.mSrcPin.onFormatChanged(format);
            }

            public void onFrameAvailable(T frame) {
                // Frames that are not AVFrameBase are dropped without being forwarded.
                if(frame instanceof AVFrameBase) {
                    AVFrameBase avFrame = (AVFrameBase)frame;
                    // Frames without the 4 bit are ordinary data; frames with it take the
                    // end-of-stream branch below.
                    if((avFrame.flags & 4) == 0) {
                        // The PTS is reported before the frame is forwarded, so the listener sees
                        // it before downstream does.
                        if(avFrame instanceof ImgTexFrame && AVDecoderCapture.this.videoPtsListener != null) {
                            AVDecoderCapture.this.videoPtsListener.onVideoPtsChanged(avFrame.pts);
                        }

                        if(avFrame instanceof AudioBufFrame && AVDecoderCapture.this.audioPtsListener != null) {
                            AVDecoderCapture.this.audioPtsListener.onAudioPtsChanged(avFrame.pts);
                        }

                        PinAdapter.this.mSrcPin.onFrameAvailable(frame);
                    } else {
                        if(avFrame instanceof ImgTexFrame) {
                            AVDecoderCapture.this.videoEosReceived = true;
                        }

                        if(avFrame instanceof AudioBufFrame) {
                            AVDecoderCapture.this.audioEosReceived = true;
                        }

                        // Example: a video EOS arrives first and only videoEosReceived is set; a
                        // later audio EOS makes both true, so INFO_MEDIA_STOPPED fires and both
                        // flags reset for the next run.
                        if(AVDecoderCapture.this.audioEosReceived && AVDecoderCapture.this.videoEosReceived) {
                            AVDecoderCapture.this.notifyInfo(INFO_MEDIA_STOPPED, 0L);
                            AVDecoderCapture.this.audioEosReceived = false;
                            AVDecoderCapture.this.videoEosReceived = false;
                        }

                        // The EOS frame is counted above whether or not it is forwarded here.
                        if(AVDecoderCapture.this.needSendEos) {
                            PinAdapter.this.mSrcPin.onFrameAvailable(frame);
                        } else {
                            Log.d("AVDecoderCapture", "do not send eos frame");
                        }
                    }
                }

            }

            /**
             * A recursive disconnect also cuts the source pin from everything downstream; a
             * non-recursive one leaves the downstream links in place.
             */
            public void onDisconnect(boolean recursive) {
                super.onDisconnect(recursive);
                PinAdapter.this.onDisconnect(recursive);
                if(recursive) {
                    PinAdapter.this.mSrcPin.disconnect(true);
                }

            }
        }
    }

    /**
     * Called with the PTS of each non-EOS audio frame reaching the audio adapter.
     */
    public interface OnAudioPtsChangedListener {
        void onAudioPtsChanged(long pts);
    }

    /**
     * Called with the PTS of each non-EOS video frame reaching the video adapter.
     */
    public interface OnVideoPtsChangedListener {
        void onVideoPtsChanged(long pts);
    }

    /**
     * onInfo receives the INFO_ codes; onError receives the ERROR_ codes, with the component's own
     * code as "extra". Every call passes through notifyInfo or notifyError.
     */
    public interface AVDecoderListener {
        void onInfo(int what, long extra);

        void onError(int what, long extra);
    }

    /**
     * Filled from the demuxer's getters on each prepared event and overwritten in place.
     */
    public class MediaInfo {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioBitrate;
        public int audioSampleRate;
        public int audioChannels;
        public int audioSampleFormat;

        public MediaInfo() {
        }
    }
}
