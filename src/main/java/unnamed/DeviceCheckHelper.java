package unnamed;

import android.content.Context;

/**
 * Reads the device state that later checks rely on: whether setup has finished and whether
 * the user has unlocked the device.
 */
public final class DeviceCheckHelper {
    public static final String TAG = "DeviceCheck";

    private DeviceCheckHelper() {
    }

    public static void check(Context context) {
        SettingDataManager.getInstance().refreshBootState();
        boolean unlocked = UserUnlockChecker.getInstance().isUserUnlocked();
        Logger2.info(TAG, "bootCompleted=" + SettingDataManager.getInstance().isBootCompleted()
                + " unlocked=" + unlocked);
    }
}
