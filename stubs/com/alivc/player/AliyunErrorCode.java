// Stand-in for the error codes of the closed Aliyun player core (com.alivc.player): the codes that
// the VOD player classes report, each with a plain description.
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, "Success"),
    ALIVC_ERR_DATA_ERROR(1, "The data could not be read"),
    ALIVC_ERR_REQUEST_ERROR(2, "The request to the video service failed"),
    ALIVC_ERR_NO_NETWORK(3, "No network connection"),
    ALIVC_ERROR_PLAYAUTH_PARSE_FAILED(4, "The play auth could not be parsed"),
    ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE(5, "The encryption file for downloads is missing"),
    ALIVC_ERR_DOWNLOAD_NO_PERMISSION(6, "Downloading this video is not allowed"),
    ALIVC_ERR_DOWNLOAD_NO_MATCH(7, "No stream matches the download");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * The context may be null (callers pass a weakly held one); the description does not need it.
     */
    public String getDescription(Context context) {
        return description;
    }
}
