/*
 * On a reply with status "OK" it tells the audience client that watching ended, passing its
 * current watchingId, and then logs. A null reply does nothing, and a missing status field throws
 * JSONException, which is caught and printed, so onWatchingEnded is skipped.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class EndWatchingCallback implements RemoteApi.ObjectCallback {
    final SenseArAudienceClient audience;

    EndWatchingCallback(SenseArAudienceClient audience) {
        this.audience = audience;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    audience.onWatchingEnded(audience.watchingId);
                    Logger.info("SenseArAudienceClient", "send endWatching  status success");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
