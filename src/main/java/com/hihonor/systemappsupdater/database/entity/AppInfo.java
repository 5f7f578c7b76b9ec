/*
 * Room row for the app_info table, keyed by package name, describing one app's update candidate:
 * version, download and icon addresses, size, flags and JSON-backed install and patch parameters.
 * installInfo and patchInfo pass through DBConverters as JSON columns. Fields marked @Ignore and
 * the transient references are not columns, so they take their defaults again whenever Room loads
 * a row. update() copies another record into this one, and the helper methods derive install
 * settings and a numeric version code from the stored values.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.hihonor.systemappsupdater.database.db.DB;

import unnamed.Logger2;

/**
 * app信息
 */
@Entity(tableName = DB.AppInfo.TABLE_NAME)
public class AppInfo {

    /**
     * Log tag used only by getLongVersionCode.
     */
    private static final String TAG = "AppInfo";

    /**
     * APP包名
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = DB.AppInfo.PKG_NAME)
    private String pkgName;
    /**
     * APP应用名
     */
    @ColumnInfo(name = DB.AppInfo.APP_NAME)
    private String appName;
    /**
     * APP版本号
     */
    @ColumnInfo(name = DB.AppInfo.VERSION_CODE)
    private String versionCode;
    /**
     * APP版本名称
     */
    @ColumnInfo(name = DB.AppInfo.VERSION_NAME)
    private String versionName;
    /**
     * APP文件大小
     */
    @ColumnInfo(name = DB.AppInfo.APK_SIZE)
    private long apkSize;
    /**
     * APK文件名称
     */
    @ColumnInfo(name = DB.AppInfo.APK_NAME)
    private String apkName;
    /**
     * icon文件名称
     */
    @ColumnInfo(name = DB.AppInfo.ICON_NAME)
    private String iconName;

    /**
     * icon文件地址
     */
    @ColumnInfo(name = DB.AppInfo.ICON_ADDR)
    private String iconAddr;
    /**
     * APK文件地址
     */
    @ColumnInfo(name = DB.AppInfo.APK_ADDR)
    private String apkAddr;
    /**
     * 是否强制升级
     */
    @ColumnInfo(name = DB.AppInfo.FORCED)
    private String forced;
    /**
     * 该应用是否需要升级
     */
    @ColumnInfo(name = DB.AppInfo.NEED_UPDATE)
    private String needUpdate;
    /**
     * 应用最近更新时间
     */
    @ColumnInfo(name = DB.AppInfo.UPDATE_TIME)
    private long updateTime;
    /**
     * 版本描述
     */
    @ColumnInfo(name = DB.AppInfo.DESC)
    private String desc;
    /**
     * 忽略的版本号
     */
    @ColumnInfo(name = DB.AppInfo.IGNORE_VER_CODE)
    private String ignoreVerCode;
    /**
     * 签名
     */
    @ColumnInfo(name = DB.AppInfo.SIGNATURE)
    private String signature;
    /**
     * 内容类型
     */
    @ColumnInfo(name = DB.AppInfo.CONTENT_TYPE)
    private String contentType = "apk";

    /**
     * apk文件的sha256
     */
    @ColumnInfo(name = DB.AppInfo.SHA256)
    private String sha256;

    /**
     * Stored as JSON through DBConverters. A null object is written as NULL and comes back null,
     * so readers go through the null-checking helpers below.
     */
    @ColumnInfo(name = DB.AppInfo.INSTALL_INFO_JSON)
    private AppInstallInfo installInfo;
    /**
     * The SQL default fills rows inserted without this column. The Java field also starts at 0.
     */
    @ColumnInfo(name = DB.AppInfo.DOWNLOAD_TYPE, defaultValue = "0")
    private int downloadType;
    /**
     * Stored as JSON through DBConverters. A NULL or empty column reads back as null.
     */
    @ColumnInfo(name = DB.AppInfo.PATCH_INFO_JSON)
    private AppPatchInfo patchInfo;

    /**
     * Not persisted. Every instance, including one Room builds from a row, starts as true, so a
     * false set before saving reads back as true.
     */
    @Ignore
    private boolean warnForIcon = true;

    /**
     * Not persisted. Loaded rows start false, and only update() or the setter changes it.
     */
    @Ignore
    private boolean inAppMarket;

    /**
     * Not persisted. Loaded rows start at 0.
     */
    @Ignore
    private int appSourceType;

    public AppInfo() {
        this.pkgName = "";
    }

    /**
     * For callers building a record for a known package; Room does not use it.
     */
    @Ignore
    public AppInfo(@NonNull String pkgName) {
        this.pkgName = pkgName;
    }

    public String getApkAddr() {
        return apkAddr;
    }

    public String getApkName() {
        return apkName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDesc() {
        return desc;
    }

    public String getForced() {
        return forced;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIgnoreVerCode() {
        return ignoreVerCode;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    @NonNull
    public String getPkgName() {
        return pkgName;
    }

    public String getSha256() {
        return sha256;
    }

    public String getSignature() {
        return signature;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Compares against a literal. A null contentType, possible through setContentType or update(),
     * makes both isApex and isApk false.
     */
    public boolean isApex() {
        return "apex".equals(getContentType());
    }

    /**
     * True on a new instance, because contentType starts as "apk".
     */
    public boolean isApk() {
        return "apk".equals(getContentType());
    }

    public boolean isWarnForIcon() {
        return warnForIcon;
    }

    public void setApkAddr(String apkAddr) {
        this.apkAddr = apkAddr;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForced(String forced) {
        this.forced = forced;
    }

    public void setIconAddr(String iconAddr) {
        this.iconAddr = iconAddr;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIgnoreVerCode(String ignoreVerCode) {
        this.ignoreVerCode = ignoreVerCode;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setPkgName(@NonNull String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWarnForIcon(boolean warnForIcon) {
        this.warnForIcon = warnForIcon;
    }

    /**
     * Returns 1 when no install info is stored; otherwise returns the stored appState unchanged.
     */
    public int getAppStateInstallConfig() {
        if (installInfo == null) {
            return 1;
        }
        return installInfo.getAppState();
    }

    /**
     * Returns 0 when no install info is stored.
     */
    public int getInstallTimeConfig() {
        if (installInfo == null) {
            return 0;
        }
        return installInfo.getInstallTime();
    }

    /**
     * Treats phoneState as a bit mask tested against phoneStatus. For example, phoneState 6 (110)
     * with status 2 gives 6&2=2, true; with status 1 it gives 0, false. A stored 0 matches only a
     * status of 0, and a missing installInfo or any exception gives false.
     */
    public boolean hasDeviceStatusCondition(int phoneStatus) {
        try {
            if (installInfo == null) {
                return false;
            }
            if (installInfo.getPhoneState() == 0 && phoneStatus == 0) {
                return true;
            }
            return (installInfo.getPhoneState() & phoneStatus) > 0;
        } catch (Throwable tr) {
            return false;
        }
    }

    /**
     * 下载信息
     */
    private transient DownloadInfo downloadInfo;
    /**
     * Another AppInfo held only in memory. Being transient, it is not a column, and update() does
     * not copy it.
     */
    private transient AppInfo localVersionInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public AppInfo getLocalVersionInfo() {
        return localVersionInfo;
    }

    public void setLocalVersionInfo(AppInfo localVersionInfo) {
        this.localVersionInfo = localVersionInfo;
    }

    /**
     * install_info_json 内包含的安装参数信息
     */
    public AppInstallInfo getInstallInfo() {
        return installInfo;
    }

    public void setInstallInfo(AppInstallInfo installInfo) {
        this.installInfo = installInfo;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public AppPatchInfo getPatchInfo() {
        return patchInfo;
    }

    public void setPatchInfo(AppPatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 用新的APP信息更新当前信息
     *
     * @param info 新APP版本
     */
    public void update(AppInfo info) {
        // A null argument leaves every field unchanged.
        if (info == null) {
            return;
        }

        // Copies each field unconditionally, nulls included, so fields left empty in the incoming
        // record clear values here instead of merging. pkgName, downloadInfo and localVersionInfo
        // are kept. installInfo and patchInfo are assigned by reference, so both records share
        // those objects afterwards.
        setVersionName(info.getVersionName()); //版本名称
        setVersionCode(info.getVersionCode());
        setApkAddr(info.getApkAddr());  //APK文件地址
        setAppName(info.getAppName());
        setDesc(info.getDesc());
        setForced(info.getForced());    //是否强制更新
        setIconAddr(info.getIconAddr());  //icon地址
        setIgnoreVerCode(info.getIgnoreVerCode()); //忽略升级的版本号
        setApkSize(info.getApkSize());
        setApkName(info.getApkName());
        setSignature(info.getSignature());
        setUpdateTime(info.getUpdateTime());
        setNeedUpdate(info.getNeedUpdate());
        setIconName(info.getIconName());
        setWarnForIcon(info.isWarnForIcon());
        setInAppMarket(info.isInAppMarket());
        setAppSourceType(info.getAppSourceType());
        setInstallInfo(info.getInstallInfo());
        setDownloadType(info.getDownloadType());
        setPatchInfo(info.getPatchInfo());
        setSha256(info.getSha256());
        setContentType(info.getContentType());
    }

    /**
     * Parses the string version code, for example "12030" to 12030. Null or non-numeric text such
     * as "1.2" throws NumberFormatException, which is logged and turned into -1.
     */
    public long getLongVersionCode() {
        long longVerCode;
        try {
            longVerCode = Long.parseLong(versionCode);
        } catch (Throwable tr) {
            Logger2.error(TAG, "getLongVersionCode: throw throwable: ", tr);
            longVerCode = -1;
        }
        return longVerCode;
    }

    public boolean isInAppMarket() {
        return inAppMarket;
    }

    public void setInAppMarket(boolean inAppMarket) {
        this.inAppMarket = inAppMarket;
    }

    public int getAppSourceType() {
        return appSourceType;
    }

    public void setAppSourceType(int appSourceType) {
        this.appSourceType = appSourceType;
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves out signature, sha256, installInfo, patchInfo and inAppMarket, and prints
        // contentType without quotes.
        return "AppInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", appName='" + appName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", apkSize=" + apkSize +
                ", apkName='" + apkName + '\'' +
                ", iconName='" + iconName + '\'' +
                ", iconAddr='" + iconAddr + '\'' +
                ", apkAddr='" + apkAddr + '\'' +
                ", forced='" + forced + '\'' +
                ", needUpdate='" + needUpdate + '\'' +
                ", updateTime=" + updateTime +
                ", desc='" + desc + '\'' +
                ", ignoreVerCode='" + ignoreVerCode + '\'' +
                ", warnForIcon=" + warnForIcon +
                ", appSourceType=" + appSourceType +
                ", downloadType=" + downloadType +
                ", contentType=" + contentType +
                '}';
    }
}
