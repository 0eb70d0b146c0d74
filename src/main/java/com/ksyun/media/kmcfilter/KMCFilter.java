/*
 * Wraps an ImgStickerFilter between two PinAdapters, so this filter exposes fixed sink and source
 * pins: frames enter sinkAdapter, pass through the sticker filter and leave through srcAdapter.
 * Material changes reach the sticker filter only while KMCAuthManager reports authorization.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;

import com.ksyun.media.kmcfilter.STFilter.ImgStickerFilter;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.PinAdapter;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * STFilter 贴纸 Filter
 * 1、支持的操作：切换贴纸
 * 2、支持的滤镜类型：仅支持贴纸滤镜
 */
public class KMCFilter extends MaterialFilter {
    private static final String TAG = "KMCFilter";

    private final Context context;
    private final GLRender glRender;

    private PinAdapter<ImgTexFrame> srcAdapter;
    private PinAdapter<ImgTexFrame> sinkAdapter;

    private ImgStickerFilter stickerFilter;

    public KMCFilter(Context context, GLRender glRender) {
        this.context = context;
        this.glRender = glRender;
        sinkAdapter = new PinAdapter<ImgTexFrame>();
        srcAdapter = new PinAdapter<ImgTexFrame>();

        stickerFilter = new ImgStickerFilter(glRender);

        // The adapters are wired to the sticker filter once at construction, so outside code
        // connects only to the adapter pins.
        sinkAdapter.mSrcPin.connect(stickerFilter.getSinkPin());
        stickerFilter.getSrcPin().connect(srcAdapter.mSinkPin);
    }

    @Override
    public int getSinkPinNum() {
        if (stickerFilter != null) {
            return stickerFilter.getSinkPinNum();
        }
        return 1;
    }


    @Override
    public SinkPin<ImgTexFrame> getSinkPin(int index) {
        // The index is ignored: every index returns the single adapter sink pin, even when
        // getSinkPinNum reports more than one.
        return sinkAdapter.mSinkPin;
    }

    @Override
    public SrcPin<ImgTexFrame> getSrcPin() {
        return srcAdapter.mSrcPin;
    }

    @Override
    public void startShowingMaterial(KMCArMaterial material) {
        // isAuthorized() rereads the auth cache and may switch the state to AUTH_EXPIRED; when it
        // returns false the request is dropped without any error or callback.
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            return;
        }
        stickerFilter.startShowingMaterial(material);
    }
}
