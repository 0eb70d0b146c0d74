/*
 * Turns the server's group array into SenseArMaterialGroupId objects and hands the list to the
 * listener. A null array reports failure with the response code; entries lacking an id or a name
 * are skipped; a JSON error in any entry drops the whole result and reports code 4 instead. With a
 * null listener the outcome is discarded.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback implements RemoteApi.ArrayCallback {
    final SenseArMaterialService service;
    final SenseArMaterialService.FetchGroupslListener listener;

    GroupListCallback(SenseArMaterialService service, SenseArMaterialService.FetchGroupslListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onArrayResult(JSONArray array, int responseCode) {
        if (array == null) {
            Logger.info("SenseArMaterialService", "No group list");
            if (listener != null) {
                listener.onFailure(responseCode, "GROUP LIST IS NULL");
            }
            return;
        }
        List<SenseArMaterialGroupId> result = new ArrayList<>();
        for (int j = 0; j < array.length(); j++) {
            try {
                SenseArMaterialGroupId summary = new SenseArMaterialGroupId();
                // getJSONObject throws when element j is not an object, which ends the whole loop
                // through the catch below.
                JSONObject object = array.getJSONObject(j);
                String groupId = object.optString(JsonKeys.ID, null);
                //  extract and set the group's unique id when it is not null
                if (groupId != null) {
                    summary.mId = groupId;
                } else {
                    // Skipped entries are left out of the list with no report.
                    continue;
                }
                String groupName = object.optString(JsonKeys.NAME, null);
                //  extract and set the group's description when it is not null
                if (groupName != null) {
                    summary.mName = groupName;
                } else {
                    continue;
                }

                result.add(summary);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure(4, "JSON EXCEPTION");
                }
                return;
            }
        }
        // An array with no usable entries still reports success: for example [{"id":"g1"}] has no
        // name, so the listener gets an empty list.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
