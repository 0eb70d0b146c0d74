package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class FansAdShowTask implements Runnable {
    final RemoteApi api;
    final String fansId;
    final String adId;
    final String token;
    final RemoteApi.ObjectCallback callback;

    FansAdShowTask(RemoteApi api, String fansId, String adId, String token, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.fansId = fansId;
        this.adId = adId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.fansAdShowPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.broadcasterTokenKey, RemoteApi.broadcasterToken);
            jsonObj.put(JsonKeys.fansIdKey, fansId);
            jsonObj.put(JsonKeys.idKey, adId);
            jsonObj.put(JsonKeys.tokenKey, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObj.toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String result = api.postSigned(url, jsonStr, timestamp, false);

        JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);

        if (callback != null) {
            callback.onObjectResult(jsonRS, 0);
        }
    }
}
