/*
 * Holds one parsed media list response: video metadata, the list of play infos and the request id,
 * plus the client rand that the caller attaches after parsing. The private constructor means
 * instances come only from fromJson, which returns null only for null input.
 */
package com.aliyun.vodplayer.playinfo.response;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaListInfo
{
	private static final String	TAG	= MediaListInfo.class.getSimpleName();
	private VideoBase videoBase;
	private PlayInfoList	playInfoList;
	private String clientRand;

	private MediaListInfo()
	{

	}

	public VideoBase getVideoBase()
	{
		return videoBase;
	}

	public PlayInfoList getPlayInfoList()
	{
		return playInfoList;
	}

	private String	requestId;

	public static MediaListInfo fromJson(JSONObject jsonObject)
	{
		if (jsonObject == null)
			return null;
		MediaListInfo info = new MediaListInfo();
		info.requestId = JsonUtil.getString(jsonObject, "RequestId");

		// Each section is parsed on its own. A missing or non-object VideoBase or PlayInfoList is
		// logged and leaves that field null while the other section is still read.
		try {
			info.videoBase = VideoBase.fromJson(jsonObject.getJSONObject("VideoBase"));
		} catch (JSONException e) {
			VcPlayerLog.d(TAG,e.getMessage());
		}
		try {
			info.playInfoList = PlayInfoList.fromJson(jsonObject.getJSONObject("PlayInfoList"));
		} catch (JSONException e) {
			VcPlayerLog.d(TAG,e.getMessage());
		}
		return info;

	}

	/**
	 * Set by the requester after parsing, because the rand is not part of the response JSON.
	 */
	public void setClientRand(String clientRand) {
		this.clientRand = clientRand;
	}

	public String getClientRand() {
		return clientRand;
	}
}
