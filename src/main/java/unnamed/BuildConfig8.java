/*
 * Build constants: application id, release build type, debugging off.
 */
package unnamed;

public final class BuildConfig8 {
  public static final String APPLICATION_ID = "com.hihonor.xinstall";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
