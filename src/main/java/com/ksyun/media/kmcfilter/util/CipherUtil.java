package com.ksyun.media.kmcfilter.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the fields the auth server sends encrypted: Base64 of a 16-byte IV followed by
 * AES-128-CBC (PKCS#5 padding) cipher text, under the MD5 of the key string.
 */
public class CipherUtil {

    public static String decrypt(String cipherText, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        if (data.length <= 16) {
            throw new IllegalBlockSizeException("cipher text too short");
        }
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        byte[] plain = cipher.doFinal(data, 16, data.length - 16);
        return new String(plain, "UTF-8");
    }
}
