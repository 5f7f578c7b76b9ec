package unnamed;

import android.os.SystemClock;

import androidx.annotation.IdRes;

public class ClickUtils {
    public static final String TAG = "ClickUtils";

    public static final int FAST_CLICK_INTERVAL = 1000; // 1 second

    public static long lastClickTime;

    public static int lastButtonId = -1;

    /**
     * The click is too quickly:
     *
     * @return true isFastDoubleClick()
     */
    public static boolean isFastDoubleClick2() {
        return isFastDoubleClick(-1, FAST_CLICK_INTERVAL);
    }

    /**
     * Whether the button is clicked for a period of time
     *
     * @param viewId button
     * @return isFastClick
     */
    public static boolean isFastDoubleClickById(@IdRes int viewId) {
        return isFastDoubleClick(viewId, FAST_CLICK_INTERVAL);
    }

    /**
     * All ids share one timestamp, so any click within interval of the last accepted click counts
     * as fast, whatever its id. Synchronized so concurrent checks see one timestamp.
     */
    public static synchronized boolean isFastDoubleClick(@IdRes int viewId, long interval) {
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is 0 before any click is accepted, so the first click passes. Rejected
        // clicks do not move it: with 1000 ms, clicks at 5000, 5600 and 6100 give accepted,
        // rejected, accepted.
        if (lastClickTime > 0 && timeD < interval) {
            Logger2.d(TAG, "isFastDoubleClick()  buttonId: " + viewId);
            lastButtonId = viewId;
            return true;
        }
        lastClickTime = time;
        lastButtonId = viewId;
        return false;
    }

    /**
     * Whether the button is clicked for a period of time
     *
     * @param interval Duration period
     * @return isFastClick
     */
    public static boolean isFastDoubleClickWithin(long interval) {
        return isFastDoubleClick(-1, interval);
    }
}
