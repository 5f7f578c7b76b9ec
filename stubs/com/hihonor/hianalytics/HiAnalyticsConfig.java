/* Stand-in for the vendor analytics SDK (not served, not rebuilt): its configuration builder. */
package com.hihonor.hianalytics;

import android.content.Context;

public final class HiAnalyticsConfig {
    private HiAnalyticsConfig() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setCollectorUrl(int type, String url) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public Builder setMaxCacheSize(int size) {
            return this;
        }

        public void create() {
        }
    }
}
