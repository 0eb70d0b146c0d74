package com.aliyun.vodplayer.media;

/**
 * A video given by its id together with an access key, the auth info, the play domain and its
 * region, played from the media transcoding output.
 */
public class AliyunVidSource {

    private String vid;
    private String domainRegion;
    private String acId;
    private String acKey;
    private String authInfo;
    private String stsToken;
    private String domain;
    private String hlsUriToken;
    private String quality;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public String getDomainRegion() {
        return domainRegion;
    }

    public String getAcId() {
        return acId;
    }

    public String getAcKey() {
        return acKey;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getDomain() {
        return domain;
    }

    public String getHlsUriToken() {
        return hlsUriToken;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isFourceQuality() {
        return forceQuality;
    }
}
