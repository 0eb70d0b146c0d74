package com.sensetime.sensear.api;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.util.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;

class CacheUploadThread extends Thread {
    final RemoteApi api;

    CacheUploadThread(RemoteApi api) {
        this.api = api;
    }

    @Override
    public void run() {
        if (LogReporter.currentLogDir == null) {
            if (FileSizeUtil.isDirWritable(LogReporter.defaultLogDir)) {
                LogReporter.currentLogDir = LogReporter.defaultLogDir;
            }
        }
        if (LogReporter.currentLogDir != null) {
            ArrayList<File> files = LogReporter.listLogFiles(LogReporter.currentLogDir);
            if (files == null || files.size() <= 0) {
                return;
            }

            // upload when there is more than one file or the first one is larger than 50K
            if (files.size() > 1 || files.get(0).length() > 50 * 1024) {
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).exists()) {
                        // avoid over large file
                        if (files.get(i).length() < 500 * 1024) {
                            api.uploadCache(files.get(i));
                        }
                        files.get(i).delete();
                    }
                }
            }
        }
    }
}
