/*
 * Holds the action-specific query params for the video config request; buildParams returns a new
 * HashMap on each call with Action fixed to GetVideoConfig plus the video id, auth info and
 * security token, passing null values through as they are.
 */
package com.aliyun.vodplayer.request.videoconfig;

import java.util.HashMap;
import java.util.Map;

public class VideoConfigParams {
    private String authInfo;
    private String vid;
    private String securityToken;

    public VideoConfigParams(String authInfo,String securityToken,String vid) {
        this.authInfo = authInfo;
        this.vid = vid;
        this.securityToken=securityToken;
    }

    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String,String>();
        params.put("Action", "GetVideoConfig");
        params.put("VideoId", vid);
        params.put("AuthInfo", authInfo);
        params.put("SecurityToken",securityToken);
        return params;
    }
}
