/*
 * Handles the authorization response for the material service. On status "OK" it stores the
 * signing secret in RemoteApi, adds the client types listed in the optional key info to
 * service.allowedTypes and sets service.authorized. It then wakes one thread waiting on
 * service.authLock, whether or not authorization succeeded.
 */
package com.sensetime.sensear;

import com.sensetime.sensear.api.RemoteApi;
import com.sensetime.sensear.constants.JsonKeys;
import com.sensetime.sensear.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaterialListResponseHandler implements RemoteApi.ObjectCallback {
    final SenseArMaterialService service;
    MaterialListResponseHandler(SenseArMaterialService service){
        this.service=service;
    }

    @Override
    public void onObjectResult(JSONObject result, int responseCode) {
        try {
            // A missing status key throws JSONException, which leaves authorized unchanged, as a
            // null result or any other status does. Work done before a later exception, such as
            // storing the secret or adding types, is kept.
            if (result != null && result.getString(JsonKeys.STATUS).equals("OK")) {
                com.sensetime.sensear.api.RemoteApi.signSecret = result.getString(JsonKeys.SIGN_SECRET);
                String keyInfo = result.optString(JsonKeys.KEY_INFO, null);
                if(keyInfo != null) {
                    JSONObject jsonObject = new JSONObject(keyInfo);
                    String list = jsonObject.optString(JsonKeys.TYPE_LIST, null);

                    if (list != null) {
                        JSONArray typeList = new JSONArray(list);
                        Logger.info("SenseArMaterialService", "size: " +typeList.length());
                        for (int i = 0; i < typeList.length(); i++) {
                            JSONObject t = typeList.getJSONObject(i);
                            if (t != null) {
                                // The key info and the type list are each JSON carried inside a
                                // string. A type flag of 1 becomes true; any other value, or an
                                // absent one, becomes false.
                                ArrayList<SenseArClient.Type> type = SenseArClient.Type.getClientType(t.optString(JsonKeys.CLIENT_TYPE, null), t.optInt(JsonKeys.TYPE_FLAG, 0) == 1);
                                Logger.debug("SenseArMaterialService", "type: "+type);
                                if (type != null) {
                                    service.allowedTypes.addAll(type);
                                }
                            }
                        }
                    }
                }
                service.authorized = true;
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        // Sits outside the try, so waiters are released both on success and after a JSON error.
        // notify must hold the monitor, and it wakes just one waiter.
        synchronized (service.authLock){
            service.authLock.notify();
        }
    }
}
