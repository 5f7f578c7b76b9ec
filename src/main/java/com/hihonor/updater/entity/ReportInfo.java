/*
 * Mutable holder for the details an update event reports about one app: its name and type, old and
 * new version code and name, whether the update is forced, and download type and sizes. Each
 * getter returns the stored value and each setter stores its argument without checks, so fields
 * can be filled in any order and unset strings stay null.
 */
package com.hihonor.updater.entity;

/**
 * 埋点上报包名等信息
 */
public class ReportInfo {
    private String appName;
    private int appType;
    private String contentType;
    private boolean forceUpdate;
    /**
     * Version codes are held as strings just as given; nothing here parses or compares them.
     */
    private String newVersionCode;
    private String newVersionName;
    private String oldVersionCode;
    private String oldVersionName;
    /**
     * Stays 0 until setDownloadType replaces it.
     */
    private int downloadType = 0;
    /**
     * Both size fields start at -1, so a size that was never set can be told apart from a real
     * size of 0.
     */
    private long downloadTotalSize = -1;
    private long downloadDiffSize = -1;
    private String packageName;

    /**
     * Leaves packageName null along with every other string field.
     */
    public ReportInfo() {
    }

    /**
     * Only packageName is filled in; the other fields keep their defaults, so both sizes read -1
     * and downloadType reads 0.
     */
    public ReportInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppType() {
        return appType;
    }

    public String getContentType() {
        return contentType;
    }

    public long getDownloadDiffSize() {
        return downloadDiffSize;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getOldVersionCode() {
        return oldVersionCode;
    }

    public String getOldVersionName() {
        return oldVersionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The value is stored as given, with no check against downloadTotalSize or the -1 default.
     */
    public void setDownloadDiffSize(long downloadDiffSize) {
        this.downloadDiffSize = downloadDiffSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public void setOldVersionCode(String oldVersionCode) {
        this.oldVersionCode = oldVersionCode;
    }

    public void setOldVersionName(String oldVersionName) {
        this.oldVersionName = oldVersionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
