/*
 * isBonded ignores the device and always throws a RuntimeException.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceCompat {
    public static boolean isBonded(BluetoothDevice device) {
        throw new RuntimeException("Stub!");
    }
}
