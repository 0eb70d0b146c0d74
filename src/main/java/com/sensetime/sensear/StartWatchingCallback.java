/*
 * After any reply to a start-watching request, including a null or failed one, records the watch
 * start time on the audience and, if heartbeat is enabled, starts a thread that runs
 * WatchHeartbeat. A status of "OK" only adds a log line.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class StartWatchingCallback implements RemoteApi.ObjectCallback {
    final SenseArAudienceClient audience;

    StartWatchingCallback(SenseArAudienceClient audience) {
        this.audience = audience;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {

        try {
            if (object != null) {
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.info("SenseArAudienceClient", "send startWatching status success");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before the thread starts, because WatchHeartbeat measures elapsed time from this
        // value.
        audience.startWatchingTime = System.currentTimeMillis();
        if (audience.heartbeatEnabled) {

            // Each reply received while heartbeat is enabled starts one more thread;
            // WatchHeartbeat reaches the audience through this callback.
            new Thread(new WatchHeartbeat(this)).start();
        }
    }
}
