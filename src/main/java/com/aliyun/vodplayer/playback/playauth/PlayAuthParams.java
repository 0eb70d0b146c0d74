package com.aliyun.vodplayer.playback.playauth;

import java.util.HashMap;
import java.util.Map;

/**
 * The API parameters of the play-auth request for one video.
 */
public class PlayAuthParams {
    private String vid;
    private String token;

    public PlayAuthParams(String vid, String token) {
        this.vid = vid;
        this.token = token;
    }

    /**
     * A new mutable map on each call; a null token is left for the signer to drop.
     */
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Action", "GetVideoPlayAuth");
        params.put("VideoId", vid);
        params.put("SecurityToken", token);
        return params;
    }
}
