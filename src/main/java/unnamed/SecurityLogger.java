/*
 * Forwards messages to Android's Log at info, warn, error and verbose levels, with every tag
 * passed through buildTag so all entries share LOG_PREFIX.
 */
package unnamed;

import android.util.Log;

/**
 * Logger that prefixes every tag with the component name
 */

public class SecurityLogger {

    public static final String LOG_PREFIX = "SecurityComp" + "SSL10205311beta" + ": ";

    /**
     * Debug output is dropped, because the body is empty.
     */
    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
        Log.i(buildTag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(buildTag(tag), msg);
    }

    public static void error(String tag, String msg) {
        Log.e(buildTag(tag), msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable e) {
        Log.e(buildTag(tag), msg, e);
    }

    public static void verbose(String tag, String msg) {
        Log.v(buildTag(tag), msg);
    }

    public static String buildTag(String tag) {
        return LOG_PREFIX + tag;
    }
}
