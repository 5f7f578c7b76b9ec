/*
 * Static helpers that report on the device and its environment: region and country, OS and build
 * details, storage space, battery, power, screen, audio, foldable display state and install
 * permission. Many of them query a platform system service or setting through the application
 * context from UpdaterState, catch any Throwable, log it and return a fixed fallback such as
 * false, -1, 0 or an empty string. appFeature and magicVersion are kept in static fields and
 * returned directly once they are non-empty. getAvailableStorage feeds hasEnoughStorage, and
 * getTotalStorage passes its raw byte count through roundUpToUnit.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.pgmng.plug.PowerKit;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

public class DeviceUtils {

    /**
     * Decimal and binary multipliers and the doubling cap that roundUpToUnit uses.
     */
    public static final long GIGA = 1000L * 1000L * 1000L;

    public static final long KILO = 1000L;

    public static final long KIBI = 1024L;

    public static final long SHIFT_LIMIT = 512L;

    /**
     * Lowest accepted value for the number parsed from the first three characters of the magic
     * version.
     */
    public static final float MIN_MAGIC_VERSION = 8.0f;

    public static final String TAG = "DeviceUtils";

    public static String appFeature;

    public static String magicVersion;

    /**
     * getAvailableStorage returns -1 when storage is unmounted or unreadable, so in that case this
     * is false for any non-negative threshold.
     */
    public static boolean hasEnoughStorage(long availSpace) {
        return getAvailableStorage() > availSpace;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppFeature() {
        // Cached only when non-empty, so an empty or missing stored value is looked up again on
        // every call.
        if (!TextUtils.isEmpty(appFeature)) {
            return appFeature;
        }
        appFeature = AppFeatureStore.getString(UpdaterState.getAppContext(), "appFeature");
        return appFeature;
    }

    public static boolean isInlandRegion() {
        return Objects.equals(DeviceUtils.getAppFeature(), "inland");
    }

    public static boolean isTestHost() {
        return AppFeatureStore.getBoolean(UpdaterState.getAppContext(), "testHost");
    }

    public static boolean isHuksDisabled() {
        return AppFeatureStore.getBoolean(UpdaterState.getAppContext(), "disableHuks");
    }

    public static String getAndroidId(Context context) {
        String aid = "";
        try {
            aid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable e) {
            Logger2.warnWithCause(TAG, "getAndroidId error ", e);
        }
        return aid;
    }

    /**
     * Tries the vendor country property, then the SIM country, then the default locale's country,
     * and keeps the first non-empty one. Uppercasing with Locale.ENGLISH makes the result
     * independent of the device language; Turkish, for instance, would map i to a dotted capital.
     * An empty or null result is returned as is.
     */
    public static String getCountryCode() {
        String countryCode = SystemPropertyUtils.getCountryCode();
        Logger2.debug(TAG, "getVendorCountryCode=" + countryCode);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getSimCountry(UpdaterState.getAppContext());
            Logger2.debug(TAG, "getSimCountryIso=" + countryCode);
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getLocaleCountry();
            Logger2.debug(TAG, "getLocaleCountryCode=" + countryCode);
        }
        return !TextUtils.isEmpty(countryCode) ? countryCode.toUpperCase(Locale.ENGLISH) : countryCode;
    }

    /**
     * Compared ignoring case, and false when no country could be found.
     */
    public static boolean isChinaRegion() {
        return "CN".equalsIgnoreCase(getCountryCode());
    }

    public static String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns an empty string when the telephony service or the call throws.
     */
    public static String getSimCountry(Context context) {
        String countryCode = "";
        try {
            TelephonyManager mgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            countryCode = mgr.getSimCountryIso();
        } catch (Throwable e) {
            //ignore;
        }
        return countryCode;
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemFlavor() {
        return SystemPropertyUtils.getVendorCountry();
    }

    /**
     * Reports false when the idle query throws.
     */
    public static boolean isDeviceIdle() {
        PowerManager pm = (PowerManager) UpdaterState.getAppContext().getSystemService(Context.POWER_SERVICE);
        try {
            return pm.isDeviceIdleMode();
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "isDeviceIdleMode()", e);
        }
        return false;
    }

    public static boolean isScreenLocked() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) UpdaterState.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.isKeyguardLocked();
        } catch (Throwable e) {
            Logger2.info(TAG, "isScreenLock() error " + e);
        }
        return false;
    }


    /**
     * True when the install permission is held, when CommonUtils.IS_HIGH_VERSION is set, or when
     * the FRP mode is anything but 1, including the -1 that getFrpMode returns on older systems or
     * on error.
     */
    public static boolean canInstallPackages(Context context) {
        return CommonUtils.hasPermissions2("android.permission.INSTALL_PACKAGES")
                || CommonUtils.IS_HIGH_VERSION || (1 != getFrpMode(context));
    }

    /**
     * Reads secure_frp_mode from Settings.Global from API 34 on and from Settings.Secure on API 30
     * to 33; below API 30, or on any error, it returns -1.
     */
    public static int getFrpMode(Context context) {
        int mode = -1;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                if (getSdkVersion() >= 34) {
                    mode = Settings.Global.getInt(context.getContentResolver(),
                            "secure_frp_mode", -1);
                } else {
                    mode = Settings.Secure.getInt(context.getContentResolver(),
                            "secure_frp_mode", -1);
                }
            }
            Logger2.debug(TAG, "frp mode=" + mode);
        } catch (Throwable t) {
            Logger2.error(TAG, "get frp mode error " + t);
        }
        return mode;
    }

    /**
     * Parses only the first three characters: "8.0.1" gives 8.0 and passes, and "10.0" gives 10.0
     * and passes. A string shorter than three characters, or one whose prefix is not a number,
     * returns false.
     */
    public static boolean isMagicVersionSupported() {
        String version = getMagicVersion();
        try {
            if (!TextUtils.isEmpty(version) && version.length() >= 3) {
                float magicVer = Float.parseFloat(version.substring(0, 3));
                return magicVer >= MIN_MAGIC_VERSION;
            } else {
                Logger2.warn(TAG, "invalid magic version");
            }
        } catch (Throwable e) {
            Logger2.info(TAG, version + " parseFloat magic version error " + e);
        }

        return false;
    }

    /**
     * When the system property contains an underscore, the second underscore-separated piece is
     * returned, so "x_8.0.1" gives "8.0.1". Otherwise the whole property value is stored in
     * magicVersion and returned.
     */
    public static String getMagicVersion() {
        if (!TextUtils.isEmpty(magicVersion)) {
            return magicVersion;
        }

        String version = SystemPropertyUtils.getVersionMagic();
        if (version != null && version.contains("_")) {
            String[] versionSpilt = version.split("_");
            if (versionSpilt != null && versionSpilt.length > 1) {
                return versionSpilt[1];
            }
        }
        magicVersion = version;
        return magicVersion;
    }

    public static long getAppVersionCode() {
        return PackageUtils.getVersionCode(UpdaterState.getAppContext().getPackageName(), 0L);
    }

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge in percent; -1 means the query failed.
     */
    public static int getBatteryLevel() {
        try {
            BatteryManager batteryManager = (BatteryManager) UpdaterState.getAppContext().getSystemService(Context.BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Throwable e) {
            Logger2.info(TAG, "getBatteryLevel error " + e);
        }
        return -1;
    }

    public static boolean isScreenOn2() {
        try {
            PowerManager powerManager = (PowerManager) UpdaterState.getAppContext().getSystemService(Context.POWER_SERVICE);
            return powerManager.isInteractive();
        } catch (Throwable e) {
            Logger2.info(TAG, "isScreenOn() error " + e);
        }

        return false;
    }

    public static boolean isAudioPlaying2() {
        try {
            AudioManager mAudioManager = (AudioManager) UpdaterState.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            return mAudioManager.isMusicActive();
        } catch (Throwable e) {
            Logger2.info(TAG, "isAudioPlaying() error " + e);
        }
        return false;
    }

    /**
     * Returns 0 when the power kit instance is missing or either lookup throws; the inner catch
     * keeps a failing thermal query from reaching the outer handler.
     */
    public static int getThermalTemp(Context context) {
        int curTemp = 0;
        try {
            PowerKit powerKit = PowerKit.getInstance();
            if (powerKit == null) {
                Logger2.warn("DeviceUtils", "powerKit is null");
                return 0;
            }
            try {
                curTemp = powerKit.getThermalInfo(context, -1);
            } catch (Throwable e) {
                Logger2.info(TAG, "powerKit getThermalInfo error " + e.getMessage());
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "powerKit RemoteException error " + e.getMessage());
        }

        Logger2.debug(TAG, "curTemp=" + curTemp);
        return curTemp;
    }

    /**
     * Multiplies block count by block size for the external storage volume and rounds the product
     * up; after a failure the 0 byte count rounds to 1.
     */
    public static long getTotalStorage() {
        long totalMemory = 0;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            totalMemory = totalBlocks * blockSize;
        } catch (Exception e) {
            Logger2.info(TAG, "getAvailableInternalMemorySize Exception");
        }
        return roundUpToUnit(totalMemory);
    }

    /**
     * Rounds up to a power of two times a unit that steps through 1, 1000, 10^6 and 10^9, then
     * grows by 1024; the doubling factor restarts at 1 whenever it would pass 512. Example: for
     * 3000 the factor passes 512, the unit becomes 1000, 2000 is still short, and 4000 is
     * returned. 60,000,000,000 ends at unit 10^9 and returns 64 times that. Zero or negative sizes
     * return 1.
     */
    public static long roundUpToUnit(long size) {
        long div = 1L;
        long unit = 1L;
        while (div * unit < size) {
            div <<= 1L;
            if (div > SHIFT_LIMIT) {
                unit *= unit < GIGA ? KILO : KIBI;
                div = 1L;
            }
        }
        return div * unit;
    }

    /**
     * -1 signals that external storage is not mounted or could not be read.
     */
    public static long getAvailableStorage() {
        long availSize = -1L;
        try {
            File dataDir = Environment.getExternalStorageDirectory();
            String state = EnvironmentCompat.getStorageState(dataDir);
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                Logger2.warn(TAG, "media not mounted");
                return availSize;
            }

            StatFs statFs = new StatFs(dataDir.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availBlocks = statFs.getAvailableBlocksLong();
            availSize = blockSize * availBlocks;
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "get external storage available size error ", e);
        }

        return availSize;
    }

    /**
     * True only on a vertical inward-folding device whose display mode is 2; any error gives
     * false.
     */
    public static boolean isSmallFoldMode() {
        try {
            boolean isSmallFold = HwFoldScreenManagerEx.isVerticalInwardFoldDevice();
            Logger2.info(TAG, "isSmallFold=" + isSmallFold);
            if (!isSmallFold) {
                return false;
            }
            int currentMode = HwFoldScreenManagerEx.getDisplayMode();
            Logger2.info(TAG, "currentMode=" + currentMode);
            return currentMode == 2;
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "isSmallFoldDeviceAndFoldMode() error", e);
        }

        return false;
    }

    /**
     * Unlike the other checks, this one reports true when the query throws.
     */
    public static boolean isInBatteryWhitelist2() {
        PowerManager powerManager = (PowerManager) UpdaterState.getAppContext().getSystemService(Context.POWER_SERVICE);
        try {
            return powerManager.isIgnoringBatteryOptimizations(UpdaterState.getAppContext().getPackageName());
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "isInBatteryWhitelist()", e);
        }
        return true;
    }

    /** Bit flags of the device's state: 1 screen on, 2 screen locked, 4 idle. */
    public static int getDeviceState(Context context) {
        int state = 0;
        if (isScreenOn2()) {
            state |= 1;
        }
        if (isScreenLocked()) {
            state |= 2;
        }
        if (isDeviceIdle()) {
            state |= 4;
        }
        return state;
    }
}
