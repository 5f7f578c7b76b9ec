package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Retries of downloads that ended in an error: a package may be retried a few times, until its
 * task ends another way.
 */
public final class TaskStateRegistry {
    public static final String TAG = "TaskStateRegistry";
    public static final int MAX_RETRIES = 3;
    private static final Map<String, Integer> RETRIES = new ConcurrentHashMap<>();

    private TaskStateRegistry() {
    }

    public static boolean canRetry(String pkgName) {
        return pkgName != null && RETRIES.getOrDefault(pkgName, 0) < MAX_RETRIES;
    }

    /** Another retry is allowed for the package. */
    public static boolean contains(String pkgName) {
        return canRetry(pkgName);
    }

    public static void recordRetry(String pkgName, Exception cause) {
        int count = RETRIES.merge(pkgName, 1, Integer::sum);
        Logger2.warn(TAG, "retry " + count + " of " + pkgName + ": " + cause);
    }

    public static void markFailed(String pkgName, Exception cause) {
        recordRetry(pkgName, cause);
    }

    public static void remove(String pkgName) {
        if (pkgName != null) {
            RETRIES.remove(pkgName);
        }
    }

    public static void clear(String pkgName) {
        remove(pkgName);
    }
}
