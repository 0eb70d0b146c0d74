/*
 * Applies a radial blur that grows with distance from the frame center. Each pixel averages nine
 * weighted samples along the line toward the center. The per-frame gradient factor sets the sample
 * spacing and reaches the shader's offset uniform through a reused one-element array returned by
 * getUniformValues.
 */
package com.ksyun.media.shortvideo.filter;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBlurFilter extends ImgEffectFilterBase {

    /**
     * Spacing is offset times the pixel's distance from the center, divided by 100. At x 1.0 with
     * offset 10 the step is 0.05, so the taps span 0.2 on either side, while the center pixel gets
     * no blur.
     */
    private static final String blurFragmentShader =
            "precision highp float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform lowp float offset;\n" +
            "void main() {\n" +
            "    highp vec2 blurAmount = offset * (vec2(0.5, 0.5)-vTextureCoord)/ 100.0;\n" +
            "    lowp vec4 color = texture2D(sTexture, vTextureCoord) * 0.16;\n" +
            "    color += texture2D(sTexture, vTextureCoord - 4.0*blurAmount) * 0.05;\n" +
            "    color += texture2D(sTexture, vTextureCoord - 3.0*blurAmount) * 0.09;\n" +
            "    color += texture2D(sTexture, vTextureCoord - 2.0*blurAmount) * 0.12;\n" +
            "    color += texture2D(sTexture, vTextureCoord - blurAmount) * 0.15;\n" +
            "\n" +
            "    color += texture2D(sTexture, vTextureCoord + blurAmount) * 0.15;\n" +
            "    color += texture2D(sTexture, vTextureCoord + 2.0*blurAmount) * 0.12;\n" +
            "    color += texture2D(sTexture, vTextureCoord + 3.0*blurAmount) * 0.09;\n" +
            "    color += texture2D(sTexture, vTextureCoord + 4.0*blurAmount) * 0.05;\n" +
            "    gl_FragColor = color;\n" +
            "}";

    private static final String gradientName = "offset";

    private float[] factorArray;

    public ImgBlurFilter(GLRender glRender) {
        super(glRender);
        factorArray = new float[1];
        setGradientName(gradientName);
        setFragment(blurFragmentShader);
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
}
