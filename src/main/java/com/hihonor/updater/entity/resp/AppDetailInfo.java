/*
 * Holds the details of one app as a mutable bean: identity and version strings, APK size, file
 * name, hash and address, icon data, update flags, a description, an optional patch and an install
 * record. Most fields start at Java defaults (null, 0, false) and change only through plain
 * setters; warnForIcon is the one that starts true. @Keep stops code shrinking from removing or
 * renaming the class, so its members keep these names in release builds.
 */
package com.hihonor.updater.entity.resp;

import androidx.annotation.Keep;

/**
 *应用详细信息
 */
@Keep
public class AppDetailInfo {

    private String pkgName;

    private String appName;

    private String versionCode;

    private String versionName;

    /**
     * A long, so sizes past the int range fit without overflow.
     */
    private long apkSize;

    private String apkName;

    private String sha256;

    private String iconName;

    private String iconAddr;

    private String apkAddr;

    /**
     * forced and needUpdate are strings, not booleans; the class never parses them, so callers
     * must interpret their values.
     */
    private String forced;

    private String needUpdate;

    private long updateTime;        //更新的时间戳

    private String desc;

    /**
     * Null until setPatchInfo is called; the getter returns the same AppPatchInfo object, so edits
     * made through it change this record.
     */
    private AppPatchInfo patchInfo;

    /**
     * The only field with a non-default initial value: a new instance reports isWarnForIcon() as
     * true until setWarnForIcon(false) is called.
     */
    private boolean warnForIcon = true;

    private boolean inAppMarket;

    private String signature;

    /**
     * Fully qualified because this package has its own AppInstallInfo class; this field is the
     * database entity type, not com.hihonor.updater.entity.resp.AppInstallInfo, and the two are
     * not interchangeable.
     */
    private com.hihonor.systemappsupdater.database.entity.AppInstallInfo installInfo;

    private String appType;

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

    public String getAppType() {
        return appType;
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

    public com.hihonor.systemappsupdater.database.entity.AppInstallInfo getInstallInfo() {
        return installInfo;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public AppPatchInfo getPatchInfo() {
        return patchInfo;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSha256() {
        return sha256;
    }

    public String getSignature() {
        return signature;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isInAppMarket() {
        return inAppMarket;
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

    public void setAppType(String appType) {
        this.appType = appType;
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

    public void setInAppMarket(boolean inAppMarket) {
        this.inAppMarket = inAppMarket;
    }

    public void setInstallInfo(com.hihonor.systemappsupdater.database.entity.AppInstallInfo installInfo) {
        this.installInfo = installInfo;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setPatchInfo(AppPatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    @Override
    public String toString() {
        // Leaves out sha256, signature, patchInfo and installInfo, so output built from it shows
        // neither the hash nor the signature nor the nested objects.
        return "AppDetailInfo{" +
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
                ", warnForIcon=" + warnForIcon +
                ", inAppMarket=" + inAppMarket +
                ", appType='" + appType + '\'' +
                '}';
    }
}
