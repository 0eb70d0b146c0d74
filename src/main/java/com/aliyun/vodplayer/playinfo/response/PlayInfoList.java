package com.aliyun.vodplayer.playinfo.response;

import org.json.JSONObject;

import java.util.List;

/**
 * The streams of one video: the "PlayInfoList" object of a play-info response, whose "PlayInfo"
 * array holds one entry per stream.
 */
public class PlayInfoList {

    private List<PlayInfo> playInfos;

    public PlayInfoList(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    /**
     * Returns null only for null input; a missing array leaves the list null.
     */
    public static PlayInfoList fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return new PlayInfoList(PlayInfo.parseList(jsonObject.optJSONArray("PlayInfo")));
    }

    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }
}
