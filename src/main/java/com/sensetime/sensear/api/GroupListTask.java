package com.sensetime.sensear.api;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListTask implements Runnable {
    final RemoteApi api;
    final RemoteApi.ArrayCallback callback;

    GroupListTask(RemoteApi api, RemoteApi.ArrayCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        String url = JsonKeys.baseUrl + api.groupListPath;
        String timestamp = String.valueOf(System.currentTimeMillis());
        String result = api.postSigned(url, null, timestamp, true);
        JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
        try {
            if (jsonRS != null) {
                if (jsonRS.getString(JsonKeys.errorKey).equals("")) {
                    JSONArray jsonArray = jsonRS.getJSONArray(JsonKeys.payloadKey);
                    if (callback != null) {
                        if (LogReporter.isLogEnabled) {
                            long totalTime = System.currentTimeMillis() - beginTime;
                            LogReporter.reportUrlLoad(url, String.valueOf(totalTime));
                        }
                        callback.onArrayResult(jsonArray, 0);
                    }
                } else {
                    if (callback != null) {
                        callback.onArrayResult(null, 4);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onArrayResult(null, 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onArrayResult(null, 4);
            }
        }
    }
}
