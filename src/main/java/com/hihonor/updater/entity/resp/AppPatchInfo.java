/*
 * Describes a patch from one app build to another: where the patch is, its size and signature, and
 * the version code and signature of both the source and the target build. Fields start null or 0
 * and are set one by one through setters with no checks, so a partly filled instance is possible.
 */
package com.hihonor.updater.entity.resp;

import androidx.annotation.Keep;

/**
 * 补丁信息
 */
@Keep
public class AppPatchInfo {

    private String patchPath;

    private long patchSize;

    private String signature;

    /**
     * Source and target each carry their own version code and signature, separate from the
     * signature field of the patch itself.
     */
    private String sourceSignature;

    private String sourceVersionCode;

    private String targetSignature;

    private String targetVersionCode;

    public String getPatchPath() {
        return patchPath;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public String getSignature() {
        return signature;
    }

    public String getSourceSignature() {
        return sourceSignature;
    }

    public String getSourceVersionCode() {
        return sourceVersionCode;
    }

    public String getTargetSignature() {
        return targetSignature;
    }

    public String getTargetVersionCode() {
        return targetVersionCode;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSourceSignature(String sourceSignature) {
        this.sourceSignature = sourceSignature;
    }

    public void setSourceVersionCode(String sourceVersionCode) {
        this.sourceVersionCode = sourceVersionCode;
    }

    public void setTargetSignature(String targetSignature) {
        this.targetSignature = targetSignature;
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    @Override
    public String toString() {
        // Prints only the path, the size and both version codes; all three signature fields are
        // left out of the string.
        return "AppPatchInfo{" +
                "patchPath='" + patchPath + '\'' +
                ", patchSize=" + patchSize +
                ", sourceVersionCode='" + sourceVersionCode + '\'' +
                ", targetVersionCode='" + targetVersionCode + '\'' +
                '}';
    }
}
