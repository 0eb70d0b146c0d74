package com.ksyun.media.kmcfilter;

import com.sensetime.sensear.SenseArMaterial;

import java.io.Serializable;

/**
 * Serializable so a material can be passed between components. Every field must stay serializable.
 */
public class KMCArMaterial implements Serializable {

    /**
     * Display name, copied from the SDK material.
     */
    public String name;
    /// material thumbnail url
    public String thumbnailURL;
    /// material url
    public String materialURL;
    /// the unique id
    public String id;
    /// the instructions of the material
    public String instructions;
    /// the type of the material
    public int type;
    /// the trigger action id of the material
    public int actionId;
    /// the action tip for the material
    public String actionTip;

    /**
     * No-arg constructor leaves every field null or 0.
     */
    public KMCArMaterial() {
    }

    /**
     * Copies a plain snapshot of an SDK material. KMCFilterManager maps it back to the SDK object
     * by id, so id must be copied unchanged.
     */
    public KMCArMaterial(SenseArMaterial sdkMaterial) {
        this.id = sdkMaterial.id;
        this.name = sdkMaterial.name;
        this.thumbnailURL = sdkMaterial.thumbnail;
        this.materialURL = sdkMaterial.materials;
        this.instructions = sdkMaterial.materialInstructions;
        this.type = sdkMaterial.type;
        this.actionId = sdkMaterial.triggerActionId;
        this.actionTip = sdkMaterial.triggerActionTip;
    }
}
