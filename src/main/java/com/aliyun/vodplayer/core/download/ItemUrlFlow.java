/*
 * Resolves the downloadable stream for one play auth. start() checks that the auth parses, then
 * runs a PlayFlow whose success supplies the media info and a quality selector. buildDownloadItem
 * then picks the first rendition, under the chosen priority, that matches the auth's format,
 * encryption and definition. A match yields a URL, a source key and circle count from TBMPlayer,
 * and a new item record that gets a save path and is saved before the callback receives it. No
 * match, a failed flow or an unparsable auth is reported through onError.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.core.download.model.DownloadUrlInfo;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.core.flow.playauth.model.PlayAuthInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.lang.ref.WeakReference;
import java.util.List;

public class ItemUrlFlow {

    /**
     * Receives either the built download info or an error code with its description and request
     * id.
     */
    public interface ItemUrlCallback {
        void onError(int code, String description, String requestId);

        void onSuccess(DownloadUrlInfo mediaInfo);
    }

    private WeakReference<Context> contextRef;
    private AliyunPlayAuth playAuth;
    private ItemUrlCallback callback;
    private AliyunMediaInfo mediaInfo;
    private QualitySelector qualitySelector;
    private QualitySelector.Priority priority;

    public ItemUrlFlow(Context context, AliyunPlayAuth playAuth, QualitySelector.Priority choosePriority) {
        // Holds the application context weakly, so the flow does not keep an activity alive.
        this.contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.playAuth = playAuth;
        priority = choosePriority;
    }

    /**
     * A null build result means no rendition matched; it becomes a no-match error carrying the
     * flow's request id.
     */
    private void notifyResult(String requestId) {
        DownloadUrlInfo downloadMediaInfo = buildDownloadItem();
        if (downloadMediaInfo == null) {
            callback.onError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getCode(), AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getDescription(contextRef.get()), requestId);
        } else {
            callback.onSuccess(downloadMediaInfo);
        }
    }

    private void startBaseFlow() {
        // PlayFlow built from the same play auth; it supplies the media info and quality selector
        // only on success.
        final PlayFlow baseFlow = PlayFlow.createFromPlayAuth(contextRef.get(), playAuth);
        baseFlow.setListener(new PlayFlow.PlayerCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                // Both fields must be set before notifyResult, because buildDownloadItem reads
                // them.
                mediaInfo = baseFlow.getMediaInfo();
                qualitySelector = baseFlow.createQualityChooser();
                notifyResult(requestId);
            }
        });
        baseFlow.setInThread(false);
        baseFlow.prepare();
    }

    /**
     * Returns null when the priority filter yields nothing or no candidate matches; otherwise the
     * first match wins and later candidates are ignored.
     */
    private DownloadUrlInfo buildDownloadItem() {
        DownloadUrlInfo downloadMediaInfo = null;
        List<PlayInfo> playInfos = qualitySelector.filterByPriority(priority);
        if (playInfos != null && !playInfos.isEmpty()) {
            PlayInfo playInfo = null;
            for (PlayInfo candidate : playInfos) {
                // All three must agree: the format, the encryption flag (which the auth stores as
                // 1 for encrypted) and the definition, which is compared with the auth's quality.
                if (candidate.getFormat().equals(playAuth.getFormat())
                        && candidate.isEncrypted() == (playAuth.getIsEncripted() == 1)
                        && candidate.getDefinition().equals(playAuth.getQuality())) {
                    playInfo = candidate;
                    String rand = playInfo.getRand();
                    String plainText = playInfo.getPlaintext();
                    String clientRand = qualitySelector.getClientRand();
                    // The key and the circle count both come from the client rand and the server's
                    // rand; only the key also uses the plaintext.
                    String sourceKey = TBMPlayer.getKey(clientRand,rand, plainText);
                    int circleCount = TBMPlayer.getCircleCount(clientRand,rand, "");

                    downloadMediaInfo = new DownloadUrlInfo();
                    downloadMediaInfo.setCircleCount(circleCount);
                    downloadMediaInfo.setSourceKey(sourceKey);
                    downloadMediaInfo.setUrl(playInfo.getUrl());
                    break;
                }
            }

            if (downloadMediaInfo != null) {
                // A fresh record in Prepare state with zero progress, describing the matched
                // rendition along with the video's title, cover and id.
                AliyunDownloadMediaInfo outMediaInfo = new AliyunDownloadMediaInfo();
                outMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                outMediaInfo.setProgress(0);
                outMediaInfo.setQuality(QualitySelector.qualityNameByDefinition(playInfo));
                outMediaInfo.setFormat(playInfo.getFormat());
                outMediaInfo.setDuration(playInfo.getDuration());
                outMediaInfo.setSize(playInfo.getSize());
                outMediaInfo.setEncripted(playInfo.isEncrypted() ? 1 : 0);
                outMediaInfo.setCoverUrl(mediaInfo.getPostUrl());
                outMediaInfo.setTitle(mediaInfo.getTitle());
                outMediaInfo.setVid(mediaInfo.getVideoId());
                // buildSavePath reads the quality and format set just above, so they must come
                // first; the record is then saved in the download directory.
                outMediaInfo.setSavePath(DownloadUtils.buildSavePath(outMediaInfo, contextRef.get()));
                DownloadUtils.saveMediaInfo(outMediaInfo, contextRef.get());
                downloadMediaInfo.setMediaInfo(outMediaInfo);
            }
        }
        return downloadMediaInfo;
    }

    public void start() {
        //解析 playAuth，失败则回调错误
        PlayAuthInfo authPlayInfo = PlayAuthInfo.fromPlayAuth(playAuth);
        if (authPlayInfo == null) {
            // With no callback set, a parse failure is not reported anywhere.
            if (callback != null) {
                Context context = contextRef.get();
                callback.onError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                        AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(context), "");
            }
        } else {
            startBaseFlow();
        }
    }

    public void setCallback(ItemUrlCallback callback) {
        this.callback = callback;
    }
}
