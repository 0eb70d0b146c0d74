package com.aliyun.vodplayer.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Plain HTTP GET for the VOD service requests.
 */
public class HttpClientUtil {

    /**
     * System property naming the scheme and host (e.g. "http://127.0.0.1:8080") that VOD requests
     * go to instead of the host in their url; unset, they go to the host they name. Path and query
     * are kept, and the signature does not cover the host, so a signed url stays valid.
     */
    public static final String HOST_PROPERTY = "aliyun.vod.host";

    private static final int TIMEOUT_MS = 15000;

    /**
     * Returns the body of a 2xx answer. Any other answer comes back wrapped as
     * {"StatusCode": code, "ResponseStr": body}, which the requests read as a service error.
     * Network failures throw.
     */
    public static String doHttpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status / 100 == 2) {
                return read(connection.getInputStream());
            }
            JSONObject wrapper = new JSONObject();
            wrapper.put("StatusCode", status);
            wrapper.put("ResponseStr", read(connection.getErrorStream()));
            return wrapper.toString();
        } finally {
            connection.disconnect();
        }
    }

    private static String redirect(String url) throws Exception {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.length() == 0) {
            return url;
        }
        URI uri = new URI(url);
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + rest;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
