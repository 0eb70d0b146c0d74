package com.aliyun.vodplayer.media;

/**
 * A video given by its id and a play auth (a base64 JSON string from the app's server holding
 * temporary credentials), with the quality, format and encryption wanted.
 */
public class AliyunPlayAuth {

    private String playAuth;
    private String videoId;
    private String quality;
    private boolean forceQuality;
    private String format;
    private int isEncripted;

    private AliyunPlayAuth(AliyunPlayAuthBuilder builder) {
        this.playAuth = builder.playAuth;
        this.videoId = builder.vid;
        this.quality = builder.quality;
        this.forceQuality = builder.forceQuality;
        this.format = builder.format;
        this.isEncripted = builder.isEncripted;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public String getFormat() {
        return format;
    }

    /**
     * 1 for an encrypted stream, 0 otherwise.
     */
    public int getIsEncripted() {
        return isEncripted;
    }

    public static class AliyunPlayAuthBuilder {
        private String playAuth;
        private String vid;
        private String quality;
        private boolean forceQuality;
        private String format;
        private int isEncripted;

        public AliyunPlayAuthBuilder() {
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setForceQuality(boolean forceQuality) {
            this.forceQuality = forceQuality;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setIsEncripted(int isEncripted) {
            this.isEncripted = isEncripted;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(this);
        }
    }
}
