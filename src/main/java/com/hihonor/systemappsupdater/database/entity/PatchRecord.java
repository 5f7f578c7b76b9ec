/*
 * Room row tying one package name to a move from a source to a target version code, with source,
 * target and plain signature values, a result code and message, and a long time value. Because the
 * package name is the primary key, the table keeps at most one such record per package. Version
 * codes are held as strings here, unlike the long version code in the download table.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "patch_record")
public class PatchRecord {

    /**
     * Primary key; with no other key column, a package can have only one row in this table.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "pkg_name")
    private String pkgName;

    @ColumnInfo(name = "source_version_code")
    private String sourceVersionCode;

    @ColumnInfo(name = "target_version_code")
    private String targetVersionCode;

    @ColumnInfo(name = "source_signature")
    private String sourceSignature;

    @ColumnInfo(name = "target_signature")
    private String targetSignature;

    @ColumnInfo(name = "signature")
    private String signature;

    @ColumnInfo(name = "code")
    private int code;

    @ColumnInfo(name = "msg")
    private String msg;

    @ColumnInfo(name = "time")
    private long time;

    public PatchRecord() {
        pkgName = "";
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @NonNull
    public String getPkgName() {
        return pkgName;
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

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPkgName(@NonNull String pkgName) {
        this.pkgName = pkgName;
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

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints only the key, both version codes, the code, the message and the time; none of the
        // three signature fields appears.
        return "PatchRecord{" +
            "pkgName='" + pkgName + '\'' +
            ", sourceVersionCode='" + sourceVersionCode + '\'' +
            ", targetVersionCode='" + targetVersionCode + '\'' +
            ", code=" + code +
            ", msg='" + msg + '\'' +
            ", time=" + time +
            '}';
    }
}
