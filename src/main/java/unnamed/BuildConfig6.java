/*
 * Compile-time constants marking a non-debug release build of the named package.
 */
package unnamed;

public final class BuildConfig6 {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.hihonor.cloudclient.recorder";
}
