/*
 * Gathers the checks that gate automatic updates. checkUpdateCondition runs the setting, network,
 * battery and temperature checks in a fixed order and returns 0 or the first failing 4xxx code,
 * which getConditionMessage turns into text. The time-window helpers compare
 * SystemClock.elapsedRealtime with the static lastCheckTime set by markCheckTime, or with the
 * process start time. The interval helper compares wall-clock seconds with a stored value. The
 * remaining helpers answer package, foreground and download-state questions through utility
 * classes.
 */
package unnamed;

import android.text.TextUtils;

import android.content.Context;
import android.os.SystemClock;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.provider.AppUpdateProvider;

public class UpdateCondition {

    public static final String TAG = "AutoUpdateCondition";
    // 检查间隔3秒
    public static final long BROADCAST_WAIT_MS = 3 * 1000L;
    // 冷启动后的等待时间3秒
    public static final long BATTERY_WAIT_MS = 3 * 1000L;
    // 请求更新间隔的上限
    public static final int MAX_INTERVAL_LIMIT = 5;
    /**
     * Elapsed-realtime millis of the last markCheckTime call. It starts at 0, so isCheckTimeout
     * returns true on first use once more than three seconds have passed since boot.
     */
    public static long lastCheckTime = 0;

    /**
     * The checks run in a fixed order and the first failure decides the code, so a device with the
     * switch off reports 4001 even if it is also offline.
     */
    public static int checkUpdateCondition() {
        int downloadOption = SettingDataManager.getInstance().getDownloadSetting();
        // 更新开关关闭
        if (downloadOption == 0) {
            return 4001;
        }
        int networkType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
        // 网络条件不满足
        if (networkType == 0) {
            return 4002;
        }
        // Option 2 accepts any available network and option 1 only network type 1. For example,
        // option 1 on network type 2, or any option other than 1 and 2, returns 4003.
        boolean isOptionSupportNetwork =
            (2 == downloadOption)
                || ((1 == downloadOption)
                    && (1 == networkType));
        // 设置和网络的组合不支持
        if (!isOptionSupportNetwork) {
            return 4003;
        }
        // 电量不足
        if (isBatteryNotEnough()) {
            return 4004;
        }
        boolean isTemperatureOK = isTemperatureOk(UpdaterState.getAppContext());
        // 温度过高
        if (!isTemperatureOK) {
            return 4005;
        }
        return 0;
    }

    public static void markCheckTime() {
        lastCheckTime = SystemClock.elapsedRealtime();
    }

    public static boolean isSuccessCode(int code) {
        return 0 == code;
    }

    /**
     * 距上次检查是否已超过3秒
     *
     * @return 是否大于3s
     */
    public static boolean isCheckTimeout() {
        long currentCheckTime = SystemClock.elapsedRealtime();
        // The test is strictly greater: exactly 3000 ms after markCheckTime still returns false.
        return ((currentCheckTime - lastCheckTime) > BROADCAST_WAIT_MS);
    }

    /**
     * 电量是否够,判断是否在xx以下，true 不足
     *
     * @return bool
     */
    public static boolean isBatteryNotEnough() {
        long batteryLevel = DeviceUtils.getBatteryLevel();
        Logger2.i(TAG, "checkIsBatteryNotEnough() batteryLevel=" + batteryLevel);
        // The level counts as low when it is strictly below the value from
        // AppConfigManager.getRetryCount().
        return batteryLevel < AppConfigManager.getRetryCount();
    }

    /**
     * 广播调用，冷启动3s内的广播接收不启动检查更新
     *
     * @return 是否大于3s
     */
    public static boolean isBroadcastTimeInvalid() {
        long appColdStartTimes = UpdaterState.getStartElapsedTime();
        long appTimes = SystemClock.elapsedRealtime() - appColdStartTimes;
        Logger2.i(TAG, "checkIsBroadCastTimeInternalInValid() appColdStartTimes=" + appColdStartTimes);
        // Returns true once more than 3000 ms have passed since the recorded start time, and false
        // during the first three seconds.
        return appTimes > BATTERY_WAIT_MS;
    }


    /**
     * 冷启动后3秒内
     */
    public static boolean isColdStartRecent() {
        // Gives the exact opposite of isBroadcastTimeInvalid for the same clock reading.
        return SystemClock.elapsedRealtime() - UpdaterState.getStartElapsedTime() <= BATTERY_WAIT_MS;
    }

    /**
     * 检测升级间隔,距上次请求更新的间隔在0到5之内时视为无效
     *
     * @return true invalid
     */
    public static boolean isUpdateIntervalInvalid() {
        long lastQuestTimeSecondNew =
            SharedPrefsUtils.getLongWithDefault("last_time_quest_update", 0L);
        long intervalTime = DateUtils.currentTimeSeconds() - lastQuestTimeSecondNew;
        // Only 0 to 5 seconds inclusive counts as invalid. With a stored value of 100 and a
        // current time of 103 the method returns true. At 106, or when the clock is behind the
        // stored value, it returns false. A missing stored value is read as 0.
        boolean result = ((intervalTime < 0) || (intervalTime > MAX_INTERVAL_LIMIT));
        Logger2.i(TAG, "checkIsUpdateForIntervalTimeInvalid() intervalTime=" + intervalTime);
        return !result;
    }

    /**
     * 温度是否ok
     *
     * @param context 上下文
     * @return bool
     */
    public static boolean isTemperatureOk(Context context) {
        // The temperature is OK when the thermal reading is at most the value from
        // AppConfigManager.getMaxConcurrent().
        return DeviceUtils.getThermalTemp(context) <= AppConfigManager.getMaxConcurrent();
    }

    /**
     * Maps the codes from checkUpdateCondition and further status codes to log text. An unknown
     * code yields an empty string.
     */
    public static String getConditionMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 4001:
                return "update switch is close";
            case 4002:
                return "network is not available";
            case 4003:
                return "option and network not supported";
            case 4004:
                return "batteryLevel is low";
            case 4005:
                return "temperature is too high";
            case 4013:
                return "no apps to update";
            case 4014:
                return "target app update first";
            case 4015:
                return "other scenarios have triggered the update";
            case 4021:
                return "agreement not yet agreed";
            case 4018:
                return "has target app updating";
            case 4020:
                return "time interval too long";
            case 4019:
                return "job timeout";
            case 4017:
                return "has target app calling";
            case 4016:
                return "is self on foreground";
            case 4012:
                return "already requesting cloud data";
            case 4011:
                return "job dispatch fail";
            case 4022:
                return "has downloading or installing";
            case 4505:
                return "app is not enable";
            case 4010:
                return "the update interval is too short";
            case 4501:
                return "ignore version";
            case 4024:
                return "8 hours time interval limit";
            case 4503:
                return "storage space not enough";
            case 4502:
                return "not need update";
            default:
                return "";
        }
    }

    /**
     * 安装时电量判断,判断是否在xxx以上，true 足够
     *
     * @return bool
     */
    public static boolean isInstallBatteryEnough() {
        long batteryLevel = DeviceUtils.getBatteryLevel();
        Logger2.i(TAG, "isInstallBatteryEnough() batteryLevel=" + batteryLevel);
        // The level is enough when it is at least the value from
        // AppConfigManager.getMinInterval().
        return batteryLevel >= AppConfigManager.getMinInterval();
    }


    public static boolean canAppUpdate(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        // Returns true only when the package has no receiver for the given action. A null or empty
        // name returns false.
        return !PackageUtils.hasActionReceiver(UpdaterState.getAppContext(), pkgName, "com.hihonor.systemappsupdater.ACTION_MARK_APP_CAN_UPDATE");
    }

    public static boolean isAppRunning(String pkgName) {
        // A null or empty name counts as running, the opposite of canAppUpdate.
        if (TextUtils.isEmpty(pkgName)) {
            return true;
        }
        return PackageUtils.hasRunningProcess(UpdaterState.getAppContext(), pkgName, false);
    }

    public static boolean isAppOnForeground(String pkgName) {
        // A null or empty name counts as in the foreground.
        if (TextUtils.isEmpty(pkgName)) {
            return true;
        }
        return PackageUtils.isPackageOnForeground(UpdaterState.getAppContext(), pkgName);
    }

    public static boolean hasActiveProviderCalls() {
        return AppUpdateProvider.hasActiveCalls();
    }

    public static boolean isTargetAppDownloading() {
        // True while at least one target app download has not stopped.
        return !DownCheckUtils.checkIsAllTargetAppDownloadStop();
    }

    public static boolean isSelfOnForeground() {
        // A tracked top activity answers true without querying the system. Otherwise the check
        // uses this app's own package name.
        if (ActivityStack.getInstance().getTopActivity() != null) {
            return true;
        }
        Context context = UpdaterState.getAppContext();
        return PackageUtils.isPackageOnForeground(context, context.getPackageName());
    }

}
