/*
 * Persists one PrivateData as a JSON string under a single preferences key, through PrivatePrefs.
 * save writes id, key, module, array, time and interval, hashes that JSON, keeps characters 2 to
 * 10 of the hash as a sign and stores it in the same object. load recomputes the sign from the
 * parsed fields and returns null when it differs. ttl is not stored.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.ksyun.media.kmcfilter.util.HashUtil;
import com.ksyun.media.kmcfilter.util.PrivatePrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateDataStore {
    private static final String PREFS_NAME = "kmc_private";
    private static final String PREFS_FILE_NAME = PREFS_NAME + "_data.xml";
    private static final String KEY_DATA = "private_data";

    private static final String KEY_ID = KEY_DATA + "_id";
    private static final String KEY_KEY = KEY_DATA + "_key";
    private static final String KEY_MODULE = KEY_DATA + "_module";
    private static final String KEY_ARRAY = KEY_DATA + "_array";
    private static final String KEY_TIME = KEY_DATA + "_time";
    private static final String KEY_INTERVAL = KEY_DATA + "_interval";
    private static final String KEY_SIGN = KEY_DATA + "_sign";

    private SharedPreferences prefs;
    private Context context;

    PrivateDataStore(Context context) {
        this.context = context;
        prefs = new PrivatePrefs(context, PREFS_NAME, PREFS_FILE_NAME);
    }

    private void saveRaw(String data) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_DATA, data);
            // apply writes to disk asynchronously, so a crash right after save may lose the value.
            editor.apply();
        }
    }

    private String loadRaw() {
        return prefs != null ? prefs.getString(KEY_DATA, null) : null;
    }

    public void save(PrivateData data) {
        JSONObject json = new JSONObject();
        try {
            // Nulls become "", so load reads strings and computeSign hashes the same "" values
            // that were signed here.
            json.put(KEY_ID, data.id != null ? data.id : "");
            json.put(KEY_KEY, data.key != null ? data.key : "");
            json.put(KEY_MODULE, data.module != null ? data.module : "");
            json.put(KEY_ARRAY, data.array != null ? data.array : "");
            json.put(KEY_TIME, data.time);
            json.put(KEY_INTERVAL, data.interval);
            String jsonStr = json.toString();
            // The sign depends on JSONObject.toString output, so computeSign must put the same
            // keys in the same order; changing either side makes all stored data fail the check.
            String sign = HashUtil.hash(jsonStr);
            // Keeps 9 characters and needs a hash at least 11 characters long, or substring
            // throws.
            sign = sign.substring(2, 11);
            json.put(KEY_SIGN, sign);
            jsonStr = json.toString();
            saveRaw(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PrivateData load() {
        String json = loadRaw();
        if (json == null) {
            return null;
        }
        // ttl is never set here and stays 0.
        PrivateData data = new PrivateData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            data.id = jsonObject.getString(KEY_ID);
            data.key = jsonObject.getString(KEY_KEY);
            data.module = jsonObject.getString(KEY_MODULE);
            data.array = jsonObject.getString(KEY_ARRAY);
            data.time = jsonObject.getLong(KEY_TIME);
            data.interval = jsonObject.getLong(KEY_INTERVAL);
            String sign = jsonObject.getString(KEY_SIGN);
            // A mismatch, including a null from computeSign, is treated the same as no stored
            // data.
            if (!sign.equals(computeSign(data))) {
                return null;
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the partly filled object below is still
            // returned.
            e.printStackTrace();
        }
        return data;
    }

    private String computeSign(PrivateData data) {
        String sign = null;
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_ID, data.id);
            json.put(KEY_KEY, data.key);
            json.put(KEY_MODULE, data.module);
            json.put(KEY_ARRAY, data.array);
            json.put(KEY_TIME, data.time);
            json.put(KEY_INTERVAL, data.interval);
            String jsonStr = json.toString();
            sign = HashUtil.hash(jsonStr);
            sign = sign.substring(2, 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sign;
    }

    public void clear() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(KEY_DATA);
            editor.apply();
        }
    }
}
