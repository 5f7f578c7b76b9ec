package unnamed;

import android.content.Context;

public class HiAnalyticsLogger {
    /**
     * This reporter is shared by every instance. init sets enabled only on the instance it is
     * called on.
     */
    public static AnalyticsReporter analytics = AnalyticsProvider.c();
    public String moduleName;
    public int logLevel = 4;
    public boolean enabled = false;

    /**
     * init the logger,called in activator
     *
     * @param context the context
     * @param level the loginLevel
     * @param moduleName the moduleName
     */
    public void init(Context context, int level, String moduleName) {
        this.logLevel = level;
        this.moduleName = moduleName;
        analytics.b(context, "HiAnalytics");
        enabled = true;
    }

    /**
     * judge the log isloggable
     *
     * @param level the loginLevel
     * @return return the result of the loggable
     */
    public boolean isLoggable(int level) {
        // Always false until init runs. After that, level must be at or above logLevel, which
        // defaults to 4.
        return enabled && level >= logLevel;
    }

    /**
     * logIfLoggable the info ,debug, warn, error log
     *
     * @param level the loginLevel
     * @param tag the tag
     * @param message the message
     */
    public void logIfLoggable(int level, String tag, String message) {
        if (isLoggable(level)) {
            LogEntry entry = createLogEntry(level, tag, message);
            // Tag and message are joined with no separator, so tag "ab" with message "c" and tag
            // "a" with message "bc" give the same key.
            String key = entry.getTag() + entry.getMessage();
            analytics.a(key, level, entry.getCategory(), message);
        }
    }

    /**
     * log the  log
     *
     * @param level the loginLevel
     * @param tag the tag
     * @param message the message
     */
    public void log(int level, String tag, String message) {
        // Unlike logIfLoggable, this sends without checking enabled or logLevel, even before init.
        LogEntry entry = createLogEntry(level, tag, message);
        String key = entry.getTag() + entry.getMessage();
        analytics.a(key, level, entry.getCategory(), message);
    }

    public final LogEntry createLogEntry(int level, String tag, String message) {
        // moduleName is null until init has run.
        LogEntry entry = new LogEntry(7, moduleName, level, tag);
        entry.setMessage(message);
        return entry;
    }
}
