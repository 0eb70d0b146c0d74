package com.sensetime.sensear.api;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaterialListTask implements Runnable {
    final RemoteApi api;
    final String userId;
    final String filter;
    final RemoteApi.ArrayCallback callback;

    MaterialListTask(RemoteApi api, String userId, String filter, RemoteApi.ArrayCallback callback) {
        this.api = api;
        this.userId = userId;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        String url = JsonKeys.baseUrl + api.materialsListPath;
        JSONObject jsonObj = new JSONObject();
        try {
            if (userId != null) {
                jsonObj.put(JsonKeys.fansIdKey, userId);
            }
            jsonObj.put(JsonKeys.filterKey, filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObj.toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String result = api.postSigned(url, jsonStr, timestamp, true);

        JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);
        try {
            if (jsonRS != null) {
                if (jsonRS.getString(JsonKeys.errorKey).equals("")) {
                    JSONArray jsonArray = jsonRS.getJSONArray(JsonKeys.payloadKey);
                    if (callback != null) {
                        if (LogReporter.isLogEnabled) {
                            long totalTime = System.currentTimeMillis() - beginTime;
                            String time = String.valueOf(totalTime);
                            LogReporter.reportUrlLoad(url + "?" + LogReporter.encodeToUrlParams(jsonStr), time);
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
            if (callback != null) {
                callback.onArrayResult(null, 4);
            }
            e.printStackTrace();
        }
    }
}
