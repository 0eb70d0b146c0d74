/*
 * Fetches a video's configuration through a signed HTTP GET and delivers a parsed VideoConfig
 * through BaseRequest. execute builds the common params from the key pair, adds the action params
 * from VideoConfigParams, and signs them for the regional endpoint. Outcomes map as follows: an
 * empty body is a data error, and a body with both StatusCode and ResponseStr is a request error
 * carrying the service message. Malformed JSON is a data error carrying the raw body, and any
 * other exception is a no-network error. Which thread runs this depends on start2 and the inThread
 * flag.
 */
package com.aliyun.vodplayer.request.videoconfig;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.core.videoconfig.model.VideoConfig;
import com.aliyun.vodplayer.signature.PublicParams;
import com.aliyun.vodplayer.signature.RequestSigner;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoConfigRequest extends BaseRequest {

    private static final String TAG = GetVideoConfigRequest.class.getSimpleName();
    private WeakReference<Context> contextRef;
    private String vid = null;
    private String accessKey = null;
    private String accessSecret = null;
    private String authInfo = null;
    private String region = null;
    private String securityToken = null;


    /**
     * Parameter order differs from the field order: the video id comes last before the callback,
     * after the security token.
     */
    public GetVideoConfigRequest(Context context, String authInfo,String accessKey, String accessSecret,String region, String securityToken,
                                 String vid,
                                 RequestCallback listener) {
        super(listener);
        this.contextRef = new WeakReference<Context>(context);
        this.vid = vid;
        this.authInfo = authInfo;
        this.accessKey = accessKey;
        this.accessSecret = accessSecret;
        this.region = region;
        this.securityToken = securityToken;
    }

    @Override
    public void execute() {
        PublicParams publicParams = new PublicParams(accessKey, accessSecret);
        VideoConfigParams videoConfigParams = new VideoConfigParams( authInfo,securityToken, vid);
        RequestSigner signer = new RequestSigner(accessKey, accessSecret);

        Map<String, String> publicParamsMap = publicParams.toMap();
        // The fixed API version goes into the common params before signing, so the signer receives
        // it together with the rest.
        publicParamsMap.put("Version","2017-03-21");
        String url = signer.sign("https://vod." + region +".aliyuncs.com/", "GET", publicParamsMap, videoConfigParams.buildParams());

        // The query carries the security token and signature, so only the endpoint is logged
        int queryStart = url != null ? url.indexOf('?') : -1;
        VcPlayerLog.d(TAG, "GetVideoConfigRequest url = " + (queryStart >= 0 ? url.substring(0, queryStart) : url));

        String responseStr = null;
        try {
            responseStr = HttpClientUtil.doHttpGet(url);
            VcPlayerLog.d(TAG, "GetVideoConfigRequest url response = " + responseStr);

            // Covers both a null and an empty body from the HTTP call.
            if (TextUtils.isEmpty(responseStr)) {
                deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
            } else {
                JSONObject jsonObject = new JSONObject(responseStr);
                String requestId = JsonUtil.getString(jsonObject, "RequestId");
                // Only a body with both keys counts as a service error; any other JSON is handed
                // to VideoConfig.fromJson.
                if (jsonObject.has("StatusCode") && jsonObject.has("ResponseStr")) {
                    deliverError(
                            AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                            JsonUtil.getString(jsonObject, "ResponseStr"),
                            requestId);
                } else {
                    VideoConfig video = VideoConfig.fromJson(jsonObject);
                    deliverResult(video, requestId);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The raw response body becomes the error message, so a maintainer can see what failed
            // to parse.
            deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), responseStr, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any non-JSON failure, including a failed HTTP call, is reported as no network with
            // the exception's localized message.
            deliverError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getLocalizedMessage(), "");
        }
    }
}
