/*
 * Logs the material id given at construction when the server answers a material detail request
 * with status "OK". A null reply is ignored, and a reply without a status field throws
 * JSONException, which is caught and printed.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class MaterialDetailCallback implements RemoteApi.ObjectCallback {

    final SenseArAudienceClient audience;
    final String materialId;
    MaterialDetailCallback(SenseArAudienceClient audience, String materialId) {
        this.audience = audience;
        this.materialId = materialId;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.info("SenseArAudienceClient", "Enter the material detail " + materialId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
