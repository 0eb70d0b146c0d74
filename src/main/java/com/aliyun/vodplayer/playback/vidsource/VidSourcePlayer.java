/*
 * Plays a vid source by requesting its media list (play URLs per quality plus video metadata) and
 * exposing the result as media info and a quality chooser. prepare runs loadPlayInfo, which here
 * reports success at once, and then requestMediaList. That stores the response in mediaListInfo,
 * stamps it with the client rand whose encrypted form went out with the request, and then tells
 * listener. mediaListInfo and clientRand are protected state for subclasses. Play-info-based
 * getters return null, or an empty AliyunMediaInfo, until a request has succeeded.
 */
package com.aliyun.vodplayer.playback.vidsource;

import android.content.Context;

import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlaySourceHolder;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.flow.BaseRequest;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.core.flow.playinfo.MediaListRequest;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.playinfo.response.MediaListInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfoList;
import com.aliyun.vodplayer.playinfo.response.VideoBase;

import java.lang.ref.WeakReference;
import java.util.List;

public class VidSourcePlayer extends PlayFlow {

    private WeakReference<Context> contextRef;
    /**
     * Set only by a successful media list request, and replaced by each later one.
     */
    protected MediaListInfo mediaListInfo;

    /**
     * Holds the rand of the most recent request, assigned before it is sent, so a failed request
     * still updates it. getClientRand instead returns the rand stored with the last successful
     * response.
     */
    protected String clientRand;

    private AliyunVidSource vidSource;

    public VidSourcePlayer(Context context, PlaySourceHolder dataSourceProxy) {
        this.contextRef = new WeakReference<>(context);
        this.vidSource = dataSourceProxy.getVidSource();
    }

    private void startMediaList() {
        requestMediaList(contextRef.get(), new PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (listener != null) {
                    listener.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                if (listener != null) {
                    listener.onSuccess(requestId);
                }
            }
        });
    }

    private void resetState() {

    }

    private VideoBase getVideoInfo() {
        return null;
    }

    /**
     * The step prepare runs before the media list request. Here it succeeds immediately with an
     * empty request id, and onError is never called.
     */
    protected void loadPlayInfo(Context context, PlayerCallback callback) {
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    @Override
    public boolean isForceQuality()
    {
        return vidSource.isFourceQuality();
    }

    @Override
    public void prepare() {
        loadPlayInfo(contextRef.get(), new PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (listener != null) {
                    listener.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                // The media list is requested only after loadPlayInfo reports success, and
                // listener hears the outcome of that request.
                resetState();
                startMediaList();
            }
        });
    }


    protected void requestMediaList(Context context, final PlayerCallback callback) {
        String region = getDomainRegion();
        String akId = getAcId();
        String akSec = getAcKey();
        String authInfo = getAuthInfo();
        String token = getStsToken();
        String playDomain = getDomain();
        String vid = getVid();
        String hlsUriToken = getHlsUriToken();
        // A fresh rand is made for each request. Only its encrypted form is sent, and the raw
        // value is kept so the quality chooser can later be built from it with the returned play
        // infos.
        final String requestRand = TBMPlayer.getClientRand();
        // Captured in the final local as well, so the callback stamps the response with this
        // request's rand even if a later request has since changed the field.
        clientRand = requestRand;
        String encryptRand = TBMPlayer.getEncryptRand(requestRand);
        MediaListRequest mediaListRequest = new MediaListRequest(context, region,vid,authInfo, akId, akSec, token, playDomain, encryptRand, hlsUriToken, new BaseRequest.RequestCallback<MediaListInfo>() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(MediaListInfo resultData, String requestId) {
                mediaListInfo = resultData;
                mediaListInfo.setClientRand(requestRand);
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }
        });
        mediaListRequest.setInThread(isInThread());
        mediaListRequest.start2();
    }

    @Override
    public String getQuality() {
        // Falls back to "OD" when there is no source or the source has no quality set.
        return vidSource != null && vidSource.getQuality() != null ? vidSource.getQuality() : "OD";
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {

        AliyunMediaInfo mediaInfo = new AliyunMediaInfo();
        PlayInfoList playInfoList = getPlayInfoList();
        if (playInfoList != null) {
            List<PlayInfo> playInfos = playInfoList.getPlayInfos();
            // Ends up as the duration of the last entry. For example, entries of 120 and 118 give
            // 118, and an empty or null list gives 0.
            int durtion = 0;
            if (playInfos != null) {
                for (PlayInfo playInfo : playInfos) {
                    String qualityStr = QualitySelector.qualityName(playInfo);
                    VcPlayerLog.d("VidFlow", "quality = " + qualityStr);
                    mediaInfo.addQuality(qualityStr, playInfo.getSize());
                    durtion = playInfo.getDuration();
                }
            }
            mediaInfo.setDuration(durtion);
        }
        // getVideoInfo here always returns null, so title, status, id and cover URL stay unset.
        VideoBase videoInfo = getVideoInfo();
        if (videoInfo != null) {
            mediaInfo.setTitle(videoInfo.getTitle());
            mediaInfo.setStatus(videoInfo.getStatus());
            mediaInfo.setVideoId(videoInfo.getVideoId());

            mediaInfo.setPostUrl(videoInfo.getCoverUrl());
        }
        return mediaInfo;
    }

    @Override
    public QualitySelector createQualityChooser() {
        PlayInfoList playInfoList = getPlayInfoList();
        String rand = getClientRand();
        VcPlayerLog.w("lfj1022", "createQualityChooser = VidFlow");
        // Built from the play infos and the rand of the last successful response. Before any
        // response, both are null.
        return new QualitySelector(playInfoList,  rand , QualitySelector.Source.Mts);
    }

    @Override
    protected boolean isSourceValid() {
        return vidSource != null;
    }

    protected PlayInfoList getPlayInfoList() {
        return mediaListInfo != null ? mediaListInfo.getPlayInfoList() : null;
    }

    protected String getVid() {
        return vidSource != null ? vidSource.getVid() : null;
    }
    protected String getDomainRegion() {
        return vidSource != null ? vidSource.getDomainRegion() : null;
    }


    protected String getAcId() {
        return vidSource != null ? vidSource.getAcId() : null;
    }

    protected String getAcKey() {
        return vidSource != null ? vidSource.getAcKey() : null;
    }

    protected String getAuthInfo() {
        return vidSource != null ? vidSource.getAuthInfo() : null;
    }

    protected String getStsToken() {
        return vidSource != null ? vidSource.getStsToken() : null;
    }

    protected String getDomain() {
        return vidSource != null ? vidSource.getDomain() : null;
    }

    protected String getHlsUriToken() {
        return vidSource != null ? vidSource.getHlsUriToken() : null;
    }

    /**
     * Reads the rand stored with the response, not the clientRand field.
     */
    protected String getClientRand() {
        return mediaListInfo != null ? mediaListInfo.getClientRand() : null;
    }

}
