/*
 * Record for one monitoring report URL, with its event type, package, an in-progress flag, a retry
 * count and its creation time. Identity rests on url alone, so in a hash set or map two records
 * with the same url and different events count as one. reportIng and tryCount are volatile, so a
 * write from one thread is visible to readers on others.
 */
package com.hihonor.updater.entity;

import java.util.Objects;

/**
 * 监测上报url实体
 */
public class TraceUrlInfo {

    /**
     * 监测上报的url
     */
    private String url;

    /**
     * 上报的事件类型
     */
    private String event;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 正在上报
     */
    private volatile boolean reportIng;

    /**
     * 尝试上报url次数
     */
    private volatile int tryCount;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * createTime is taken in epoch milliseconds at construction; tryCount starts at 0 and
     * reportIng at false.
     */
    public TraceUrlInfo(String url, String event, String packageName) {
        this.url = url;
        this.event = event;
        this.packageName = packageName;
        this.createTime = System.currentTimeMillis();
    }


    /**
     * Only url is compared; for example, two records with the same url but events that differ are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TraceUrlInfo that = (TraceUrlInfo) o;
        return Objects.equals(url, that.url);
    }

    /**
     * Matches equals by hashing url alone; a null url hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEvent() {
        return event;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTryCount() {
        return tryCount;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReportIng() {
        return reportIng;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReportIng(boolean reportIng) {
        this.reportIng = reportIng;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    /**
     * Because equals and hashCode depend on url, change it only while the record is not held in a
     * hash-based collection, or it can no longer be found there.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
