package com.aliyun.vodplayer.media;

/**
 * A video given by its id and STS credentials (access key id and secret with a security token),
 * with the quality wanted.
 */
public class AliyunVidSts {

    private String vid;
    private String acId;
    private String akSceret;
    private String securityToken;
    private String quality;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public String getAcId() {
        return acId;
    }

    public String getAkSceret() {
        return akSceret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }
}
