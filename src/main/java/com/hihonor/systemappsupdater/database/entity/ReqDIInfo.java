/*
 * Room row holding details for one package keyed by package name: version code and name, channel,
 * size, a sign value, download, icon, trace and website addresses, display name, extra and trace
 * data, and flags for mobile network use and notices. The fields showAgreement and traceUrlBean
 * are marked @Ignore, so they live only on the in-memory object and come back as false and null on
 * every loaded row. The class declares no constructor, so Room creates objects through the
 * implicit no-argument one and then assigns each column.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "req_di_info")
public class ReqDIInfo {

    /**
     * Primary key, so the table can hold only one row per package name.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "package_name")
    private String packageName;

    /**
     * Not a column: it is set only on the in-memory object and reads false again whenever a row is
     * loaded.
     */
    @Ignore
    private boolean showAgreement;

    /**
     * Stored as a long here, while ThirdAppInfo keeps its version code as a string.
     */
    @ColumnInfo(name = "version_code")
    private long versionCode;

    @ColumnInfo(name = "channel")
    private String channel;

    @ColumnInfo(name = "apk_size")
    private long apkSize;

    @ColumnInfo(name = "sign")
    private String sign;

    @ColumnInfo(name = "download_url")
    private String downloadUrl;


    @ColumnInfo(name = "app_name")
    private String appName;

    @ColumnInfo(name = "refresh_time")
    private long refreshTime;

    /**
     * Booleans are stored as SQLite integers, so the default of 0 reads back as false for rows
     * written without this column.
     */
    @ColumnInfo(defaultValue = "0", name = "hide_notice")
    private boolean hideNotice;

    @ColumnInfo(name = "version_name")
    private String versionName;

    @ColumnInfo(name = "apk_icon")
    private String apkIcon;

    @ColumnInfo(name = "trace_url")
    private String traceUrl;

    /**
     * Untyped and not persisted; only the string columns traceUrl and traceUrlData reach the
     * table.
     */
    @Ignore
    private Object traceUrlBean;

    @ColumnInfo(name = "trace_url_data")
    private String traceUrlData;

    @ColumnInfo(name = "sdk_user")
    private String sdkUser;

    @ColumnInfo(name = "extra")
    private String extra;

    @ColumnInfo(name = "trace_id")
    private String traceID;

    @ColumnInfo(name = "adid")
    private String adID;

    /**
     * A primitive boolean, so Room makes it a NOT NULL integer column, and unlike hideNotice it
     * declares no SQL default.
     */
    @ColumnInfo(name = "support_mobile_net")
    private boolean supportMobileNet;

    /**
     * Same integer default of 0 as hideNotice, read back as false.
     */
    @ColumnInfo(defaultValue = "0", name = "show_banner_notice")
    private boolean showBannerNotice;

    /**
     * Public, unlike every other field, so code can read and write it without going through the
     * accessors below.
     */
    @ColumnInfo(name = "process")
    public String process;

    @ColumnInfo(name = "official_website_url")
    private String officialWebsiteUrl;

    public String getAdID() {
        return adID;
    }

    public String getApkIcon() {
        return apkIcon;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getOfficialWebsiteUrl() {
        return officialWebsiteUrl;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public String getProcess() {
        return process;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getSdkUser() {
        return sdkUser;
    }

    public String getSign() {
        return sign;
    }

    public String getTraceID() {
        return traceID;
    }

    public String getTraceUrl() {
        return traceUrl;
    }

    /**
     * Returns whatever object was last set, or null for a loaded row; callers must cast it
     * themselves.
     */
    public Object getTraceUrlBean() {
        return traceUrlBean;
    }

    public String getTraceUrlData() {
        return traceUrlData;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isHideNotice() {
        return hideNotice;
    }

    /**
     * Always false for an object just loaded by Room, since the field is not stored.
     */
    public boolean isShowAgreement() {
        return showAgreement;
    }

    public boolean isShowBannerNotice() {
        return showBannerNotice;
    }

    public boolean isSupportMobileNet() {
        return supportMobileNet;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setApkIcon(String apkIcon) {
        this.apkIcon = apkIcon;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHideNotice(boolean hideNotice) {
        this.hideNotice = hideNotice;
    }

    public void setOfficialWebsiteUrl(String officialWebsiteUrl) {
        this.officialWebsiteUrl = officialWebsiteUrl;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setSdkUser(String sdkUser) {
        this.sdkUser = sdkUser;
    }

    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    public void setShowBannerNotice(boolean showBannerNotice) {
        this.showBannerNotice = showBannerNotice;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSupportMobileNet(boolean supportMobileNet) {
        this.supportMobileNet = supportMobileNet;
    }

    public void setTraceID(String traceID) {
        this.traceID = traceID;
    }

    public void setTraceUrl(String traceUrl) {
        this.traceUrl = traceUrl;
    }

    public void setTraceUrlBean(Object traceUrlBean) {
        this.traceUrlBean = traceUrlBean;
    }

    public void setTraceUrlData(String traceUrlData) {
        this.traceUrlData = traceUrlData;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
