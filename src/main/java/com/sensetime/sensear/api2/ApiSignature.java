/*
 * Checks signed JSON responses by rebuilding a canonical text form of the payload. checkSignature
 * parses the response and turns each top-level value into a string. For the "data" field it sorts
 * keys through toSortedMap and re-serialises them with toJsonString and toJsonArrayString, so the
 * signed text does not depend on the server's key order. ParamEncoder.verifySign then decides
 * whether the object is returned. parseToMap is a separate helper that copies a JSON object into
 * an unsorted map.
 */
package com.sensetime.sensear.api2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiSignature {

    private static String signKey = "sign";

    /**
     * Json map 转字符串
     */
    public static String toJsonString(Map<String, Object> jsonMap) {
        StringBuilder sb = new StringBuilder();
        if(jsonMap == null) return sb.toString();
        Set<Map.Entry<String, Object>> jset = jsonMap.entrySet();
        Iterator<Map.Entry<String, Object>> ir = jset.iterator();
        sb.append("{");
        while (ir.hasNext()) {
            Map.Entry<String, Object> entry = ir.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            sb.append("\"").append(key).append("\"");
            sb.append(":");
            if (value instanceof Integer) {
                sb.append(((Integer) value).intValue());
            } else if (value instanceof String) {
                sb.append("\"").append((String) value).append("\"");
            } else if (value instanceof Double) {
                sb.append(((Double) value).doubleValue());
            } else if (value instanceof Float) {
                sb.append(((Float) value).floatValue());
            } else if (value instanceof Long) {
                sb.append(((Long) value).longValue());
            } else if (value instanceof Boolean) {
                sb.append(((Boolean) value).booleanValue());
            } else if(value instanceof TreeMap) {
                sb.append(toJsonString((TreeMap<String, Object>) value));
            } else if(value instanceof JSONArray) {
                sb.append(toJsonArrayString((JSONArray) value));
            } else if(value.equals(JSONObject.NULL)) {
                sb.append(JSONObject.NULL);
            }
            if (ir.hasNext()) {
                sb.append(',');
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Nested objects are sorted through toSortedMap before writing, and elements are separated by
     * commas. For example, the array [{"b":1,"a":2},"x"] becomes [{"a":2,"b":1},"x"].
     */
    private static String toJsonArrayString(JSONArray array) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item instanceof JSONObject) {
                try {
                    sb.append(toJsonString(toSortedMap((JSONObject) item)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (item instanceof JSONArray) {
                sb.append(toJsonArrayString((JSONArray) item));
            } else if (item instanceof String) {
                sb.append("\"").append((String) item).append("\"");
            } else {
                sb.append(item);
            }
            if (i < array.length() - 1) {
                sb.append(',');
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 将返回的json对象转为map
     * @param jsonStr
     * @return 未排序的map
     * @throws JSONException
     */
    public static Map parseToMap(String jsonStr) throws JSONException {
        JSONObject jsonObj = new JSONObject((jsonStr));
        Map map = new HashMap();
        for (Iterator itr = jsonObj.keys(); itr.hasNext();) {
            String key = (String) itr.next();
            Object value = jsonObj.get(key);
            map.put(key, value);
        }

        return map;
    }

    /**
     * 转为map并对key进行排序
     * @param jo
     * @throws JSONException
     */
    public static TreeMap toSortedMap(JSONObject jo) throws JSONException {
        TreeMap map = new TreeMap();
        for (Iterator itr = jo.keys(); itr.hasNext();) {
            String key = (String) itr.next();
            Object value = jo.get(key);
            if (value instanceof JSONObject)
                map.put(key, toSortedMap((JSONObject) value));
            else
                map.put(key, value);
        }

        return map;
    }

    /**
     * 校验签名
     * @return 如果校验通过则返回json
     */
    public static JSONObject checkSignature(String jsonStr, String key) {
        // Returns null for a null string, bad JSON, or a failed check. Otherwise it returns the
        // parsed object itself, not the canonical strings.
        if(jsonStr == null)
            return null;
        try {
            JSONObject jsonObj = null;
            jsonObj = new JSONObject(jsonStr);
            Map<String, Object> signParam = new HashMap<>();
            boolean hasData = false;
            for (Iterator itr = jsonObj.keys(); itr.hasNext();) {
                String keyTmp = (String) itr.next();
                // getString turns every top-level value into text, so numbers and booleans enter
                // signParam as strings, for example 5 becomes "5".
                String valueTmp = jsonObj.getString(keyTmp);
                if(keyTmp.equals("data")) { // 对data进行排序以及转字符串处理
                    hasData = true;
                    // A value starting with '[' is treated as an array of objects. Any other data
                    // value must parse as a JSON object, or a JSONException ends the check with
                    // null.
                    if(valueTmp.charAt(0) == '[') {
                        JSONArray triggerArrayJo = new JSONArray(valueTmp);
                        List<TreeMap> triggerArray = new ArrayList<>();
                        TreeMap triggerTemp = new TreeMap();

                        for(int i = 0; i<triggerArrayJo.length(); i++) {
                            triggerArray.add(toSortedMap(triggerArrayJo.getJSONObject(i)));
                        }
                        // An empty data array counts as no data, so the object is then returned
                        // without verifySign being called.
                        hasData = triggerArray.size() == 0 ? false : true;
                        String triggerStr = "[";
                        // For two elements the result is "[{..},{..}]". An empty list never
                        // reaches the closing bracket, which is why hasData was cleared above.
                        for(int i = 0; i<triggerArray.size(); i++) {
                            triggerStr += toJsonString(triggerArray.get(i));
                            if(i == triggerArray.size()-1)
                                triggerStr += "]";
                            else
                                triggerStr += ",";
                        }
                        valueTmp = triggerStr;
                    }
                    else {
                        TreeMap treeMap = toSortedMap(new JSONObject(valueTmp));
                        valueTmp = toJsonString(treeMap);
                    }

                }
                signParam.put(keyTmp, valueTmp);
            }
            // A response with no data field skips verification and is returned as parsed.
            if(!hasData) return jsonObj;
            return ParamEncoder.verifySign(signParam, key) ? jsonObj : null;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
