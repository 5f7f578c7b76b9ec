/*
 * Build-time constants: debugging disabled, release build type, and a base package name.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String BASE_PACKAGE = "com.hihonor.cloudclient.httpapi";
  public static final String BUILD_TYPE = "release";
}
