/*
 * Describes one playable stream of a video, parsed from a JSON object: URL, format, definition,
 * size, dimensions and encryption fields. parseList turns a JSON array into a list of these, and
 * each field is read through JsonUtil by one or two key spellings.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfo {

    private static final String TAG = PlayInfo.class.getSimpleName();

    private int duration;
    private int height;
    private String url;
    private int fps;
    private int width;
    private int bitrate;
    private int size;
    private String format;
    private String definition;

    private String streamType;

    private String activityName;

    public String getDefinition() {
        return definition;
    }

    /**
     * Only the value 1 means encrypted. rand and plaintext keep their empty defaults unless it is
     * 1.
     */
    private int encrypt = 0;//是否加密
    private String rand = "";//加密字段
    private String plaintext = "";// 加密串

    public void setDuration(int duraion) {
        this.duration = duraion;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getDuration() {
        return duration;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Returns the larger side. For example, 1280 by 720 gives 1280.
     */
    public int getMaxResolution() {
        return Math.max(width, height);
    }

    public String getActivityName()
    {
        return activityName;
    }


    private static PlayInfo fromJson(JSONObject listObject) {
        if (listObject == null)
            return null;
        PlayInfo playInfo = new PlayInfo();
        playInfo.duration = JsonUtil.getInt(listObject, "Duration", "duration");
        playInfo.height = JsonUtil.getInt(listObject, "Height", "height");
        // The URL is looked up under PlayURL or Url, not a lowercase copy of one key.
        playInfo.url = JsonUtil.getString(listObject, "PlayURL", "Url");
        playInfo.fps = JsonUtil.getInt(listObject, "Fps", "fps");
        playInfo.width = JsonUtil.getInt(listObject, "Width", "width");
        playInfo.bitrate = JsonUtil.getInt(listObject, "Bitrate", "bitrate") ;
        playInfo.size = JsonUtil.getInt(listObject, "Size", "size");
        playInfo.streamType = JsonUtil.getString(listObject, "StreamType", "streamType");
        playInfo.format = JsonUtil.getString(listObject, "Format", "format");
        playInfo.definition = JsonUtil.getString(listObject, "Definition", "definition");
        // The encryption flag uses Encrypt or encryption as its key names.
        playInfo.encrypt = JsonUtil.getInt(listObject, "Encrypt", "encryption");
        // Looked up under this single key only.
        playInfo.activityName = JsonUtil.getString(listObject, "activityName");
        if (playInfo.encrypt == 1) {
            playInfo.rand = JsonUtil.getString(listObject, "Rand", "rand");
            playInfo.plaintext = JsonUtil.getString(listObject, "Plaintext", "plaintext");
        }

        return playInfo;
    }

    /**
     * A null array returns null rather than an empty list. Elements that are not JSON objects are
     * skipped with a printed stack trace, so an array of three with one string entry yields two
     * items.
     */
    public static List<PlayInfo> parseList(JSONArray videoJSONArray) {
        List<PlayInfo> list = null;
        if (videoJSONArray == null) {
            VcPlayerLog.w(TAG, "jsonArray == null ");
            return null;
        } else {
            list = new ArrayList<PlayInfo>();
            int length = videoJSONArray.length();
            VcPlayerLog.w(TAG, "getInfoArrayFromJson() length = " + length);
            for (int i = 0; i < length; ++i) {
                try {
                    JSONObject videoObject = videoJSONArray.getJSONObject(i);
                    PlayInfo video = PlayInfo.fromJson(videoObject);
                    if (video != null) {
                        VcPlayerLog.w(TAG, "getInfoArrayFromJson() add = " + video.getUrl());
                        list.add(video);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            VcPlayerLog.w(TAG, "getInfoArrayFromJson() retunr length = " + list.size());
        }
        return list;

    }

    public boolean isEncrypted() {
        return encrypt == 1;
    }

    public String getPlaintext() {
        return plaintext;
    }

    public int getSize() {
        return size;
    }

    public String getRand() {
        return rand;
    }
}
