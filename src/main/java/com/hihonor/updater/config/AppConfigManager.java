/*
 * Holds the updater's process-wide settings and serves each one through a static getter that falls
 * back to a built-in default when the setting is absent or fails that getter's checks. The
 * settings object is decrypted and parsed from shared preferences during class initialization.
 * refreshConfigAsync later replaces it by way of doRefresh, RemoteAppConfigCall and
 * ConfigRefreshCallback, which persists the new text and swaps the static config. Numeric settings
 * go through CommonUtils parsing. List and time-window settings use parseStringList and
 * parseTimeRanges, where a null result selects the matching default. The volatile refreshing flag
 * makes doRefresh return early while a fetch is in flight.
 */
package com.hihonor.updater.config;

import androidx.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Regex;
import org.jetbrains.annotations.NotNull;

import com.hihonor.updater.config.entity.PropertyInfo;
import com.hihonor.updater.lib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import unnamed.AesGcmCipher;
import kotlin.collections.ArraysKt;
import unnamed.AsyncExecutor;
import kotlin.collections.CollectionsKt;
import unnamed.CommonUtils;
import unnamed.GsonJsonParser;
import unnamed.Logger2;
import unnamed.NetworkTypeUtils;
import unnamed.SettingDataManager;
import unnamed.SharedPrefsUtils;
import unnamed.UpdaterState;

@SourceDebugExtension("SMAP\nAppConfigManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AppConfigManager.kt\ncom/hihonor/updater/config/AppConfigManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,483:1\n731#2,9:484\n731#2,9:495\n731#2,9:506\n37#3,2:493\n37#3,2:504\n37#3,2:515\n*S KotlinDebug\n*F\n+ 1 AppConfigManager.kt\ncom/hihonor/updater/config/AppConfigManager\n*L\n172#1:484,9\n188#1:495,9\n195#1:506,9\n173#1:493,2\n189#1:504,2\n196#1:515,2\n*E\n")
public final class AppConfigManager {
    @NotNull
    public static final String TAG = "AppConfigManager";
    /**
     * Preferences key of the encrypted JSON text, written by ConfigRefreshCallback and read back
     * by loadConfig.
     */
    @NotNull
    public static final String CONFIG_KEY = "updater_app_config_key";
    /**
     * Preferences key of the last successful refresh time in epoch milliseconds; doRefresh
     * compares against it, and loadConfig resets it to 0 when decryption yields nothing.
     */
    @NotNull
    public static final String REFRESH_TIME_KEY = "updater_app_config_refresh_time";
    public static final boolean DEFAULT_ENABLED = true;
    public static final long DEFAULT_INTERVAL_MS;
    @NotNull
    public static final String[] DEFAULT_TYPES;
    /**
     * 86,400,000 ms is 24 hours, the default gap between refreshes read by getRefreshInterval.
     */
    public static final long DEFAULT_CACHE_DURATION_MS = 86400000;
    @NotNull
    public static final String DEFAULT_NAME = "default";
    public static final long DEFAULT_WINDOW_MS = 300000;
    public static final long DEFAULT_DELAY_MS = 180000;
    public static final long DEFAULT_RETRY_SECONDS = 10;
    public static final long DEFAULT_MN_INTERVAL_SECONDS = 20;
    /**
     * 90,000,000 ms is 25 hours, 28,800,000 ms is 8 hours and 25,200,000 ms is 7 hours; these are
     * the defaults returned by getMaxAge, getReportDelay and getQuietStart.
     */
    public static final long DEFAULT_MAX_AGE_MS = 90000000;
    public static final long DEFAULT_WAIT_MS = 28800000;
    public static final long DEFAULT_NIGHT_START_MS = 25200000;
    public static final long DEFAULT_BATCH_INTERVAL_MS;
    public static final int DEFAULT_COUNT = 2;
    public static final long DEFAULT_SHORT_TIMEOUT_MS;
    public static final long DEFAULT_LONG_TIMEOUT_MS;
    public static final long DEFAULT_CONNECT_TIMEOUT_MS;
    public static final long DEFAULT_READ_TIMEOUT_MS;
    public static final long DEFAULT_MINUTE_MS = 60000;
    /**
     * Each row is {start, end} in milliseconds after local midnight, as read by isInTimeRanges;
     * this row covers 00:00 to 04:00 and is the default for isInPrimaryTimeRange.
     */
    @NotNull
    public static final long[][] DEFAULT_RANGES_PRIMARY = {{0, 14400000}};
    /**
     * 01:00 to 02:00, returned by getAlarmRanges when no valid range is configured.
     */
    @NotNull
    public static final long[][] DEFAULT_RANGES_ALARM = {{3600000, 7200000}};
    /**
     * 00:00 to 07:30, the default for isInCheckTimeRange.
     */
    @NotNull
    public static final long[][] DEFAULT_RANGES_THIRD = {{0, 27000000}};
    @NotNull
    public static final long[][] DEFAULT_RANGES_SECONDARY;
    @NotNull
    public static final long[][] DEFAULT_RANGES_FALLBACK;
    @NotNull
    public static final String[] DEFAULT_CODES;
    @NotNull
    public static final String DEFAULT_APP_KEY;
    @NotNull
    public static final List<AppConfig.AlarmParams> DEFAULT_ALARM_PARAMS;
    /**
     * Shared mutable list returned by getProperties whenever no properties are configured, so
     * callers must not add to it.
     */
    @NotNull
    public static final ArrayList<PropertyInfo> EMPTY_PROPERTIES;

    @NotNull
    public static final AppConfigManager INSTANCE = new AppConfigManager();
    /**
     * Never set to null by the code shown: loadConfig always returns an object and the refresh
     * callback assigns only a non-null parse result.
     */
    @NotNull
    public static AppConfig config;
    /**
     * True from the moment doRefresh starts a fetch until ConfigRefreshCallback clears it at the
     * top of onConfigResult, whatever the result.
     */
    public static volatile boolean refreshing;

    static {
        TimeUnit minutes = TimeUnit.MINUTES;
        // 30 minutes gives 1,800,000 ms.
        DEFAULT_INTERVAL_MS = minutes.toMillis(30L);
        DEFAULT_TYPES = new String[]{"1007", "1012", "1009"};
        // 02:00 to 06:00, the default for isInFallbackTimeRange.
        DEFAULT_RANGES_FALLBACK = new long[][]{{7200000L, 21600000L}};
        TimeUnit hours = TimeUnit.HOURS;
        // 12 hours gives 43,200,000 ms.
        DEFAULT_BATCH_INTERVAL_MS = hours.toMillis(12L);
        // 28,200,000 to 39,600,000 ms spans 07:50 to 11:00, the default for
        // isInSecondaryTimeRange.
        DEFAULT_RANGES_SECONDARY = new long[][]{{28200000L, 39600000L}};
        DEFAULT_CODES = new String[]{"1003", "1011"};
        DEFAULT_CONNECT_TIMEOUT_MS = minutes.toMillis(5L);
        DEFAULT_READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(20L);
        DEFAULT_APP_KEY = CommonUtils.getString(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
        DEFAULT_SHORT_TIMEOUT_MS = minutes.toMillis(1L);
        DEFAULT_LONG_TIMEOUT_MS = hours.toMillis(6L);
        EMPTY_PROPERTIES = new ArrayList<>();
        // Default alarm curve with two consecutive windows in seconds, 0 to 16,200 (4.5 hours) and
        // 16,200 to 23,400 (6.5 hours), each with a power function over the same bounds, initial
        // value 0 and slope 0.7.
        List<AppConfig.AlarmParams> alarmParamsList = new ArrayList<>();
        AppConfig.AlarmParams firstParams = new AppConfig.AlarmParams();
        firstParams.setStartSecond(0);
        firstParams.setEndSecond(16200);
        AppConfig.PowerFunction firstFunction = new AppConfig.PowerFunction();
        firstFunction.setMinTimeSecond(0);
        firstFunction.setMaxTimeSecond(16200);
        firstFunction.setInitialValue(0);
        firstFunction.setSlope(0.7F);
        firstParams.setPowerFunction(firstFunction);
        alarmParamsList.add(firstParams);
        AppConfig.AlarmParams secondParams = new AppConfig.AlarmParams();
        secondParams.setStartSecond(16200);
        secondParams.setEndSecond(23400);
        AppConfig.PowerFunction secondFunction = new AppConfig.PowerFunction();
        secondFunction.setMinTimeSecond(16200);
        secondFunction.setMaxTimeSecond(23400);
        secondFunction.setInitialValue(0);
        secondFunction.setSlope(0.7F);
        secondParams.setPowerFunction(secondFunction);
        alarmParamsList.add(secondParams);
        DEFAULT_ALARM_PARAMS = alarmParamsList;
        // Runs during class initialization, so the first touch of any member of this class does
        // the preference read, decryption and JSON parse on that thread.
        config = INSTANCE.loadConfig();
    }

    @Keep
    public static final boolean isEnabled() {
        // Null, empty or exactly "1" enables; any other text, such as "0" or "true", disables.
        CharSequence activateAppMarket = config.getActivateAppMarket();
        return activateAppMarket == null || activateAppMarket.length() == 0 ||
                Intrinsics.areEqual("1", config.getActivateAppMarket());
    }

    @Keep
    public static final long getPrimaryInterval() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getActivateAppMarketInterval(),
                DEFAULT_INTERVAL_MS);
        // A non-positive value falls back as well, so "0" or "-5" gives 1,800,000 ms.
        return parseLongOrDefault <= 0 ? DEFAULT_INTERVAL_MS : parseLongOrDefault;
    }

    @Keep
    public static final long getBatchInterval() {
        // There is no positivity check here, so a configured 0 or negative value is returned as
        // is.
        return CommonUtils.parseLongOrDefault(config.getWaitWifiJobDispatchTime(), DEFAULT_BATCH_INTERVAL_MS);
    }

    @Keep
    public static final boolean isAllowedType(int i) {
        AppConfigManager appConfigManager = INSTANCE;
        String[] strArrParseStringList = appConfigManager.parseStringList(config.getActivateAppMarketType());
        // The code is compared as its decimal text with no trimming, so 1012 matches the defaults,
        // but a configured "1007, 1012" holds " 1012" and does not match it.
        return appConfigManager.containsValue(i, strArrParseStringList == null ? DEFAULT_TYPES : strArrParseStringList);
    }

    @Keep
    public static final boolean isAllowedCode(int i) {
        AppConfigManager appConfigManager = INSTANCE;
        String[] strArrParseStringList = appConfigManager.parseStringList(config.getLimitUpdateStartupType());
        // Same matching as isAllowedType, against limitUpdateStartupType with "1003" and "1011" as
        // defaults.
        return appConfigManager.containsValue(i, strArrParseStringList == null ? DEFAULT_CODES : strArrParseStringList);
    }

    @Keep
    public static final boolean isInPrimaryTimeRange() {
        AppConfigManager appConfigManager = INSTANCE;
        String installAlarmSetTime = config.getInstallAlarmSetTime();
        long[][] jArrParseTimeRanges = appConfigManager.parseTimeRanges(installAlarmSetTime);
        // A setting with no valid range parses to null and selects the default, so it behaves like
        // an absent setting.
        if (jArrParseTimeRanges == null) {
            jArrParseTimeRanges = DEFAULT_RANGES_PRIMARY;
        }
        return appConfigManager.isInTimeRanges(jArrParseTimeRanges);
    }

    @Keep
    public static final boolean isInSecondaryTimeRange() {
        AppConfigManager appConfigManager = INSTANCE;
        String limitUpdateTimeGroup = config.getLimitUpdateTimeGroup();
        long[][] jArrParseTimeRanges = appConfigManager.parseTimeRanges(limitUpdateTimeGroup);
        if (jArrParseTimeRanges == null) {
            jArrParseTimeRanges = DEFAULT_RANGES_SECONDARY;
        }
        return appConfigManager.isInTimeRanges(jArrParseTimeRanges);
    }

    @Keep
    public static final boolean isInFallbackTimeRange() {
        AppConfigManager appConfigManager = INSTANCE;
        String nightInstallTime = config.getNightInstallTime();
        long[][] jArrParseTimeRanges = appConfigManager.parseTimeRanges(nightInstallTime);
        if (jArrParseTimeRanges == null) {
            jArrParseTimeRanges = DEFAULT_RANGES_FALLBACK;
        }
        return appConfigManager.isInTimeRanges(jArrParseTimeRanges);
    }

    @Keep
    public static final boolean isInCheckTimeRange() {
        AppConfigManager appConfigManager = INSTANCE;
        String activateAppMarketTime = config.getActivateAppMarketTime();
        long[][] jArrParseTimeRanges = appConfigManager.parseTimeRanges(activateAppMarketTime);
        if (jArrParseTimeRanges == null) {
            jArrParseTimeRanges = DEFAULT_RANGES_THIRD;
        }
        return appConfigManager.isInTimeRanges(jArrParseTimeRanges);
    }

    @Keep
    public static final long getConnectTimeout() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getKeepAliveJobTimeoutMillis(),
                DEFAULT_CONNECT_TIMEOUT_MS);
        // Values of 5,000 ms or less are replaced, so "3000" gives 300,000 ms while "6000" is
        // kept.
        return parseLongOrDefault > 5000 ? parseLongOrDefault : DEFAULT_CONNECT_TIMEOUT_MS;
    }

    @Keep
    public static final long getReadTimeout() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getKeepAliveJobWaitInstallDelayMillis(),
                DEFAULT_READ_TIMEOUT_MS);
        // Because the test is strictly greater, "5000" itself is replaced by the 20,000 ms
        // default.
        return parseLongOrDefault > 5000 ? parseLongOrDefault : DEFAULT_READ_TIMEOUT_MS;
    }

    @Keep
    public static final long getSyncWindow() {
        // Returned as parsed with a 300,000 ms default and no range check; the getters from here
        // through getMaxConcurrent follow the same pattern.
        return CommonUtils.parseLongOrDefault(config.getJobTimeOutValue(),
                DEFAULT_WINDOW_MS);
    }

    @Keep
    public static final long getRetryDelay() {
        return CommonUtils.parseLongOrDefault(config.getJobTimeOutValueShort(), DEFAULT_DELAY_MS);
    }

    @Keep
    public static final long getRetryCount() {
        // Reads supportUpdateMinBattery with a default of 10 and returns the value without
        // conversion.
        return CommonUtils.parseLongOrDefault(config.getSupportUpdateMinBattery(),
                DEFAULT_RETRY_SECONDS);
    }

    @Keep
    public static final long getMinInterval() {
        return CommonUtils.parseLongOrDefault(config.getSupportInstallMinBattery(),
                DEFAULT_MN_INTERVAL_SECONDS);
    }

    @Keep
    public static final long getMaxAge() {
        return CommonUtils.parseLongOrDefault(config.getLimitUpdateMaxMillis(), DEFAULT_MAX_AGE_MS);
    }

    @Keep
    public static final long getReportDelay() {
        return CommonUtils.parseLongOrDefault(config.getLimitUpdateCheckIntervalMillis(),
                DEFAULT_WAIT_MS);
    }

    @Keep
    public static final long getQuietStart() {
        return CommonUtils.parseLongOrDefault(config.getThirdAppMaxRetentionTime(),
                DEFAULT_NIGHT_START_MS);
    }

    @Keep
    public static final int getMaxConcurrent() {
        return CommonUtils.parseIntOrDefault(config.getUpdateTemperatureLevel(),
                DEFAULT_COUNT);
    }

    @Keep
    public static final long getShortTimeout() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getWaitWifiTimeShort(), DEFAULT_SHORT_TIMEOUT_MS);
        // Zero or negative values fall back to 60,000 ms.
        return parseLongOrDefault > 0 ? parseLongOrDefault : DEFAULT_SHORT_TIMEOUT_MS;
    }

    @Keep
    public static final long getLongTimeout() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getWaitWifiTimeLong(), DEFAULT_LONG_TIMEOUT_MS);
        // Zero or negative values fall back to 21,600,000 ms.
        return parseLongOrDefault > 0 ? parseLongOrDefault : DEFAULT_LONG_TIMEOUT_MS;
    }

    @Keep
    public static final long getRefreshInterval() {
        long parseLongOrDefault = CommonUtils.parseLongOrDefault(config.getConfigRefreshInterval(),
                DEFAULT_CACHE_DURATION_MS);
        // Feeds the doRefresh throttle; restoring 86,400,000 ms for a zero or negative setting
        // keeps a 0 from letting every call fetch.
        return parseLongOrDefault > 0 ? parseLongOrDefault : DEFAULT_CACHE_DURATION_MS;
    }

    @Keep
    @NotNull
    public static final long[][] getAlarmRanges() {
        AppConfigManager appConfigManager = INSTANCE;
        String installAlarmRandomTime = config.getInstallAlarmRandomTime();
        long[][] jArrParseTimeRanges = appConfigManager.parseTimeRanges(installAlarmRandomTime);
        // The default is the shared static array, so callers must not write into it.
        return jArrParseTimeRanges == null ? DEFAULT_RANGES_ALARM : jArrParseTimeRanges;
    }

    /**
     * Unlike the static getters, this is an instance method reached through INSTANCE; a null list
     * gives the two-window default, while an empty list is returned as is.
     */
    @NotNull
    public final List<AppConfig.AlarmParams> getAlarmParams() {
        List<AppConfig.AlarmParams> alarmParams = config.getSilentUpdateAlarms();
        return alarmParams == null ? DEFAULT_ALARM_PARAMS : alarmParams;
    }

    @Keep
    @NotNull
    public static final String getLicenseKey() {
        String licenseKeyTingYun = config.getLicenseKeyTingYun();
        // A null or empty key falls back to the string resource R.string.ty_ak, which needs the
        // application context from UpdaterState.
        if (licenseKeyTingYun == null || licenseKeyTingYun.length() == 0) {
            licenseKeyTingYun = UpdaterState.getAppContext().getString(R.string.ty_ak);
        }
        return licenseKeyTingYun;
    }

    @Keep
    @NotNull
    public static final String getAppSecret() {
        String licenseKeyTencentHttpDns = config.getLicenseKeyTencentHttpDns();
        if (licenseKeyTencentHttpDns != null && licenseKeyTencentHttpDns.length() != 0) {
            return licenseKeyTencentHttpDns;
        } else {
            return DEFAULT_APP_KEY;
        }
    }

    @Keep
    @NotNull
    public static final String getConfigVersion() {
        String configVersion = config.getConfigVersion();
        // RemoteAppConfigCall also sends this value as the configVersion attribute, so a device
        // with no stored config reports "default".
        return (configVersion == null || configVersion.length() == 0) ? DEFAULT_NAME : configVersion;
    }

    @Keep
    @NotNull
    public static final List<PropertyInfo> getProperties() {
        List<PropertyInfo> systemProperties = config.getSystemProperties();
        // Null and empty both yield EMPTY_PROPERTIES; otherwise config is read again and that list
        // itself is returned.
        if (systemProperties == null || systemProperties.isEmpty()) {
            return EMPTY_PROPERTIES;
        } else {
            List<PropertyInfo> systemProperties2 = config.getSystemProperties();
            return systemProperties2 == null ? CollectionsKt.emptyList() : systemProperties2;
        }
    }

    @Keep
    public static final void refreshConfigAsync() {
        // doRefresh runs on AsyncExecutor, so this call returns before any check or network work.
        AsyncExecutor.execute(() -> AppConfigManager.doRefresh());
    }

    public static final void doRefresh() {
        // The first failing check logs and returns, in this order: a fetch in flight, downloads
        // disabled in SettingDataManager, no network, or too little time since the last successful
        // refresh.
        if (refreshing) {
            return;
        }
        if (!SettingDataManager.getInstance().isDownloadEnabled()) {
            Logger2.w(TAG, "agreement not yet agreed");
        } else if (!NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext())) {
            Logger2.w(TAG, "network not available");
        } else if (Math.abs(System.currentTimeMillis() - SharedPrefsUtils.getLongWithDefault(REFRESH_TIME_KEY, 0L)) < getRefreshInterval()) {
            Logger2.i(TAG, "refresh interval limit");
        } else {
            Logger2.i(TAG, "refresh config");
            // Set before the request so that calls made while it is pending return early.
            refreshing = true;
            RemoteAppConfigCall.getConfig(new ConfigRefreshCallback());
        }
    }

    public static final void access$setConfig$p(AppConfig appConfig) {
        config = appConfig;
    }

    public static final void access$setRefreshing$p(boolean z) {
        refreshing = z;
    }

    public final boolean containsValue(int i, String[] values) {
        return ArraysKt.contains(values, String.valueOf(i));
    }

    // Each range holds start and end offsets in milliseconds from today's midnight.
    public final boolean isInTimeRanges(long[][] jArr) {
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so timeInMillis is the
        // current day's local midnight.
        try {
            long jCurrentTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long timeInMillis = calendar.getTimeInMillis();
            int length = jArr.length;
            boolean z = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                long[] jArr2 = jArr[i];
                i++;
                long j = timeInMillis + jArr2[0];
                long j2 = timeInMillis + jArr2[1];
                // Both ends are inclusive and the first match ends the scan; a row {79,200,000,
                // 93,600,000} (22:00 to 02:00) is true at 23:00 but false at 01:00, because
                // offsets count from today's midnight.
                if (j <= jCurrentTimeMillis && jCurrentTimeMillis <= j2) {
                    z = true;
                    break;
                }
            }
            return z;
        } catch (Throwable th) {
            Logger2.e("AlarmTimerManager", "check range error" + th);
            return false;
        }
    }

    public final AppConfig loadConfig() {
        AppConfig appConfig;
        Logger2.i(TAG, "load config start");
        String string2 = SharedPrefsUtils.getString2(CONFIG_KEY, null);
        // An absent value means no refresh has succeeded yet, and an empty AppConfig makes every
        // getter use its default.
        if (string2 == null || string2.length() == 0) {
            appConfig = new AppConfig();
        } else {
            String strDecrypt = AesGcmCipher.decrypt(string2, null);
            if (strDecrypt == null || strDecrypt.length() == 0) {
                // Zeroing the refresh time lets the next doRefresh pass its interval check and
                // fetch a replacement at once.
                SharedPrefsUtils.putLong2(REFRESH_TIME_KEY, 0L);
                appConfig = new AppConfig();
            } else {
                AppConfig appConfig2 = GsonJsonParser.getInstance().fromJson(strDecrypt, AppConfig.class);
                // A null parse also gives an empty AppConfig, but unlike a failed decryption it
                // leaves the refresh time untouched.
                if (appConfig2 == null) {
                    appConfig2 = new AppConfig();
                }
                appConfig = appConfig2;
                Logger2.i(TAG, "load config version=" + appConfig.getConfigVersion());
            }
        }
        Logger2.d(TAG, "load config end value=" + appConfig);
        return appConfig;
    }

    // Splits on commas and drops trailing empty parts; returns null when nothing is left.
    public final String[] parseStringList(String str) {
        List<String> listV0;
        try {
            if (str == null || str.length() == 0) {
                return null;
            }
            List<String> listSplit = new Regex(",").split(str, 0);
            if (listSplit.isEmpty()) {
                listV0 = CollectionsKt.emptyList();
            } else {
                // Walks backward to the last non-empty part and keeps every part up to it, so
                // "1003,,1011," gives ["1003", "", "1011"], while ",," leaves nothing and returns
                // null.
                ListIterator<String> listIterator = listSplit.listIterator(listSplit.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        listV0 = CollectionsKt.emptyList();
                        break;
                    }
                    if (listIterator.previous().length() != 0) {
                        listV0 = CollectionsKt.take(listSplit, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] strArr = (String[]) listV0.toArray(new String[0]);
            return strArr.length != 0 ? strArr : null;
        } catch (Throwable th) {
            Logger2.w(TAG, "parseArray catch error " + th);
            return null;
        }
    }

    // Parses "start-end,start-end" into ranges, keeping only those with start < end.
    public final long[][] parseTimeRanges(String str) {
        List listV0;
        if (str == null) {
            return null;
        }
        try {
            if (str.length() == 0) {
                return null;
            }
            List<String> listSplit = new Regex(",").split(str, 0);
            if (listSplit.isEmpty()) {
                listV0 = CollectionsKt.emptyList();
            } else {
                ListIterator<String> listIterator = listSplit.listIterator(listSplit.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        listV0 = CollectionsKt.emptyList();
                        break;
                    }
                    if (listIterator.previous().length() != 0) {
                        listV0 = CollectionsKt.take(listSplit, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] strArr = (String[]) listV0.toArray(new String[0]);
            if (strArr.length == 0) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            int length = strArr.length;
            int i = 0;
            while (i < length) {
                String str2 = strArr[i];
                i++;
                // After the same trailing trim, each part must split on "-" into exactly two
                // pieces, so "10-" leaves one piece and "-5-10" gives three, and both are dropped.
                List<String> listSplit2 = new Regex("-").split(str2, 0);
                List<String> listV02;
                if (listSplit2.isEmpty()) {
                    listV02 = CollectionsKt.emptyList();
                } else {
                    ListIterator<String> listIterator2 = listSplit2.listIterator(listSplit2.size());
                    while (true) {
                        if (!listIterator2.hasPrevious()) {
                            listV02 = CollectionsKt.emptyList();
                            break;
                        }
                        if (listIterator2.previous().length() != 0) {
                            listV02 = CollectionsKt.take(listSplit2, listIterator2.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] strArr2 = (String[]) listV02.toArray(new String[0]);
                if (strArr2.length == 2) {
                    // Each side is parsed with 0 as the default, so "0-14400000,5-3" keeps only
                    // {0, 14400000}.
                    long jParseLongOrDefault = CommonUtils.parseLongOrDefault(strArr2[0], 0L);
                    long jParseLongOrDefault2 = CommonUtils.parseLongOrDefault(strArr2[1], 0L);
                    if (jParseLongOrDefault < jParseLongOrDefault2) {
                        arrayList.add(new long[]{jParseLongOrDefault, jParseLongOrDefault2});
                    }
                }
            }
            // With no valid row the result is null, so callers use their defaults instead of
            // matching nothing.
            if (arrayList.isEmpty()) {
                return null;
            }
            Collection collection = arrayList;
            // Copies the rows in input order into a new long[][]; the next loop overwrites every
            // placeholder row made here.
            long[][] jArr = new long[collection.size()][];
            for (int i2 = 0; i2 < collection.size(); i2++) {
                jArr[i2] = new long[2];
            }
            int i3 = 0;
            for (Object obj : arrayList) {
                jArr[i3] = (long[]) obj;
                i3++;
            }
            return jArr;
        } catch (Throwable th) {
            Logger2.w(TAG, "parseLongArray catch error " + th);
            return null;
        }
    }

}
