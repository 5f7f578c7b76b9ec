/*
 * Forwards log messages and throwables, with optional attribute maps, to the reporter singleton
 * after checking the required arguments are non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class ReportLogger implements ReportSink {
    @Override
    public void log(@NotNull String message, @Nullable Map<String, ? extends Object> attributes) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A null message throws before anything is reported, while a null attributes map is passed
        // on as is.
        NbsReporter.getInstance().reportMessage(message, (Map) attributes);
    }

    @Override
    public void logThrowable(@NotNull String message, @NotNull Throwable throwable, @Nullable Map<String, ? extends Object> attributes) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        NbsReporter.getInstance().reportException(message, throwable, (Map) attributes);
    }
}
