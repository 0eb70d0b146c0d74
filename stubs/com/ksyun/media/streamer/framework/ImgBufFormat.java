/*
 * Stand-in for the KSY streamer media framework (com.ksyun.media.streamer, closed library).
 * Frame and format holders, and the pins that pass frames from one node to the next.
 */
package com.ksyun.media.streamer.framework;

public class ImgBufFormat {
    public int colorFormat;
    public int width;
    public int height;
    public int orientation;

    public ImgBufFormat(int colorFormat, int width, int height, int orientation) {
        this.colorFormat = colorFormat;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
