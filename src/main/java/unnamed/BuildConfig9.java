/*
 * Compile-time constants marking a release build with DEBUG set false.
 */
package unnamed;

public final class BuildConfig9 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.hihonor.hm.common";
    public static final String BUILD_TYPE = "release";
}
