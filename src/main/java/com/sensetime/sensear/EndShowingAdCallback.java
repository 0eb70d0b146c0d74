/*
 * Logs success together with the ad id given at construction when the server answers an
 * end-showing-ad request with status "OK". A null reply does nothing, and a reply lacking the
 * status field throws JSONException, which is caught and printed.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class EndShowingAdCallback implements RemoteApi.ObjectCallback {
    final SenseArBroadcasterClient broadcaster;
    final String adId;

    EndShowingAdCallback(SenseArBroadcasterClient broadcaster, String adId) {
        this.broadcaster = broadcaster;
        this.adId = adId;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.debug("SenseArBroadcaster", "endShowingAd success for ad id " + adId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
