/*
 * Downloads a URL into the app's external cache directory in the background. The local file is
 * named from a hash of the URL plus a short extension. download computes filePath, then a
 * DownloadTask streams the body into filePath plus ".tmp" and renames it to filePath only after
 * the stream ends, so a file at filePath is a finished download, which is what isDownloaded
 * checks. Progress, error and success reach the listener through the task's main-thread callbacks.
 * filePath, tempPath and totalSize live on the outer object and the task reads and writes them, so
 * a second download on the same object overwrites them while the first task is still running.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ksyun.media.kmcfilter.util.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private static final String TEMP_SUFFIX = ".tmp";
    /**
     * Longest extension kept by getExtension; with the check below, 1 to 4 characters after the
     * last dot pass.
     */
    private static final int EXT_LENGTH = 4;

    public interface DownloadListener {
        /**
         * percent is the whole-number 0–100 value published by the task; total is the
         * Content-Length, which is always positive here because progress is only published when it
         * is known.
         */
        void onProgress(float percent, int total);

        /**
         * what is always 1 from notifyResult; msg is either "Server returned HTTP ..." text or an
         * exception's toString.
         */
        void onError(int what, String msg);

        void onSuccess(String path);
    }

    private Context context = null;
    private DownloadListener listener = null;
    private String url;
    private String filePath;
    private String tempPath;
    private int readTimeout = 0;
    private int connectTimeout = 0;
    private int totalSize;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public void download(String url, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        try {
            // Built by the same rule as isDownloaded, so the two must stay in step or finished
            // files will not be found.
            filePath = context.getExternalCacheDir().getCanonicalPath() + '/'
                    + getLocalFileName(url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        new DownloadTask(context).execute(url);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * The same URL always maps to the same name, so a repeat download overwrites the earlier file.
     * For example ".../img/logo.png" gives hash + ".png", and a URL with no usable extension gives
     * the bare hash.
     */
    public static String getLocalFileName(String url) {
        String urlExt = getExtension(url);
        String urlHash = HashUtil.hash(url);
        return TextUtils.isEmpty(urlExt) ? urlHash : (urlHash + '.' + urlExt);
    }

    private static String getExtension(String uri) {
        String extension = "";
        int dotPos = uri.lastIndexOf('.');
        int slashPos = uri.lastIndexOf('/');
        // The dot must follow the last slash, and dotPos + 6 > length means at most 4 characters
        // after the dot. "a/b.jpeg" passes, while "a/b.png?x=1" has 7 characters after the dot and
        // yields "".
        if (dotPos != -1 && dotPos > slashPos
                && dotPos + 2 + EXT_LENGTH > uri.length()) {
            extension = uri.substring(dotPos + 1, uri.length());
        }

        return extension;
    }

    private void deleteTempFile() {
        // tempPath stays null until the task opens its output, so failures before that have
        // nothing to delete.
        if (tempPath != null) {
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    private void renameTempFile() {
        if (tempPath != null) {
            File tempFile = new File(tempPath);
            File file = new File(filePath);
            if (tempFile.exists()) {
                // This rename is what makes the file visible at filePath and so to isDownloaded.
                tempFile.renameTo(file);
            }
        }
    }

    private boolean isTempFile(File file) {
        return file.getName().endsWith(TEMP_SUFFIX);
    }

    /**
     * Only the final renamed file counts, and a leftover .tmp does not. An IOException while
     * resolving the cache directory yields false.
     */
    public static boolean isDownloaded(Context context, String url) {
        boolean isExist = false;
        try {
            String filePath = context.getExternalCacheDir().getCanonicalPath() + '/'
                    + getLocalFileName(url);
            File file = new File(filePath);
            isExist = file.exists();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isExist;
    }

    /**
     * Its result is null for success or cancellation, or otherwise an error message that
     * notifyResult passes to onError; progress values are percentages.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            notifyProgress(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            notifyResult(result);
        }

        protected void notifyProgress(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is unboxed and widened to float for the listener.
            if (listener != null)
                listener.onProgress(progress[0], totalSize);
        }

        protected void notifyResult(String result) {
            // AsyncTask runs onCancelled instead of onPostExecute after cancel, so a cancelled
            // download reaches neither listener method.
            if (result != null) {
                if (FileDownloader.this.listener != null) {
                    FileDownloader.this.listener.onError(1, result);
                }
            } else {
                if (FileDownloader.this.listener != null) {
                    FileDownloader.this.listener.onSuccess(getFilePath());
                }
            }
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Values of 0 or below leave the connection's own defaults.
                if (FileDownloader.this.connectTimeout > 0)
                    connection.setConnectTimeout(FileDownloader.this.connectTimeout);
                if (FileDownloader.this.readTimeout > 0)
                    connection.setReadTimeout(FileDownloader.this.readTimeout);
                connection.connect();

                // Any status other than 200 ends the task before a temp file is created, e.g. with
                // "Server returned HTTP 404 Not Found".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // This is -1 when the server sends no length, and then no progress is published.
                totalSize = connection.getContentLength();
                input = connection.getInputStream();

                // Writing to a separate .tmp keeps a partial body from ever sitting at filePath.
                tempPath = filePath + TEMP_SUFFIX;
                output = new FileOutputStream(tempPath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per chunk; the temp file is removed and the
                    // finally block still closes the streams.
                    if (isCancelled()) {
                        input.close();
                        deleteTempFile();
                        return null;
                    }
                    total += count;

                    if (totalSize > 0) {
                        // Long arithmetic avoids int overflow on large files, e.g. 2048 of 8192
                        // bytes gives 100*2048/8192 = 25.
                        publishProgress((int) (100 * total / totalSize));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or a write error, discards the temp file
                // and returns the exception text.
                deleteTempFile();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // This is reached only when the read loop ended normally, and the finally block has
            // already closed the output, so the renamed file is complete.
            renameTempFile();
            return null;
        }
    }
}
