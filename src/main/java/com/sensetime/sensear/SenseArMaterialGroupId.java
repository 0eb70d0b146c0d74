package com.sensetime.sensear;

/**
 * One material group of the group list: its id and name.
 */
public class SenseArMaterialGroupId {
    public String mId;
    public String mName;

    public SenseArMaterialGroupId() {
    }
}
