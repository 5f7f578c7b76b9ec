/*
 * Reports availability and device support and exposes a security Provider.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.security.Provider;

public interface BluetoothChecker {
	boolean isAvailable();
	boolean supportsDevice(BluetoothDevice bluetoothDevice);
	Provider getProvider();
}
