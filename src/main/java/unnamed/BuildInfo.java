/*
 * Fixed build constants for a release, non-debug build with an empty flavor, plus its version name
 * and code.
 */
package unnamed;

/**
 * 构建信息
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.hihonor.hnanimscene";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 60000101;
    public static final String VERSION_NAME = "6.0.0.101";
}
