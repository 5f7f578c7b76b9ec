package com.hihonor.updater.entity;

import kotlin.Metadata;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.Keep;


@Keep
@Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0012\b\u0007\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0005R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001c\u0010\u000b\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\b\"\u0004\b\r\u0010\nR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\b\"\u0004\b\u000f\u0010\nR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\b\"\u0004\b\u0011\u0010\nR\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\b\"\u0004\b\u0014\u0010\n\u00a8\u0006\u0015", d2 = {"Lcom/hihonor/updater/entity/ProtocolInfo;", "", "country", "", "language", "(Ljava/lang/String;Ljava/lang/String;)V", "agrNo", "getAgrNo", "()Ljava/lang/String;", "setAgrNo", "(Ljava/lang/String;)V", "branchId", "getBranchId", "setBranchId", "getCountry", "setCountry", "getLanguage", "setLanguage", "version", "getVersion", "setVersion", "updater_inlandProductRelease"}, k = 1, mv = {1, 8, 0}, xi = 48)
public final class ProtocolInfo {
    @Nullable
    private String agrNo;
    @Nullable
    private String branchId;
    @Nullable
    private String country;
    @Nullable
    private String language;
    @Nullable
    private String version;

    public ProtocolInfo(@Nullable String country, @Nullable String language) {
        this.country = country;
        this.language = language;
    }

    @Nullable
    public final String getAgrNo() {
        return this.agrNo;
    }

    @Nullable
    public final String getBranchId() {
        return this.branchId;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getLanguage() {
        return this.language;
    }

    @Nullable
    public final String getVersion() {
        return this.version;
    }

    public final void setAgrNo(@Nullable String agrNo) {
        this.agrNo = agrNo;
    }

    public final void setBranchId(@Nullable String branchId) {
        this.branchId = branchId;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public final void setVersion(@Nullable String version) {
        this.version = version;
    }
}
