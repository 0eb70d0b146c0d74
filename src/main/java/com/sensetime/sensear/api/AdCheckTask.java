package com.sensetime.sensear.api;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class AdCheckTask implements Runnable {
    final RemoteApi api;
    final String adId;
    final RemoteApi.ObjectCallback callback;

    AdCheckTask(RemoteApi api, String adId, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.adCheckPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.tokenKey, adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObj.toString();
        String timestamp = String.valueOf(System.currentTimeMillis());

        String result = api.postSigned(url, body, timestamp, false);

        JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
        try {
            if (jsonRS != null) {
                if (jsonRS.getString(JsonKeys.errorKey).equals("")) {
                    JSONObject jsonObjectRS = jsonRS.getJSONObject(JsonKeys.payloadKey);
                    if (callback != null) {
                        callback.onObjectResult(jsonObjectRS, 0);
                    }
                } else {
                    if (callback != null) {
                        callback.onObjectResult(null, 4);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onObjectResult(null, 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onObjectResult(null, 4);
            }
        }
    }
}
