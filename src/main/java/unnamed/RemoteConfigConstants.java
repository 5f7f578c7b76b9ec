/*
 * Shared string keys and numeric values for the remote-config code: report field names, a log tag
 * and SDK name, database name, version, table and column names, service result codes, cache and
 * request-time keys, and device-info keys. Every member is a static constant, so INSTANCE carries
 * no state of its own.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigConstants {

    @NotNull
    public static final String START_REQ_TIME = "start_req_time";
    @NotNull
    public static final String END_REQ_TIME = "end_req_time";
    @NotNull
    public static final String IS_CONFIG_FROM_CACHE = "is_config_from_cache";
    @NotNull
    public static final String FETCH_CONFIG_APP_NAME = "fetch_config_app_name";
    @NotNull
    public static final String FETCH_CONFIG_NET_STATUS_CODE = "fetch_config_net_status_code";
    @NotNull
    public static final String FETCH_CONFIG_SERVICE_CODE = "fetch_config_service_code";
    @NotNull
    public static final String FETCH_CONFIG_ERROR_MESSAGE = "fetch_config_error_message";
    @NotNull
    public static final String REMOTE_CONFIG_SDK_VERSION = "remote_config_sdk_version";

    //log
    @NotNull
    public static final String TAG_NAME = "RemoteConfigManager";
    @NotNull
    public static final String SDK_NAME = "remote-config-sdk";
    /**
     * Equals 100,000,000,000, the product of the three factors written out.
     */
    public static final long LARGE_THRESHOLD = 100000L * 1000L * 1000L;
    @NotNull
    public static final String PLATFORM = "Android";
    @NotNull
    public static final String SDK_PACKAGE_NAME = "com.hihonor.hm.remoteConfig";
    @NotNull
    public static final String SERVICE_TAG = "REMOTECONFIG";
    @NotNull
    public static final String TRACK_HOST_KEY = "TRACKHOST";
    @NotNull
    public static final String REPORT_APP_ID = "YOUR_REPORT_APP_ID";
    @NotNull
    public static final String DB_NAME = "RemoteConfig.db";
    public static final int DB_VERSION = 2;
    /**
     * One table whose four columns hold the package name, config key, config value and group name
     * of each row.
     */
    @NotNull
    public static final String TABLE_NAME = "RemoteConfigs";
    @NotNull
    public static final String COLUMN_PACKAGE_NAME = "packageName";
    @NotNull
    public static final String COLUMN_CONFIG_KEY = "configKey";
    @NotNull
    public static final String COLUMN_CONFIG_VALUE = "configValue";
    @NotNull
    public static final String COLUMN_GROUP_NAME = "groupName";
    /**
     * Service result codes: 0 means success and 460001 is the error code.
     */
    public static final int SERVICE_ERROR_CODE = 460001;
    public static final int SERVICE_SUCCESS_CODE = 0;
    @NotNull
    public static final String PARAMS_MD5_KEY = "remoteconfig-params-md5";
    /**
     * Key names for the cache version, the aaid value and the last request time.
     */
    @NotNull
    public static final String CACHE_VERSION_KEY = "cacheVersion";
    @NotNull
    public static final String AAID_KEY = "aaid";
    @NotNull
    public static final String LAST_REQUEST_TIMESTAMP_KEY = "last-request-timestamp";
    /**
     * 1,800,000 ms is 30 minutes.
     */
    public static final int MIN_REQUEST_INTERVAL_MS = 1800000;
    @NotNull
    public static final String MODEL_KEY = "model";
    @NotNull
    public static final String MAGIC_OS_VERSION_KEY = "magic_os_version";
    @NotNull
    public static final String ANDROID_VERSION_KEY = "android_version";

    /**
     * Shared instance; all data sits in static fields, so this only gives object access to the
     * constants.
     */
    @NotNull
    public static final RemoteConfigConstants INSTANCE = new RemoteConfigConstants();

}
