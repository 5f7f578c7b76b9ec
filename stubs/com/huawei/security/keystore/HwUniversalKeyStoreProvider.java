/* Stand-in for a vendor keystore provider (not served): like the in-tree variants, it is absent. */
package com.huawei.security.keystore;

import java.security.Provider;

public class HwUniversalKeyStoreProvider extends Provider {
    public HwUniversalKeyStoreProvider() {
        super("HwUniversalKeyStore", "1.0", "absent");
        throw new UnsupportedOperationException("no vendor keystore on this device");
    }

    public static void install() {
        throw new UnsupportedOperationException("no vendor keystore on this device");
    }
}
