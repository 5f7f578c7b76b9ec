package unnamed;

/**
 * Build constants fixed when the library is built; DEBUG is always false.
 */
public final class BuildConfig4 {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.hm.remoteconfig";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.3.5-240719-125026";
}
