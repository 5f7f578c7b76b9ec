/*
 * Install parameters for one app, stored as JSON in the app_info install column through
 * DBConverters and read back through AppInfo's install helpers. @Keep keeps the class and its
 * members through code shrinking.
 */
package com.hihonor.systemappsupdater.database.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 安装参数类
 */
@Keep
public class AppInstallInfo {
    private int installTime;
    private int appState;
    /**
     * Read as a bit mask by AppInfo.hasDeviceStatusCondition, where 0 matches only a caller status
     * of 0.
     */
    private int phoneState;

    public int getAppState() {
        return appState;
    }

    public int getInstallTime() {
        return installTime;
    }

    public int getPhoneState() {
        return phoneState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public void setInstallTime(int installTime) {
        this.installTime = installTime;
    }

    public void setPhoneState(int phoneState) {
        this.phoneState = phoneState;
    }

    @Override
    @NonNull
    public String toString() {
        return "InstallInfo{" +
                "appState=" + appState +
                ", installTime=" + installTime +
                ", phoneState=" + phoneState +
                '}';
    }
}
