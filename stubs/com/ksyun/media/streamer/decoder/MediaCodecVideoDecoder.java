/*
 * Stand-in for com.ksyun.media.streamer.decoder.MediaCodecVideoDecoder (closed KSY streamer
 * library), a MediaCodec video decoder giving textures. See Decoder.
 */
package com.ksyun.media.streamer.decoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.util.gles.GLRender;

public class MediaCodecVideoDecoder extends Decoder<AVFrameBase, ImgTexFrame> {

    public MediaCodecVideoDecoder(GLRender glRender) {
    }

    @Override
    protected ImgTexFrame endOfStreamFrame(long pts) {
        return new ImgTexFrame(new ImgTexFormat(3, 0, 0), -1, null, pts);
    }
}
