/*
 * Handles the server's reply to a broadcaster info request. On a reply whose status field is "OK"
 * it builds a new report task on the broadcaster's timer, records the start time, and schedules
 * the task to run at once and then every 30000 ms. A null reply or any other status leaves
 * reporting as it was.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

class BroadcasterInfoCallback implements RemoteApi.ObjectCallback {

    final SenseArBroadcasterClient broadcaster;
    BroadcasterInfoCallback(SenseArBroadcasterClient broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onObjectResult(JSONObject object, int status) {
        try {
            if (object != null) {
                // getString throws JSONException when the status key is missing; that is caught
                // below and only printed, so nothing is scheduled.
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.debug("SenseArBroadcaster", "sendBroadcasterInfo success");
                    // Any earlier task is cancelled and replaced, since a TimerTask can be
                    // scheduled only once; the timer is reused if present.
                    if (broadcaster.reportTask != null) {
                        broadcaster.reportTask.cancel();
                    }
                    broadcaster.reportTask = broadcaster.new ReportTask();
                    if (broadcaster.reportTimer == null) {
                        // Created as a daemon timer, so its thread does not keep the process
                        // alive.
                        broadcaster.reportTimer = new Timer(true);
                    }
                    broadcaster.startTime = System.currentTimeMillis();
                    broadcaster.reportTimer.schedule(broadcaster.reportTask, 0, 30000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
