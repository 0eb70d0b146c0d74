/*
 * Turns a fetched array of material entries into SenseArMaterial objects tagged with the requested
 * groupId and hands them to the listener. A null array is reported through onFailure with the
 * response code. Each entry is parsed in its own try block, so a missing key or malformed nested
 * JSON drops only that entry, and onSuccess still runs, possibly with an empty list. A null
 * listener is tolerated on both paths.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MaterialListParser implements RemoteApi.ArrayCallback {
    final SenseArMaterialService service;
    final String groupId;
    final SenseArMaterialService.FetchMaterialListener listener;

    MaterialListParser(SenseArMaterialService service, SenseArMaterialService.FetchMaterialListener listener, String groupId){
        this.service=service;
        this.listener=listener;
        this.groupId=groupId;
    }


    @Override
    public void onArrayResult(JSONArray material_list, int responseCode) {
        if(material_list==null){
            Logger.info("SenseArMaterialService", "No material list");
            if(listener!=null){
                listener.onFailure(responseCode,"No Material List");
            }
        }
        else{
            List<SenseArMaterial> materialList=new ArrayList<SenseArMaterial>();
            for(int i=0;i<material_list.length();i++){
                try {
                    // Any required key read with getString or getInt throws if absent. Control
                    // then goes to the catch below, which skips this entry.
                    JSONObject material=material_list.getJSONObject(i);
                    String mgpCode=material.getString(JsonKeys.MATERIAL_ID);
                    String thumbnailUrl=material.getString(JsonKeys.THUMBNAIL);
                    String materialUrl=material.getString(JsonKeys.MATERIAL_URL);

                    SenseArMaterial materialObj=new SenseArMaterial();
                    materialObj.id=mgpCode;
                    materialObj.groupId=groupId;
                    materialObj.type=material.getInt(JsonKeys.MATERIAL_TYPE);
                    materialObj.thumbnail=thumbnailUrl;
                    materialObj.materials=materialUrl;

                    materialObj.pricingType=material.getInt(JsonKeys.PRICING_TYPE);
                    // The usage rule arrives as a string holding JSON, so it is read as text and
                    // parsed a second time; the trigger action below is handled the same way.
                    String extendInfo=material.getString(JsonKeys.USAGE_RULE);
                    JSONObject extendObj=new JSONObject(extendInfo);
                    materialObj.usingTime=extendObj.getInt(JsonKeys.USING_TIME);
                    materialObj.audienceCount=extendObj.getInt(JsonKeys.AUDIENCE_COUNT);
                    materialObj.intervalTime=extendObj.getInt(JsonKeys.INTERVAL_TIME);

                    materialObj.price=material.getString(JsonKeys.PRICE);

                    String triggerAction=material.getString(JsonKeys.TRIGGER_ACTION);
                    JSONObject triggerObj=new JSONObject(triggerAction);
                    materialObj.triggerActionId=triggerObj.getInt(JsonKeys.TRIGGER_ACTION_ID);
                    materialObj.triggerActionTip=triggerObj.getString(JsonKeys.TRIGGER_ACTION_TIP);
                    materialObj.name=material.getString(JsonKeys.NAME);

                    materialObj.materialInstructions=material.getString(JsonKeys.MATERIAL_INSTRUCTIONS);

                    // optString yields an empty string when the key is missing, so this field
                    // alone never causes an entry to be skipped.
                    materialObj.extend_info=material.optString(JsonKeys.EXTEND_INFO);

                    materialList.add(materialObj);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info("SenseArMaterialService", "Skipping material item: JSON EXCEPTION");
                }
            }
            // Reached even when every entry was skipped; the caller then receives an empty list,
            // not a failure.
            if(listener!=null){
                listener.onSuccess(materialList);
            }
        }
    }
}
