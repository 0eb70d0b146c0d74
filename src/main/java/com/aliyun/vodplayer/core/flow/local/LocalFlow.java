package com.aliyun.vodplayer.core.flow.local;

import com.aliyun.vodplayer.core.PlaySourceHolder;
import com.aliyun.vodplayer.core.QualitySelector;
import com.aliyun.vodplayer.flow.PlayFlow;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a url or file path as it is: nothing is requested, so prepare succeeds at once and the
 * quality chooser holds the one stream, as original quality (OD).
 */
public class LocalFlow extends PlayFlow {

    private static final String QUALITY = "OD";
    private AliyunLocalSource localSource;

    public LocalFlow(PlaySourceHolder dataSourceProxy) {
        this.localSource = dataSourceProxy.getLocalSource();
    }

    @Override
    public void prepare() {
        if (listener != null) {
            listener.onSuccess("");
        }
    }

    /**
     * There is only one stream, so its quality is taken as it is.
     */
    @Override
    public boolean isForceQuality() {
        return true;
    }

    @Override
    public String getQuality() {
        return QUALITY;
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        AliyunMediaInfo mediaInfo = new AliyunMediaInfo();
        mediaInfo.addQuality(QUALITY, 0);
        return mediaInfo;
    }

    @Override
    public QualitySelector createQualityChooser() {
        List<PlayInfo> playInfos = new ArrayList<PlayInfo>();
        PlayInfo playInfo = new PlayInfo();
        playInfo.setUrl(getSource());
        playInfo.setFormat(formatOf(getSource()));
        playInfo.setDefinition(QUALITY);
        playInfos.add(playInfo);
        return new QualitySelector(new PlayInfoList(playInfos), null);
    }

    /**
     * A source without a url or path cannot be played.
     */
    @Override
    protected boolean isSourceValid() {
        return getSource() != null && getSource().length() > 0;
    }

    private String getSource() {
        return localSource != null ? localSource.getSource() : null;
    }

    /**
     * The chooser knows mp4, flv and m3u8; a path ending in .flv or .m3u8 (before any query) is
     * taken as that, anything else is played as a plain file (mp4).
     */
    private static String formatOf(String source) {
        String path = source.toLowerCase();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".m3u8")) {
            return "m3u8";
        }
        if (path.endsWith(".flv")) {
            return "flv";
        }
        return "mp4";
    }
}
