/*
 * Merges several videos into one file in two stages. First, each source is transcoded to a shared
 * set of encode parameters with KSYTranscodeKit, unless the optional map marks it to be passed
 * through. Then the resulting file list is handed to KSYEasyMergeKit. transcodeFrom walks the list
 * by index: skipped and unsupported files recurse at once, while transcoded files recurse from the
 * completion or error callback, and running past the end starts the merge. The state field (IDLE,
 * TRANSCODING, MERGING) blocks most parameter setters during work and decides what stop() tears
 * down. Results reach listeners through a main-looper handler that release() clears.
 */
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Merge实现类，多个来源视频可以通过此接口合并成一个
 */
public class KSYMergeKit {
    private static final String TAG = "KSYMergeKit";

    /**
     * Intermediate files are named dir + "/newTranscode" + index + ".mp4"; for example, index 2 in
     * "/sdcard/w" gives "/sdcard/w/newTranscode2.mp4", so later runs in the same directory reuse
     * the same names.
     */
    private static final String TRANSCODE_DIR = "/newTranscode"; // 转码文件名前缀

    // 错误码
    public static final int ERROR_MERGE_FAILED = -100;      // 合并失败
    /**
     * Goes in the first onError argument, with the transcode kit's own error code in the second.
     */
    public static final int ERROR_TRANSCODE_FAILED = -1;    // 转码失败
    /**
     * Raised when no file reaches the merge list, including for an empty source list.
     */
    public static final int ERROR_MERGE_EMPTY = 101;        // 拼接文件集合为空

    // 状态变化消息
    public static final int INFO_MERGE_FINISH = 100;        // 合并完成
    public static final int INFO_TRANSCODE_UNSUPPORT = 1;   // 转码不支持
    public static final int INFO_TRANSCODE_STOPBYUSERS = 2; // 转码中停止
    public static final int INFO_TRANSCODE_STARTED = 3;     // 转换开始

    private OnInfoListener infoListener;            // 状态变化回调接口
    private OnErrorListener errorListener;          // 错误回调接口

    private Context context;                        // 上下文
    private Handler mainHandler;                    // 主线程handler，用于消息通知
    private String outputFile;                      // 最终合成的文件名称
    private String workDir;                         // 转码以及合成时的路径
    /**
     * Applied to transcodedFiles, which holds both intermediate outputs and the original paths of
     * files passed through without transcoding, so those originals are deleted too when this is
     * true.
     */
    private boolean deleteSourceFiles = false;      // 是否在结束后删除参与合并的文件
    private KSYTranscodeKit transcodeKit;           // 转码器
    private KSYEasyMergeKit easyMergeKit;           // 快速合并器
    /**
     * Filled in source order and passed as-is to KSYEasyMergeKit.start; cleared at each start()
     * and on user abort.
     */
    private List<String> transcodedFiles;           // 转码后的文件集合
    /**
     * Cached so getTranscodeProgress still returns the last polled value once transcodeKit has
     * been set to null.
     */
    private float transcodeProgress;                // 转码进度
    private int currentFileIndex;                   // 当前转码的文件索引号
    private int scaleMode;                          // 转码视频缩放裁剪方式
    /**
     * When null, every supported source file is transcoded.
     */
    private Map<String, Boolean> toTranscodeFiles;  // 需转码文件路径的集合，true表示需转码，false表示不转码

    //视频参数
    private float videoFps = 15.0f;                         //帧率
    private int encodeMethod = 3;                           //编码方式
    /**
     * 600 * 1000 = 600000 bps.
     */
    private int videoBitrate = 600 * 1000;                  //上限码率
    private int audioBitrate = 48000;                       //音频码率
    private int audioChannels = 1;                          //音频通道个数
    private int audioSampleRate = 44100;                    //音频采样率；
    private int reserved = 1;
    private int videoCodecId = 1;                           //视频编码格式
    private int videoProfile = 2;                           //视频档次
    private float iFrameInterval = 3.0f;                    //关键帧间隔
    private int videoDecodeMethod = 2;                      //解码方式
    private int targetWidth = 480;                          //目标视频宽度
    private int targetHeight = 480;                         //目标视频高度
    private int videoCrf = 24;                              //H264的CRF模式crf值
    private int audioEncodeProfile = 1;

    // 状态
    private int STATE_NONE = 0;
    private int STATE_IDLE = 1;
    private int STATE_TRANSCODING = 2;
    private int STATE_MERGING = 3;
    /**
     * State moves IDLE → TRANSCODING (per file) → MERGING → IDLE; NONE lasts only until the
     * constructor body runs.
     */
    private int state = STATE_NONE;

    public interface OnInfoListener {
        void onInfo(int type, String msg);
    }

    public interface OnErrorListener{
        void onError(int type, int error, long func_id);
    }

    public KSYMergeKit(Context context) {
        this.context = context;
        transcodedFiles = new LinkedList<String>();
        mainHandler = new Handler(Looper.getMainLooper());
        state = STATE_IDLE;
    }

    /**
     * 开始合并, 异步接口，可通过回调获取合并结果
     * @param sourceFiles 需要合并的文件集合
     * @param outputFile 生成合并后的文件名称，完整路径
     * @param workDir 转码以及合并过程中文件存放路径
     * @param deleteMid 是否在结束一次合成后删除对应源文件
     */
    public void start(List<String> sourceFiles, String outputFile, String workDir,
                      boolean deleteMid) {
        // Only outputFile is validated; an empty sourceFiles list reaches transcodeFrom and ends
        // with ERROR_MERGE_EMPTY.
        if(outputFile == null) {
            throw new IllegalArgumentException("Must set ouputfile");
        }
        this.deleteSourceFiles = deleteMid;
        this.workDir = workDir;
        this.outputFile = outputFile;
        // Cleared so that files from an earlier run are not merged again.
        transcodedFiles.clear();


        //开始转码
        transcodeFrom(sourceFiles, 0);
    }

    /**
     * 停止合并
     */
    public void stop() {
        // When the transcode kit then reports ABORTED, its callback cleans up the intermediate
        // files, resets state to IDLE via cleanupFiles, and posts INFO_TRANSCODE_STOPBYUSERS.
        if(state == STATE_TRANSCODING && transcodeKit != null) {
            transcodeKit.stop();
            transcodeKit = null;
        } else if(state == STATE_MERGING && easyMergeKit != null){
            easyMergeKit.stop();
            // Releasing the merge kit clears its handler, so its later events are dropped; neither
            // INFO_MERGE_FINISH nor cleanupFiles follows a stop during merging.
            easyMergeKit.release();
            easyMergeKit = null;
            state = STATE_IDLE;
        }
    }

    /**
     * Handles one index per call. For example, with [a (map false), b (unsupported), c]: a is
     * added unchanged, b posts INFO_TRANSCODE_UNSUPPORT and is skipped, c is transcoded to
     * newTranscode2.mp4, and its completion calls index 3, which merges [a, newTranscode2.mp4].
     */
    private void transcodeFrom(final List<String> sourceFiles, final int index) {
        if(index >= sourceFiles.size()) {
            if(transcodedFiles != null && transcodedFiles.size() > 0){
                easyMergeKit = new KSYEasyMergeKit();
                easyMergeKit.setOnInfoListener(new KSYEasyMergeKit.OnInfoListener() {
                    @Override
                    public void onInfo(KSYEasyMergeKit mergeKit, int what, String msg) {
                        // Only the publisher-stopped event counts as the end of the merge; demuxer
                        // start/stop events are ignored.
                        if(what == KSYEasyMergeKit.INFO_PUBLISHER_STOPPED){
                            mergeKit.release();
                            Log.d(TAG, "onInfo: type:" + INFO_MERGE_FINISH + " file:" + outputFile);
                            postInfo(INFO_MERGE_FINISH, outputFile);
                            // cleanupFiles also resets state to IDLE, whether or not it deletes
                            // anything.
                            cleanupFiles(transcodedFiles);
                        }
                    }
                });
                easyMergeKit.setOnErrorListener(new KSYEasyMergeKit.OnErrorListener() {
                    @Override
                    public void onError(KSYEasyMergeKit mergeKit, int error, long param) {
                        mergeKit.release();
                        postError(ERROR_MERGE_FAILED, error, param);
                        cleanupFiles(transcodedFiles);
                    }
                });
                easyMergeKit.start(transcodedFiles, outputFile);
                state = STATE_MERGING;
            } else {
                state = STATE_IDLE;
                postError(ERROR_MERGE_EMPTY, 0, 0);
            }
            return;
        } else if (toTranscodeFiles != null && !toTranscodeFiles.get(sourceFiles.get(index))) {
            transcodedFiles.add(sourceFiles.get(index));
            transcodeFrom(sourceFiles, index + 1);
            return;
        }
        String filepath = sourceFiles.get(index);
        File file = new File(filepath);
        String mimeType = FileUtils.getMimeType(file);
        // Files that fail the MIME check are reported and left out of the merge.
        if(!FileUtils.isSupportedMimeType(mimeType)) {
            postInfo(INFO_TRANSCODE_UNSUPPORT, "Transcode: this file do not support("+filepath+")");
            // 文件不支持进行转码，则进行下一个文件的转码
            transcodeFrom(sourceFiles, index + 1);
            return;
        }
        // A new kit is built for each file; the field lets stop() and getTranscodeProgress reach
        // the current one.
        transcodeKit = new KSYTranscodeKit();

        //设置转码参数
        transcodeKit.setEncodeMethod(encodeMethod);
        transcodeKit.setTargetResolution(targetWidth, targetHeight);
        transcodeKit.setAudioSampleRate(audioSampleRate);
        transcodeKit.setAudioChannels(audioChannels);
        transcodeKit.setVideoFps(videoFps);
        transcodeKit.setVideoBitrate(videoBitrate);
        transcodeKit.setAudioBitrate(audioBitrate);
        transcodeKit.setScaleMode(scaleMode);
        transcodeKit.setVideoCodecId(videoCodecId);
        transcodeKit.setVideoEncodeProfile(videoProfile);
        transcodeKit.setIFrameInterval(iFrameInterval);
        transcodeKit.setVideoCrf(videoCrf);
        transcodeKit.setVideoDecodeMethod(videoDecodeMethod);
        transcodeKit.setAudioEncodeProfile(audioEncodeProfile);

        transcodeKit.setOnInfoListener(new KSYTranscodeKit.OnInfoListener() {
            @Override
            public void onInfo(KSYTranscodeKit transcodeKit, int type, String fileName) {
                Log.d(TAG, "transcode kit info:" + type);
                // 2001: 转码完成; 2002: 用户停止转码; 100: 转码开始
                if(type == KSYTranscodeKit.INFO_PUBLISHER_COMPLETED) {
                    // On INFO_PUBLISHER_COMPLETED the transcoded file is kept and the next index starts; an
                    // exception from the next step is logged and reported as a merge error.
                    transcodeKit.release();
                    transcodedFiles.add(fileName);
                    // The field is cleared before recursing because the next call may assign a new
                    // kit to it.
                    KSYMergeKit.this.transcodeKit = null;
                    try {
                        transcodeFrom(sourceFiles, index+1);
                    } catch (Exception e) {
                        Log.e(TAG, "File select error:" + e);
                        // The run is abandoned here: state returns to IDLE and files already in
                        // transcodedFiles are neither merged nor deleted.
                        state = STATE_IDLE;
                        postError(ERROR_MERGE_FAILED, 0, 0);
                    }
                } else if(type == KSYTranscodeKit.INFO_PUBLISHER_ABORTED) {
                    // 用户停止转码，清理已转码的文件
                    transcodeKit.release();
                    // Files are deleted only when deleteSourceFiles is set, but the list is
                    // emptied in either case.
                    cleanupFiles(transcodedFiles);
                    transcodedFiles.clear();
                    KSYMergeKit.this.transcodeKit = null;
                    postInfo(INFO_TRANSCODE_STOPBYUSERS, null);
                } else if (type == KSYTranscodeKit.INFO_DEMUXER_STARTED){
                    postInfo(INFO_TRANSCODE_STARTED, fileName);
                }
            }
        });

        transcodeKit.setOnErrorListener(new KSYTranscodeKit.OnErrorListener() {
            @Override
            public void onError(KSYTranscodeKit transcodeKit, int error, long param) {
                // A failed file is reported and left out of the merge list, and the run goes on
                // with the next index, so the merge still happens with the other files.
                postError(ERROR_TRANSCODE_FAILED, error, param);
                transcodeKit.release();
                KSYMergeKit.this.transcodeKit = null;
                transcodeFrom(sourceFiles, index + 1);
            }
        });

        StringBuilder sb = new StringBuilder(prepareTranscodeDir());
        sb.append(TRANSCODE_DIR).append(String.valueOf(index)).append(".mp4");
        // The merge list gets the fileName reported in the completion callback, not this built
        // path.
        transcodeKit.start(sourceFiles.get(index), sb.toString());

        // Updated only for files that are actually transcoded, not for skipped ones.
        this.currentFileIndex = index;
        state = STATE_TRANSCODING;
    }

    /**
     * 获取转码进度
     * @return 返回转码进度
     */
    public float getTranscodeProgress()
    {
        if (null != transcodeKit) transcodeProgress = transcodeKit.getProgress();
        return transcodeProgress;
    }

    public int getCurrentTransFileId(){
        // Returns a 1-based number: index 0 reports 1.
        return currentFileIndex + 1;
    }

    private String prepareTranscodeDir() {
        String transcodeDir = null;
        // A null workDir falls back to "ksy_sv_transcode_test" under external storage.
        if(workDir != null) {
            transcodeDir = workDir;
        } else {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            transcodeDir = rootPath + "/ksy_sv_transcode_test";
        }
        File file = new File(transcodeDir);
        if(!file.exists()) {
            // mkdir creates only the last path component, and its result is ignored.
            file.mkdir();
        }
        return transcodeDir;
    }

    private void cleanupFiles(List<String> files) {
        state = STATE_IDLE;
        if(deleteSourceFiles) {
            for(int i = 0; i < files.size(); i++) {
                File deleteFile = new File(files.get(i));
                // Only existing regular files are deleted; directories and missing paths are
                // skipped.
                if(deleteFile.exists() && deleteFile.isFile()) {
                    deleteFile.delete();
                }
            }
        }
    }

    /**
     * 释放接口，退出时调用
     */
    public void release() {
        // Stopping first lets the teardown run before the handler is removed; removing it then
        // drops pending callbacks, and later posts do nothing.
        stop();
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    //提供转码参数设置接口

    /**
     * 设置分辨率，转码过程中不可设置
     * @param targetWidth 视频宽度
     * @param targetHeight 视频高度
     */
    public void setTargetResolution(int targetWidth, int targetHeight) {
        // During transcoding or merging the new values are ignored without any notice.
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }
    }

    /**
     * 设置视频码率，转码过程中不可设置
     * @param bitrate 视频码率
     */
    public void setVideoBitrate(int bitrate) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            videoBitrate = bitrate;
        } else {
            Log.d(TAG, " do not support set bitrate during merging");
        }
    }

    /**
     * 设置Kbps单位的视频码率，转码过程中不可设置
     * @param bitrate 视频码率，单位Kbps
     */
    public void setVideoKBitrate(int bitrate) {
        // Kbps is scaled by 1024 here: 800 gives 819200 bps.
        setVideoBitrate(bitrate * 1024);
    }

    /**
     * 设置音频码率
     * @param bitrate 音频码率，单位bps
     */
    public void setAudioBitrate(int bitrate) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            audioBitrate = bitrate;
        } else {
            Log.d(TAG, " do not support set bitrate during merging");
        }
    }

    /**
     * 设置kbps单位的音频码率
     * @param bitrate 音频码率，单位kbps
     */
    public void setAudioKBitrate(int bitrate) {
        // Audio kbps is scaled by 1000 instead: 48 gives 48000 bps.
        setAudioBitrate(bitrate * 1000);
    }

    /**
     * 设置音频通路个数
     * @param channels 音频通路个数
     */
    public void setAudioChannels(int channels) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            audioChannels = channels;
        }
    }

    /**
     * 设置视频编码方式
     * @param method 编码方式
     */
    public void setEncodeMethod(int method) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            encodeMethod = method;
        }
    }

    /**
     * 设置视频解码方式
     * @param method 解码方式
     */
    public void setVideoDecodeMethod(int method) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            videoDecodeMethod = method;
        }
    }

    /**
     * 设置音频采样率
     * @param frequency 音频采样率
     */
    public void setAudioSampleRate(int frequency) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            audioSampleRate = frequency;
        }
    }

    /**
     * 设置视频帧率
     * @param fps 视频帧率
     */
    public void setVideoFps(float fps) {
        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            videoFps = fps;
        }
    }

    /**
     * 设置视频编码id
     * @param codecId 视频编码ID
     */
    public void setVideoCodecId(int codecId) {
        // The range check comes before the state check, so an invalid id throws even while work is
        // running.
        if(codecId != 1 && codecId != 2 && codecId != 3) {
            throw new IllegalArgumentException("input video codecid error");
        }

        if(state != STATE_TRANSCODING && state != STATE_MERGING) {
            videoCodecId = codecId;
        }
    }

    /**
     * 设置视频编码档次
     * @param videoProfile 编码档次
     */
    public void setVideoProfile(int videoProfile) {
        // Not gated by state, like the setters below; the value is used when the next file's
        // transcode kit is built.
        this.videoProfile = videoProfile;
    }

    /**
     * 设置视频I帧间隔
     * @param frameInterval I帧间隔
     */
    public void setIFrameInterval(float frameInterval) {
        this.iFrameInterval = frameInterval;
    }


    /**
     * 设置音频编码方式
     * @param profile 音频编码方式
     */
    public void setAudioEncodeProfile(int profile) {
        audioEncodeProfile = profile;
    }

    /**
     * 设置H264的CRF模式crf值
     */
    public void setVideoCrf(int crf) {
        videoCrf = crf;
    }

    /**
     * 设置转码视频缩放裁剪方式
     * @param scaleMode 缩放裁剪方式
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }


    /**
     * 设置错误信息回调Listener
     * @param listener 错误信息Listener
     */
    public void setOnErrorListener(KSYMergeKit.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(KSYMergeKit.OnInfoListener listener) {
        infoListener = listener;
    }

    private void postInfo(final int what, final String param) {
        // The listener is read when the Runnable runs on the main thread, so a listener replaced
        // or cleared before then decides who is called.
        if(mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(infoListener != null) {
                        infoListener.onInfo(what, param);
                    }
                }
            });
        }
    }

    private void postError(final int error, final int detailError, final long param) {
        if(mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(error, detailError, param);
                    }
                }
            });
        }
    }

    /**
     * 设置需要进行转码的视频文件列表以及每个元素的对应转码标志位
     *
     * @param toTranscodeFiles
     *            Map<String, Boolean>，key表示文件的完整路径，value表示该文件是否需要转码
     */
    public void setToTranscodeFiles(Map<String, Boolean> toTranscodeFiles)
    {
        // The map is kept by reference, and lookups use the exact strings in sourceFiles, so keys
        // must match those paths character for character.
        this.toTranscodeFiles = toTranscodeFiles;
    }
}
