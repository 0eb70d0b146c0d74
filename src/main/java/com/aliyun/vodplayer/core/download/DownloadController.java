/*
 * Wraps a native Downloader so that its status callbacks reach listeners on the main thread, and
 * sends a report event for each stage of a download. The Downloader calls onStatus on the
 * IDownloadHandler, which posts a Message to a main-looper Handler. The handler routes each
 * message to a progress, info or error method. Those methods parse the JSON payload, update the
 * shared fields (maxProgress, downloadState, downloadFinished), send DownLoaderEvent reports and
 * call an internal listener, which forwards to any listener set by the caller.
 * setDownloadDefinition should run before the download starts so that its values are in the start
 * event.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.alivc.player.downloader.IDownloadHandler;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.logreport.DownLoaderEvent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadController {
    private final static String TAG = DownloadController.class.getSimpleName();
    /**
     * Set only when the completion info code arrives; clearDownloads reads it to tell the remove
     * event whether a download had finished.
     */
    boolean downloadFinished = false;
    /**
     * Compared against 13 by both the progress path and the start-info path, so that only the
     * first of them sends the start event; nothing here resets it, so the start event goes out at
     * most once per controller.
     */
    int downloadState = 0;
    private M3u8IndexListener m3u8IndexListener;
    /**
     * Bound to the main looper, so every handle* method, internal listener and caller listener
     * runs on the main thread, whatever thread the Downloader reports from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            int subType = msg.arg1;
            int value = msg.arg2;
            // Concatenation turns a null payload into the text "null", which the JSON parsers
            // below reject, leaving their default values.
            String str = msg.obj + "";
            VcPlayerLog.w(TAG, "底层返回出来的消息消息：" + ": what = " + what + " , arg0 = " + subType + " , arg1 = " + value + "，" + " customData = " + str);
            // 功能回调
            switch (what) {
                // Only messages with what 19 are acted on; inside them, the subtype picks the
                // handler: 24 goes to progress, 26 to info, 25 to error.
                case 19:
                    if (subType == 24) {
                        // 下载进度
                        handleDownloadProgress(value, str);
                        break;
                    }
                    if (subType == 26) {
                        // 下载状态消息
                        handleDownloadInfo(value, str);
                        break;
                    }

                    if (subType == 25) {
                        // 下载错误
                        handleDownloadError(value, str);
                        break;
                    }
                    // Any other subtype under 19 is only logged and dropped.
                    VcPlayerLog.w(TAG, "没有处理的底层状态消息：" + ": what = " + what + " , arg0 = " + subType + " , arg1 = " + value);
                    break;
                default:
                    VcPlayerLog.w(TAG, "没有处理的底层消息：" + ": what = " + what + " , arg0 = " + subType + " , arg1 = " + value);
                    break;
            }
        }
    };
    // 下载百分比
    private int maxProgress = 0;
    /**
     * Called by the Downloader, possibly off the main thread; it only repackages the callback and
     * hands it to the main-thread handler.
     */
    private IDownloadHandler downloadHandler = new IDownloadHandler() {
        @Override
        public int onStatus(int what, int arg1, int arg2, String msg) {
            // arg1 becomes msg.arg1 (the subtype) and arg2 becomes msg.arg2 (the value or code),
            // which is how handleMessage unpacks them.
            Message message = handler.obtainMessage(what, arg1, arg2, msg);
            handler.sendMessage(message);
            return 0;
        }
    };
    private WeakReference<Context> contextRef;
    private Downloader downloader;
    private PublicPraram publicParameter;
    private DownLoaderEvent.DownLoaderStartEventArgs startEventArgs;
    /**
     * Each internal listener reads the caller's field when it fires, not when it is created, so a
     * setter called at any time affects the next callback, and a null field means the event is
     * only logged.
     */
    private StartListener internalStartListener = new StartListener() {
        @Override
        public void onStart(String url) {
            VcPlayerLog.d(TAG, "innerDownloadStartListener , url = " + url);
            if (startListener != null) {
                startListener.onStart(url);
            }

        }
    };
    private StartListener startListener = null;
    private ProgressListener internalProgressListener = new ProgressListener() {
        @Override
        public void onProgress(String url, int progress) {
            VcPlayerLog.d(TAG, "innerDownloadProgressListener , url = " + url + " , progress = " + progress + "kb/s");
            if (progressListener != null) {
                progressListener.onProgress(url, progress);
            }
        }
    };
    private ProgressListener progressListener = null;
    private ErrorListener internalErrorListener = new ErrorListener() {
        @Override
        public void onError(String url, int code, String msg) {
            VcPlayerLog.d(TAG, "innerDownloadErrorListener , url = " + url + ", code = " + code + ", msg = " + msg);
            if (errorListener != null) {
                errorListener.onError(url, code, msg);
            }
        }
    };
    private ErrorListener errorListener = null;
    private StopListener internalStopListener = new StopListener() {
        @Override
        public void onStop(String url) {
            VcPlayerLog.d(TAG, "innerDownloadStopListener , url = " + url);
            if (stopListener != null) {
                stopListener.onStop(url);
            }

        }
    };
    private StopListener stopListener = null;
    private CompletionListener internalCompletionListener = new CompletionListener() {
        @Override
        public void onCompletion(String vid) {
            VcPlayerLog.d(TAG, "innerDownloadCompletionListener , url = " + vid);
            if (completionListener != null) {
                completionListener.onCompletion(vid);
            }
        }
    };
    private CompletionListener completionListener = null;
    private M3u8IndexListener internalM3u8IndexListener = new M3u8IndexListener() {
        @Override
        public void onM3u8IndexUpdate(String url, int index) {
            VcPlayerLog.d(TAG, "innerOnDownloadM3u8IndexUpdateListener , url = " + url + "  , index = " + index);
            if (m3u8IndexListener != null) {
                m3u8IndexListener.onM3u8IndexUpdate(url, index);
            }
        }
    };

    /**
     * Only a weak reference to the context is kept here; the context is also handed to
     * PublicPraram for report fields.
     */
    public DownloadController(Context context) {
        contextRef = new WeakReference<>(context);
        // 下载器
        downloader = new Downloader(downloadHandler);

        publicParameter = new PublicPraram(context);
        // Tags every report from this controller with the download submodule, and gives the
        // session a fresh request id before any event is sent.
        publicParameter.submodule = "download";
        publicParameter.changeRequestId();

        // Empty until setDownloadDefinition fills in encryption, definition and resume flags;
        // sendStartEvent sends whatever it holds when the first start is seen.
        startEventArgs = new DownLoaderEvent.DownLoaderStartEventArgs();

    }

    /**
     * 下载进度
     */
    private void handleDownloadProgress(int arg1, String customData) {
        JSONObject json = null;
        String url = "";
        // Starts from the best value so far, so a payload without a readable progress repeats the
        // current maximum rather than reporting zero.
        int progress = maxProgress;
        try {
            json = new JSONObject(customData);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadProgress exception = " + e.getMessage());
        }
        if (json != null) {
            try {
                url = json.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception url = " + e.getMessage());
            }
            try {
                progress = json.getInt("progress");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception progress= " + e.getMessage());
            }
        }
        // Keeps the reported progress from going down; for example, after 40 a payload of 35 is
        // still reported as 40, and a later 60 raises it to 60.
        maxProgress = progress > maxProgress ? progress : maxProgress;
        internalProgressListener.onProgress(url, maxProgress);
        // A progress message can arrive before the start-info message, so the first one of either
        // kind sends the start event.
        if (downloadState != 13) {
            downloadState = 13;
            DownLoaderEvent.sendStartEvent(startEventArgs, publicParameter);
        }
    }

    private void handleDownloadError(int errorCode, String customData) {
        JSONObject json = null;
        String url = "";
        String msg = "";
        try {
            json = new JSONObject(customData);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadError exception = " + e.getMessage());
        }
        if (json != null) {
            try {
                url = json.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception url = " + e.getMessage());
            }
            try {
                msg = json.getString("msg");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception errorMsg= " + e.getMessage());
            }
        }

        // The error event is sent even when the payload cannot be parsed, then with an empty
        // message; the code always comes from the message's arg2.
        DownLoaderEvent.DownLoaderErrorEventArgs errorEventArgs = new DownLoaderEvent.DownLoaderErrorEventArgs();
        errorEventArgs.error_code = errorCode;
        errorEventArgs.error_msg = msg;
        DownLoaderEvent.sendErrorEvent(errorEventArgs, publicParameter);

        // The caller hears of the error after the report is sent, with url and msg empty if they
        // were missing.
        internalErrorListener.onError(url, errorCode, msg);
    }

    private void handleDownloadInfo(int infoCode, String customData) {
        // Info code 12 marks completion; the payload is passed on raw, unlike progress and error
        // payloads, which are parsed.
        if (infoCode == 12) {
            // 下载完成
            downloadFinished = true;
            DownLoaderEvent.sendFinishEvent(publicParameter);
            internalCompletionListener.onCompletion(customData);

        } else if (infoCode == 13) {
            // 下载开始
            if (downloadState != 13) {
                downloadState = 13;
                DownLoaderEvent.sendStartEvent(startEventArgs, publicParameter);
            }
            // The start listener fires on every start-info message, even when the start event was
            // already sent by an earlier progress message.
            internalStartListener.onStart(customData);
        } else if (infoCode == 14) {
            // 下载停止
            DownLoaderEvent.sendStopEvent(publicParameter);
            // The stop event carries no payload data; the raw payload goes only to the listener.
            internalStopListener.onStop(customData);

        } else if (infoCode == 16) {
            // m3u8索引更新
            JSONObject json = null;
            // Both url and index must be present; if either is missing or the payload is not JSON,
            // the exception skips the listener entirely.
            try {
                json = new JSONObject(customData);
                String url = json.getString("url");
                int index = json.getInt("index");
                internalM3u8IndexListener.onM3u8IndexUpdate(url, index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other info code is only logged.
            VcPlayerLog.w(TAG, "没有处理的Info消息：" + ": errorType = " + infoCode);
        }

    }

    public int startDownload(String url, String type, int resolution) {
        // Resets the monotonic progress so a new download can start again from 0 instead of
        // holding the previous maximum.
        maxProgress = 0;
        VcPlayerLog.d(TAG, "sourceUrl = " + url + " , fromat = " + type + " , m3u8Index = " + resolution);
        publicParameter.setVideoUrl(url);
        // The Downloader's return value is passed back to the caller unchanged.
        return downloader.startDownloadMedia(url, type, resolution);
    }

    public void stopDownload() {
        // The stop is reported back through the info path, via handleDownloadInfo, once the
        // Downloader sends it.
        downloader.stopDownloadMedia();
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setM3u8IndexListener(M3u8IndexListener m3u8IndexListener) {
        this.m3u8IndexListener = m3u8IndexListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void setSaveMp4Path(String mp4FilePath) {
        downloader.setSaveMp4Path(mp4FilePath);
    }

    public void setDownloadSourceKey(String key, int type) {
        downloader.setDownloadSourceKey(key, type);
    }

    public void setSaveM3u8Path(String m3u8FileName, String dir) {
        downloader.setSaveM3u8Path(m3u8FileName, dir);
    }

    public void setDownloadDefinition(boolean isEncryption, String definition, int continueDownload) {
        // Stores values only for reports; a continueDownload of 0 or less gives false and 1 or
        // more gives true, e.g. 2 gives true.
        startEventArgs.encrypted = isEncryption;
        publicParameter.setDefinition(definition);
        startEventArgs.definition = definition;
        startEventArgs.continue_download = continueDownload > 0;
    }

    public void clearDownloads() {
        // The remove event records whether a completion had been seen before the Downloader clears
        // its media.
        DownLoaderEvent.sendRemoveEvent(downloadFinished, publicParameter);
        downloader.clearDownloadMedias();
    }

    /**
     * All callbacks below are called on the main thread through the handler.
     */
    public interface StartListener {
        void onStart(String downloadUrl);
    }

    public interface ProgressListener {
        void onProgress(String url, int percent);
    }

    public interface ErrorListener {
        void onError(String url, int errorCode, String msg);
    }

    public interface M3u8IndexListener {
        void onM3u8IndexUpdate(String url, int index);
    }

    public interface CompletionListener {
        void onCompletion(String url);
    }

    public interface StopListener {
        void onStop(String url);
    }
}
