package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one configuration request did: times, codes and message, handed to Tracker when it ends.
 */
public class RequestRecorder {
    public static final String EVENT = "remote_config_request";
    private final Map<String, Object> values = new LinkedHashMap<>();
    private String packageName;

    public static RequestRecorder obtain(Context context) {
        return new RequestRecorder();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRequestTime(String time) {
        values.put("requestTime", time);
    }

    public void setResponseTime(String time) {
        values.put("responseTime", time);
    }

    public void setHttpCode(int code) {
        values.put("httpCode", code);
    }

    public void setServiceCode(int code) {
        values.put("serviceCode", code);
    }

    public void setMessage(String message) {
        values.put("message", message);
    }

    public void markRetry(boolean retry) {
        values.put("cached", retry);
    }

    public void finish() {
        values.put("packageName", packageName);
        Tracker.logEvent(EVENT, values);
    }
}
