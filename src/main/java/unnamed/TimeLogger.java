/*
 * Logs the milliseconds since the previous call, or since class load, after the given message, for
 * example "load=120". The timestamp is one static field shared by all callers.
 */
package unnamed;

public class TimeLogger {

    public static long lastTimeMillis = System.currentTimeMillis();
    public static String TAG = "TimeLog";

    public static void logElapsed(Object message) {
        long current = System.currentTimeMillis();
        long elapsed = current - lastTimeMillis;
        lastTimeMillis = current;
        Logger2.debug(TAG, message + "=" + elapsed);
    }
}
