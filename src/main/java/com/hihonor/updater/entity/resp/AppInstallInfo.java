/*
 * Holds three int values for an app's install record, an app state, an install time and a phone
 * state, each 0 until its setter runs, with a non-null toString that prints all three. installTime
 * is an int, so it cannot hold a millisecond timestamp without overflow.
 */
package com.hihonor.updater.entity.resp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class AppInstallInfo {

    private int appState;

    private int installTime;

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

    @NonNull
    @Override
    public String toString() {
        return "AppInstallInfo{" +
                "appState=" + appState +
                ", installTime=" + installTime +
                ", phoneState=" + phoneState +
                '}';
    }
}
