/*
 * Static entry points for level, tags, timeout and mode that keep no state, so calls in any order
 * leave nothing to read back.
 */
package unnamed;

/**
 * Log controls; all methods are no-ops.
 */
public class LogControl {

    public static void setLevel(int level) {
    }

    public static void setTag(String tags) {
    }

    public static void setTimeout(final int time) {
    }

    public static void reset() {
    }

    public static void setMode(int mode) {
    }

    public static void flush() {
    }

}
