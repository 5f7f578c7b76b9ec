/*
 * A security Provider subclass whose constructor and install method both throw RuntimeException
 * when called.
 */
package com.hihonor.android.security.keystore;

import java.security.Provider;

public class HwUniversalKeyStoreProvider extends Provider {

  public HwUniversalKeyStoreProvider() {
    super(null, 0.0, null);
    throw new RuntimeException("Stub!");
  }

  public static void install() {
    throw new RuntimeException("Stub!");
  }
}
