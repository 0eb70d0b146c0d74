package com.aliyun.vodplayer.core.flow.playinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.playinfo.response.MediaListInfo;
import com.aliyun.vodplayer.signature.PublicParams;
import com.aliyun.vodplayer.signature.RequestSigner;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the play info (the streams and the video's base data) of one video over a signed GET
 * and delivers it as a MediaListInfo.
 */
public class MediaListRequest extends BaseRequest {

    private static final String TAG = MediaListRequest.class.getSimpleName();
    private WeakReference<Context> contextRef;
    private String region;
    private String vid;
    private String authInfo;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String playDomain;
    private String encryptRand;
    private String hlsUriToken;

    /**
     * For a play auth, which carries no HLS uri token.
     */
    public MediaListRequest(Context context, String region, String vid, String authInfo, String accessKeyId,
                            String accessKeySecret, String securityToken, String playDomain, String encryptRand,
                            RequestCallback<MediaListInfo> callback) {
        this(context, region, vid, authInfo, accessKeyId, accessKeySecret, securityToken, playDomain, encryptRand,
                null, callback);
    }

    public MediaListRequest(Context context, String region, String vid, String authInfo, String accessKeyId,
                            String accessKeySecret, String securityToken, String playDomain, String encryptRand,
                            String hlsUriToken, RequestCallback<MediaListInfo> callback) {
        super(callback);
        this.contextRef = new WeakReference<Context>(context);
        this.region = region;
        this.vid = vid;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.encryptRand = encryptRand;
        this.hlsUriToken = hlsUriToken;
    }

    @Override
    public void execute() {
        Map<String, String> publicParams = new PublicParams(accessKeyId, accessKeySecret).toMap();
        publicParams.put("Version", "2017-03-21");
        Map<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("Action", "GetPlayInfo");
        apiParams.put("VideoId", vid);
        apiParams.put("AuthInfo", authInfo);
        apiParams.put("SecurityToken", securityToken);
        apiParams.put("Rand", encryptRand);
        apiParams.put("PlayDomain", playDomain);
        apiParams.put("HlsUriToken", hlsUriToken);
        String url = new RequestSigner(accessKeyId, accessKeySecret).sign("https://vod." + region + ".aliyuncs.com/",
                "GET", publicParams, apiParams);
        // the signed url carries credentials, so it is not logged
        VcPlayerLog.d(TAG, "MediaListRequest url built");

        String str = null;
        try {
            str = HttpClientUtil.doHttpGet(url);
            if (TextUtils.isEmpty(str)) {
                deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
                return;
            }
            JSONObject json = new JSONObject(str);
            // A StatusCode key marks an error wrapper whose ResponseStr holds the service's own
            // JSON; its Code becomes the error message.
            if (json.has("StatusCode")) {
                JSONObject error = new JSONObject(json.getString("ResponseStr"));
                deliverError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), JsonUtil.getString(error, "Code"),
                        JsonUtil.getString(error, "RequestId"));
                return;
            }
            deliverResult(MediaListInfo.fromJson(json), JsonUtil.getString(json, "RequestId"));
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, e.getMessage());
            deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), str, "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, e.getMessage() + "");
            deliverError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getMessage(), "");
        }
    }
}
