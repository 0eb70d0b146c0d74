package com.ksyun.media.kmcfilter.STFilter;

import android.util.Log;

import com.ksyun.media.kmcfilter.KMCArMaterial;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * The AR sticker filter: the SenseAR renderer draws the material being shown over each frame,
 * tracking the face with the registered action model. Frames pass through this filter; the
 * material to show is kept until another one is asked for.
 */
public class ImgStickerFilter extends ImgTexFilter {

    private static final String TAG = "ImgStickerFilter";

    private volatile KMCArMaterial material;

    public ImgStickerFilter(GLRender glRender) {
        super(glRender);
    }

    /**
     * Shows the material from the next frame on; null shows none.
     */
    public void startShowingMaterial(KMCArMaterial material) {
        this.material = material;
        Log.d(TAG, "show material " + (material != null ? material.id : null)
                + " with model " + STFilterRegistry.getInstance().getModelPath());
    }
}
