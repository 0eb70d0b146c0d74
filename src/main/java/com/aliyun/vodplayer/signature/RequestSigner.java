package com.aliyun.vodplayer.signature;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a VOD service (RPC) request: the parameters are sorted and percent-encoded into the
 * canonical query, "METHOD&%2F&" + encode(query) is signed with HMAC-SHA1 under secret + "&", and
 * the base64 signature goes into the query as "Signature".
 */
public class RequestSigner {

    private String accessSecret;

    public RequestSigner(String accessKey, String accessSecret) {
        this.accessSecret = accessSecret;
    }

    /**
     * Returns baseUrl with the signed query. Parameters with a null value are not sent.
     */
    public String sign(String baseUrl, String method, Map<String, String> publicParams, Map<String, String> apiParams) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        putNonNull(sorted, publicParams);
        putNonNull(sorted, apiParams);

        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        String stringToSign = method + "&" + percentEncode("/") + "&" + percentEncode(query.toString());
        String signature = hmacSha1(accessSecret + "&", stringToSign);
        return baseUrl + "?Signature=" + percentEncode(signature) + "&" + query;
    }

    private static void putNonNull(Map<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> entry : source.entrySet()) {
            if (entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * RFC 3986 encoding: space as %20, '*' as %2A, '~' kept.
     */
    private static String percentEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
