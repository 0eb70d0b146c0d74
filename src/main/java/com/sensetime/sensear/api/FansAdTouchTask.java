package com.sensetime.sensear.api;

import android.graphics.Point;

import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiSignature;

import org.json.JSONException;
import org.json.JSONObject;

class FansAdTouchTask implements Runnable {

    final RemoteApi api;
    final String fansId;
    final String adId;
    final String token;
    final Point touchPoint;
    final float[] normalizedPos;
    final int[] screenSize;
    final float[] scale;
    final int actionIndex;
    final RemoteApi.ObjectCallback callback;

    FansAdTouchTask(RemoteApi api, String fansId, String adId, String token, Point point,
                    float[] normalizedPos, int[] screenSize, float[] scale, int actionIndex,
                    RemoteApi.ObjectCallback callback) {
        this.api = api;
        this.fansId = fansId;
        this.adId = adId;
        this.token = token;
        this.touchPoint = point;
        this.normalizedPos = normalizedPos;
        this.screenSize = screenSize;
        this.scale = scale;
        this.actionIndex = actionIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = JsonKeys.baseUrl + api.fansAdActionPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.fansIdKey, fansId);
            jsonObj.put(JsonKeys.idKey, adId);
            jsonObj.put(JsonKeys.tokenKey, token);
            jsonObj.put(JsonKeys.touchPointKey, touchPoint.x + "," + touchPoint.y);
            jsonObj.put(JsonKeys.normalizedPosKey, normalizedPos[0] + "," + normalizedPos[1]);
            jsonObj.put(JsonKeys.screenSizeKey, screenSize[0] + "," + screenSize[1]);
            jsonObj.put(JsonKeys.scaleKey, scale[0] + "," + scale[1]);
            jsonObj.put(JsonKeys.actionIndexKey, actionIndex);
            jsonObj.put(JsonKeys.sourceTypeKey, 1);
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
