package com.selvirix.yangtuoke.my.response;

import com.selvirix.yangtuoke.common.Response.BaseResponse;

/**
 * Reply of /index/get_app_version, read after sign-in and by the settings screen's update check.
 */
public class VersionResponse extends BaseResponse {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Latest app version name and its release notes, the intro video version and source, and
     * is_force (1 when the update may not be skipped).
     */
    public static class ContentBean {
        private String version;
        private String version_info;
        private String video_version;
        private String video_src;
        private int is_force;

        public String getVersion() {
            return version;
        }

        public String getVersion_info() {
            return version_info;
        }

        public String getVideo_version() {
            return video_version;
        }

        public String getVideo_src() {
            return video_src;
        }

        public int getIs_force() {
            return is_force;
        }
    }
}
