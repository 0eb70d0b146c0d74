/*
 * Stand-in for com.ksyun.media.streamer.encoder.AVCodecAudioEncoder (closed KSY streamer library):
 * an audio encoder (AAC over FFmpeg).
 * See Encoder: frames pass unchanged.
 */
package com.ksyun.media.streamer.encoder;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.AudioBufFrame;

public class AVCodecAudioEncoder extends Encoder<AudioBufFrame, AVFrameBase> {

    public AVCodecAudioEncoder() {
    }
}
