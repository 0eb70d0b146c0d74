/*
 * Cross-fades between two textures: the shader linearly mixes sTexture with vTexture1 by the
 * offset uniform, which getUniformValues fills each frame from the gradient factor in a reused
 * one-element array.
 */
package com.ksyun.media.shortvideo.filter;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgFadeInOutFilter extends ImgEffectFilterBase{

    /**
     * Returned by getType, while the blur and background-color filters return 0.
     */
    private static final int typeId = 1;
    private static final String filterName = "ImgFadesInOutFilter";

    /**
     * Offset 0 shows only sTexture and 1 shows only vTexture1; at 0.25 each channel is three
     * quarters of the first texture plus a quarter of the second.
     */
    private static final String fadeFragmentShader =
            "precision highp float;\n" +
            "uniform sampler2D vTexture1;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform lowp float offset;\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 video = texture2D(sTexture, vTextureCoord);\n" +
            "    vec4 screen = texture2D(vTexture1, vTextureCoord);\n" +
            "    gl_FragColor = mix(video, screen, offset);\n" +
            "}";
    private static final String gradientName = "offset";

    private float[] factorArray;

    public ImgFadeInOutFilter(GLRender glRender) {
        super(glRender);
        factorArray = new float[1];
        setGradientName(gradientName);
        setFragment(fadeFragmentShader);
    }

    @Override
    public int getType() {
        return typeId;
    }

    @Override
    protected float[] getUniformValues() {
        factorArray[0] = getGradientFactorValue();
        return factorArray;
    }
}
