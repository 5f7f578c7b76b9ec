/*
 * Routes event and error reports through a single INSTANCE to a replaceable delegate, which starts
 * as DefaultTracker and is swapped by setTracker for all later calls. The static logEvent and
 * logError check their arguments and forward to INSTANCE, which checks again and forwards to
 * whatever delegate is current at call time.
 */
package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class Tracker implements RecorderEventTracker {

    @NotNull
    public static final Tracker INSTANCE = new Tracker();

    /**
     * Read anew on each report, so a replacement applies from the next call on.
     */
    @NotNull
    public static RecorderEventTracker delegate = new DefaultTracker();

    /**
     * 设置自定义实现
     */
    @JvmStatic
    public static final void setTracker(@NotNull RecorderEventTracker tracker) {
        // Fails fast on null through the Kotlin runtime check rather than storing a null delegate.
        Intrinsics.checkNotNull(tracker, "tracker");
        delegate = tracker;
    }

    @JvmStatic
    public static final void logError(@NotNull String event, @NotNull Throwable throwable, @Nullable Map<String, ?> data) {
        Intrinsics.checkNotNull(event, "message");
        Intrinsics.checkNotNull(throwable, "throwable");
        INSTANCE.trackError(event, throwable, data);
    }

    @JvmStatic
    public static final void logEvent(@NotNull String event, @Nullable Map<String, ?> data) {
        Intrinsics.checkNotNull(event, "message");
        INSTANCE.trackEvent(event, data);
    }

    @Override
    public void trackEvent(@NotNull String event, @Nullable Map<String, ?> data) {
        Intrinsics.checkNotNull(event, "message");
        delegate.trackEvent(event, data);
    }

    @Override
    public void trackError(@NotNull String event, @NotNull Throwable throwable, @Nullable Map<String, ?> data) {
        Intrinsics.checkNotNull(event, "message");
        Intrinsics.checkNotNull(throwable, "throwable");
        delegate.trackError(event, throwable, data);
    }

    /**
     * 默认实现
     */
    public static final class DefaultTracker implements RecorderEventTracker {

        /**
         * Delegates to the interface's default implementations.
         */
        @Override
        public void trackEvent(@NotNull String event, @Nullable Map<String, ?> data) {
            RecorderEventTracker.super.trackEvent(event, data);
        }

        @Override
        public void trackError(@NotNull String event, @NotNull Throwable throwable, @Nullable Map<String, ?> data) {
            RecorderEventTracker.super.trackError(event, throwable, data);
        }
    }
}
