/*
 * Room row describing one package by name, with display name, version code and name held as
 * strings, size, file and icon names and addresses, a description, a caller process, a signature
 * and a refresh time. Objects come from Room through the no-argument constructor plus setters, or
 * from application code through the constructor that takes the package name. update overwrites
 * every field of this object from another instance except the key, so a loaded row can take newer
 * values while keeping its identity.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "third_app_info")
public class ThirdAppInfo {

    /**
     * Primary key, so the table keeps one row per package; update never touches it, so a merged
     * object still refers to the same row.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "pkg_name")
    private String pkgName;

    @ColumnInfo(name = "app_name")
    private String appName;

    @ColumnInfo(name = "version_code")
    private String versionCode;

    @ColumnInfo(name = "version_name")
    private String versionName;

    @ColumnInfo(name = "apk_size")
    private long apkSize;

    @ColumnInfo(name = "apk_name")
    private String apkName;

    @ColumnInfo(name = "icon_name")
    private String iconName;

    @ColumnInfo(name = "icon_addr")
    private String iconAddr;

    @ColumnInfo(name = "apk_addr")
    private String apkAddr;

    @ColumnInfo(name = "refresh_time")
    private long refreshTime;

    @ColumnInfo(name = "desc")
    private String desc;

    @ColumnInfo(name = "call_process")
    private String callProcess;

    @ColumnInfo(name = "signature")
    private String signature;

    public ThirdAppInfo() {
        pkgName = "";
    }

    /**
     * Ignored by Room so only one constructor is left for it to pick; application code uses this
     * one to start a record for a known package.
     */
    @Ignore
    public ThirdAppInfo(@NonNull String packageName) {
        this.pkgName = packageName;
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

    public String getCallProcess() {
        return callProcess;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public String getIconName() {
        return iconName;
    }

    @NonNull
    public String getPkgName() {
        return pkgName;
    }

    public long getRefreshTime() {
        return refreshTime;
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

    public void setCallProcess(String callProcess) {
        this.callProcess = callProcess;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconAddr(String iconAddr) {
        this.iconAddr = iconAddr;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setPkgName(@NonNull String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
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

    @Override
    public String toString() {
        // Prints every column except signature.
        return "ThirdAppInfo{" +
            "pkgName='" + pkgName + '\'' +
            ", appName='" + appName + '\'' +
            ", versionCode='" + versionCode + '\'' +
            ", versionName='" + versionName + '\'' +
            ", apkSize=" + apkSize +
            ", apkName='" + apkName + '\'' +
            ", iconName='" + iconName + '\'' +
            ", iconAddr='" + iconAddr + '\'' +
            ", apkAddr='" + apkAddr + '\'' +
            ", refreshTime=" + refreshTime +
            ", desc='" + desc + '\'' +
            ", callProcess='" + callProcess + '\'' +
            '}';
    }

    /**
     * 通用更新方法，复制除包名以外的所有字段
     * 
     * @param newInfo 新的应用信息
     */
    public void update(ThirdAppInfo newInfo) {
        // A null source leaves every field of this object as it was.
        if (newInfo == null) {
            return;
        }
        
        // Each value is copied as is, nulls included, so an empty field in newInfo clears the
        // matching field here rather than keeping the old one; for example, if newInfo has
        // versionName null and apkSize 2048, this object ends with versionName null and apkSize
        // 2048 whatever it held before. The twelve calls cover every field except pkgName.
        setVersionName(newInfo.getVersionName());
        setVersionCode(newInfo.getVersionCode());
        setApkAddr(newInfo.getApkAddr());
        setAppName(newInfo.getAppName());
        setDesc(newInfo.getDesc());
        setIconAddr(newInfo.getIconAddr());
        setApkSize(newInfo.getApkSize());
        setApkName(newInfo.getApkName());
        setSignature(newInfo.getSignature());
        setRefreshTime(newInfo.getRefreshTime());
        setIconName(newInfo.getIconName());
        setCallProcess(newInfo.getCallProcess());
    }
}
