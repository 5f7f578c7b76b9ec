package unnamed;

import java.util.Map;

/**
 * One network-kit event for analytics: its event id, an extra code and its parameters.
 */
public class ReportEvent {
    private final String eventId;
    private final String code;
    private final Map<String, Object> params;

    public ReportEvent(String eventId, String code, Map<String, Object> params) {
        this.eventId = eventId;
        this.code = code;
        this.params = params;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCode() {
        return code;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
