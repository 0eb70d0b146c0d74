/*
 * Runs one media download as a queued job. start() reports the wait and hands the task to the
 * download manager's fixed executor. Its run() gets credentials from the app's STS or play-auth
 * refresh callback, fetches the video config to learn the download mode, resolves a stream URL
 * through ItemUrlFlow and then drives a DownloadController. Each async step checks the volatile
 * wantStop flag first, so a stop() between steps ends the chain. Controller events come back
 * through the listener fields, which update the shared mediaInfo before forwarding to the
 * AliyunDownloadInfoListener, so setListener must be called before start().
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.core.download.model.DownloadUrlInfo;
import com.aliyun.vodplayer.core.videoconfig.model.VideoConfig;
import com.aliyun.vodplayer.request.videoconfig.GetVideoConfigRequest;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.core.flow.playauth.model.PlayAuthInfo;
import com.aliyun.vodplayer.playback.playauth.GetPlayAuthRequest;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadTask implements Runnable {

    private static final String logTag = DownloadTask.class.getSimpleName();
    /**
     * Shared state that every listener field and stop() read and update; its status decides what
     * start() and stop() do.
     */
    private AliyunDownloadMediaInfo mediaInfo;
    /**
     * Stays null until startDownload creates a new controller, which stop() and cancel() check
     * before using it.
     */
    private DownloadController downloader;
    /**
     * Held weakly so the task does not keep the context alive, which means contextRef.get() can
     * return null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Built or refreshed in run(); fetchDownloadUrl and startItemFlow read it afterwards.
     */
    private AliyunPlayAuth playAuth;
    private AliyunDownloadInfoListener listener;
    /**
     * Set to EncryptionNormal only for the 'on-encryption' and 'on-normal' modes; any other mode
     * leaves the earlier value, which is null on a fresh task.
     */
    private QualitySelector.Priority downloadPriority;
    /**
     * Mode taken from the video config and kept so the ItemUrlFlow success callback can pass it to
     * startDownload.
     */
    private String downloadMode;
    /**
     * Static, so all tasks share it; it posts error and start notifications onto the Android main
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports a controller failure with the request id stored by the last reportError call, which
     * is null if none has happened yet.
     */
    private DownloadController.ErrorListener errorListener = new DownloadController.ErrorListener() {
        @Override
        public void onError(String url, int code, String msg) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            if (updateMediaInfo != null) {
                updateMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                listener.onError(updateMediaInfo, code, msg, lastRequestId);
            }
        }
    };

    /**
     * Forces progress to 100 and marks the item complete before notifying.
     */
    private DownloadController.CompletionListener completionListener = new DownloadController.CompletionListener() {
        @Override
        public void onCompletion(String url) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            updateMediaInfo.setProgress(100);
            updateMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            listener.onCompletion(updateMediaInfo);
        }
    };
    /**
     * The stored progress only grows, but the raw value is still forwarded: with 50 stored, a
     * report of 30 keeps 50 saved and passes 30 to the listener.
     */
    private DownloadController.ProgressListener progressListener = new DownloadController.ProgressListener() {
        @Override
        public void onProgress(String url, int progress) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            if (updateMediaInfo != null) {
                if (progress > updateMediaInfo.getProgress()) {
                    updateMediaInfo.setProgress(progress);
                }

                listener.onProgress(updateMediaInfo, progress);
            }
        }
    };

    /**
     * Marks the item Start; startDownload also calls it through a main-thread post.
     */
    private DownloadController.StartListener startListener = new DownloadController.StartListener() {
        @Override
        public void onStart(String url) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            if (updateMediaInfo != null) {
                updateMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);
                listener.onStart(updateMediaInfo);
            }
        }
    };

    /**
     * stop() also calls this directly, passing a null url.
     */
    private DownloadController.StopListener stopListener = new DownloadController.StopListener() {
        @Override
        public void onStop(String url) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            if (updateMediaInfo != null) {
                updateMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                listener.onStop(updateMediaInfo);
            }
        }
    };

    /**
     * Records the segment index, which startDownload later passes back to the controller through
     * getDownloadIndex.
     */
    private DownloadController.M3u8IndexListener indexListener = new DownloadController.M3u8IndexListener() {
        @Override
        public void onM3u8IndexUpdate(String url, int index) {
            final AliyunDownloadMediaInfo updateMediaInfo = mediaInfo;
            if (updateMediaInfo != null) {
                updateMediaInfo.setDownloadIndex(index);
                listener.onM3u8IndexUpdate(updateMediaInfo, index);
            }
        }
    };


    /**
     * Request id of the latest reported error, reused by errorListener.
     */
    private String lastRequestId;

    /**
     * Stores the request id, then posts the Error status and the callback to the main thread, so
     * the listener is notified there whichever thread reported.
     */
    private void reportError(final int code, final String msg, final String requestId) {
        lastRequestId = requestId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                listener.onError(mediaInfo, code, msg, requestId);
            }
        });
    }

    /**
     * Last step of the chain: checks the encryption file when the mode needs it, marks the item
     * Wait and posts onStart. It then sets up a new DownloadController with all listeners, the
     * source key, the definition and the save paths before starting it.
     */
    private void startDownload(final DownloadUrlInfo downloadMediaInfo, String downloadMode) {
        if (wantStop) {
            return;
        }

        // 判断加密文件是否存在
        if ("on-encryption".equals(downloadMode)) {
            boolean encryptFileExist = AliyunDownloadManager.getInstance(contextRef.get()).isEncryptFileExits();
            if (!encryptFileExist) {
                // No server request is involved here, so the request id is empty.
                reportError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE.getDescription(contextRef.get()), "");
                return;
            }
        }

        // Status becomes Wait here; startListener switches it to Start when the posted runnable
        // runs, unless stop() has set wantStop by then.
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!wantStop) {
                    startListener.onStart(downloadMediaInfo.getUrl());
                }
            }
        });
        // A new controller on each call, so every listener has to be attached again before
        // startDownload.
        downloader = new DownloadController(contextRef.get());
        downloader.setErrorListener(errorListener);
        downloader.setProgressListener(progressListener);
        downloader.setCompletionListener(completionListener);
        downloader.setStartListener(startListener);
        downloader.setStopListener(stopListener);
        downloader.setM3u8IndexListener(indexListener);
        downloader.setDownloadSourceKey(downloadMediaInfo.getSourceKey(), downloadMediaInfo.getCircleCount());
        // Passes the encryption flag, the quality and the progress already stored on the item.
        downloader.setDownloadDefinition(mediaInfo.isEncripted() != 0, mediaInfo.getQuality(), mediaInfo.getProgress());
        File file = new File(mediaInfo.getSavePath());
        // Paths from DownloadUtils.buildSavePath end in '.mp4', so the name has a dot to cut at:
        // '/d/vid_q_m3u8.mp4' gives playlist name 'vid_q_m3u8' in directory '/d'.
        if ("m3u8".equalsIgnoreCase(mediaInfo.getFormat())) {
            String saveName = file.getName();
            final int dotIndex = saveName.lastIndexOf(".");
            String fileName = saveName.substring(0, dotIndex);
            downloader.setSaveM3u8Path(fileName, file.getParentFile().getAbsolutePath());
        }
        // The full path is given as the mp4 path for every format, m3u8 included.
        downloader.setSaveMp4Path(file.getAbsolutePath());
        // Checked again because stop() may have run while the controller was being set up.
        if (!wantStop) {
            VcPlayerLog.e(logTag, "startDownloadMedia  url = " + downloadMediaInfo.getUrl());
            // Passes the last m3u8 index recorded by indexListener; the return code is only
            // logged.
            int ret = downloader.startDownload(downloadMediaInfo.getUrl(), mediaInfo.getFormat(), mediaInfo.getDownloadIndex());
            VcPlayerLog.e(logTag, "startDownloadMedia ret = " + ret + " , url = " + downloadMediaInfo.getUrl());
        }
    }

    /**
     * Asks the server for the video config with the parsed credentials and the play auth's video
     * id; the mode it returns decides whether downloading is allowed.
     */
    private void fetchDownloadUrl(PlayAuthInfo authPlayInfo) {
        if (wantStop) {
            return;
        }
        GetVideoConfigRequest  getVideoConfigRequest=new GetVideoConfigRequest(contextRef.get(), authPlayInfo.getAuthInfo(), authPlayInfo.getAccessKeyId(), authPlayInfo.getAccessKeySecret(),
                authPlayInfo.getRegion(), authPlayInfo.getSecurityToken(), playAuth.getVideoId(), new BaseRequest.RequestCallback<VideoConfig>(){

            @Override public void onError(int code, String msg, String requestId) {
                reportError(code, msg, requestId);
            }

            @Override public void onSuccess(VideoConfig requestInfo, String requestId) {
                downloadMode = requestInfo.getDownloadMode();
                VcPlayerLog.d("downloadMode", " downloadMode = " + downloadMode);
                // 'off' ends the task with a no-permission error; any other mode is handed to
                // TBMPlayer and the URL flow goes on.
                if(downloadMode.equals("off")){
                    reportError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getCode(),
                            AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getDescription(contextRef.get()),requestId);
                }else {
                    if (downloadMode.equals("on-encryption")||downloadMode.equals("on-normal")){
                        downloadPriority= QualitySelector.Priority.EncryptionNormal;
                    }
                    TBMPlayer.setDownloadMode(downloadMode);
                    startItemFlow(downloadPriority);
                }
            }

        });
        getVideoConfigRequest.setInThread(false);
        getVideoConfigRequest.start2();

    }



    /**
     * Resolves the stream URL that matches the play auth under the chosen priority; success starts
     * the download and failure goes through reportError.
     */
    private void startItemFlow(QualitySelector.Priority choosePriority) {
        if (wantStop) {
            return;
        }
        ItemUrlFlow itemUrlFlow = new ItemUrlFlow(contextRef.get(), playAuth, choosePriority);
        itemUrlFlow.setCallback(new ItemUrlFlow.ItemUrlCallback() {
            @Override
            public void onError(int code, String description, String requestId) {
                reportError(code, description, requestId);
            }

            @Override
            public void onSuccess(DownloadUrlInfo mediaInfo) {
                startDownload(mediaInfo, downloadMode);
            }
        });
        itemUrlFlow.start();
    }

    /**
     * Progress as a percentage; DownloadUtils combines it with getSize to estimate the space still
     * needed.
     */
    public int getProgress() {
        return mediaInfo.getProgress();
    }

    /**
     * Sets no listener, so setListener must come before start(), which calls listener.onWait.
     */
    public DownloadTask(AliyunDownloadMediaInfo info, Context context) {
        this.mediaInfo = info;
        this.contextRef = new WeakReference<Context>(context);
    }


    public void setListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Two items match when vid, quality, format and encryption flag are all equal; a null on
     * either side gives false.
     */
    public boolean isSameMedia(AliyunDownloadMediaInfo downloadInfo) {
        if (downloadInfo == null || mediaInfo == null) {
            return false;
        } else {
            return downloadInfo.getVid().equals(mediaInfo.getVid())
                    && downloadInfo.getQuality().equals(mediaInfo.getQuality())
                    && downloadInfo.getFormat().equals(mediaInfo.getFormat())
                    && downloadInfo.isEncripted() == mediaInfo.isEncripted();
        }
    }

    public int getSize() {
        return mediaInfo.getSize();
    }

    /**
     * Volatile because start() and stop() write it from the caller's thread while run() and the
     * request callbacks read it on other threads.
     */
    private volatile boolean wantStop = false;

    /**
     * Items already in Start or Complete are left alone, so a running or finished item is not
     * queued twice. Otherwise wantStop is cleared so a stopped task can run again, Wait is
     * reported, and run() is queued on the manager's executor.
     */
    public void start() {
        VcPlayerLog.d(logTag, "startDownloadMedia vid = " + mediaInfo.getVid() + " , status  = " + mediaInfo.getStatus());
        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        if (status == AliyunDownloadMediaInfo.Status.Start || status == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        }

        wantStop = false;
        listener.onWait(mediaInfo);
        AliyunDownloadManager.getInstance(contextRef.get()).getFixedNumExec().execute(DownloadTask.this);
    }

    public void stop() {
        wantStop = true;
        // Takes the task out of the executor queue in case run() has not begun.
        AliyunDownloadManager.getInstance(contextRef.get()).getFixedNumExec().remove(this);
        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        VcPlayerLog.d(logTag, "stopDownloadMedia vid = " + mediaInfo.getVid() + " , status  = " + mediaInfo.getStatus());
        // A started item with a controller is stopped through it; when no controller exists yet,
        // the Stop status and callback are set here instead.
        if (status == AliyunDownloadMediaInfo.Status.Start) {
            if (downloader != null) {
                downloader.stopDownload();
            } else {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                stopListener.onStop(null);
            }
        } else if (status == AliyunDownloadMediaInfo.Status.Complete) {

        } else {
            // Any other status, such as Wait or Error, stops the controller if there is one and
            // always reports Stop directly.
            if (downloader != null) {
                downloader.stopDownload();
            }
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            stopListener.onStop(null);
        }
    }

    /**
     * Stops first, then calls clearDownloads on the controller if one was ever created.
     */
    public void cancel() {
        stop();
        if (downloader != null) {
            downloader.clearDownloads();
        }
    }

    public AliyunDownloadMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Worker-thread entry point. An STS refresh callback takes precedence, and its credentials are
     * exchanged for a play auth through GetPlayAuthRequest. Without it, the play-auth refresh
     * callback supplies the play auth directly; having neither ends in a parse-failed error.
     */
    @Override
    public void run() {
        VcPlayerLog.d(logTag, "run() vid = " + mediaInfo.getVid() + " , wantStop  = " + wantStop);
        if(wantStop) {
            return;
        }

        AliyunRefreshStsCallback stsRefreshCallback = AliyunDownloadManager.getInstance(contextRef.get()).getStsRefreshCallback();
        if(stsRefreshCallback != null) {
            // Calls into app code for fresh STS credentials; a null result ends the task with a
            // request error.
            final AliyunVidSts vidSts = stsRefreshCallback.refreshSts(mediaInfo.getVid(), mediaInfo.getQuality(), mediaInfo.getFormat(),
                    mediaInfo.getTitle(), mediaInfo.isEncripted() == 1);
            if(vidSts == null) {
                reportError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(contextRef.get()), "");
                return;
            }

            GetPlayAuthRequest authRequest = new GetPlayAuthRequest(contextRef.get(), vidSts.getVid(),
                    vidSts.getAcId(), vidSts.getAkSceret(), vidSts.getSecurityToken(), new BaseRequest.RequestCallback<String>(){
                @Override
                public void onError(int code, String msg, String requestId) {
                    // Reports the generic request error with an empty request id instead of the
                    // code and id from the server.
                    reportError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                            AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(contextRef.get()), "");
                }

                @Override
                public void onSuccess(String authInfo, String requestId) {
                    // Builds the play auth from the returned auth string and the STS vid, taking
                    // quality, format and encryption from the stored item so the URL flow looks
                    // for the same rendition.
                    AliyunPlayAuth.AliyunPlayAuthBuilder apab = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                    apab.setForceQuality(vidSts.isForceQuality());
                    apab.setPlayAuth(authInfo);

                    apab.setQuality(mediaInfo.getQuality());
                    apab.setVid(vidSts.getVid());
                    apab.setFormat(mediaInfo.getFormat());
                    apab.setIsEncripted(mediaInfo.isEncripted());

                    playAuth = apab.build();

                    PlayAuthInfo authPlayInfo = PlayAuthInfo.fromPlayAuth(playAuth);
                    if(authPlayInfo == null) {
                        reportError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                                AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(contextRef.get()), "");
                        return;
                    }

                    fetchDownloadUrl(authPlayInfo);
                }
            });
            authRequest.setInThread(false);
            authRequest.start2();
        } else {
            AliyunRefreshPlayAuthCallback authRefreshCallback = AliyunDownloadManager.getInstance(contextRef.get()).getAuthRefreshCallback();
            if(authRefreshCallback == null) {
                // With neither refresh callback registered there is no way to get a play auth.
                reportError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                        AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(contextRef.get()), "");
                return;
            }

            playAuth = authRefreshCallback.refreshPlayAuth(mediaInfo.getVid(), mediaInfo.getQuality(),
                    mediaInfo.getFormat(), mediaInfo.getTitle(), mediaInfo.isEncripted() == 1);
            // A play auth that does not parse, including a null one from the callback, ends the
            // task with a parse-failed error.
            PlayAuthInfo authPlayInfo = PlayAuthInfo.fromPlayAuth(playAuth);
            if(authPlayInfo == null) {
                reportError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                        AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(contextRef.get()), "");
                return;
            }

            fetchDownloadUrl(authPlayInfo);
        }
    }
}
