package com.aliyun.vodplayer.signature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The common parameters of a signed VOD service (RPC) request: response format, access key,
 * signature method and version, a fresh nonce and the UTC time.
 */
public class PublicParams {

    private String accessKey;

    /**
     * The secret is not a parameter; it is taken so both signing classes are built alike.
     */
    public PublicParams(String accessKey, String accessSecret) {
        this.accessKey = accessKey;
    }

    /**
     * A new mutable map on each call, so callers can add "Version" and the like.
     */
    public Map<String, String> toMap() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> params = new HashMap<String, String>();
        params.put("Format", "JSON");
        params.put("AccessKeyId", accessKey);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", format.format(new Date()));
        return params;
    }
}
