/*
 * Holds a video's metadata (cover URL, status, id, title and more) read from a VideoBase JSON
 * object. fromJson returns null for null input and otherwise always builds an instance, with each
 * field taken from a single capitalised key.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

public class VideoBase {

    private String creationTime;
    private String coverUrl;
    private String status;
    private String mediaType;
    private String videoId;
    private float duration;
    private String title;

    public static VideoBase fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        VideoBase videoBase = new VideoBase();
        videoBase.creationTime = JsonUtil.getString(jsonObject, "CreationTime");
        videoBase.coverUrl = JsonUtil.getString(jsonObject, "CoverURL");
        videoBase.status = JsonUtil.getString(jsonObject, "Status");
        videoBase.mediaType = JsonUtil.getString(jsonObject, "MediaType");
        videoBase.videoId = JsonUtil.getString(jsonObject, "VideoId");
        // Read as an int through JsonUtil.getInt and then stored in the float field.
        videoBase.duration = JsonUtil.getInt(jsonObject, "Duration");
        videoBase.title = JsonUtil.getString(jsonObject, "Title");
        return videoBase;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
