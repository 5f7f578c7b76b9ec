/*
 * Holds fixed build metadata: application id, build type and number, flavor names, version code
 * and name, and source revision. DEBUG is false, so branches guarded by it are skipped.
 */
package unnamed;

public final class BuildConfig7 {
    public static final String APPLICATION_ID = "com.hihonor.systemappsupdater";
    public static final String BUILD_TYPE = "release";
    public static final Integer BUILD_NUMBER = 4;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "inlandProduct";
    public static final int VERSION_CODE = 160017307;
    public static final String VERSION_NAME = "16.0.17.307";
    public static final String FLAVOR_SCOPE = "inland";
    public static final String FLAVOR_DIMENSION = "product";
    public static final String GIT_REVISION = "a8983b9d";
}
