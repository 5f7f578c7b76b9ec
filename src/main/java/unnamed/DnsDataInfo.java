/*
 * Holds one immutable record of DNS resolution statistics for a host, with every value kept as a
 * String. Values are collected on the mutable DnsDataInfoBuilder through chained setters and
 * copied into final fields when build calls the constructor. The builder can keep being changed
 * and built again, and each DnsDataInfo keeps the values present at its own build.
 */
package unnamed;

/**
 * Counts and timestamps are stored as text. Nothing here parses them, checks count against
 * httpCount plus localCount, or checks start against end.
 */
public final class DnsDataInfo {
    // 应用ID
    public final String appId;
    // 域名
    public final String host;
    // 分析类型
    public final String analysisType;
    // 分析的总次数
    public final String count;
    // HTTP解析次数
    public final String httpCount;
    // 本地解析次数
    public final String localCount;
    // 成功次数
    public final String success;
    // 网络类型
    public final String networkType;
    // 子网掩码
    public final String subnetMask;

    // 是否为缓存数据
    public final String isCache;

    // 解析开始时间戳
    public final String startTimestamp;
    // 解析结束时间戳
    public final String endTimestamp;

    /**
     * Copies each builder field once, so the new object does not see later setter calls on the
     * same builder; fields never set stay null.
     */
    public DnsDataInfo(DnsDataInfoBuilder builder) {
        // These getters are static, so the builder passed as the argument, not the receiver
        // expression, decides which builder is read.
        this.appId = builder.getAppId(builder);
        this.host = builder.getHost(builder);
        this.analysisType = builder.getAnalysisType(builder);
        this.count = builder.getCount(builder);
        this.httpCount = builder.getHttpCount(builder);
        this.localCount = builder.getLocalCount(builder);
        this.success = builder.getSuccess(builder);
        this.networkType = builder.getNetworkType(builder);
        this.subnetMask = builder.getSubnetMask(builder);
        this.isCache = builder.getIsCache(builder);
        this.startTimestamp = builder.getStartTimestamp(builder);
        this.endTimestamp = builder.getEndTimestamp(builder);
    }

    public String getAnalysisType() {
        return analysisType;
    }

    public String getAppId() {
        return appId;
    }

    public String getCount() {
        return count;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public String getHost() {
        return host;
    }

    public String getHttpCount() {
        return httpCount;
    }

    public String getIsCache() {
        return isCache;
    }

    public String getLocalCount() {
        return localCount;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; unset values appear as 'null' inside the
        // quotes.
        return "DnsDataInfo{"
                + "appId='" + appId + '\''
                + ", host='" + host + '\''
                + ", analysisType='" + analysisType + '\''
                + ", count='" + count + '\''
                + ", httpCount='" + httpCount + '\''
                + ", localCount='" + localCount + '\''
                + ", success='" + success + '\''
                + ", networkType='" + networkType + '\''
                + ", subnetMask='" + subnetMask + '\''
                + ", isCache='" + isCache + '\''
                + ", startTimestamp='" + startTimestamp + '\''
                + ", endTimestamp='" + endTimestamp + '\''
                + '}';
    }

    /**
     * A mutable, publicly writable staging area: fields can be assigned directly or through
     * setters that return this for chaining. It has no locking of its own.
     */
    public static class DnsDataInfoBuilder {
        public String appId;
        public String host;
        public String analysisType;
        public String count;
        public String httpCount;
        public String localCount;
        public String success;
        public String networkType;
        public String subnetMask;
        public String isCache;
        public String startTimestamp;
        public String endTimestamp;

        /**
         * Static accessors that the DnsDataInfo constructor calls; each returns the named field of
         * the builder it is given.
         */
        public static String getAppId(DnsDataInfoBuilder builder) {
            return builder.appId;
        }

        public static String getHost(DnsDataInfoBuilder builder) {
            return builder.host;
        }

        public static String getStartTimestamp(DnsDataInfoBuilder builder) {
            return builder.startTimestamp;
        }

        public static String getEndTimestamp(DnsDataInfoBuilder builder) {
            return builder.endTimestamp;
        }

        public static String getAnalysisType(DnsDataInfoBuilder builder) {
            return builder.analysisType;
        }

        public static String getCount(DnsDataInfoBuilder builder) {
            return builder.count;
        }

        public static String getHttpCount(DnsDataInfoBuilder builder) {
            return builder.httpCount;
        }

        public static String getLocalCount(DnsDataInfoBuilder builder) {
            return builder.localCount;
        }

        public static String getSuccess(DnsDataInfoBuilder builder) {
            return builder.success;
        }

        public static String getNetworkType(DnsDataInfoBuilder builder) {
            return builder.networkType;
        }

        public static String getSubnetMask(DnsDataInfoBuilder builder) {
            return builder.subnetMask;
        }

        public static String getIsCache(DnsDataInfoBuilder builder) {
            return builder.isCache;
        }

        /**
         * Each call creates a new DnsDataInfo, so building twice yields two separate objects with
         * the same values, and the builder stays usable afterwards.
         */
        public DnsDataInfo build() {
            return new DnsDataInfo(this);
        }

        /**
         * Setters accept null or any string without validation and return this, so calls chain as
         * in new DnsDataInfoBuilder().setHost(h).setCount("3").build().
         */
        public DnsDataInfoBuilder setAnalysisType(String analysisType) {
            this.analysisType = analysisType;
            return this;
        }

        public DnsDataInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public DnsDataInfoBuilder setCount(String count) {
            this.count = count;
            return this;
        }

        public DnsDataInfoBuilder setEndTimestamp(String endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public DnsDataInfoBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public DnsDataInfoBuilder setHttpCount(String httpCount) {
            this.httpCount = httpCount;
            return this;
        }

        public DnsDataInfoBuilder setIsCache(String isCache) {
            this.isCache = isCache;
            return this;
        }

        public DnsDataInfoBuilder setLocalCount(String localCount) {
            this.localCount = localCount;
            return this;
        }

        public DnsDataInfoBuilder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public DnsDataInfoBuilder setStartTimestamp(String startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public DnsDataInfoBuilder setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
            return this;
        }

        public DnsDataInfoBuilder setSuccess(String success) {
            this.success = success;
            return this;
        }
    }
}
