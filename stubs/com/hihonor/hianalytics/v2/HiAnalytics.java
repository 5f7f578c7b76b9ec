/*
 * Stand-in for the vendor analytics SDK (not served, not rebuilt): events are logged and kept
 * in memory, the last 200, until a report; nothing is sent.
 */
package com.hihonor.hianalytics.v2;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class HiAnalytics {
    private static final int MAX = 200;
    private static final List<String> EVENTS = new ArrayList<>();

    private HiAnalytics() {
    }

    public static synchronized void onEvent(String eventId, LinkedHashMap<String, String> params) {
        if (EVENTS.size() == MAX) {
            EVENTS.remove(0);
        }
        EVENTS.add(eventId + " " + params);
        Log.i("HiAnalytics", "event " + eventId + " " + params);
    }

    public static synchronized void onReport() {
        Log.i("HiAnalytics", "report " + EVENTS.size() + " events");
        EVENTS.clear();
    }

    /** Each pending event as "id {params}". */
    public static synchronized List<String> pendingEvents() {
        return new ArrayList<>(EVENTS);
    }
}
