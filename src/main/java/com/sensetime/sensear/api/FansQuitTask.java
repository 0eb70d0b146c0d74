package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class FansQuitTask implements Runnable {
    final RemoteApi api;
    final String fansId;
    final String token;
    final long quitTime;
    final RemoteApi.ObjectCallback callback;

    FansQuitTask(RemoteApi api, String fansId, String token, long quitTime, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.fansId = fansId;
        this.token = token;
        this.quitTime = quitTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.fansQuitPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.broadcasterTokenKey, RemoteApi.broadcasterToken);
            jsonObj.put(JsonKeys.fansIdKey, fansId);
            jsonObj.put(JsonKeys.idKey, token);
            jsonObj.put(JsonKeys.quitTimeKey, quitTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObj.toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String result = api.postSigned(url, jsonStr, timestamp, false);

        if (callback != null) {
            JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
            callback.onObjectResult(jsonRS, 0);
        }
    }
}
