package com.sensetime.sensear;

/**
 * One AR material as the material list describes it.
 */
public class SenseArMaterial {
    public String id;
    public String groupId;
    public String name;
    /**
     * Thumbnail image URL.
     */
    public String thumbnail;
    /**
     * Download URL of the material package.
     */
    public String materials;
    public String materialInstructions;
    public String triggerActionTip;
    public String price;
    public String extend_info;
    public int type;
    public int triggerActionId;
    public int pricingType;
    public int usingTime;
    public int audienceCount;
    public int intervalTime;

    public SenseArMaterial() {
    }
}
