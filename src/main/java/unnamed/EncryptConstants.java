/*
 * Compile-time constants marking this build as a release with debugging turned off, plus its
 * package name.
 */
package unnamed;

/**
 * 该类用来持有发布版本变量
 */
public final class EncryptConstants {
    public static final String PACKAGE_NAME = "com.hihonor.secure.android.common.encrypt";

    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
