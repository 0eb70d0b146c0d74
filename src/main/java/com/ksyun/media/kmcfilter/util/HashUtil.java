package com.ksyun.media.kmcfilter.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex strings.
 */
public class HashUtil {

    /**
     * MD5, 32 hex characters.
     */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    /**
     * SHA-1, 40 hex characters; used for record signatures and file names.
     */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] out = MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
