/*
 * Room entity that stores one download record per package in the third_download_info table, keyed
 * by the package name. The persisted columns hold the download's source, destination, progress
 * counters, network and pause preferences, and the target version and APK details. A few fields
 * marked @Ignore carry transient error and status data that only live in the in-memory object.
 * Room builds rows through the no-argument constructor and the setters. The class enforces nothing
 * between fields, so callers must keep progress, sizes and status consistent themselves.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "third_download_info")
public class ThirdDownloadInfo {
    /**
     * Primary key, so the table holds at most one row per package name, and a record for the same
     * package always addresses the same row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "package_name")
    private String packageName;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "dest_file_path")
    private String destFilePath;

    @ColumnInfo(name = "status")
    private int status;

    /**
     * Stored on its own; nothing here derives it from currentSize and totalSize or checks that it
     * matches them.
     */
    @ColumnInfo(name = "progress")
    private int progress;

    @ColumnInfo(name = "current_size")
    private long currentSize;

    @ColumnInfo(name = "total_size")
    private long totalSize;

    @ColumnInfo(name = "support_mobile_net")
    private boolean supportMobileNet;

    @ColumnInfo(name = "task_id")
    private int taskId;

    @ColumnInfo(name = "call_process")
    private String callProcess;

    @ColumnInfo(name = "refresh_time")
    private long refreshTime;

    /**
     * Defaults to true for objects built in code; a row read back by Room gets the stored column
     * value instead.
     */
    @ColumnInfo(name = "is_auto_pause")
    private boolean isAutoPause = true;

    @ColumnInfo(name = "version_code")
    private long versionCode;
    @ColumnInfo(name = "origin_apk_size")
    private long originApkSize;
    @ColumnInfo(name = "apk_name")
    private String apkName;

    @Ignore
    private int errorCode = -1;

    @Ignore
    private String errorMsg;

    /**
     * Not persisted, so it only carries a previous status within one object's lifetime, starting
     * at -1 until set.
     */
    @Ignore
    private int lastStatus = -1;

    @Ignore
    private int responseCode = 0;

    /**
     * Instantiates a new Third download info.
     */
    public ThirdDownloadInfo() {
        // This is the constructor Room can use, because the other one is @Ignore; it puts a
        // non-null value in the @NonNull key before Room overwrites it through setPackageName.
        packageName = "";
    }

    /**
     * Instantiates a new Third download info.
     *
     * @param packageName the package name
     */
    @Ignore
    public ThirdDownloadInfo(@NonNull String packageName) {
        // For code that creates a fresh record for one package; every other field keeps its
        // declared default.
        this.packageName = packageName;
    }

    public String getApkName() {
        return apkName;
    }

    public String getCallProcess() {
        return callProcess;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Gets last status.
     *
     * @return the last status
     */
    public int getLastStatus() {
        return lastStatus;
    }

    public long getOriginApkSize() {
        return originApkSize;
    }

    /**
     * Gets package name.
     *
     * @return the package name
     */
    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    /**
     * Gets response code.
     *
     * @return the response code
     */
    public int getResponseCode() {
        return responseCode;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public boolean isSupportMobileNet() {
        return supportMobileNet;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    /**
     * Sets auto pause.
     *
     * @param autoPause the auto pause
     */
    public void setAutoPause(boolean autoPause) {
        isAutoPause = autoPause;
    }

    public void setCallProcess(String value) {
        this.callProcess = value;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setDestFilePath(String destFilePath) {
        this.destFilePath = destFilePath;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Sets last status.
     *
     * @param lastStatus the last status
     */
    public void setLastStatus(int lastStatus) {
        // Changes only the transient value; saving the entity does not store it.
        this.lastStatus = lastStatus;
    }

    public void setOriginApkSize(long originApkSize) {
        this.originApkSize = originApkSize;
    }

    /**
     * Sets package name.
     *
     * @param packageName the package name
     */
    public void setPackageName(@NonNull String packageName) {
        // Changing the key means a later save or update addresses the row for the new name, not
        // the row the object was loaded from.
        this.packageName = packageName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * Sets response code.
     *
     * @param responseCode the response code
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportMobileNet(boolean supportMobileNet) {
        this.supportMobileNet = supportMobileNet;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Sets url.
     *
     * @param url the url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }
}
