package unnamed;

import java.util.Map;

/**
 * Where Tracker sends events and errors. By default both are written to the log; setTracker
 * hands them to another implementation. (ReportManager's EventTracker is a different interface.)
 */
public interface RecorderEventTracker {
    String TAG = "Tracker";

    default void trackEvent(String event, Map<String, ?> data) {
        Logger2.info(TAG, "event=" + event + " data=" + data);
    }

    default void trackError(String event, Throwable throwable, Map<String, ?> data) {
        Logger2.error(TAG, "error=" + event + " data=" + data, throwable);
    }
}
