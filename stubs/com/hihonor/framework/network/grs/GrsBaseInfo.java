/* Stand-in for the vendor route service (GRS) SDK (not served): who asks, and for which country. */
package com.hihonor.framework.network.grs;

import android.content.Context;

public class GrsBaseInfo {
    private String appName;

    public GrsBaseInfo(Context context) {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    /** The route map serves every country alike. */
    public void setSerCountry(String serCountry) {
    }
}
