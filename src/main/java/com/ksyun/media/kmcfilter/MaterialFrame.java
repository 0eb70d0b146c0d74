/*
 * Mutable holder pairing an AR material with its preview bitmap, plus selection, pause, index and
 * count state; every field is public and may be set directly or through the setters.
 */
package com.ksyun.media.kmcfilter;

import android.graphics.Bitmap;

public class MaterialFrame {
    public KMCArMaterial material;
    public Bitmap bitmap;
    public boolean selected = false;
    public int index = 0;
    public int count = 0;
    public boolean paused = false;

    public MaterialFrame(KMCArMaterial material, Bitmap bitmap) {
        this.material = material;
        this.bitmap = bitmap;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
