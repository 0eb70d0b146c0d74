/*
 * Stand-in for com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder (closed KSY streamer library):
 * a MediaCodec video encoder fed through an input surface.
 * See Encoder: frames pass unchanged.
 */
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.util.gles.GLRender;

public class MediaCodecSurfaceEncoder extends Encoder<ImgTexFrame, AVFrameBase> {

    public MediaCodecSurfaceEncoder(GLRender glRender) {
    }
}
