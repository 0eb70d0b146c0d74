package com.aliyun.vodplayer.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class EncodeUtils {

    /**
     * Decodes base64 to UTF-8 text; null for null input or text that is not base64.
     */
    public static String getDecodeBase64(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
