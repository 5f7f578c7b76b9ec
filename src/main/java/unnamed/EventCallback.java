/*
 * Deprecated callback that receives a DnsEventType together with a map of event parameters.
 */
package unnamed;

import java.util.Map;

@Deprecated
public interface EventCallback {
    @Deprecated
    void onEvent(DnsEventType type, Map<String, Object> params);
}
