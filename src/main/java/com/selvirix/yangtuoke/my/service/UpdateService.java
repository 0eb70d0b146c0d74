package com.selvirix.yangtuoke.my.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.selvirix.yangtuoke.R;
import com.selvirix.yangtuoke.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app from the given address and, once it is complete, asks the
 * system to install it. Progress is shown in a notification, driven through an
 * UpdateProgressListener. Started with UpdateService.Builder.create(url).build(context).
 */
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    private static final String EXTRA_URL = "url";
    private static final String CHANNEL_ID = "update";
    private static final int NOTIFICATION_ID = 0x75;
    private static final String APK_NAME = "update.apk";

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;
    private Handler mainHandler;
    /**
     * True while a download runs; a second start during it is ignored.
     */
    private boolean downloading;

    /**
     * Starts the service for one download address.
     */
    public static class Builder {
        private String downloadUrl;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public Builder build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, downloadUrl);
            context.startService(intent);
            return this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_update), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url == null || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        final File apk = new File(downloadDir(), APK_NAME);
        final UpdateProgressListener listener = new NotificationProgress(apk);
        listener.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, apk, listener);
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private File downloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Runs on the download thread; the listener's calls are passed to the main thread.
     */
    private void download(String url, File apk, final UpdateProgressListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // An unknown length (-1) gives no percentage; otherwise only whole-percent
                    // changes are reported.
                    if (total > 0) {
                        final int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.update(progress);
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.success();
                }
            });
        } catch (IOException e) {
            LogUtil.e(TAG + " download failed: " + e);
            apk.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.error();
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows the download in a notification and starts the installer when it is complete.
     */
    private class NotificationProgress implements UpdateProgressListener {
        private final File apk;

        NotificationProgress(File apk) {
            this.apk = apk;
        }

        @Override
        public void start() {
            notification = new NotificationCompat.Builder(UpdateService.this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.downloading_software))
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setProgress(100, 0, false);
            notificationManager.notify(NOTIFICATION_ID, notification.build());
        }

        @Override
        public void update(int progress) {
            notification.setProgress(100, progress, false).setContentText(progress + "%");
            notificationManager.notify(NOTIFICATION_ID, notification.build());
        }

        @Override
        public void success() {
            downloading = false;
            notificationManager.cancel(NOTIFICATION_ID);
            install(apk);
            stopSelf();
        }

        @Override
        public void error() {
            downloading = false;
            notification.setOngoing(false).setProgress(0, 0, false)
                    .setContentTitle(getString(R.string.app_update_failed)).setContentText(null);
            notificationManager.notify(NOTIFICATION_ID, notification.build());
            stopSelf();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file:// address may not leave the app, so the file goes through the
        // app's FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
