/*
 * Mutable status record for one package, holding download length, offset and progress, a status
 * value, a result code with a message, and free-form extra text. It has only plain getters and
 * setters with no checks, so each field stays null or zero until it is set.
 */
package com.hihonor.updater.third.remote.data;

public class AppStatusInfo {
    private String packageName;
    private long totalLength;
    private long currentOffset;
    /**
     * Stored exactly as given; nothing here keeps it in line with currentOffset and totalLength.
     */
    private int progress;
    private int status;
    private String extra;
    /**
     * Set separately from status; the class does not tie one value to the other.
     */
    private int code;
    private String message;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
