/*
 * Fixed build metadata constants: application id, release build type, debugging turned off, and a
 * version name string.
 */
package unnamed;

public final class BuildConfig3 {
  public static final String APPLICATION_ID = "com.hihonor.hm.networkkit.lite";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.5.1";
}
