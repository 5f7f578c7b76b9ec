/*
 * Static caches for values used when reporting: an ID, the network type, a package key, the
 * package signature, and a sampled on/off report flag. Each getter computes its value on first use
 * and keeps it in a static field. isDoReport draws the flag at random and persists it with its
 * time in shared preferences. That stored flag is then reused until fifteen days have passed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public class ReportHelper {

    /**
     * 是否上报标志
     */
    public static final String KEY_DO_REPORT = "key_do_report";

    /**
     * 保存上报标志的时间点
     */
    public static final String KEY_REPORT_FLAG_SAVE_TIME = "key_report_flag_save_time";

    /**
     * TAG
     */
    public static final String TAG = "UpdaterInfoCache";

    /**
     * 决定是否上报日志的随机数范围
     */
    public static final int RANDOM_BOUND = 10;

    /**
     * 重新决定上报标志的最小间隔
     */
    public static final long REPORT_INTERVAL = TimeUnit.DAYS.toMillis(15);

    /**
     * 上一次保存上报标志的时间
     */
    public static volatile long lastReportTime;

    /**
     * 是否需要上报
     */
    public static volatile boolean doReport;

    /**
     * 网络类型
     */
    public static int cachedNetworkType = -100;

    public static String cachedId;

    /**
     * 应用包对应的键
     */
    public static String cachedPackageKey;

    /**
     * 签名
     */
    public static String cachedPackageSignature;

    /**
     * 获取缓存的ID
     */
    public static String getCachedId() {
        // A null or empty value counts as not yet computed and triggers recomputation.
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        cachedId = String.valueOf(UpdateCondition.checkUpdateCondition());
        return cachedId;
    }

    /**
     * 获取网络类型
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context app) {
        // -100 marks the type as not yet read; setNetworkType can overwrite the cached value at
        // any time.
        if (cachedNetworkType == -100) {
            cachedNetworkType = NetworkTypeUtils.getNetworkType(app);
        }
        return cachedNetworkType;
    }

    /**
     * 获取应用包对应的键
     */
    public static String getPackageKey() {
        if (TextUtils.isEmpty(cachedPackageKey)) {
            cachedPackageKey =
                PackageUtils.getPackageKey(UpdaterState.getAppContext().getPackageName(), null);
        }
        return cachedPackageKey;
    }

    /**
     * 获取签名
     */
    public static String getPackageSignature() {
        if (TextUtils.isEmpty(cachedPackageSignature)) {
            cachedPackageSignature =
                PackageUtils.getPackageSignature(UpdaterState.getAppContext().getPackageName(), null);
        }
        return cachedPackageSignature;
    }

    /**
     * 设置网络类型
     */
    public static void setNetworkType(int type) {
        ReportHelper.cachedNetworkType = type;
    }

    /**
     * 判断是否需要上报
     */
    public static boolean isDoReport() {
        // lastReportTime stays 0 until the flag is loaded once in this process; after that the
        // cached flag is returned even after fifteen more days pass. The second check inside the
        // lock keeps two threads from both loading it.
        if (lastReportTime == 0L) {
            synchronized (ReportHelper.class) {
                if (lastReportTime == 0L) {
                    long savedTime =
                        SharedPrefsUtils.getLongWithDefault(KEY_REPORT_FLAG_SAVE_TIME, 0L);
                    long currTime = System.currentTimeMillis();
                    // The absolute gap also triggers a redraw when the clock moved back over
                    // fifteen days. On first run savedTime is 0, so a flag is drawn; if it was
                    // saved ten days ago, the stored flag is reused.
                    if (Math.abs(currTime - savedTime) > REPORT_INTERVAL) {
                        // nextInt(10) == 0 turns reporting on for about one draw in ten.
                        doReport =
                            new SecureRandom().nextInt(RANDOM_BOUND) == 0 ? true : false;
                        Logger2.info(TAG, "isDoReport: reset do report flag=" + doReport);
                        lastReportTime = currTime;
                        SharedPrefsUtils.putLong2(KEY_REPORT_FLAG_SAVE_TIME, currTime);
                        SharedPrefsUtils.putBoolean2(KEY_DO_REPORT, doReport);
                    } else {
                        doReport = SharedPrefsUtils.getBoolean2(KEY_DO_REPORT, false);
                        Logger2.info(TAG, "isDoReport: do report flag=" + doReport);
                        lastReportTime = savedTime;
                    }
                }
            }
        }
        return doReport;
    }

    /** This app's installed version name. */
    public static String getUpdaterVersion() {
        return PackageUtils.getVersionName(PackageUtils.getPackageInfo(UpdaterState.getAppContext().getPackageName()));
    }
}
