package com.sensetime.sensear.util;

import java.io.File;

/**
 * File and folder helpers of the material cache and the log files.
 */
public class FileSizeUtil {

    /**
     * Total size in bytes of every file under the folder (or of the file itself).
     */
    public static long getFolderSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        return file.delete();
    }

    /**
     * Creates the folder when missing; true when it exists afterwards.
     */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    /**
     * True when the folder exists (or can be made) and can be written.
     */
    public static boolean isDirWritable(String path) {
        return ensureDir(path) && new File(path).canWrite();
    }

    /**
     * Last part of a path or of a URL's file part, without a query.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean createDirectory(String path) {
        return path != null && (new File(path).isDirectory() || new File(path).mkdirs());
    }
}
