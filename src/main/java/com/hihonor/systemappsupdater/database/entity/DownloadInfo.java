/*
 * Room row for a single download, keyed by package name, holding the target version, status and
 * progress counters, sizes, URL, file name and path, a task id, a signature and a download type.
 * The columns are what the table keeps between runs, while the fields marked @Ignore (last status,
 * foreground flag, error code and message, response code) exist only on the in-memory object.
 * Every object Room loads therefore starts with those fields at their initial values. The
 * foreground flag is read and written under a lock on the class object, and every other accessor
 * is a plain field access with no lock.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "download_info")
public class DownloadInfo {

    /**
     * Primary key, so the table can hold only one download row per package name; it must be
     * non-null, which is why both constructors assign it.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "package_name")
    private String packageName;

    @ColumnInfo(name = "version_code")
    private long versionCode;

    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "progress")
    private int progress;

    @ColumnInfo(name = "current_size")
    private long currentSize;

    @ColumnInfo(name = "total_size")
    private long totalSize;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "apk_name")
    private String apkName;

    @ColumnInfo(name = "dest_file_path")
    private String destFilePath;

    /**
     * Starts true for a new object; for rows read back from the table the setter then replaces it
     * with the stored value.
     */
    @ColumnInfo(name = "is_auto_pause")
    private boolean isAutoPause = true;

    @ColumnInfo(name = "task_id")
    private int taskId;

    @ColumnInfo(name = "origin_apk_size")
    private long originApkSize;

    @ColumnInfo(name = "signature")
    private String signature;

    /**
     * The SQL default of 0 applies only when a row is written without this column; inserts through
     * Room always supply the field's value.
     */
    @ColumnInfo(name = "download_type", defaultValue = "0")
    private int downloadType;

    /**
     * Not persisted; starts at -1 rather than 0, so a fresh object's value differs from the
     * default of the stored status field.
     */
    @Ignore
    private int lastStatus = -1;

    @Ignore
    private boolean isAppOnForeground;

    /**
     * Starts at -1, and responseCode starts at 0; neither is stored, so every object Room loads
     * carries these initial values.
     */
    @Ignore
    private int errorCode = -1;

    @Ignore
    private String errorMsg;

    @Ignore
    private int responseCode = 0;

    public DownloadInfo() {
        packageName = "";
    }

    @Ignore
    public DownloadInfo(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getApkName() {
        return apkName;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public long getOriginApkSize() {
        return originApkSize;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getSignature() {
        return signature;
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

    public String getUrl() {
        return url;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isAppOnForeground() {
        // Locks on DownloadInfo.class, so all instances share one monitor; a thread holding it for
        // one record also blocks this flag on every other record.
        synchronized (DownloadInfo.class) {
            return isAppOnForeground;
        }
    }

    public boolean isAutoPause() {
        return isAutoPause;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setAppOnForeground(boolean appOnForeground) {
        synchronized (DownloadInfo.class) {
            this.isAppOnForeground = appOnForeground;
        }
    }

    public void setAutoPause(boolean autoPause) {
        this.isAutoPause = autoPause;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setDestFilePath(String destFilePath) {
        this.destFilePath = destFilePath;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public void setOriginApkSize(long originApkSize) {
        this.originApkSize = originApkSize;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes the in-memory fields next to the stored ones, but prints neither taskId nor
        // signature.
        return "DownloadInfo{" +
            "packageName='" + packageName + '\'' +
            ", versionCode=" + versionCode +
            ", status=" + status +
            ", progress=" + progress +
            ", currentSize=" + currentSize +
            ", totalSize=" + totalSize +
            ", url='" + url + '\'' +
            ", apkName='" + apkName + '\'' +
            ", destFilePath='" + destFilePath + '\'' +
            ", isAutoPause=" + isAutoPause +
            ", originApkSize=" + originApkSize +
            ", downloadType=" + downloadType +
            ", lastStatus=" + lastStatus +
            ", isAppOnForeground=" + isAppOnForeground +
            ", errorCode=" + errorCode +
            ", errorMsg=" + errorMsg +
            ", responseCode=" + responseCode +
            '}';
    }
}
