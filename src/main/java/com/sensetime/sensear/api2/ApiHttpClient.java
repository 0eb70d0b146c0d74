/*
 * Sends HTTP requests and downloads files over HttpURLConnection, with fixed timeouts held in
 * static fields. post opens a connection through openConnection, which picks HTTPS or plain HTTP
 * from the URL, attaches cookies from an optional CookieManager, writes the body, and reads the
 * response as text. On a non-200 reply post can report the failure through LogReporter. download
 * streams a GET response into a file and passes each chunk's size to a progress callback.
 */
package com.sensetime.sensear.api2;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.download.MaterialDownloadTask;
import com.sensetime.sensear.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class ApiHttpClient {
    private static int connectTimeout = 5000;
    private static int readTimeout = 10000;// 10 Seconds
    private static String logTag = "ApiHttpUrlConnection";

    /**
     * Returns the response body only on HTTP 200; any other status gives an empty string, and a
     * failed connection or an exception gives null. ignoreDebugCheck must be true, and
     * LogReporter.isLogEnabled set, for a non-200 status to be reported.
     */
    public static String post(String url, String param, CookieManager cookieManager, boolean ignoreDebugCheck) {
        String result = "";
        HttpURLConnection httpConnection = null;
        try {
            httpConnection = openConnection(url);
            if (httpConnection == null) {
                Logger.log(logTag, "create http failed");
                return null;
            }
            httpConnection.setRequestMethod("POST");
            httpConnection.setConnectTimeout(connectTimeout);
            httpConnection.setReadTimeout(readTimeout);
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            httpConnection.setUseCaches(false);
            if (cookieManager != null) {
                // The empty header map means the CookieManager returns only cookies it stores for
                // this URI; the result maps header names to cookie lists.
                Map<String, List<String>> cookieHeaderMap = cookieManager.get(new URI(url), new HashMap<String, List<String>>());
                // add cookie
                if (cookieHeaderMap != null && cookieHeaderMap.size() > 0) {
                    Set<String> keys = cookieHeaderMap.keySet();
                    for (String cookieKey : keys) {
                        // Cookies under one header name are joined with "; ", so two cookies a=1
                        // and b=2 become the single value "a=1; b=2".
                        StringBuilder cookieValue = new StringBuilder();
                        for (String cookie : cookieHeaderMap.get(cookieKey)) {
                            if (cookieValue.length() > 0) cookieValue.append("; ");
                            cookieValue.append(cookie);
                        }
                        if (cookieValue.length() > 0) {
                            httpConnection.setRequestProperty("Cookie", cookieValue.toString());
                        }
                    }
                }
            }

            httpConnection.connect();
            OutputStream outputStream = httpConnection.getOutputStream();
            DataOutputStream dos = new DataOutputStream(outputStream);
            // writeBytes keeps only the low byte of each char, so the body must already be ASCII,
            // for example URL-encoded.
            dos.writeBytes(param);
            dos.flush();
            dos.close();

            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                InputStream inputStream = httpConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line is prefixed with "\n", so a two-line body "a","b" comes back as
                    // "\na\nb" with a leading newline and no trailing one.
                    result += "\n" + line;
                }
                bufferedReader.close();
            }
            else if(LogReporter.isLogEnabled && ignoreDebugCheck) {
                String logMsg = url;
                // Only the first 300 characters of a long body go into the report, so a
                // 500-character body is cut to 300. A null body is appended as the text "null".
                if(param != null && param.length() > 300) {
                    logMsg += "?" + param.substring(0, 300);
                } else
                    logMsg += "?" + param;
                LogReporter.reportUrlFailure(logMsg, responseCode);
            }

            httpConnection.disconnect();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            return null;
        }
    }

    /**
     * 根据url是否以https开头创建对应的连接
     * @return url为null或打开连接失败时返回null
     */
    private static HttpURLConnection openConnection(String url) {
        HttpURLConnection httpUrlConnection = null;
        // The connection is only created here and not yet opened; timeouts and method are set by
        // the caller before connect.
        try {
            if(url == null) return null;
            if(url.startsWith("https"))
                httpUrlConnection = (HttpsURLConnection) new URL(url).openConnection();
            else
                httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return httpUrlConnection;
    }

    /**
     * Returns true only when the whole body has been copied to target; any exception returns false
     * and may leave a partial file behind.
     */
    public static boolean download(URL url, File target, MaterialDownloadTask.ProgressCallback callback) {
        InputStream input = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            // 初始化http连接
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(readTimeout);//设置连接超时
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("GET");//设置请求方式
            connection.connect();

            // 获取文件的大小
            int fullSize = connection.getContentLength();

            // 初始化接收响应的对象
            fos = new FileOutputStream(target);
            input = connection.getInputStream();
            byte[] buf = new byte[1024 * 4];
            int count;
            // read returns -1 at end of stream; read into a non-empty buffer does not return 0, so
            // the loop ends there.
            while ((count = input.read(buf)) > 0) {
                fos.write(buf, 0, count);
                if (callback != null) {
                    // count is the size of this chunk, not the running total, so callers must add
                    // the values up themselves; with 10000 bytes and 4096-byte reads they get
                    // 4096, 4096, 1808.
                    callback.onProgress(fullSize, count);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // 关闭连接和输入输出流
            if (connection != null) {
                connection.disconnect();
            }

            try {
                if (input != null) {
                    input.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
