package unnamed;

import android.bluetooth.BluetoothDevice;

import java.security.Provider;

/**
 * Builds the service for ServiceLocator's fourth slot over CompatApi: the keystore provider
 * and the Bluetooth connection check.
 */
public final class FourthServiceFactory {
    private FourthServiceFactory() {
    }

    public static BluetoothChecker create() {
        return new BluetoothChecker() {
            @Override
            public boolean isAvailable() {
                return CompatApi.getKeystoreProvider() != null;
            }

            @Override
            public boolean supportsDevice(BluetoothDevice bluetoothDevice) {
                return CompatApi.isBluetoothDeviceConnected(bluetoothDevice);
            }

            @Override
            public Provider getProvider() {
                return CompatApi.getKeystoreProvider();
            }
        };
    }
}
