package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONObject;

class BroadcasterEnterTask implements Runnable {
    final RemoteApi api;
    final String body;
    final RemoteApi.ObjectCallback callback;

    BroadcasterEnterTask(RemoteApi api, String body, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.broadcasterEnterPath;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String result = api.postSigned(url, body, timestamp, false);

        if (callback != null) {
            JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
            callback.onObjectResult(jsonRS, 0);
        }
    }
}
