/*
 * Wraps the WindowMetrics constructor, so callers build one from window bounds and insets through
 * a static call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;
import android.view.WindowMetrics;

public final class WindowMetricsFactory {
    public static WindowMetrics createWindowMetrics(Rect bounds, WindowInsets windowInsets) {
        return new WindowMetrics(bounds, windowInsets);
    }
}
