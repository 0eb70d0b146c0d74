/*
 * Merges a list of source video files into one output file by connecting a multi-file demuxer's
 * audio and video pins directly to a file publisher, with no re-encoding step in this class. The
 * constructor wires the pins and the publisher listener once. start() sets the publisher's output
 * URL and the demuxer listeners, then starts demuxing. Demuxer and publisher events are turned
 * into this class's INFO_/ERROR_ codes and posted through mMainHandler, so the user listeners run
 * on the main looper. release() clears that handler, and any event after that is dropped.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.demuxer.AVDemuxerMultiCapture;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

import java.util.List;

/**
 * 快速合并，多段视频通过此接口可合并成一段
 */
public class KSYEasyMergeKit {
    private static final String TAG = "KSYEasyMergeKit";
    // 合并过程中发生错误的错误码定义
    public static final int ERROR_PUBLISHER_ERROR = -100;
    public static final int ERROR_DEMUXER_FAILED = -1;

    // 合并过程中状态变化消息的通知
    public static final int INFO_DEMUXER_STARTED = 1;
    public static final int INFO_DEMUXER_STOPPED = 2;
    /**
     * Publisher codes (100, 101) are kept apart from demuxer codes (1, 2), so one listener can
     * tell which stage raised an event.
     */
    public static final int INFO_PUBLISHER_STARTED = 100;
    public static final int INFO_PUBLISHER_STOPPED = 101;

    private OnInfoListener mOnInfoListener;             // 状态变化回调接口
    private OnErrorListener mOnErrorListener;           // 错误回调接口
    private String mDesUrl;                             // 合并生成视频文件完整路径

    private Handler mMainHandler;                       // 主线程handler，用于消息通知
    private FilePublisher mPublisher;                   // 推流器进行视频生成
    private AVDemuxerMultiCapture mDemuxerCapture;      // 拼接来源视频的拼接器

    public KSYEasyMergeKit(){
        // Binding the handler to the main looper means listener callbacks run on the UI thread,
        // whatever thread the demuxer or publisher reports on.
        mMainHandler = new Handler(Looper.getMainLooper());
        mDemuxerCapture = new AVDemuxerMultiCapture();
        mPublisher = new FilePublisher();
        mPublisher.setPubListener(mFilePublisherListener);
        // The pins are wired once here, so the same demuxer/publisher pair is reused by every
        // start() call, and demuxed frames flow straight into the publisher sinks.
        mDemuxerCapture.getAudioSrcPin().connect(mPublisher.getAudioSink());
        mDemuxerCapture.getVideoSrcPin().connect(mPublisher.getVideoSink());
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 设置来源视频以及最终合并的视频文件名称，开始合并
     * @param files 不同来源视频的[完整路径]集合
     * @param desUrl 生成合并视频文件的完整路径
     */
    public void start(List<String> files, String desUrl) {
        // Invalid input returns without any callback, so the caller is not told that nothing
        // started.
        if(files == null || files.size() == 0 || TextUtils.isEmpty(desUrl)) {
            return;
        }
        mDesUrl = desUrl;
        // The output path is set before the demuxer starts, so it is in place before any frame
        // reaches the publisher sinks.
        mPublisher.setUrl(mDesUrl);
        mDemuxerCapture.setOnInfoListener(mOnDemuxerInfoListener);
        mDemuxerCapture.setOnErrorListener(mOnDemuxerErrorListener);
        mDemuxerCapture.start(files);
    }

    /**
     * 停止合并
     */
    public void stop(){
        // Only the demuxer gets a direct stop call here; the publisher is not called.
        mDemuxerCapture.stop();
    }

    /**
     * 释放拼接器，不再使用时调用，释放资源
     */
    public void release(){
        if(mMainHandler != null) {
            // Dropping queued Runnables keeps listeners from firing after release, and the null
            // handler turns later postInfo/postError calls into no-ops.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        mDemuxerCapture.setOnInfoListener(null);
        mDemuxerCapture.setOnErrorListener(null);
        mDemuxerCapture.release();
        mPublisher.release();
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor passes it to setPubListener.
     */
    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        @Override
        public void onInfo(int event, long param) {
            // 1: 推流器开始; 4: 推流器结束
            if(event == 1) {
                postInfo(INFO_PUBLISHER_STARTED, null);
            }else if(event == 4) {
                postInfo(INFO_PUBLISHER_STOPPED, null);
            }
        }

        @Override
        public void onError(int error, long param) {
            Log.e(TAG, "Remux failed, Publisher error "+error);
            // A publisher error deletes the partly written output file whenever start() has
            // recorded a destination.
            if(!TextUtils.isEmpty(mDesUrl)){
                FileUtils.deleteFile(mDesUrl);
            }
            // The publisher's raw error code goes only to the log; listeners get
            // ERROR_PUBLISHER_ERROR and the unchanged param.
            postError(ERROR_PUBLISHER_ERROR, param);
        }
    };

    private AVDemuxerMultiCapture.OnInfoListener mOnDemuxerInfoListener = new AVDemuxerMultiCapture.OnInfoListener() {
        @Override
        public void onInfo(AVDemuxerMultiCapture demuxerCapture, int what, int extra) {
            // 0: 拼接开始; 1: 拼接停止; 2: 全部拼接完成
            if(what == 0){
                postInfo(INFO_DEMUXER_STARTED, null);
            } else if(what == 1){
                postInfo(INFO_DEMUXER_STOPPED, null);
            } else if(what == 2){
                // 全部拼接完成后，按来源参数设置推流器
                mPublisher.setAudioBitrate(demuxerCapture.getAudioBitrate());
                mPublisher.setVideoBitrate(demuxerCapture.getVideoBitrate());
                mPublisher.setFramerate(demuxerCapture.getFrameRate());
            }
        }
    };

    private AVDemuxerMultiCapture.OnErrorListener mOnDemuxerErrorListener = new AVDemuxerMultiCapture.OnErrorListener() {
        @Override
        public void onError(AVDemuxerMultiCapture demuxerCapture, int error, long param) {
            Log.e(TAG, "Remux failed, demux failed "+error);
            // Unlike a publisher error, a demuxer error leaves any output file in place.
            postError(ERROR_DEMUXER_FAILED, param);
        }
    };

    private void postInfo(final int what, final String msg) {
        // The field is read once into a local, so a release() that clears it between the null
        // check and post() cannot cause a null dereference.
        Handler handler = mMainHandler;
        if(handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the Runnable runs, not when it is posted, so one
                    // replaced or cleared in between decides the outcome. Every call in this class
                    // passes null for msg.
                    if(mOnInfoListener != null) {
                        mOnInfoListener.onInfo(KSYEasyMergeKit.this, what, msg);
                    }
                }
            });
        }
    }

    private void postError(final int error, final long param) {
        Handler handler = mMainHandler;
        if(handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(KSYEasyMergeKit.this, error, param);
                    }
                }
            });
        }
    }

    /**
     * 接口：信息通知回调
     */
    public interface OnInfoListener {
        /**
         * 信息通知回调
         * @param mergeKit 合并器引用
         * @param what 消息ID
         * @param msg 字符串信息
         */
        void onInfo(KSYEasyMergeKit mergeKit, int what, String msg);
    }

    /**
     * 接口：错误通知回调
     */
    public interface OnErrorListener {
        /**
         * 错误通知回调
         * @param mergeKit 合并器引用
         * @param error 错误码
         * @param param 错误码参数
         */
        void onError(KSYEasyMergeKit mergeKit, int error, long param);
    }
}
