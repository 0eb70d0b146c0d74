package com.aliyun.vodplayer.core.flow.playauth.model;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.playinfo.response.VideoBase;
import com.aliyun.vodplayer.utils.EncodeUtils;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The decoded play auth: temporary credentials, the auth info and region for the VOD service, the
 * play domain and the video's metadata.
 */
public class PlayAuthInfo {

    private static final String TAG = PlayAuthInfo.class.getSimpleName();
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String authInfo;
    private String region;
    private String playDomain;
    private VideoBase videoMeta;

    private PlayAuthInfo() {
    }

    /**
     * Returns null only for null input; absent keys are left to JsonUtil's defaults.
     */
    public static PlayAuthInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayAuthInfo info = new PlayAuthInfo();
        info.accessKeyId = JsonUtil.getString(jsonObject, "AccessKeyId");
        info.accessKeySecret = JsonUtil.getString(jsonObject, "AccessKeySecret");
        info.securityToken = JsonUtil.getString(jsonObject, "SecurityToken");
        info.authInfo = JsonUtil.getString(jsonObject, "AuthInfo");
        info.region = JsonUtil.getString(jsonObject, "Region");
        info.playDomain = JsonUtil.getString(jsonObject, "PlayDomain");
        info.videoMeta = VideoBase.fromJson(jsonObject.optJSONObject("VideoMeta"));
        return info;
    }

    /**
     * Decodes the base64 play auth of the source; null when there is none or it is not base64
     * JSON.
     */
    public static PlayAuthInfo fromPlayAuth(AliyunPlayAuth playAuth) {
        if (playAuth == null) {
            return null;
        }
        String playAuthJson = EncodeUtils.getDecodeBase64(playAuth.getPlayAuth());
        if (playAuthJson == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(playAuthJson));
        } catch (JSONException e) {
            VcPlayerLog.w(TAG, "play auth is not JSON");
            return null;
        }
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public VideoBase getVideoMeta() {
        return videoMeta;
    }
}
