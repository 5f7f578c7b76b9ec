/* Stand-in for the vendor Bluetooth extension (not served): a bonded device counts as connected. */
package com.hihonor.android.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceEx {
    private BluetoothDeviceEx() {
    }

    public static boolean isConnected(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }
}
