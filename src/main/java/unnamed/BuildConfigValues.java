/*
 * Holds fixed build constants: debugging off, a release build type and the package identifier.
 */
package unnamed;

public final class BuildConfigValues {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.hihonor.hm.networkkit.api";
    public static final String BUILD_TYPE = "release";
}
