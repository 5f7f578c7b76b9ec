/*
 * Build constants for the updater library: debug off, release build type, and a product key with
 * two string values.
 */
package unnamed;

/**
 * System updater Constants
 */
public final class UpdaterConstants2 {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.hihonor.updater.lib";

    public static final String BUILD_TYPE = "release";

    public static final String PRODUCT_KEY = "inlandProduct";

    public static final String INLAND_VALUE = "inland";

    public static final String PRODUCT_VALUE = "product";
}
