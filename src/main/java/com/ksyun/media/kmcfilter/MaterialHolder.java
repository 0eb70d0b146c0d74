/*
 * Pairs an AR material with a path and a selected flag.
 */
package com.ksyun.media.kmcfilter;

public class MaterialHolder {
    public KMCArMaterial material;
    public String path;
    public boolean selected = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
