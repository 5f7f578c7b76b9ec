/*
 * Carries the parameters of an app-list query as a mutable bean: device and locale strings, a
 * numeric current value, an app market flag and a list of package and version pairs. Every field
 * starts at its Java default (null, 0 or false) and changes only through its setter, and the
 * accessors do no checks or copies.
 */
package com.hihonor.updater.entity.req;

import java.util.List;

/**
 * 获取应用列表请求实体类
 */
public class AppListReq {

    private String country;

    private String model;

    private String sysVersion;

    private String language;

    private long current;

    private String vendor;

    private boolean hasAppMarket;

    /**
     * Held by reference, so changes a caller makes to the list after setParamList show up here and
     * in toString.
     */
    private List<ParamListBean> paramList;

    public String getCountry() {
        return country;
    }

    public long getCurrent() {
        return current;
    }

    public String getLanguage() {
        return language;
    }

    public String getModel() {
        return model;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isHasAppMarket() {
        return hasAppMarket;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setHasAppMarket(boolean hasAppMarket) {
        this.hasAppMarket = hasAppMarket;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParamList(List<ParamListBean> paramList) {
        this.paramList = paramList;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        // The paramList part uses the list's own toString, and ParamListBean has no toString
        // override, so each element prints in Object's class@hash form rather than as its package
        // and version.
        return "AppListReq{" +
                "country='" + country + '\'' +
                ", model='" + model + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", language='" + language + '\'' +
                ", current=" + current +
                ", vendor='" + vendor + '\'' +
                ", hasAppMarket=" + hasAppMarket +
                ", paramList=" + paramList +
                '}';
    }

    /**
     * Pairs a package name with a version code as strings; it has no getters or setters, so both
     * values are fixed by the constructor and no shown method reads them back.
     */
    public static class ParamListBean {

        private String packageName;

        private String versionCode;

        public ParamListBean(String appPackageName, String versionCode) {
            this.packageName = appPackageName;
            this.versionCode = versionCode;
        }
    }
}
