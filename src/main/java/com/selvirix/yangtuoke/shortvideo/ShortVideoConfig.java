/*
 * Mutable bundle of short video recording and encoding settings with public fields and defaults,
 * such as 15 fps, a 480x480 frame and mono 44100 Hz audio.
 */
package com.selvirix.yangtuoke.shortvideo;

public class ShortVideoConfig {
    public boolean isLandscape = false;

    public float fps = 15.0f;

    public int resolution = 1;

    /**
     * 600*1000 gives 600000, and the audio value 48*1000 below gives 48000.
     */
    public int videoBitrate = 600*1000;

    public int audioBitrate = 48*1000;
    public int encodeType = 1;

    public int encodeMethod = 3;
    public int encodeProfile = 3;
    public int decodeMethod = 2;
    public int audioEncodeProfile = 1;
  // 质量控制系数
    public int videoCRF = 24;

    public int audioChannel = 1;
    public int audioSampleRate = 44100;

  // 省缺的分辨率
    public int width = 480;
    public int height = 480;
}
