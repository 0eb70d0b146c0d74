// Stand-in for the closed Aliyun media downloader (com.alivc.player.downloader): fetches a plain
// (unencrypted) mp4 over HTTP into the mp4 save path on its own thread and reports through
// IDownloadHandler. m3u8 lists and encrypted sources are refused with an error.
package com.alivc.player.downloader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    private static final int WHAT_STATUS = 19;
    private static final int PROGRESS = 24;
    private static final int ERROR = 25;
    private static final int INFO = 26;
    private static final int INFO_FINISHED = 12;
    private static final int INFO_STARTED = 13;
    private static final int INFO_STOPPED = 14;

    private final IDownloadHandler handler;
    private String mp4Path;
    private String sourceKey;
    private volatile boolean stopRequested;
    private Thread worker;

    public Downloader(IDownloadHandler handler) {
        this.handler = handler;
    }

    public void setSaveMp4Path(String path) {
        this.mp4Path = path;
    }

    public void setSaveM3u8Path(String name, String dir) {
        // m3u8 lists are not fetched by this stand-in; startDownloadMedia refuses them.
    }

    public void setDownloadSourceKey(String key, int circleCount) {
        this.sourceKey = key;
    }

    /**
     * Returns 0 when the download thread was started, -1 when the source is refused (the error is
     * also reported through the handler).
     */
    public synchronized int startDownloadMedia(final String url, String format, int index) {
        if ("m3u8".equalsIgnoreCase(format) || sourceKey != null || mp4Path == null) {
            report(ERROR, -1, url, "msg", "This source cannot be downloaded");
            return -1;
        }
        stopRequested = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
        worker.start();
        return 0;
    }

    public void stopDownloadMedia() {
        stopRequested = true;
    }

    /**
     * Stops the download and removes what it saved.
     */
    public void clearDownloadMedias() {
        stopRequested = true;
        Thread running = worker;
        if (running != null) {
            try {
                running.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (mp4Path != null) {
            new File(mp4Path).delete();
        }
    }

    private void download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                report(ERROR, status, url, "msg", "HTTP " + status);
                return;
            }
            report(INFO, INFO_STARTED, url, null, null);
            long total = connection.getContentLength();
            File file = new File(mp4Path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16 * 1024];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopRequested) {
                        report(INFO, INFO_STOPPED, url, null, null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(PROGRESS, percent, url, "progress", percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            report(INFO, INFO_FINISHED, url, null, null);
        } catch (IOException e) {
            report(ERROR, -1, url, "msg", String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Info messages carry the bare url; progress and error messages carry JSON with the url.
     */
    private void report(int kind, int arg, String url, String key, Object value) {
        if (kind == INFO) {
            handler.onStatus(WHAT_STATUS, kind, arg, url);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            if (key != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            // put only fails on non-finite numbers, which are never passed
        }
        handler.onStatus(WHAT_STATUS, kind, arg, json.toString());
    }
}
