/*
 * Prepares playback from a base64-encoded play-auth string in two steps. prepare decodes and
 * parses that string into playAuthInfo, and on success sends a MediaListRequest built from the
 * region, keys, token, domain and vid in that info. The returned MediaListInfo is stored together
 * with a freshly generated client rand. An error at either step goes straight to listener, and
 * only success of the second step reaches listener.onSuccess. getMediaInfo, createQualityChooser
 * and the getters read these two fields, so they return empty or null values until the matching
 * step has completed.
 */
package com.aliyun.vodplayer.flow.playauth;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlaySourceHolder;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.core.flow.playauth.model.PlayAuthInfo;
import com.aliyun.vodplayer.core.flow.playinfo.MediaListRequest;
import com.aliyun.vodplayer.playinfo.response.MediaListInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfoList;
import com.aliyun.vodplayer.playinfo.response.VideoBase;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.EncodeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAuthFlow extends PlayFlow {
    private static final String TAG = PlayAuthFlow.class.getSimpleName();
    /**
     * Held through a WeakReference, so contextRef.get() may be null once the context is gone, and
     * that null is what error descriptions and the request then receive.
     */
    private WeakReference<Context> contextRef;
    private AliyunPlayAuth playAuth;
    /**
     * Set only by parsePlayAuth; until then getRegion, getAccessKeyId and the other credential
     * getters return null.
     */
    private PlayAuthInfo playAuthInfo;
    /**
     * Set only when the media list request succeeds; getPlayInfoList, getClientRandValue and
     * getVideoBase return null before that.
     */
    protected MediaListInfo mediaListInfo;
    /**
     * Plain rand from the latest requestMediaList call; the same value is also stored on
     * mediaListInfo.
     */
    protected String clientRand;

    public PlayAuthFlow(Context context, PlaySourceHolder dataSourceProxy) {
        this.contextRef = new WeakReference<Context>(context);
        this.playAuth = dataSourceProxy.getPlayAuth();
    }

    /**
     * Second step of prepare: forwards both outcomes of the media list request to listener,
     * dropping them if listener is null.
     */
    private void requestMediaListOnSuccess() {
        requestMediaList(contextRef.get(), new PlayFlow.PlayerCallback() {
            @Override
            public void onSuccess(String requestId) {
                if (PlayAuthFlow.this.listener != null) {
                    PlayAuthFlow.this.listener.onSuccess(requestId);
                }
            }

            @Override
            public void onError(int code, String msg, String requestId) {
                if (PlayAuthFlow.this.listener != null) {
                    PlayAuthFlow.this.listener.onError(code, msg, requestId);
                }
            }
        });
    }

    private void noop() {
    }

    /**
     * A string that does not decode to JSON (null after base64 decoding) reports a data error
     * through the listener.
     */
    protected void parsePlayAuth(Context context, PlayFlow.PlayerCallback listener) {
        // This branch calls listener without a null check, so callers must pass a non-null
        // listener; prepare always does.
        if (this.playAuth == null) {
            listener.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
        } else {
            String playAuthJson = EncodeUtils.getDecodeBase64(this.playAuth.getPlayAuth());
            VcPlayerLog.d("jdoe" + TAG, "playAuthJson decoded = " + (playAuthJson != null));
            if (playAuthJson != null) {
                try {
                    // Undecodable base64, invalid JSON and a null playAuth all end in the same
                    // data error with an empty request id, since no request was made.
                    JSONObject jsonObject = new JSONObject(playAuthJson);
                    this.playAuthInfo = PlayAuthInfo.fromJson(jsonObject);
                    if (listener != null) {
                        listener.onSuccess("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
                    }
                }
            } else if (listener != null) {
                listener.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
            }

        }
    }

    @Override
    public boolean isForceQuality() {
        return this.playAuth != null ? this.playAuth.isForceQuality() : false;
    }

    @Override
    public void prepare() {
        // Chains the steps: a successful parse starts the media list request, and a parse error is
        // reported without making any request.
        this.parsePlayAuth(this.contextRef.get(), new PlayFlow.PlayerCallback() {
            public void onSuccess(String requestId) {
                PlayAuthFlow.this.noop();
                PlayAuthFlow.this.requestMediaListOnSuccess();
            }

            public void onError(int code, String msg, String requestId) {
                if (PlayAuthFlow.this.listener != null) {
                    PlayAuthFlow.this.listener.onError(code, msg, requestId);
                }
            }
        });
    }

    /**
     * Credentials come from playAuthInfo, so calling this before parsePlayAuth has succeeded
     * builds the request from null values.
     */
    protected void requestMediaList(Context context, final PlayFlow.PlayerCallback listener) {
        String region = this.getRegion();
        String akId = this.getAccessKeyId();
        String akSec = this.getAccessKeySecret();
        String authInfo = this.getAuthInfo();
        String token = this.getSecurityToken();
        String playDomain = this.getPlayDomain();
        String vid = this.getVid();
        // A new rand is made on every call; only its encrypted form is sent, while the plain value
        // is kept locally.
        final String requestRand = TBMPlayer.getClientRand();
        this.clientRand = requestRand;
        String encryptRand = TBMPlayer.getEncryptRand(requestRand);
        MediaListRequest request = new MediaListRequest(this.contextRef.get(), region, vid, authInfo, akId, akSec, token, playDomain, encryptRand, new BaseRequest.RequestCallback<MediaListInfo>() {
            public void onError(int errorCode, String msg, String requestId) {
                VcPlayerLog.e(TAG, "MediaInfoRequest fail : code = " + errorCode + ", msg = " + msg);
                if (listener != null) {
                    listener.onError(errorCode, msg, requestId);
                }

            }

            public void onSuccess(MediaListInfo result, String requestId) {
                VcPlayerLog.e(TAG, "MediaInfoRequest onSuccess : mediaListInfo = " + result);
                PlayAuthFlow.this.mediaListInfo = result;
                // Stores the plain rand on the result so that createQualityChooser can later hand
                // it to QualitySelector along with the play info list.
                PlayAuthFlow.this.mediaListInfo.setClientRand(requestRand);
                if (listener != null) {
                    listener.onSuccess(requestId);
                }

            }
        });
        // The request inherits this flow's threading mode, so with the default true both callbacks
        // arrive on the main thread.
        request.setInThread(this.isInThread());
        request.start2();
    }

    @Override
    public String getQuality() {
        return this.playAuth != null ? this.playAuth.getQuality() : null;
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        AliyunMediaInfo mediaInfo = new AliyunMediaInfo();
        PlayInfoList playInfoList = this.getPlayInfoList();
        if (playInfoList != null) {
            List<PlayInfo> infos = playInfoList.getPlayInfos();
            // The duration ends up as that of the last PlayInfo, for example 120 then 121 gives
            // 121, and it stays 0 for an empty or null list.
            int duration = 0;
            if (infos != null) {
                for (PlayInfo playInfo : infos) {
                    String qualityStr = QualitySelector.qualityNameByDefinition(playInfo);
                    VcPlayerLog.d(TAG, "quality = " + qualityStr);
                    mediaInfo.addQuality(qualityStr, playInfo.getSize());
                    duration = playInfo.getDuration();
                }
            }

            mediaInfo.setDuration(duration);
        }

        // Title, status, id and cover prefer the media list's VideoBase and fall back to the
        // play-auth metadata, which is all there is before the media list arrives.
        VideoBase videoBase = this.getVideoBase();
        if (videoBase != null) {
            mediaInfo.setTitle(videoBase.getTitle());
            mediaInfo.setStatus(videoBase.getStatus());
            mediaInfo.setVideoId(videoBase.getVideoId());
            mediaInfo.setPostUrl(videoBase.getCoverUrl());
        } else {
            VideoBase videoInfo = this.getVideoMeta();
            if (videoInfo != null) {
                mediaInfo.setTitle(videoInfo.getTitle());
                mediaInfo.setStatus(videoInfo.getStatus());
                mediaInfo.setVideoId(videoInfo.getVideoId());
                mediaInfo.setPostUrl(videoInfo.getCoverUrl());
            }
        }

        return mediaInfo;
    }

    @Override
    public QualitySelector createQualityChooser() {
        // Both values are null until the media list request has succeeded.
        PlayInfoList playInfoList = this.getPlayInfoList();
        String clientRand = this.getClientRandValue();
        VcPlayerLog.w("jd1022", "createQualityChooser = otherFlow");
        return new QualitySelector(playInfoList, clientRand);
    }

    @Override
    protected boolean isSourceValid() {
        return this.playAuth != null;
    }

    protected PlayInfoList getPlayInfoList() {
        return this.mediaListInfo != null ? this.mediaListInfo.getPlayInfoList() : null;
    }

    protected String getClientRandValue() {
        return this.mediaListInfo != null ? this.mediaListInfo.getClientRand() : null;
    }

    /**
     * The play-auth metadata id overrides the play-auth video id when metadata is present; with
     * neither, the empty string remains.
     */
    public String getVid() {
        String vid = "";
        if (this.playAuth != null) {
            vid = this.playAuth.getVideoId();
        }

        VideoBase videoMetaInfo = this.getVideoMeta();
        if (videoMetaInfo != null) {
            vid = videoMetaInfo.getVideoId();
        }

        return vid;
    }

    protected String getRegion() {
        return this.playAuthInfo != null ? this.playAuthInfo.getRegion() : null;
    }

    protected String getAccessKeyId() {
        return this.playAuthInfo != null ? this.playAuthInfo.getAccessKeyId() : null;
    }

    protected String getAccessKeySecret() {
        return this.playAuthInfo != null ? this.playAuthInfo.getAccessKeySecret() : null;
    }

    protected String getAuthInfo() {
        return this.playAuthInfo != null ? this.playAuthInfo.getAuthInfo() : null;
    }

    protected String getSecurityToken() {
        return this.playAuthInfo != null ? this.playAuthInfo.getSecurityToken() : null;
    }

    protected String getPlayDomain() {
        return this.playAuthInfo != null ? this.playAuthInfo.getPlayDomain() : null;
    }

    private VideoBase getVideoBase() {
        return this.mediaListInfo != null ? this.mediaListInfo.getVideoBase() : null;
    }

    private VideoBase getVideoMeta() {
        return this.playAuthInfo != null ? this.playAuthInfo.getVideoMeta() : null;
    }
}
