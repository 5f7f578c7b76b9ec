package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.hihonor.hm.httpdns.tencent";
    public static final String BUILD_TYPE = "release";
}
