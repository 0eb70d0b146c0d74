package com.sensetime.sensear.api2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Form encoding and request signing. A signature is the hex HMAC-SHA256, keyed with the sign
 * secret that authorization hands out, of the parameters sorted by name and joined as
 * name=value&amp;name=value (the "sign" field itself left out).
 */
public class ParamEncoder {

    private static final String SIGN_KEY = "sign";

    /**
     * URL-encoded form body; null values are skipped.
     */
    public static String toQueryString(Map<String, Object> params) {
        try {
            return encode(params);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return sb.toString();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Signs the sorted parameters. Without a secret (not authorized) nothing can be signed and
     * an empty signature is returned.
     */
    public static String computeSign(TreeMap<String, Object> params, String secret) {
        if (secret == null || secret.isEmpty()) {
            return "";
        }
        try {
            return hmac(canonical(params), secret);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the "sign" field of a reply against the other fields; without a secret no reply can
     * be verified.
     */
    public static boolean verifySign(Map<String, Object> params, String secret) throws UnsupportedEncodingException {
        if (params == null || secret == null || secret.isEmpty()) {
            return false;
        }
        Object sign = params.get(SIGN_KEY);
        if (sign == null) {
            return false;
        }
        Map<String, Object> rest = new HashMap<>(params);
        rest.remove(SIGN_KEY);
        try {
            return hmac(canonical(new TreeMap<>(rest)), secret).equalsIgnoreCase(String.valueOf(sign));
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private static String canonical(TreeMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (SIGN_KEY.equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String hmac(String data, String secret) throws GeneralSecurityException, UnsupportedEncodingException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        byte[] out = mac.doFinal(data.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
