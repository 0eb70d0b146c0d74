// Stand-in for the stream-encryption helper of the closed Aliyun player core (com.alivc.player).
// It holds no key material: the client rand is a fresh random value, nothing is encrypted for the
// service, and no decryption key can be derived, so only unencrypted streams play.
package com.alivc.player;

import java.security.SecureRandom;

public class TBMPlayer {

    private static final SecureRandom random = new SecureRandom();
    private static String downloadMode;

    public static String getClientRand() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Without the service key the rand cannot be encrypted; null means no rand is sent.
     */
    public static String getEncryptRand(String clientRand) {
        return null;
    }

    /**
     * No decryption key is available, so encrypted streams get none.
     */
    public static String getKey(String clientRand, String rand, String plaintext) {
        return null;
    }

    public static int getCircleCount(String clientRand, String rand, String plaintext) {
        return 0;
    }

    public static void setDownloadMode(String mode) {
        downloadMode = mode;
    }
}
