/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

public class ImgTexFormat {
    /**
     * Texture kind: 3 is an external OES texture, 1 a plain 2D texture.
     */
    public int colorFormat;
    public int width;
    public int height;

    public ImgTexFormat(int colorFormat, int width, int height) {
        this.colorFormat = colorFormat;
        this.width = width;
        this.height = height;
    }
}
