/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

/**
 * A picture held in a GL texture; texture id -1 means no texture.
 */
public class ImgTexFrame extends AVFrameBase {
    public ImgTexFormat format;
    public int textureId;
    public float[] texMatrix;

    public ImgTexFrame(ImgTexFormat format, int textureId, float[] texMatrix, long pts) {
        this.format = format;
        this.textureId = textureId;
        this.texMatrix = texMatrix;
        this.pts = pts;
        this.dts = pts;
    }
}
