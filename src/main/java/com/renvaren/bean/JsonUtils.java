/*
 * Converts a string-keyed map into an org.json JSONObject by copying each entry across with
 * putOpt.
 */
package com.renvaren.bean;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 将Map<String, Object>转换成JsonObject
     * @param map
     * @return
     */
    public static JSONObject toJsonObject(Map<String, Object> map){
        JSONObject json = new JSONObject();
        Set<String> keys = map.keySet();
        try {
            for (String key : keys) {
                // putOpt skips entries whose value is null, so those keys are absent from the
                // result.
                json.putOpt(key, map.get(key));
            }
        } catch (JSONException e) {
            // The error is only printed; keys copied before it stay and the remaining keys are
            // dropped.
            e.printStackTrace();
        }
        return json;
    }
}
