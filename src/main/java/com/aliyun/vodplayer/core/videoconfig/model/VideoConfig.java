package com.aliyun.vodplayer.core.videoconfig.model;

import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

/**
 * The video config answer of the VOD service; the download mode is "off", "on-encryption" or
 * "on-normal".
 */
public class VideoConfig {

    private String downloadMode;

    private VideoConfig() {
    }

    /**
     * Reads "DownloadSwitch" from the "VideoConfig" object, or from the answer itself when it has
     * none. Returns null only for null input.
     */
    public static VideoConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject config = jsonObject.optJSONObject("VideoConfig");
        VideoConfig videoConfig = new VideoConfig();
        videoConfig.downloadMode = JsonUtil.getString(config != null ? config : jsonObject, "DownloadSwitch");
        return videoConfig;
    }

    public String getDownloadMode() {
        return downloadMode;
    }
}
