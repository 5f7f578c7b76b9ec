package com.hihonor.updater.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import unnamed.Logger2;

/**
 * An ad's trace URLs by event type ("downloadStart", "installSuccess", ...). The JSON gives each
 * type one URL or an array of them; the old format is one object of type to URL.
 */
public class TraceUrlData {
    private static final String TAG = "TraceUrlData";
    private final Map<String, HashSet<String>> urls = new HashMap<>();

    public HashSet<String> getReportUrl(String urlType) {
        return urls.get(urlType);
    }

    public void readFromJSON(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                Object value = object.get(type);
                HashSet<String> set = urls.computeIfAbsent(type, k -> new HashSet<>());
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.optString(i));
                    }
                } else {
                    set.add(String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            Logger2.warn(TAG, "readFromJSON error " + e.getMessage());
        }
    }

    public void readFromJSONOld(String json) {
        readFromJSON(json);
    }
}
