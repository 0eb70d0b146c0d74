/*
 * Tints each video pixel toward a background color. The shader mixes the frame's RGB with
 * bgColor's RGB by bgColor alpha times the per-frame gradient factor, and it keeps the frame's own
 * alpha. The factor reaches the offset uniform through a reused one-element array from
 * getUniformValues. The color is uploaded in onDrawArraysPre once onInitialized has found its
 * location.
 */
package com.ksyun.media.shortvideo.filter;

import android.opengl.GLES20;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBgColorFilter extends ImgEffectFilterBase {

    /**
     * With bgColor alpha 1 and offset 0.5, a video red of 0.2 against a background red of 1.0
     * comes out as 0.6.
     */
    private static final String colorFragmentShader =
            "precision highp float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform lowp float offset;\n" +
            "uniform lowp vec4 bgColor;\n" +
            "void main() {\n" +
            "    vec4 video = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(mix(video.rgb, bgColor.rgb, bgColor.a * offset), video.a);\n" +
            "}";
    private static final String gradientName = "offset";

    private static final String bgColorUniformName = "bgColor";

    private int bgColorLocation = -1;
    private float[] bgColor = new float[]{1.0f, 1.0f, 1.0f, 1.0f};

    private float[] factorArray;

    public ImgBgColorFilter(GLRender glRender) {
        super(glRender);
        factorArray = new float[1];
        setGradientName(gradientName);
        setFragment(colorFragmentShader);
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    protected float[] getUniformValues() {
        factorArray[0] = getGradientFactorValue();
        return factorArray;
    }

    /**
     * Keeps the caller's array itself, so later edits to it show on the next draw; glUniform4fv
     * reads its first four floats.
     */
    public void setBgColor(float[] bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        if (bgColorLocation >= 0) {
            GLES20.glUniform4fv(bgColorLocation, 1, bgColor, 0);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        try {
            bgColorLocation = getUniformLocation(bgColorUniformName);
        } catch (RuntimeException e) {
        }
    }
}
