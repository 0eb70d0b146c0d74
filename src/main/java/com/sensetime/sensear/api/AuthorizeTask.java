package com.sensetime.sensear.api;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiHttpClient;
import com.sensetime.sensear.api2.ApiSignature;
import com.sensetime.sensear.api2.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthorizeTask implements Runnable {
    final RemoteApi api;
    final RemoteApi.ObjectCallback callback;

    AuthorizeTask(RemoteApi api, RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        String url = JsonKeys.baseUrl + api.authorizePath;
        Map<String, Object> params = new HashMap<>();
        params.put(JsonKeys.broadcasterTokenKey, RemoteApi.broadcasterToken);
        params.put(JsonKeys.userIdKey, RemoteApi.userId);
        params.put(JsonKeys.versionKey, "143");
        try {
            StringBuilder urlParams = new StringBuilder(ParamEncoder.toQueryString(params));
            String result = ApiHttpClient.post(url, urlParams.toString(), api.cookieManager, true);
            JSONObject jsonRS = ApiSignature.checkSignature(result, RemoteApi.signSecret);

            if (callback != null) {
                if (LogReporter.isLogEnabled) {
                    api.startCacheUpload();
                    long totalTime = System.currentTimeMillis() - beginTime;
                    String time = String.valueOf(totalTime);
                    LogReporter.reportUrlLoad(url + "?" + urlParams.toString(), time);
                }
                callback.onObjectResult(jsonRS, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onObjectResult(null, 4);
            }
        }
    }
}
