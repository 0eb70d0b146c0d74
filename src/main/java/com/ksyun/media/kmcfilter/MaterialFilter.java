/*
 * Image filter base type for filters that can be told to start showing an AR material.
 */
package com.ksyun.media.kmcfilter;

import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;

public abstract class MaterialFilter extends ImgFilterBase {
    public abstract void startShowingMaterial(KMCArMaterial material);
}
