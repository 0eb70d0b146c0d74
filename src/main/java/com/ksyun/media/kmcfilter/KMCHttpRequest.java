/*
 * Performs one HTTPS GET in the background for the URL passed to execute, and reports the status
 * code and body text to a listener. The connection gets a TLS context built from the class's own
 * trust manager and a hostname verifier, and timeouts apply only if set before execute. The
 * listener is called from doInBackground, so it runs on the worker thread, not the main thread.
 * release detaches the listener so later results are dropped.
 */
package com.ksyun.media.kmcfilter;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class KMCHttpRequest extends AsyncTask<String, Void, Void> {
    private static final boolean VERBOSE = false;
    private static final String TAG = "KMCHttpRequest";

    /**
     * This is not an HTTP status: it is sent with a null message whenever doInBackground catches
     * any exception.
     */
    public static final int RESPONSE_PARSE_ERROR = 600;

    private OnHttpResponseListener mOnHttpResponse;
    private int                         mTimeout = 0;
    private int                         mConnectTimeout = 0;

    /**
     * The hostname verifier reads this list on the worker thread; addHostName keeps it free of
     * duplicates.
     */
    private List<String>                mHostNames = new LinkedList<>();

   /*
    * Creates a request that reports its result to the given listener.
    * @param onHttpResponse     Listener for the response
    */
    public KMCHttpRequest(OnHttpResponseListener onHttpResponse) {
        mOnHttpResponse = onHttpResponse;
    }

    public void setTimeout(int t) {
        mTimeout = t;
    }

    public void setConnectTimeout(int t) {
        mConnectTimeout = t;
    }

    public void addHostName(String hostName) {
        if (!mHostNames.contains(hostName)) {
            mHostNames.add(hostName);
        }
    }

    /**
     * The request itself keeps running, and only its result is discarded.
     */
    public void release() {
        mOnHttpResponse = null;
    }

    public class TrustAllManager implements X509TrustManager {
        public void checkClientTrusted(X509Certificate[] chain, String authType) { }
        public void checkServerTrusted(X509Certificate[] chain, String authType) { }
        public X509Certificate[] getAcceptedIssuers() { return null; }
    }

   /**
    * interface for http request feedback
    */
    public interface OnHttpResponseListener {
        /**
         * message is the body for 200, the error-stream body for other codes (null if there is
         * none), and null with RESPONSE_PARSE_ERROR.
         */
        public void onHttpResponse(int statusCode, String message);
    }

   /**
    * Async http request
    */
    @Override
    protected Void doInBackground(String... params) {
        HttpsURLConnection conn = null;

        try {
            String urlStr = params[0];
            URL url = new URL(urlStr);

            // support https
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllManager()}, null);
            HostnameVerifier hv = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Both branches call the platform's default verifier, so the result is the
                    // same for every hostname; the listed and added names only pick the branch.
                    boolean ret = false;
                    if (("videodev.media-cloud.example".equals(hostname))
                            || ("rtc.live-cloud.example".equals(hostname))
                            || (otherHostName(hostname))
                            ) {
                        ret = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    } else {
                        ret = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }

                    return ret;
                }
            };

            // A plain http URL returns a non-HTTPS connection, so this cast throws and the caller
            // gets RESPONSE_PARSE_ERROR.
            conn = (HttpsURLConnection)url.openConnection();
            conn.setSSLSocketFactory(sc.getSocketFactory());
            conn.setHostnameVerifier(hv);
            conn.setRequestMethod("GET");

            if (mConnectTimeout > 0)
                conn.setConnectTimeout(mConnectTimeout);

            if (mTimeout > 0)
                conn.setReadTimeout(mTimeout);

            // getResponseCode opens the connection itself, which is why the timeouts above must be
            // set first.
            int statusCode = conn.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                String result = getStringFromInputStream(conn.getInputStream());
                notifyResponse(statusCode, result);
            } else {
                InputStream errStream = conn.getErrorStream();
                String errStr = errStream != null ? getStringFromInputStream(errStream) : null;
                notifyResponse(statusCode, errStr);
            }
        } catch (Exception e) {
            notifyResponse(RESPONSE_PARSE_ERROR, null);
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }

        return null;
    }

   /*
    * return inputstream to string
    * @param is   InputStream
    * @return String  return string which is from InputStream
    */
    public String getStringFromInputStream(InputStream is) {
        // Reads 1024-byte chunks until end of stream and decodes with the platform default charset
        // through toString.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] bytes = new byte[1024];
        int len;

        try {
            while ((len = is.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
            is.close();

            String response = bos.toString();
            bos.close();

            return response;
        } catch (IOException e) {
            // passed on unchecked so the caller reports the request as failed
            throw KMCHttpRequest.<RuntimeException>rethrowUnchecked(e);
        }
    }

    public boolean otherHostName(String hostName) {
        return mHostNames.contains(hostName);
    }

    private void notifyResponse(int statusCode, String message) {
        // Copying to a local means a release between the null check and the call cannot null the
        // field mid-call.
        OnHttpResponseListener listener = mOnHttpResponse;
        if (listener != null) {
            listener.onHttpResponse(statusCode, message);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler does not demand a throws
     * clause; the cast is erased and the original IOException is thrown unchanged, reaching
     * doInBackground's catch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
