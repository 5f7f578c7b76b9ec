package unnamed;

import android.content.Context;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The network kit's analytics: its events go to the analytics SDK with their parameters as text.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    public void onEvent(ReportEvent event) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (event.getParams() != null) {
            for (Map.Entry<String, Object> entry : event.getParams().entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        map.put("code", event.getCode());
        HiAnalytics.onEvent(event.getEventId(), map);
    }
}
