package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the download entries as a JSON array in one file of the save directory. An entry of the
 * same vid, quality, format and encryption replaces the stored one.
 */
class MediaInfoStore {

    private static final String TAG = MediaInfoStore.class.getSimpleName();
    private static final String FILE_NAME = "download_info.json";
    private File file;

    MediaInfoStore(String dir) {
        this.file = new File(dir, FILE_NAME);
    }

    synchronized void save(AliyunDownloadMediaInfo info) {
        try {
            JSONArray stored = load();
            JSONArray updated = new JSONArray();
            for (int i = 0; i < stored.length(); i++) {
                JSONObject entry = stored.getJSONObject(i);
                if (!isSame(entry, info)) {
                    updated.put(entry);
                }
            }
            updated.put(toJson(info));
            write(updated.toString());
        } catch (JSONException | IOException e) {
            VcPlayerLog.e(TAG, "saving media info failed: " + e.getMessage());
        }
    }

    private static boolean isSame(JSONObject entry, AliyunDownloadMediaInfo info) {
        return entry.optString("vid").equals(String.valueOf(info.getVid()))
                && entry.optString("quality").equals(String.valueOf(info.getQuality()))
                && entry.optString("format").equals(String.valueOf(info.getFormat()))
                && entry.optInt("encripted") == info.isEncripted();
    }

    private static JSONObject toJson(AliyunDownloadMediaInfo info) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("vid", String.valueOf(info.getVid()));
        json.put("title", info.getTitle());
        json.put("quality", String.valueOf(info.getQuality()));
        json.put("format", String.valueOf(info.getFormat()));
        json.put("encripted", info.isEncripted());
        json.put("size", info.getSize());
        json.put("duration", info.getDuration());
        json.put("coverUrl", info.getCoverUrl());
        json.put("savePath", info.getSavePath());
        json.put("progress", info.getProgress());
        json.put("status", info.getStatus() != null ? info.getStatus().name() : null);
        return json;
    }

    private JSONArray load() throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONArray();
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }

    private void write(String text) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
