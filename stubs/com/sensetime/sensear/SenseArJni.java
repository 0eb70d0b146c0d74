/*
 * Stand-in for the SenseAR native library boundary (libsensear, closed native code).
 * Activation codes are made and checked by the native licence code, which is not here: no code
 * is ever made and no code ever passes. No native renderer is here either, so a material path
 * can be cleared but no material can be set.
 */
package com.sensetime.sensear;

import java.io.File;

class SenseArJni {

    static final int RESULT_OK = 0;
    static final int RESULT_MATERIAL_NOT_EXIST = -7;
    static final int RESULT_UNSUPPORTED_MATERIAL = -8;

    static String generateActiveCodeWithLicensePath(String path, Integer type) {
        return null;
    }

    static boolean checkActiveCodeWithLicensePath(String activeCode, String path, Integer type) {
        return false;
    }

    static String generateActiveCodeWithLicenseData(byte[] license, Integer type) {
        return null;
    }

    static boolean checkActiveCodeWithLicenseData(String activeCode, byte[] license, Integer type) {
        return false;
    }

    /**
     * Null clears the current material; a missing file gives -7; an existing one gives -8, since
     * no renderer can load it here.
     */
    static int setMaterialPath(String path, String id) {
        if (path == null) {
            return RESULT_OK;
        }
        return new File(path).exists() ? RESULT_UNSUPPORTED_MATERIAL : RESULT_MATERIAL_NOT_EXIST;
    }

    /**
     * Parts of the loaded material; none, since nothing is ever loaded.
     */
    static String[] getMaterialParts() {
        return null;
    }
}
