package com.ksyun.media.shortvideo.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * Reads an SDK licence. A licence is the Base64 of a JSON object encrypted, 128 bytes at a time,
 * with the licence issuer's RSA private key; only the matching public key turns it back into the
 * JSON, so a licence that the issuer did not make decodes to nothing.
 */
public class AuthInfoDecoder {

    /**
     * Package or platform value that matches any.
     */
    public static String WILDCARD = "*";

    public static class AuthInfo {
        public String channel;
        public String packageName;
        public String platform;
        /**
         * yyyyMMdd
         */
        public String expireDate;
        /**
         * Feature bit mask, as a decimal number.
         */
        public String features;
    }

    /**
     * @return the licence fields, or null when the licence is not one the key's owner made
     */
    public static AuthInfo decode(String authData, String publicKeyBase64) {
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            byte[] sealed = Base64.decode(authData, Base64.DEFAULT);
            int block = 128;
            if (sealed.length == 0 || sealed.length % block != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < sealed.length; offset += block) {
                plain.write(cipher.doFinal(sealed, offset, block));
            }
            JSONObject json = new JSONObject(plain.toString("UTF-8"));
            AuthInfo info = new AuthInfo();
            info.channel = json.optString("channel", null);
            info.packageName = json.optString("packageName", null);
            info.platform = json.optString("platform", null);
            info.expireDate = json.optString("expireDate", null);
            info.features = json.optString("features", null);
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
