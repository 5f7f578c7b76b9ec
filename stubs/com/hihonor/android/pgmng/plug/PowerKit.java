/* Stand-in for the vendor power kit (not served): there is none on the host, so getInstance is null. */
package com.hihonor.android.pgmng.plug;

import android.content.Context;

public final class PowerKit {
    private PowerKit() {
    }

    public static PowerKit getInstance() {
        return null;
    }

    public int getThermalInfo(Context context, int type) {
        return 0;
    }
}
