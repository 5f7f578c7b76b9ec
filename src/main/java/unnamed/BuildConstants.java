package unnamed;

/**
 * 构建配置常量类。
 * 包含构建类型、Flavor等。
 */
public final class BuildConstants {
    // 是否为Debug模式
    public static final boolean IS_DEBUG = false;
    // 构建类型
    public static final String BUILD_TYPE = "release";
    // 产品风味
    public static final String FLAVOR = "product";
    // GRS包名
    public static final String GRS_PACKAGE_NAME = "com.hihonor.systemappsupdater.grs";
}
