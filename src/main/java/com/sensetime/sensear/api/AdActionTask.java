package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class AdActionTask implements Runnable {
    final RemoteApi api;
    final String fansId;
    final String adId;
    final int actionType;
    final RemoteApi.ObjectCallback callback;

    AdActionTask(RemoteApi api, String fansId, String adId, int actionType, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.fansId = fansId;
        this.adId = adId;
        this.actionType = actionType;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.adActionPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.fansIdKey, fansId);
            jsonObj.put(JsonKeys.tokenKey, adId);
            jsonObj.put(JsonKeys.actionKey, actionType);
            jsonObj.put(JsonKeys.sourceTypeKey, 1);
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
