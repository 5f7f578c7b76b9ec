/*
 * Holds the four string fields of a request for one app, named by package with two separate
 * version-code strings; every field starts null and is set only by its setter.
 */
package com.hihonor.updater.entity.req;

/**
 * 获取单应用升级需求
 */

public class TargetedAppReq {

    private String language;

    /**
     * Kept apart from versionCode; the class never compares or converts the two, so any relation
     * between them is left to callers.
     */
    private String localVersionCode;

    private String packageName;

    private String versionCode;

    public String getLanguage() {
        return language;
    }

    public String getLocalVersionCode() {
        return localVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalVersionCode(String localVersionCode) {
        this.localVersionCode = localVersionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
