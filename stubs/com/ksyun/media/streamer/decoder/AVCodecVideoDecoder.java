/*
 * Stand-in for com.ksyun.media.streamer.decoder.AVCodecVideoDecoder (closed KSY streamer
 * library), an FFmpeg video decoder giving picture buffers. See Decoder.
 */
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;

public class AVCodecVideoDecoder extends Decoder<AVFrameBase, ImgBufFrame> {

    public AVCodecVideoDecoder() {
    }

    @Override
    protected ImgBufFrame endOfStreamFrame(long pts) {
        return new ImgBufFrame(new ImgBufFormat(3, 0, 0, 0), null, pts);
    }
}
