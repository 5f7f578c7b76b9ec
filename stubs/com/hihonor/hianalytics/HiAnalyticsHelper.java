/* Stand-in for the vendor analytics SDK (not served, not rebuilt): its device helper. */
package com.hihonor.hianalytics;

import android.content.Context;

public final class HiAnalyticsHelper {
    private HiAnalyticsHelper() {
    }

    public static void init(Context context) {
    }
}
