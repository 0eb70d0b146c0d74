package com.aliyun.vodplayer.utils;

import org.json.JSONObject;

/**
 * Reads a value under the first of the given names that the object holds, so a field spelled two
 * ways in the service's responses can be read either way. Nothing throws: a missing value gives ""
 * or 0.
 */
public class JsonUtil {

    public static String getString(JSONObject jsonObject, String... names) {
        String name = firstPresent(jsonObject, names);
        return name != null ? jsonObject.optString(name, "") : "";
    }

    /**
     * Numbers with a fraction are cut to their whole part, numeric strings are converted.
     */
    public static int getInt(JSONObject jsonObject, String... names) {
        String name = firstPresent(jsonObject, names);
        return name != null ? jsonObject.optInt(name, 0) : 0;
    }

    private static String firstPresent(JSONObject jsonObject, String[] names) {
        if (jsonObject == null) {
            return null;
        }
        for (String name : names) {
            if (jsonObject.has(name) && !jsonObject.isNull(name)) {
                return name;
            }
        }
        return null;
    }
}
