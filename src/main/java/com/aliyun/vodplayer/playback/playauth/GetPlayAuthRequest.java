/*
 * Fetches a play auth for one video: execute builds a signed GET request to the VOD endpoint from
 * the access key pair, token and vid, sends it, and reports either the PlayAuth string or an error
 * code through the BaseRequest callback. The whole round trip runs inside execute. The context is
 * held weakly and is only used to look up an error description.
 */
package com.aliyun.vodplayer.playback.playauth;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.signature.PublicParams;
import com.aliyun.vodplayer.signature.RequestSigner;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayAuthRequest extends BaseRequest
{
	private static final String		TAG	= GetPlayAuthRequest.class.getSimpleName();
	private String					vid;
	private String					accessKey;
	private String					accessSecret;
	private String					token;
	/**
	 * Held weakly, so contextRef.get() may return null by the time an error description is looked
	 * up.
	 */
	private WeakReference<Context>	contextRef;

	public GetPlayAuthRequest(Context context, String vid, String accessKey, String accessSecret, String token,
							  RequestCallback callback)
	{
		super(callback);
		contextRef = new WeakReference<Context>(context);
		this.vid = vid;
		this.accessKey = accessKey;
		this.accessSecret = accessSecret;
		this.token = token;
	}

	@Override
	public void execute()
	{
		PublicParams p = new PublicParams(accessKey, accessSecret);
		PlayAuthParams playAuthParams = new PlayAuthParams(vid, token);
		RequestSigner signer = new RequestSigner(accessKey, accessSecret);
		Map<String, String> params = p.toMap();
		// Added to the public parameters before signing, so the version is covered by the
		// signature along with them.
		params.put("Version","2017-03-21");
		String url =signer.sign("https://vod.cn-shanghai.aliyuncs.com/","GET", params, playAuthParams.build()
		);
		// the signed url carries credentials, so it is not logged
		VcPlayerLog.d(TAG, "GetPlayAuthRequest url built");
		String str =null;
		try
		{
			str = HttpClientUtil.doHttpGet(url);
			// the response carries the play auth, so only its arrival is logged
			VcPlayerLog.d(TAG, "GetPlayAuthRequest response received");
			// A null or empty body is reported as a data error with an empty request id, before
			// any JSON parsing.
			if (TextUtils.isEmpty(str))
			{
				deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
						AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
				return;
			}
			JSONObject json = new JSONObject(str);
			// A body with a StatusCode key is an error wrapper: its ResponseStr holds a second
			// JSON document, whose Code becomes the error message and whose RequestId is passed
			// on.
			if (json.has("StatusCode"))
			{
				String errStr = json.getString("ResponseStr");
				json = new JSONObject(errStr);
				String requestId = JsonUtil.getString(json, "RequestId");
				deliverError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), JsonUtil.getString(json, "Code"), requestId);
				return;
			}
			String requestId = JsonUtil.getString(json, "RequestId");
			String playAuth = JsonUtil.getString(json, "PlayAuth");
			deliverResult(playAuth, requestId);

		} catch (JSONException e)
		{
			VcPlayerLog.e(TAG, e.getMessage());
			// Parse failures can only happen after str is assigned, so the raw body is passed on
			// as the error message.
			deliverError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), str, "");

		} catch (Exception e)
		{
			VcPlayerLog.e(TAG, e.getMessage() + "");
			// Any other exception, including a failure inside doHttpGet, is reported as a
			// no-network error carrying the exception message.
			deliverError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getMessage(), "");
		}
	}
}
