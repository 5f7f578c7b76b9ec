package unnamed;

import java.util.Map;

/**
 * Forwards every event to a replaceable delegate. The static helpers go through INSTANCE, so each
 * call checks its arguments and then reads the current delegate.
 */
public final class Tracker implements EventTracker {

    @NeverNull
    public static final Tracker INSTANCE = new Tracker();

    /**
     * Read on every call, so a tracker set later applies to later events only.
     */
    @NeverNull
    public static EventTracker delegate = new DefaultTracker();

    /**
     * 设置自定义实现
     */
    @StaticMember
    public static final void setTracker(@NeverNull EventTracker tracker) {
        // Null is rejected here, so the delegate is never null.
        ParamChecks.checkNotNull(tracker, "tracker");
        delegate = tracker;
    }

    @StaticMember
    public static final void logError(@NeverNull String event, @NeverNull Throwable throwable, @MaybeNull Map<String, ?> data) {
        ParamChecks.checkNotNull(event, "message");
        ParamChecks.checkNotNull(throwable, "throwable");
        INSTANCE.trackError(event, throwable, data);
    }

    @StaticMember
    public static final void logEvent(@NeverNull String event, @MaybeNull Map<String, ?> data) {
        ParamChecks.checkNotNull(event, "message");
        INSTANCE.trackEvent(event, data);
    }

    @Override
    public void trackEvent(@NeverNull String event, @MaybeNull Map<String, ?> data) {
        ParamChecks.checkNotNull(event, "message");
        delegate.trackEvent(event, data);
    }

    @Override
    public void trackError(@NeverNull String event, @NeverNull Throwable throwable, @MaybeNull Map<String, ?> data) {
        ParamChecks.checkNotNull(event, "message");
        ParamChecks.checkNotNull(throwable, "throwable");
        delegate.trackError(event, throwable, data);
    }

    /**
     * 默认实现
     */
    public static final class DefaultTracker implements EventTracker {

        @Override
        public void trackEvent(@NeverNull String event, @MaybeNull Map<String, ?> data) {
            EventTracker.DefaultImpls.trackEvent(this, event, data);
        }

        @Override
        public void trackError(@NeverNull String event, @NeverNull Throwable throwable, @MaybeNull Map<String, ?> data) {
            EventTracker.DefaultImpls.trackError(this, event, throwable, data);
        }
    }
}
