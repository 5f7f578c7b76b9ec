/*
 * Declares the table and column names of the updater database as string constants, one nested
 * interface per table. Entity classes pass these constants to Room's @Entity(tableName) and
 * @ColumnInfo(name), so each string is the name actually stored in SQLite, and changing one is a
 * schema change that Room checks against the database version. Each nested interface extends
 * BaseColumns and so also inherits its _ID and _COUNT constants. Apart from names, the only member
 * is a shared lock object.
 */
package com.hihonor.systemappsupdater.database.db;

import android.provider.BaseColumns;

/**
 * app信息数据库
 */
public interface DB {
    /**
     * Interface fields are implicitly public static final, so this is one lock instance shared by
     * every piece of code that synchronizes on DB.sDBLock. It holds no data.
     */
    Object sDBLock = new Object();

    /**
     * Column names for the download_info table. Each nested interface is its own namespace, so a
     * string repeated elsewhere, such as version_code, names a separate column in each table.
     */
    interface DownloadInfo extends BaseColumns {
        String TABLE_NAME = "download_info";
        String APK_NAME = "apk_name";
        String URL = "url";
        String CURRENT_SIZE = "current_size";
        String TOTAL_SIZE = "total_size";
        String STATUS = "status";
        String PROGRESS = "progress";
        String TASK_ID = "task_id";
        String IS_AUTO_PAUSE = "is_auto_pause";
        String PACKAGE_NAME = "package_name";
        String VERSION_CODE = "version_code";
        String DEST_FILE_PATH = "dest_file_path";
        /**
         * 签名
         */
        String SIGNATURE = "signature";
        String ORIGIN_APK_SIZE = "origin_apk_size";
        String DOWNLOAD_TYPE = "download_type";
    }

    /**
     * Names used by the AppInfo entity, keyed on PKG_NAME. INSTALL_INFO_JSON and PATCH_INFO_JSON
     * hold JSON text that DBConverters produces from AppInstallInfo and AppPatchInfo.
     */
    interface AppInfo extends BaseColumns {
        String TABLE_NAME = "app_info";
        String PKG_NAME = "pkg_name";
        String APP_NAME = "app_name";
        String VERSION_CODE = "version_code";
        String VERSION_NAME = "version_name";
        String APK_SIZE = "apk_size";
        String APK_NAME = "apk_name";
        String ICON_NAME = "icon_name";
        String ICON_ADDR = "icon_addr";
        String APK_ADDR = "apk_addr";
        String FORCED = "forced";
        /**
         * 是否需要更新
         */
        String NEED_UPDATE = "need_update";
        String UPDATE_TIME = "update_time";
        String DESC = "desc";
        String IGNORE_VER_CODE = "ignore_ver_code";
        /**
         * 签名
         */
        String SIGNATURE = "signature";
        String CONTENT_TYPE = "content_type";

        String SHA256 = "sha256";

        /**
         * 该字段用于保存安装参数
         */
        String INSTALL_INFO_JSON = "install_info_json";

        /**
         * The AppInfo entity declares a SQL default of 0 for this column.
         */
        String DOWNLOAD_TYPE = "download_type";
        String PATCH_INFO_JSON = "patch_info_json";
    }

    /**
     * Shares most columns with the AppInfo table but has no forced, update, ignore, content-type,
     * hash, install, download-type or patch columns. It adds REFRESH_TIME and CALL_PROCESS.
     */
    interface ThirdAppInfo extends BaseColumns {
        String TABLE_NAME = "third_app_info";
        String PKG_NAME = "pkg_name";
        String APP_NAME = "app_name";
        String VERSION_CODE = "version_code";
        String VERSION_NAME = "version_name";
        String APK_SIZE = "apk_size";
        String APK_NAME = "apk_name";
        String ICON_NAME = "icon_name";
        String ICON_ADDR = "icon_addr";
        String APK_ADDR = "apk_addr";
        String DESC = "desc";
        /**
         * 签名
         */
        String SIGNATURE = "signature";
        String REFRESH_TIME = "refresh_time";

        String CALL_PROCESS = "call_process";
    }

    /**
     * The download_info column set without SIGNATURE and DOWNLOAD_TYPE, plus REFRESH_TIME,
     * CALL_PROCESS and SUPPORT_MOBILE_NET.
     */
    interface ThirdDownloadInfo extends BaseColumns {
        String TABLE_NAME = "third_download_info";
        String APK_NAME = "apk_name";
        String URL = "url";
        String CURRENT_SIZE = "current_size";
        String TOTAL_SIZE = "total_size";
        String STATUS = "status";
        String PROGRESS = "progress";
        String TASK_ID = "task_id";
        String IS_AUTO_PAUSE = "is_auto_pause";
        String PACKAGE_NAME = "package_name";
        String VERSION_CODE = "version_code";
        String DEST_FILE_PATH = "dest_file_path";
        String ORIGIN_APK_SIZE = "origin_apk_size";
        String REFRESH_TIME = "refresh_time";
        String CALL_PROCESS = "call_process";
        String SUPPORT_MOBILE_NET = "support_mobile_net";
    }

    /**
     * CALLER_PACKAGE is the CallSupportApp primary key. The two *_LIST_JSON columns store lists as
     * JSON text, because the entity's List fields are not columns.
     */
    interface CallSupportApp extends BaseColumns {
        String TABLE_NAME = "call_support_app";
        String CALLER_PACKAGE = "caller_package";
        String CALLER_PUBKEY = "caller_pubkey";
        String CALLER_SIGN_LIST_JSON = "caller_sign_list_json";
        String CALLER_PUBKEY_LIST_JSON = "caller_pubkey_list_json";
        String NEED_CHECK_SIGN = "need_check_sign";
    }

    interface ReqDIInfo extends BaseColumns {
        String TABLE_NAME = "req_di_info";
        String PACKAGE_NAME = "package_name";
        String PROCESS = "process";
        String VERSION_CODE = "version_code";
        String VERSION_NAME = "version_name";
        String APK_SIZE = "apk_size";
        String APK_ICON = "apk_icon";
        String APP_NAME = "app_name";
        String CHANNEL = "channel";
        String DOWNLOAD_URL = "download_url";
        String OFFICIAL_WEBSITE_URL = "official_website_url";
        String SHOW_BANNER_NOTICE = "show_banner_notice";
        String ADID = "adid";
        String REFRESH_TIME = "refresh_time";
        String SIGN = "sign";
        String HIDE_NOTICE = "hide_notice";
        String EXTRA = "extra";
        String TRACE_ID = "trace_id";
        String SUPPORT_MOBILE_NET = "support_mobile_net";
        String TRACE_URL = "trace_url";
        String TRACE_URL_DATA = "trace_url_data";
        String SDK_USER = "sdk_user";
    }

    /**
     * SOURCE_/TARGET_ version codes and signatures use the same names as the fields of
     * AppPatchInfo.
     */
    interface PatchRecord extends BaseColumns {
        String TABLE_NAME = "patch_record";
        String PKG_NAME = "pkg_name";
        String SOURCE_VERSION_CODE = "source_version_code";
        String TARGET_VERSION_CODE = "target_version_code";
        String SIGNATURE = "signature";
        String SOURCE_SIGNATURE = "source_signature";
        String TARGET_SIGNATURE = "target_signature";
        // 时间戳
        String TIME = "time";
        // 合并结果
        String CODE = "code";
        // 合并结果提示信息
        String MSG = "msg";
    }
}
