package com.sensetime.sensear;

import android.content.SharedPreferences;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A broadcaster: its profile is sent to the server when the broadcast starts, and every material
 * it shows or takes down is reported as an ad action.
 */
public class SenseArBroadcasterClient extends SenseArClient {

    /**
     * Action codes of the ad action request.
     */
    static final int ACTION_START_SHOWING = 1;
    static final int ACTION_END_SHOWING = 2;

    /**
     * Preferences "seconds": how long each broadcaster has been live, in seconds (set by
     * SenseArMaterialService.initialize).
     */
    static SharedPreferences sharedPreferences = null;

    public String id;
    public String birthday;
    public String name;
    public String gender;
    public String area;
    public String type;
    public String telephone;
    public String email;
    public String postcode;
    public int followCount;
    public int fansCount;
    public int audienceCount;
    public int currentFansCount;
    public float latitude;
    public float longitude;

    boolean active = false;
    ReportTask reportTask = null;
    Timer reportTimer = null;
    long startTime = 0;

    public SenseArBroadcasterClient() {
        statusChecker = new BroadcasterStatusPolicy(this);
    }

    @Override
    public boolean isTypeSupported(Type type) {
        return type == Type.Broadcaster;
    }

    /**
     * Sends the profile to the server; BroadcasterInfoCallback starts the report timer once the
     * server accepts it.
     */
    public void broadcastStart() {
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
            body.put("birthday", birthday);
            body.put("name", name);
            body.put("gender", gender);
            body.put("area", area);
            body.put("type", type);
            body.put("telephone", telephone);
            body.put("email", email);
            body.put("postcode", postcode);
            body.put("follow_count", followCount);
            body.put("fans_count", fansCount);
            body.put("audience_count", audienceCount);
            body.put("current_fans_count", currentFansCount);
            body.put("latitude", (double) latitude);
            body.put("longitude", (double) longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        active = true;
        RemoteApi.getInstance().enterBroadcaster(body.toString(), new BroadcasterInfoCallback(this));
    }

    /**
     * Reports that the previous material was taken down and the new one is shown.
     */
    void sendMaterialUpdate(SenseArMaterial previous, SenseArMaterial freshMat) {
        if (previous != null) {
            RemoteApi.getInstance().sendAdAction(previous.id, id, ACTION_END_SHOWING,
                    new EndShowingAdCallback(this, previous.id));
        }
        if (freshMat != null) {
            RemoteApi.getInstance().sendAdAction(freshMat.id, id, ACTION_START_SHOWING,
                    new StartShowingAdCallback(this, freshMat.id));
        }
    }

    /**
     * Ends the live session: the client is no longer active, the live time is cleared and the
     * given value is stored under the given key.
     */
    void stopLive(String key, String value) {
        active = false;
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(String.valueOf(id)).putString(key, value).apply();
        }
        Logger.debug("SenseArBroadcaster", "live stopped, " + key + "=" + value);
    }

    /**
     * Run every 30 s while live: stores the seconds since the broadcast started.
     */
    class ReportTask extends TimerTask {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong(String.valueOf(id), seconds).apply();
            }
        }
    }
}
