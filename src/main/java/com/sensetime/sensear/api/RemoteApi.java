package com.sensetime.sensear.api;

import android.graphics.Point;
import android.text.TextUtils;

import com.sensetime.sensear.LogReporter;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.api2.ApiHttpClient;
import com.sensetime.sensear.api2.ApiSignature;
import com.sensetime.sensear.api2.ParamEncoder;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi {
    public interface ObjectCallback {
        void onObjectResult(JSONObject data, int code);
    }

    public interface ArrayCallback {
        void onArrayResult(JSONArray data, int code);
    }

    public static String broadcasterToken = null;
    public static String userId = null;
    public static String signSecret = null;

    private static RemoteApi instance = null;

    String broadcasterEnterPath = "/sensear/v1/broadcaster/enter";
    private String adListPath = "/sensear/v1/broadcaster/ad/list";
    String broadcasterQuitPath = "/sensear/v1/broadcaster/quit";
    private String heartbeatPath = "sensear/v1/broadcaster/heartbeat";
    String adCheckPath = "/sensear/v1/broadcaster/ad/check";
    String adActionPath = "/sensear/v1/broadcaster/ad/action";
    private String materialsPrelistPath = "/sensear/v1/materials/prelist";
    String fansEnterPath = "/sensear/v1/fans/enter";
    private String fansAdPath = "/sensear/v1/fans/ad";
    String fansAdShowPath = "/sensear/v1/fans/ad/show";
    String fansAdActionPath = "/sensear/v1/fans/ad/action";
    String fansQuitPath = "/sensear/v1/fans/quit";
    String materialsListPath = "/sensear/v1/materials/list";
    String groupListPath = "/sensear/v1/group/list";
    String authorizePath = "/sensear/v1/sdk/authorize";

    CookieManager cookieManager = null;
    private ExecutorService executor = null;

    private RemoteApi()  {
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        executor = Executors.newSingleThreadExecutor();
    }

    public static RemoteApi getInstance() {
        synchronized (RemoteApi.class) {
            if (instance == null) {
                instance = new RemoteApi();
            }
        }
        return instance;
    }

    String postSigned(String url, String body, String timestamp, boolean withCookie) {
        String result = null;
        try {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(body)) {
                params.put(JsonKeys.payloadKey, body);
            }
            params.put(JsonKeys.timestampKey, timestamp);
            params.put(JsonKeys.broadcasterTokenKey, broadcasterToken);
            params.put(JsonKeys.versionKey, "143");
            StringBuilder urlParams = new StringBuilder(ParamEncoder.toQueryString(params));
            urlParams.append("&sign=");
            urlParams.append(ParamEncoder.computeSign(new TreeMap<>(params), signSecret));

            result = ApiHttpClient.post(url, urlParams.toString(), cookieManager, withCookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void enterFans(String body, ObjectCallback callback) {
        executor.submit(new FansEnterTask(this, body, callback));
    }

    public void quitFans(final String token, String fansId, long quitTime, ObjectCallback callback) {
        executor.submit(new FansQuitTask(this, fansId, token, quitTime, callback));
    }

    public JSONObject getFansAd(final String id, final String fansId, final String token) {
        String url = JsonKeys.baseUrl + fansAdPath;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(JsonKeys.idKey, id);
            jsonObj.put(JsonKeys.fansIdKey, fansId);
            jsonObj.put(JsonKeys.tokenKey, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        String response = postSigned(url, jsonObj.toString(), timestamp, false);
        JSONObject jsonRS = ApiSignature.checkSignature(response, signSecret);
        try {
            if (jsonRS != null && jsonRS.getString(JsonKeys.errorKey).equals("")) {
                return jsonRS.getJSONObject(JsonKeys.payloadKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void sendFansAdTouch(final String adId, final String fansId, final String token,
                                        final int actionIndex, final float[] normalizedPos, final float[] scale,
                                        final Point point, final int[] screenSize, ObjectCallback callback) {
        executor.submit(new FansAdTouchTask(this, fansId, adId, token, point, normalizedPos, screenSize, scale, actionIndex, callback));
    }

    public void showFansAd(final String adId, final String fansId, final String token, ObjectCallback callback) {
        executor.submit(new FansAdShowTask(this, fansId, adId, token, callback));
    }

    public void enterBroadcaster(String body, ObjectCallback callback) {
        executor.submit(new BroadcasterEnterTask(this, body, callback));
    }

    public void quitBroadcaster(String fansId, int type, ObjectCallback callback) {
        executor.submit(new BroadcasterQuitTask(this, type, fansId, callback));
    }

    public void checkAdStatus(final String id, ObjectCallback callback) {
        executor.submit(new AdCheckTask(this, id, callback));
    }

    public void sendAdAction(final String id, final String fansId, final int action, ObjectCallback callback) {
        executor.submit(new AdActionTask(this, fansId, id, action, callback));
    }

    public void sendAdSecondaryAction(final String id, final String fansId, final int action, ObjectCallback callback) {
        executor.submit(new AdSecondaryActionTask(this, fansId, id, action, callback));
    }
    public void uploadCache(final File file) {
        String config = LogReporter.readFileToString(file);
        config = config.substring(0, config.length() - 1);
        config += "]"; // add a "]"
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject jsonRs = null;
        String result = postSigned(LogReporter.REPORT_URL, config, timestamp, false);
        try {
            jsonRs = new JSONObject(result);
        } catch (Throwable e) {
            // do nothing
        }

        try {
            if (result != null && jsonRs != null && jsonRs.getString(JsonKeys.errorKey).equals("")) {
                file.delete(); // delete the file when upload successfully
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getFansMaterialList(String userId, final String filter, ArrayCallback callback) {
        executor.submit(new MaterialListTask(this, userId, filter, callback));
    }

    public void startCacheUpload() {
        new CacheUploadThread(this).start();
    }

    public void getGroupList(ArrayCallback callback) {
        executor.submit(new GroupListTask(this, callback));
    }


    public void authorize(ObjectCallback callback) {
        executor.submit(new AuthorizeTask(this, callback));
    }
}
