package com.aliyun.vodplayer.downloader;

import android.content.Context;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds what all downloads share: the save directory, the encryption file, the refresh callbacks
 * and the executor that runs a fixed number of downloads at a time.
 */
public class AliyunDownloadManager {

    private static final int MAX_RUNNING = 3;
    private static AliyunDownloadManager instance;

    private String saveDir;
    /**
     * The app registers no encryption file and no refresh callback, so these stay null: encrypted
     * downloads are refused, and a download fails for want of credentials.
     */
    private String encryptFilePath;
    private AliyunRefreshStsCallback stsRefreshCallback;
    private AliyunRefreshPlayAuthCallback authRefreshCallback;
    private ThreadPoolExecutor fixedNumExec = new ThreadPoolExecutor(MAX_RUNNING, MAX_RUNNING, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    private AliyunDownloadManager(Context context) {
        saveDir = new File(context.getFilesDir(), "aliyun_download").getAbsolutePath();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public boolean isEncryptFileExits() {
        return encryptFilePath != null && new File(encryptFilePath).exists();
    }

    /**
     * Tasks queue here; a task not started yet can be taken out again with remove.
     */
    public ThreadPoolExecutor getFixedNumExec() {
        return fixedNumExec;
    }

    public AliyunRefreshStsCallback getStsRefreshCallback() {
        return stsRefreshCallback;
    }

    public AliyunRefreshPlayAuthCallback getAuthRefreshCallback() {
        return authRefreshCallback;
    }
}
