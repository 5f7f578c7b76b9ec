/*
 * Gathers names shared by the updater: an application name, an HTTP log tag and, in the nested
 * HttpHeaders interface, HTTP header names. As interface fields they are implicitly public static
 * final compile-time constants, so code that references them gets the values inlined.
 */
package unnamed;

public interface UpdaterConstants {

    String APP_NAME = "updater-app";

    String HTTP_LOG_TAG = "updater-http-log";

    /**
     * Every name here is lowercase with an 'x-' prefix except groupId, so code that matches
     * headers case-sensitively must use these exact spellings. The numeric country value noted for
     * x-country-num matches CHINA_NUMERIC_CODE in SystemPropertyUtils.
     */
    interface HttpHeaders {

        String HEADER_UDID = "x-udid";

        String HEADER_SIGN = "x-sign";

        String HEADER_TOKEN = "x-token";

        String HEADER_GROUP_ID = "groupId";

        String HEADER_INNER_NAME = "x-inner-name";

        String HEADER_TRACE_ID = "x-trace-id";

        String HEADER_DAILY_TRACE_ID = "x-daily-trace-id";

        /**
         * 包名
         */
        String HEADER_APP_PKG = "x-app-pkg";

        /**
         * 更新器应用版本
         */
        String HEADER_APP_VERSION = "x-app-version";

        /**
         * 更新器应用版本号
         */
        String HEADER_APP_VERSION_CODE = "x-app-version-code";

        /**
         * 安卓系统版本
         */
        String HEADER_ANDROID_VERSION = "x-android-version";

        /**
         * 安卓系统版本号
         */
        String HEADER_ANDROID_VERSION_CODE = "x-android-version-code";

        /**
         * 设备型号
         */
        String HEADER_DEVICE_MODEL = "x-device-model";

        /**
         * real-model
         */
        String HEADER_DEVICE_MODEL_REAL = "x-device-model-real";

        /**
         * 系统版本
         */
        String HEADER_SYS_VERSION = "x-sys-version";

        /**
         * 系统版本-扩展
         */
        String HEADER_SYS_VERSION_EX = "x-sys-version-ex";

        /**
         * 物理版本
         */
        String HEADER_SYS_VERSION_PHYSICAL = "x-sys-version-physical";

        /**
         * 设备国家参数
         */
        String HEADER_COUNTRY = "x-country";

        /**
         * 供应商
         */
        String HEADER_VENDOR = "x-vendor";

        /**
         * 国家码 - 中国为156
         */
        String HEADER_COUNTRY_NUM = "x-country-num";

        /**
         * 应用特性
         */
        String HEADER_APP_FEATURE = "x-app-feature";

        /**
         * 用户类型
         */
        String HEADER_USER_TYPE = "x-user-type";

        /**
         * 设备类型
         */
        String HEADER_DEVICE_TYPE = "x-device-type";

        String HEADER_CONDITION_CODE = "x-condition-code";

        /**
         * 当前网络环境
         */
        String HEADER_NETWORK_TYPE = "x-network-type";

        /**
         * 更新设置
         */
        String HEADER_UPDATE_SETTING = "x-update-setting";
    }
}
