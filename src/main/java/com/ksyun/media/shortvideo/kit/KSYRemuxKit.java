/*
 * Copies audio and video from a source file or stream into another container by feeding a
 * demuxer's audio and video output pins straight into a file publisher. The constructor wires the
 * two together once. The caller then sets the source and destination URLs, calls start, may poll
 * progress, and finally calls stop and release. Events from both components are translated into
 * this class's INFO_ and ERROR_ codes and posted to the main thread, so listener callbacks run
 * there.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

/**
 * 转封装工具类，用于把一个文件(或网络流)内的音视频数据重新打包到另一个容器中。
 */
public class KSYRemuxKit {
    private static final String TAG = "KSYRemuxKit";
    /* notify some info */
    public static final int INFO_DEMUXER_STARTED = 0x1;
    public static final int INFO_DEMUXER_STOPPED = 0x2;
    public static final int INFO_PUBLISHER_STARTED = 0x64;
    public static final int INFO_PUBLISHER_STOPPED = 0x65;

    /* KSYRemuxKit 错误类型：解复用器错误. demux failed */
    public static final int ERROR_DEMUXER_FAILED = -1;
    /* KSYRemuxKit 错误类型：推流器错误. publisher error */
    public static final int ERROR_PUBLISHER_ERROR = 0xffffff9c;

    /**
     * Main-thread handler used for every listener callback. Release sets it to null, after which
     * notifications are dropped.
     */
    private Handler handler;
    private String srcUrl;
    private String desUrl;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private AVDemuxerCapture demuxer;
    private FilePublisher publisher;

    /**
     * Only publisher info codes 0x1 and 0x4 are forwarded, as publisher started and stopped, each
     * with null info text. Other codes are ignored.
     */
    public Publisher.PubListener mFilePublisherListener =  new Publisher.PubListener() {
        @Override
        public void onInfo(int i, long l) {
            if (i == 0x1) {
                notifyInfo(INFO_PUBLISHER_STARTED, null);
            } else if(i == 0x4) {
                notifyInfo(INFO_PUBLISHER_STOPPED, null);
            }
        }

        @Override
        public void onError(int i, long l) {
            // The publisher's own code only reaches the log. Listeners get ERROR_PUBLISHER_ERROR
            // with the publisher's extra value as the cookie.
            Log.e(TAG, "Remux failed, Publisher error " + i);
            notifyError(ERROR_PUBLISHER_ERROR, l);
        }
    };

    private AVDemuxerCapture.OnInfoListener demuxInfoListener = new AVDemuxerCapture.OnInfoListener() {
        @Override
        public void onInfo(AVDemuxerCapture aVDemuxerCapture, int i, String s) {
            // Demuxer codes 0 and 1 are forwarded together with the demuxer's message string.
            if (i == 0) {
                notifyInfo(INFO_DEMUXER_STARTED, s);
            } else if(i == 1) {
                notifyInfo(INFO_DEMUXER_STOPPED, s);
            } else if(i == 2) {
                // 将解复用得到的码率和帧率同步给推流器
                publisher.setAudioBitrate(aVDemuxerCapture.getAudioBitrate());
                publisher.setVideoBitrate(aVDemuxerCapture.getVideoBitrate());
                publisher.setFramerate(aVDemuxerCapture.getFrameRate());
            }
        }
    };

    private AVDemuxerCapture.OnErrorListener demuxErrorListener = new AVDemuxerCapture.OnErrorListener() {
        @Override
        public void onError(AVDemuxerCapture demuxer, int err, long extra) {
            // The demuxer's error code only reaches the log. Listeners get ERROR_DEMUXER_FAILED
            // with extra as the cookie.
            Log.e(TAG, "Remux failed, demux failed " + err);
            notifyError(ERROR_DEMUXER_FAILED, extra);
        }
    };

    public KSYRemuxKit() {
        handler = new Handler(Looper.getMainLooper());
        demuxer = new AVDemuxerCapture();
        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);

        // Connecting the pins once here sends every sample the demuxer produces straight to the
        // publisher's sinks, with nothing in between.
        demuxer.getAudioSrcPin().connect(publisher.getAudioSink());
        demuxer.getVideoSrcPin().connect(publisher.getVideoSink());

        srcUrl = null;
        desUrl = null;
    }

    public void setOnInfoListener(OnInfoListener listener) { infoListener = listener; }

    public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }

    public void setSrcUrl(String url) {
        srcUrl = url;
    }

    public void setDesUrl(String url) {
        desUrl = url;
    }

    /**
     * Scales the demuxer's fraction to a percentage, so 0.25 becomes 25.0.
     */
    public float getProgress() {
        return demuxer.getProgress() * 100.0f;
    }

    /**
     * Unlike the two-argument form, this does not register the demuxer listeners. Demuxer events
     * therefore reach this kit only if start(String, String) registered them earlier. A null or
     * empty destination leaves the publisher URL unchanged, and a null or empty source starts
     * nothing.
     */
    public void start() {
        if (!TextUtils.isEmpty(desUrl)) {
            publisher.setUrl(desUrl);
        }

        if (!TextUtils.isEmpty(srcUrl)) {
            demuxer.start(srcUrl);
        }
    }

    /**
     * Stores both URLs, so a later start() reuses them. The destination is set before the demuxer
     * starts, so the publisher has its URL before any data arrives.
     */
    public void start(String srcUrl, String desUrl) {
        this.srcUrl = srcUrl;
        this.desUrl = desUrl;
        if (!TextUtils.isEmpty(this.desUrl)) {
            publisher.setUrl(this.desUrl);
        }

        demuxer.setOnInfoListener(demuxInfoListener);
        demuxer.setOnErrorListener(demuxErrorListener);

        if (!TextUtils.isEmpty(this.srcUrl)) {
            demuxer.start(this.srcUrl);
        }
    }

    /**
     * Only the demuxer is stopped directly here.
     */
    public void stop() {
        demuxer.stop();
    }

    /**
     * Removing pending callbacks and nulling the handler first keeps queued notifications from
     * reaching listeners after release. The demuxer listeners are also cleared before either
     * component is released.
     */
    public void release() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        demuxer.setOnInfoListener(null);
        demuxer.setOnErrorListener(null);
        demuxer.release();
        publisher.release();
    }

    private void notifyInfo(final int what, final String info) {
        // Copied to a local so that release nulling the field cannot turn the check-then-post into
        // a null dereference.
        final Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    // Read when the runnable runs on the main thread, so the listener in place at
                    // delivery time is the one called, not the one present at posting.
                    if (infoListener != null) {
                        infoListener.onInfo(KSYRemuxKit.this, what, info);
                    }
                }
            });
        }
    }

    private void notifyError(final int error, final long cookie) {
        final Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(KSYRemuxKit.this, error, cookie);
                    }
                }
            });
        }
    }

    public interface OnInfoListener{
        /**
         * Notified when something happened
         * @param what the type of infomation
         * @param info the complete message of information
         */
        void onInfo(KSYRemuxKit kit, int what, String info);
    }

    public interface OnErrorListener {
        /**
         * Notified when an error happened
         * @param error the type of error
         * @param cookie extra error info
         */
        void onError(KSYRemuxKit kit, int error, long cookie);
    }
}
