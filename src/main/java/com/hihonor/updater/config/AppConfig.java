/*
 * Holds the updater's remote configuration as a Gson-bound data object whose JSON keys are fixed
 * by @SerializedName. The root fields are mostly strings, so callers must parse them and must
 * handle null when a key is absent. The two nested classes describe silent-update alarm windows:
 * each AlarmParams holds a start and end second plus one PowerFunction. PowerFunction.isInvalid is
 * the only validation in the file, and it checks only signs and the slope range.
 */
package com.hihonor.updater.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hihonor.updater.config.entity.PropertyInfo;

import java.util.List;

/**
 * Root fields have no initializers, so any key missing from the JSON leaves that field null, and a
 * getter then returns null rather than a default.
 */
public final class AppConfig {
    /**
     * Gson fills this from a JSON array under the annotated key; if the key is absent the list
     * stays null, not empty.
     */
    @SerializedName("system_properties")
    public List<PropertyInfo> systemProperties;
    /**
     * Each element becomes an AlarmParams, whose own defaults survive for any keys missing inside
     * that element.
     */
    @SerializedName("silent_update_alarms")
    public List<AlarmParams> silentUpdateAlarms;
    @SerializedName("install_alarm_set_time")
    public String installAlarmSetTime;
    @SerializedName("install_alarm_random_time")
    public String installAlarmRandomTime;
    @SerializedName("activate_app_market")
    public String activateAppMarket;
    @SerializedName("activate_app_market_time")
    public String activateAppMarketTime;
    @SerializedName("activate_app_market_interval")
    public String activateAppMarketInterval;
    @SerializedName("activate_app_market_type")
    public String activateAppMarketType;
    @SerializedName("night_install_time")
    public String nightInstallTime;
    @SerializedName("wait_wifi_job_dispatch_time")
    public String waitWifiJobDispatchTime;
    @SerializedName("support_install_min_battery")
    public String supportInstallMinBattery;
    @SerializedName("support_update_min_battery")
    public String supportUpdateMinBattery;
    @SerializedName("job_time_out_value_short")
    public String jobTimeOutValueShort;
    @SerializedName("job_time_out_value")
    public String jobTimeOutValue;
    @SerializedName("third_app_max_retention_time")
    public String thirdAppMaxRetentionTime;
    /**
     * These limit-update values are stored as unparsed text, so a malformed number only shows up
     * where a caller parses it.
     */
    @SerializedName("limit_update_check_interval_millis")
    public String limitUpdateCheckIntervalMillis;
    @SerializedName("limit_update_time_group")
    public String limitUpdateTimeGroup;
    @SerializedName("limit_update_max_millis")
    public String limitUpdateMaxMillis;
    @SerializedName("limit_update_startup_type")
    public String limitUpdateStartupType;
    @SerializedName("license_key_tencent_http_dns")
    public String licenseKeyTencentHttpDns;
    @SerializedName("license_key_ting_yun")
    public String licenseKeyTingYun;
    @SerializedName("config_refresh_interval")
    public String configRefreshInterval;
    @SerializedName("config_version")
    public String configVersion;
    @SerializedName("keep_alive_job_timeout_millis")
    public String keepAliveJobTimeoutMillis;
    @SerializedName("keep_alive_job_wait_install_delay_millis")
    public String keepAliveJobWaitInstallDelayMillis;
    @SerializedName("wait_wifi_time_short")
    public String waitWifiTimeShort;
    @SerializedName("wait_wifi_time_long")
    public String waitWifiTimeLong;
    @SerializedName("update_temperature_level")
    public String updateTemperatureLevel;

    public final String getWaitWifiTimeLong() {
        return this.waitWifiTimeLong;
    }

    public final String getWaitWifiTimeShort() {
        return this.waitWifiTimeShort;
    }

    public final void setActivateAppMarket(String str) {
        this.activateAppMarket = str;
    }

    public final void setActivateAppMarketInterval(String str) {
        this.activateAppMarketInterval = str;
    }

    public final void setActivateAppMarketTime(String str) {
        this.activateAppMarketTime = str;
    }

    public final void setActivateAppMarketType(String str) {
        this.activateAppMarketType = str;
    }

    public final void setConfigRefreshInterval(String str) {
        this.configRefreshInterval = str;
    }

    public final void setConfigVersion(String str) {
        this.configVersion = str;
    }

    public final void setInstallAlarmRandomTime(String str) {
        this.installAlarmRandomTime = str;
    }

    public final void setInstallAlarmSetTime(String str) {
        this.installAlarmSetTime = str;
    }

    public final void setJobTimeOutValue(String str) {
        this.jobTimeOutValue = str;
    }

    public final void setJobTimeOutValueShort(String str) {
        this.jobTimeOutValueShort = str;
    }

    public final void setKeepAliveJobTimeoutMillis(String str) {
        this.keepAliveJobTimeoutMillis = str;
    }

    public final void setKeepAliveJobWaitInstallDelayMillis(String str) {
        this.keepAliveJobWaitInstallDelayMillis = str;
    }

    public final void setLicenseKeyTencentHttpDns(String str) {
        this.licenseKeyTencentHttpDns = str;
    }

    public final void setLicenseKeyTingYun(String str) {
        this.licenseKeyTingYun = str;
    }

    public final void setLimitUpdateCheckIntervalMillis(String str) {
        this.limitUpdateCheckIntervalMillis = str;
    }

    public final void setLimitUpdateMaxMillis(String str) {
        this.limitUpdateMaxMillis = str;
    }

    public final void setLimitUpdateStartupType(String str) {
        this.limitUpdateStartupType = str;
    }

    public final void setLimitUpdateTimeGroup(String str) {
        this.limitUpdateTimeGroup = str;
    }

    public final void setNightInstallTime(String str) {
        this.nightInstallTime = str;
    }

    public final void setSilentUpdateAlarms(List<AlarmParams> list) {
        this.silentUpdateAlarms = list;
    }

    public final void setSupportInstallMinBattery(String str) {
        this.supportInstallMinBattery = str;
    }

    public final void setSupportUpdateMinBattery(String str) {
        this.supportUpdateMinBattery = str;
    }

    public final void setSystemProperties(List<PropertyInfo> list) {
        this.systemProperties = list;
    }

    public final void setThirdAppMaxRetentionTime(String str) {
        this.thirdAppMaxRetentionTime = str;
    }

    public final String getActivateAppMarket() {
        return this.activateAppMarket;
    }

    public final void setUpdateTemperatureLevel(String str) {
        this.updateTemperatureLevel = str;
    }

    public final String getActivateAppMarketInterval() {
        return this.activateAppMarketInterval;
    }

    public final void setWaitWifiJobDispatchTime(String str) {
        this.waitWifiJobDispatchTime = str;
    }

    public final String getActivateAppMarketTime() {
        return this.activateAppMarketTime;
    }

    public final void setWaitWifiTimeLong(String str) {
        this.waitWifiTimeLong = str;
    }

    public final String getActivateAppMarketType() {
        return this.activateAppMarketType;
    }

    public final void setWaitWifiTimeShort(String str) {
        this.waitWifiTimeShort = str;
    }

    public final String getConfigRefreshInterval() {
        return this.configRefreshInterval;
    }

    public final String getConfigVersion() {
        return this.configVersion;
    }

    public final String getInstallAlarmRandomTime() {
        return this.installAlarmRandomTime;
    }

    public final String getInstallAlarmSetTime() {
        return this.installAlarmSetTime;
    }

    public final String getJobTimeOutValue() {
        return this.jobTimeOutValue;
    }

    public final String getJobTimeOutValueShort() {
        return this.jobTimeOutValueShort;
    }

    public final String getKeepAliveJobTimeoutMillis() {
        return this.keepAliveJobTimeoutMillis;
    }

    public final String getKeepAliveJobWaitInstallDelayMillis() {
        return this.keepAliveJobWaitInstallDelayMillis;
    }

    public final String getLicenseKeyTencentHttpDns() {
        return this.licenseKeyTencentHttpDns;
    }

    public final String getLicenseKeyTingYun() {
        return this.licenseKeyTingYun;
    }

    public final String getLimitUpdateCheckIntervalMillis() {
        return this.limitUpdateCheckIntervalMillis;
    }

    public final String getLimitUpdateMaxMillis() {
        return this.limitUpdateMaxMillis;
    }

    public final String getLimitUpdateStartupType() {
        return this.limitUpdateStartupType;
    }

    public final String getLimitUpdateTimeGroup() {
        return this.limitUpdateTimeGroup;
    }

    public final String getNightInstallTime() {
        return this.nightInstallTime;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this config.
     */
    public final List<AlarmParams> getSilentUpdateAlarms() {
        return this.silentUpdateAlarms;
    }

    public final String getSupportInstallMinBattery() {
        return this.supportInstallMinBattery;
    }

    public final String getSupportUpdateMinBattery() {
        return this.supportUpdateMinBattery;
    }

    public final List<PropertyInfo> getSystemProperties() {
        return this.systemProperties;
    }

    public final String getThirdAppMaxRetentionTime() {
        return this.thirdAppMaxRetentionTime;
    }

    public final String getUpdateTemperatureLevel() {
        return this.updateTemperatureLevel;
    }

    public final String getWaitWifiJobDispatchTime() {
        return this.waitWifiJobDispatchTime;
    }

    @Keep
    public static final class AlarmParams {
        /**
         * 21600 seconds is six hours, so an alarm built without an end key covers seconds 0 to
         * 21600.
         */
        private int endSecond = 21600;

        /**
         * A fresh PowerFunction is created for every instance, so an alarm parsed without a
         * powerFunction key gets that class's defaults instead of null. Gson only keeps it because
         * the class has a no-argument constructor that runs these initializers.
         */
        private PowerFunction powerFunction = new PowerFunction();
        /**
         * Left at 0 by default, so a window with no start key begins at second 0.
         */
        private int startSecond;

        public final int getEndSecond() {
            return this.endSecond;
        }

        public final PowerFunction getPowerFunction() {
            return this.powerFunction;
        }

        public final int getStartSecond() {
            return this.startSecond;
        }

        public final void setEndSecond(int i) {
            this.endSecond = i;
        }

        /**
         * Accepts null with no check, which would make getPowerFunction return null.
         */
        public final void setPowerFunction(PowerFunction powerFunction) {
            this.powerFunction = powerFunction;
        }

        public final void setStartSecond(int i) {
            this.startSecond = i;
        }

        @Override
        public String toString() {
            // Nests the PowerFunction output, for example AlarmParams(startSecond=0,
            // endSecond=21600, powerFunction=PowerFunction(...)).
            return "AlarmParams(startSecond=" + this.startSecond + ", endSecond=" + this.endSecond + ", powerFunction=" + this.powerFunction + ")";
        }
    }

    /**
     * Defaults are minTimeSecond 0, maxTimeSecond 21600, initialValue 0 and slope 0.5, which pass
     * isInvalid.
     */
    @Keep
    public static final class PowerFunction {
        private int initialValue;
        private int minTimeSecond;
        private int maxTimeSecond = 21600;
        private float slope = 0.5f;

        public final int getInitialValue() {
            return this.initialValue;
        }

        public final int getMaxTimeSecond() {
            return this.maxTimeSecond;
        }

        public final int getMinTimeSecond() {
            return this.minTimeSecond;
        }

        public final float getSlope() {
            return this.slope;
        }

        /**
         * Checks only signs and the slope range and does not compare minTimeSecond with
         * maxTimeSecond, so min 100 with max 50 is reported as valid.
         */
        public final boolean isInvalid() {
            // Any single negative integer field makes the function invalid; for example
            // minTimeSecond -1 returns true even when the slope is fine.
            if (this.minTimeSecond < 0 || this.maxTimeSecond < 0 || this.initialValue < 0) {
                return true;
            }
            float f = this.slope;
            // Slope must lie in the half-open range (0, 1], so 1.0 passes while 0.0 and 1.5 fail.
            // A NaN slope fails both comparisons and so passes.
            if (f <= 0.0f || f > 1.0f) {
                return true;
            }
            return false;
        }

        public final void setInitialValue(int i) {
            this.initialValue = i;
        }

        public final void setMaxTimeSecond(int i) {
            this.maxTimeSecond = i;
        }

        public final void setMinTimeSecond(int i) {
            this.minTimeSecond = i;
        }

        /**
         * No range check is made here; an out-of-range slope is only caught when isInvalid is
         * called.
         */
        public final void setSlope(float f) {
            this.slope = f;
        }

        @Override
        public String toString() {
            return "PowerFunction(minTimeSecond=" + this.minTimeSecond + ", maxTimeSecond=" + this.maxTimeSecond + ", initialValue=" + this.initialValue + ", slope=" + this.slope + ")";
        }
    }
}
