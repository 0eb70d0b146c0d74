package com.aliyun.vodplayer.media;

/**
 * A source played straight from its url or file path, without the VOD service.
 */
public class AliyunLocalSource {

    private String source;

    private AliyunLocalSource(AliyunLocalSourceBuilder builder) {
        this.source = builder.source;
    }

    /**
     * The url or path; null when the builder was given none.
     */
    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public AliyunLocalSourceBuilder() {
        }

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(this);
        }
    }
}
