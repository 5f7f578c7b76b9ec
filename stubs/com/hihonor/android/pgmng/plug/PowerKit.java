/*
 * Stand-in for the vendor power kit (not served): the thermal level it reports is Android's own
 * thermal status (PowerManager, 0 none to 6 shutdown).
 */
package com.hihonor.android.pgmng.plug;

import android.content.Context;
import android.os.PowerManager;

public final class PowerKit {
    private static final PowerKit INSTANCE = new PowerKit();

    private PowerKit() {
    }

    public static PowerKit getInstance() {
        return INSTANCE;
    }

    public int getThermalInfo(Context context, int type) {
        return context.getSystemService(PowerManager.class).getCurrentThermalStatus();
    }
}
