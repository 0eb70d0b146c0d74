/*
 * On a reply with status "OK" to a stop-broadcast request, calls the broadcaster's stopLive with
 * fixed arguments and then stops periodic reporting. A null reply or any other status changes
 * nothing.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class StopBroadcastCallback implements RemoteApi.ObjectCallback {
    final SenseArBroadcasterClient broadcaster;
    StopBroadcastCallback(SenseArBroadcasterClient broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.debug("SenseArBroadcaster", "sendStopBroadcast success");
                    broadcaster.stopLive("cost", "0");
                    if (broadcaster.reportTimer != null) {
                        // Cancelling the timer also discards its scheduled report task; with both
                        // fields null, BroadcasterInfoCallback builds a new timer and task the
                        // next time it succeeds.
                        broadcaster.reportTimer.cancel();
                        broadcaster.reportTimer = null;
                    }
                    if (broadcaster.reportTask != null) {
                        broadcaster.reportTask = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
