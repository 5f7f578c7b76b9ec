/*
 * Serializable snapshot of a download task's screen state for one package: which prompt was up,
 * the saved app version and whether the app info is in the app market. viewStatus holds one of the
 * STATUS_* codes, starting at STATUS_DEFAULT, and the accessors read and write the fields
 * directly.
 */
package com.hihonor.updater.entity;

import java.io.Serializable;

/**
 * 下载任务刷新恢复需要的保存字段
 */
public class RestoreInfo implements Serializable {
    // 提示更新界面显示
    public static final int STATUS_SHOW_REMIND = 1;
    // 流量网络提示界面显示
    public static final int STATUS_SHOW_MOBILE_NETWORK_PROMPT_DIALOG = 2;
    // 提示应用市场设置界面显示
    public static final int STATUS_SHOW_DOWNLOAD_SETTING_DIALOG = 3;
    // 初始状态
    public static final int STATUS_DEFAULT = 0;
    private String packageName;
    /**
     * setViewStatus stores any int, so values outside the four STATUS_* codes are kept as they
     * are.
     */
    private int viewStatus = STATUS_DEFAULT;
    // 应用版本号
    private String saveAppVersion;
    // 应用信息是否在应用市场
    private boolean appInfoIsInAppMarket;

    /**
     * packageName stays null until setPackageName is called.
     */
    public RestoreInfo() {
    }

    public RestoreInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSaveAppVersion() {
        return saveAppVersion;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public boolean isAppInfoIsInAppMarket() {
        return appInfoIsInAppMarket;
    }

    public void setAppInfoIsInAppMarket(boolean appInfoIsInAppMarket) {
        this.appInfoIsInAppMarket = appInfoIsInAppMarket;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSaveAppVersion(String saveAppVersion) {
        this.saveAppVersion = saveAppVersion;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    /**
     * String fields are wrapped in single quotes, so a null packageName prints as
     * packageName='null'.
     */
    @Override
    public String toString() {
        return "RestoreInfo{" + "packageName='" + packageName + '\'' + ", viewStatus=" + viewStatus + ", saveAppVersion='"
                + saveAppVersion + '\'' + ", appInfoIsInAppMarket=" + appInfoIsInAppMarket + '}';
    }
}
