package unnamed;

/**
 * Whether the device has the vendor's Bluetooth extension.
 */
public final class DeviceFeatureCheck {
    private DeviceFeatureCheck() {
    }

    public static boolean supportsBluetoothEx() {
        try {
            Class.forName("com.hihonor.android.bluetooth.BluetoothDeviceEx");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
