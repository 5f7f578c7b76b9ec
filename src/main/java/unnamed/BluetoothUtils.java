/*
 * Decides whether any Bluetooth connection is present. It first asks the default adapter for the
 * connection state of a fixed list of profiles and stops at the first connected one. If none is
 * connected or the adapter query fails, it falls back to scanning bonded devices, which needs the
 * BLUETOOTH_CONNECT permission.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class BluetoothUtils {
    public static final String LOG_TAG = "BluetoothUtils";

    /**
     * An error for a single profile is logged and skipped, so one failing profile does not end the
     * scan. A null adapter makes each profile call fail this way. A failure outside the loop also
     * ends in the bonded-device fallback.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isAnyProfileConnected() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth profile ids whose connection state is checked
            int[] profiles = {2, 1, 3, 7, 8, 21, 19, 10, 25, 28, 22};
            int length = profiles.length;
            for (int i = 0; i < length; i++) {
                int profile = profiles[i];
                try {
                    // 2 is BluetoothProfile.STATE_CONNECTED, so connecting and disconnecting
                    // states do not count.
                    if (2 == bluetoothAdapter.getProfileConnectionState(profile)) {
                        Logger2.info(LOG_TAG, "connect state, profile=" + profile);
                        return true;
                    }
                } catch (Throwable th) {
                    Logger2.warn(LOG_TAG, "getProfileConnectionState error " + th);
                }
            }
        } catch (Throwable e) {
            Logger2.warn(LOG_TAG, "isBluetoothConnect error " + e);
        }
        return isBondedDeviceConnected();
    }

    /**
     * Returns true as soon as one bonded device is accepted by
     * ServiceLocator.getFourth().supportsDevice. A missing permission, no bonded devices or any
     * thrown error gives false.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isBondedDeviceConnected() {
        try {
            if (!CommonUtils.hasPermissions2("android.permission.BLUETOOTH_CONNECT")) {
                Logger2.warn(LOG_TAG, "no permission");
                return false;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null && !bondedDevices.isEmpty()) {
                for (BluetoothDevice device : bondedDevices) {
                    if (ServiceLocator.getFourth().supportsDevice(device)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable t) {
            Logger2.errorWithThrowable(LOG_TAG, "isBondedDeviceConnected() error", t);
            return false;
        }
    }
}
