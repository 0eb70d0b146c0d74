package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class BroadcasterQuitTask implements Runnable {
    final RemoteApi api;
    final int quitReason;
    final String fansId;
    final RemoteApi.ObjectCallback callback;

    BroadcasterQuitTask(RemoteApi api, int quitReason, String fansId, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.quitReason = quitReason;
        this.fansId = fansId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.broadcasterQuitPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.quitReasonKey, quitReason);
            jsonObj.put(JsonKeys.fansIdKey, fansId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObj.toString();
        String timestamp = String.valueOf(System.currentTimeMillis());

        String result = api.postSigned(url, body, timestamp, false);
        if (callback != null) {
            JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
            callback.onObjectResult(jsonRS, 0);
        }
    }
}
