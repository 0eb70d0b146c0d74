/*
 * Logs the audience's current id when the server answers with status "OK"; nothing else changes. A
 * null reply is ignored, and a reply without a status field raises JSONException, which is caught
 * and printed.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class CurrentIdCallback implements RemoteApi.ObjectCallback {
    final SenseArAudienceClient audience;

    CurrentIdCallback(SenseArAudienceClient audience) {
        this.audience = audience;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.info("SenseArAudienceClient", "the currentID is " + audience.currentId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
