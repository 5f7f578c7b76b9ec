/*
 * Declares a security Provider subclass whose constructor and static install method both throw a
 * RuntimeException, so neither call can complete.
 */
package com.hihonor.security.keystore;

import java.security.Provider;

public class HwUniversalKeyStoreProvider extends Provider {

    public HwUniversalKeyStoreProvider() {
        super(null, 0, null);
        throw new RuntimeException("Stub!");
    }
    public static void install () {
        throw new RuntimeException("Stub!");
    }
}
