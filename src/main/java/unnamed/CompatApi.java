/*
 * Locates a Honor or Huawei universal keystore provider and checks Bluetooth connection state on
 * devices where the vendor classes may or may not exist. Both keystore methods try the same three
 * provider classes in the same order and stop at the first that works. They catch Throwable, so a
 * class missing on the device, which surfaces as a linkage error rather than an Exception, just
 * moves on to the next candidate. Failures are logged and reported through the return value
 * instead of being thrown.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.hihonor.android.bluetooth.BluetoothDeviceEx;

import java.security.Provider;

public class CompatApi {
    public static final String TAG = "CompatAPI";




    // Tries the Honor provider first, then the legacy Honor one and finally the Huawei one.
    public static Provider getKeystoreProvider() {
        Logger2.info(TAG, "getKeystoreProviderCompat");

        // Stays null if all three classes fail to instantiate, so callers must handle a null
        // provider.
        Provider keystoreProvider = null;

        try {
            keystoreProvider = com.hihonor.security.keystore.HwUniversalKeyStoreProvider.class.newInstance();
        } catch (final Throwable throwable) {
            Logger2.warn(TAG, "getKeystoreProviderCompat error1");
        }

        if (keystoreProvider == null) {
            try {
                keystoreProvider =
                        com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider.class.newInstance();
            } catch (final Throwable throwable) {
                Logger2.warn(TAG, "getKeystoreProviderCompat error2");
            }
        }

        if (keystoreProvider == null) {
            try {
                keystoreProvider = com.huawei.security.keystore.HwUniversalKeyStoreProvider.class.newInstance();
            } catch (final Throwable throwable) {
                Logger2.warn(TAG, "getKeystoreProviderCompat error3");
            }
        }

        return keystoreProvider;
    }


    /**
     * Returns true as soon as one install call finishes without throwing, and later candidates are
     * then skipped; false means all three failed.
     */
    public static boolean installKeyStore() {
        Logger2.info(TAG, "installKeyStoreCompat");
        boolean succeed = false;
        try {
            com.hihonor.security.keystore.HwUniversalKeyStoreProvider.install();
            succeed = true;
        } catch (final Throwable throwable) {
            Logger2.warn(TAG, "installKeyStoreCompat error1");
        }

        if (!succeed) {
            try {
                com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider.install();
                succeed = true;
            } catch (final Throwable throwable) {
                Logger2.warn(TAG, "installKeyStoreCompat error2");
            }
        }

        if (!succeed) {
            try {
                com.huawei.security.keystore.HwUniversalKeyStoreProvider.install();
                succeed = true;
            } catch (final Throwable throwable) {
                Logger2.warn(TAG, "installKeyStoreCompat error3");
            }
        }

        return succeed;
    }

    /**
     * Returns false both when the device reports not connected and when either query throws, so an
     * error looks the same as a disconnected device.
     */
    public static boolean isBluetoothDeviceConnected(BluetoothDevice device) {
        boolean isConnected = false;
        try {
            if (DeviceFeatureCheck.supportsBluetoothEx()) {
                isConnected = BluetoothDeviceEx.isConnected(device);
            } else {
                isConnected = BluetoothDeviceCompat.isBonded(device);
            }
        } catch (Throwable throwable) {
            Logger2.error(TAG, "isBluetoothDeviceConnected, error " + throwable);
        }
        return isConnected;
    }
}
