package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One trace id per package for the events of one update, kept until the update's last event.
 */
public final class TraceUtils {
    private static final Map<String, String> TRACE_IDS = new ConcurrentHashMap<>();

    private TraceUtils() {
    }

    public static String getTraceId(String pkgName) {
        if (pkgName == null) {
            return TraceIdManager.getTraceId();
        }
        return TRACE_IDS.computeIfAbsent(pkgName, k -> java.util.UUID.randomUUID().toString());
    }

    public static void releaseTraceId(String pkgName) {
        if (pkgName != null) {
            TRACE_IDS.remove(pkgName);
        }
    }

    /** A stable id for a package name that does not show the name. */
    public static String getPackageId(String pkgName) {
        return pkgName == null ? "" : Integer.toHexString(pkgName.hashCode());
    }
}
