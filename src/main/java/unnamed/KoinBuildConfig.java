/*
 * Fixed build constants: release build type, debug off, and the library package name.
 */
package unnamed;

public final class KoinBuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE = "org.koin.android";
}
