package unnamed;

/**
 * 构建类型
 */
public interface BuildFlavors {
    /**
     * app功能类型
     */
    String APP_FEATURE = "appFeature";
    /**
     * 测试宿主
     */
    String TEST_HOST = "testHost";

    /**
     * disableHuks分支
     */
    String DISABLE_HUKS = "disableHuks";
    /**
     * 国内版
     */
    String INLAND = "inland";
    /**
     * 海外版
     */
    String OVERSEA = "oversea";
    /**
     * sit环境
     */
    String SIT = "sit";
    /**
     * 线上环境
     */
    String PRODUCT = "product";

    /**
     * debug构建
     */
    String DEBUG = "debug";
    /**
     * release构建
     */
    String RELEASE = "release";
}
