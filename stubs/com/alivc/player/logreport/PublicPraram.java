// Stand-in for the event-report parameters of the closed Aliyun player core
// (com.alivc.player.logreport): holds the values that reports carry; nothing is sent anywhere.
package com.alivc.player.logreport;

import android.content.Context;

import java.util.UUID;

public class PublicPraram {

    public String submodule;
    private String requestId;
    private String videoUrl;
    private String definition;

    public PublicPraram(Context context) {
        changeRequestId();
    }

    public void changeRequestId() {
        requestId = UUID.randomUUID().toString();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public String toString() {
        return "submodule=" + submodule + ", requestId=" + requestId + ", videoUrl=" + videoUrl
                + ", definition=" + definition;
    }
}
