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
                if (object.getString(JsonKeys.STATUS).equals("OK")) {
                    Logger.debug("SenseArBroadcaster", "sendBroadcasterInfo success");
                    // Task and timer are reused if present; scheduling the same task again makes
                    // Timer throw IllegalStateException, which this catch does not handle.
                    if (broadcaster.reportTask == null) {
                        broadcaster.reportTask = broadcaster.new ReportTask();
                    }
                    if (broadcaster.reportTimer == null) {
                        broadcaster.reportTimer = new Timer(true);
                    }
                    broadcaster.startTime = System.currentTimeMillis();
                    // Runs at once, then every 30000 ms on a daemon timer.
                    broadcaster.reportTimer.schedule(broadcaster.reportTask, 0, 30000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
