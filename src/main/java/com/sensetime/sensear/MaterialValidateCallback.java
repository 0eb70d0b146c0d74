/*
 * Reads the server's reply to validateMaterial: a code field of 0 calls onSuccess with true. Any
 * other code, a missing or non-numeric code field, or a null reply calls onFailure; for a null
 * reply the status argument is passed on as the error code, otherwise 4 is used.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class MaterialValidateCallback implements RemoteApi.ObjectCallback {

    final SenseArMaterialService.ValidateMaterialListener listener;
    final SenseArMaterial material;
    final SenseArMaterialService service;

    MaterialValidateCallback(SenseArMaterialService service, SenseArMaterialService.ValidateMaterialListener listener, SenseArMaterial material) {
        this.service = service;
        this.listener = listener;
        this.material = material;
    }

    @Override
    public void onObjectResult(JSONObject jsonObject, int status) {
        if (jsonObject != null) {
            try {
                int code = jsonObject.getInt(JsonKeys.CODE);
                if (code == 0) {
                    Logger.debug("SenseArMaterialService", "the material is valid");
                    listener.onSuccess(material, true);
                } else
                    listener.onFailure(material, 4, "Material is invalid");
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure(material, 4, "JSON EXCEPTION");
            }
        } else {
            listener.onFailure(material, status, "the result from AR Server is null");
        }
    }
}
