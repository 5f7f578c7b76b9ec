/*
 * Describes a patch for an app: where it is fetched from, its size, and the version codes and
 * signatures on each side of the change. It is stored as JSON in the app_info patch column through
 * DBConverters, and @Keep keeps it through code shrinking. It is a plain mutable holder, and
 * nothing here checks that the fields agree with the owning AppInfo.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class AppPatchInfo {
    private String url;
    private long size;
    /**
     * Version codes are kept as strings, the same form as AppInfo.versionCode.
     */
    private String sourceVersionCode;
    private String targetVersionCode;
    private String signature;
    private String sourceSignature;
    private String targetSignature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSourceSignature() {
        return sourceSignature;
    }

    public void setSourceSignature(String sourceSignature) {
        this.sourceSignature = sourceSignature;
    }

    public String getSourceVersionCode() {
        return sourceVersionCode;
    }

    public void setSourceVersionCode(String sourceVersionCode) {
        this.sourceVersionCode = sourceVersionCode;
    }

    public String getTargetSignature() {
        return targetSignature;
    }

    public void setTargetSignature(String targetSignature) {
        this.targetSignature = targetSignature;
    }

    public String getTargetVersionCode() {
        return targetVersionCode;
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the URL, size and version codes. None of the three signatures appear.
        return "AppPatchInfo{"
                + "url='" + url + '\''
                + ", size=" + size
                + ", sourceVersionCode='" + sourceVersionCode + '\''
                + ", targetVersionCode='" + targetVersionCode + '\''
                + '}';
    }
}
