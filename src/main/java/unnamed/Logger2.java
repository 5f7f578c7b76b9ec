package unnamed;

import android.util.Log;

/**
 * The app's log facade: every line goes to android.util.Log under "prefix_TAG". Debug and
 * verbose lines are written only when init turned debug on. The one-letter names are the
 * short forms the callers use (c/l info and debug, r warn, f/g error).
 */
public final class Logger2 {
    private static String prefix = "SystemAppsUpdater";
    private static boolean debug;

    private Logger2() {
    }

    public static void init(String logPrefix, Integer buildNumber, boolean debugEnabled) {
        prefix = logPrefix + (buildNumber == null ? "" : "_" + buildNumber);
        debug = debugEnabled;
    }

    private static String tag(String tag) {
        return prefix + "_" + tag;
    }

    private static void print(int priority, String tag, Object msg, Throwable tr) {
        if (priority < Log.INFO && !debug) {
            return;
        }
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag(tag), text);
    }

    public static void v(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void l(String tag, Object msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        i(tag, msg);
    }

    public static void log(String tag, Object msg) {
        i(tag, msg);
    }

    public static void c(String tag, Object msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void warning(String tag, Object msg) {
        w(tag, msg);
    }

    public static void logWarn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void r(String tag, Object msg) {
        w(tag, msg);
    }

    public static void warnThrowable(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void f(String tag, Object msg) {
        e(tag, msg);
    }

    public static void g(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(String tag, Object msg) {
        e(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logException(String tag, Throwable tr) {
        e(tag, "exception", tr);
    }

    public static void logThrowable(String tag, Throwable tr) {
        e(tag, "throwable", tr);
    }

    public static void setEnabled(boolean enabled) {
        debug = enabled;
    }

    public static void m(String tag, Object msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void warnWithCause(String tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void logError(String tag, Throwable tr) {
        e(tag, "error", tr);
    }
}
