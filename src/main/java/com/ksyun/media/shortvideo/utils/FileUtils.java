package com.ksyun.media.shortvideo.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the kits: which sources the transcoder takes, and removing outputs.
 */
public class FileUtils {

    public static final String MIME_TYPE_MP4 = "video/mp4";
    public static final String MIME_TYPE_3GPP = "video/3gpp";
    public static final String MIME_TYPE_QUICKTIME = "video/quicktime";

    /**
     * True for an mp4, 3gpp or mov file.
     */
    public static boolean isSupportedFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isSupportedMimeType(getMimeType(new File(path)));
    }

    public static boolean isSupportedMimeType(String mimeType) {
        return MIME_TYPE_MP4.equals(mimeType) || MIME_TYPE_3GPP.equals(mimeType)
                || MIME_TYPE_QUICKTIME.equals(mimeType);
    }

    /**
     * MIME type read from the file's header: ISO media files start with an "ftyp" box whose
     * major brand tells mp4, 3gpp and QuickTime apart. Null for anything else or an unreadable
     * file.
     */
    public static String getMimeType(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] header = new byte[12];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            if (read < header.length || header[4] != 'f' || header[5] != 't' || header[6] != 'y' || header[7] != 'p') {
                return null;
            }
            String brand = new String(header, 8, 4, "US-ASCII");
            if (brand.startsWith("3g")) {
                return MIME_TYPE_3GPP;
            }
            if (brand.equals("qt  ")) {
                return MIME_TYPE_QUICKTIME;
            }
            return MIME_TYPE_MP4;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
