package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.List;

/**
 * Reads installed packages and APK files through PackageManager: versions, signatures, launch
 * intents, component states and free space.
 */
public final class PackageUtils {
    public static final String TAG = "PackageUtils";

    private PackageUtils() {
    }

    private static PackageManager pm() {
        return UpdaterState.getAppContext().getPackageManager();
    }

    public static PackageInfo getPackageInfo(String pkgName) {
        return getInstalledPackageInfo(pkgName, false);
    }

    public static PackageInfo getInstalledPackageInfo(String pkgName) {
        return getInstalledPackageInfo(pkgName, false);
    }

    private static PackageInfo getInstalledPackageInfo(String pkgName, boolean isApex) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            int flags = PackageManager.GET_SIGNATURES | (isApex ? PackageManager.MATCH_APEX : 0);
            return pm().getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True while a process of the package runs in the foreground: its callers use it to hold
     * back an install of an app in use ("app running on foreground").
     */
    public static boolean isPackageOnForeground(Context context, String pkgName) {
        return hasRunningProcess(context, pkgName, true);
    }

    /** A process of the package is running (with foregroundOnly, in the foreground). */
    public static boolean hasRunningProcess(Context context, String pkgName, boolean foregroundOnly) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null || pkgName == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            boolean inForeground =
                    process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            if ((inForeground || !foregroundOnly)
                    && process.pkgList != null && java.util.Arrays.asList(process.pkgList).contains(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static PackageInfo getApkPackageInfo(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
    }

    /** The "appFeature" meta-data of an APK file's application, or null. */
    public static String getApkFeature(Context context, String apkPath) {
        PackageInfo info = getApkPackageInfo(context, apkPath);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        Bundle metaData = info.applicationInfo.metaData;
        return metaData == null ? null : metaData.getString("appFeature");
    }

    public static String getAppName(Context context, String pkgName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, 0);
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return pkgName;
        }
    }

    public static long getInstalledVersionCode(String pkgName, long defaultValue) {
        return getInstalledVersionCode(pkgName, false, defaultValue);
    }

    public static long getInstalledVersionCode(String pkgName, boolean isApex, long defaultValue) {
        PackageInfo info = getInstalledPackageInfo(pkgName, isApex);
        return info == null ? defaultValue : info.getLongVersionCode();
    }

    public static long getVersionCode(String pkgName, long defaultValue) {
        return getInstalledVersionCode(pkgName, defaultValue);
    }

    public static String getVersionCode(PackageInfo info) {
        return getVersionCodeString(info);
    }

    public static String getVersionCodeString(PackageInfo info) {
        return info == null ? "0" : String.valueOf(info.getLongVersionCode());
    }

    public static String getVersionName(PackageInfo info) {
        return info == null ? "" : info.versionName;
    }

    /** The installed version code of a package, as text. */
    public static String getPackageKey(String pkgName, Boolean isApex) {
        return getVersionCodeString(getInstalledPackageInfo(pkgName, isApex != null && isApex));
    }

    /** SHA-256 of the first signing certificate, upper-case hex; null when not installed. */
    public static String getPackageSignature(String pkgName, Boolean isApex) {
        PackageInfo info = getInstalledPackageInfo(pkgName, isApex != null && isApex);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        return sha256(info.signatures[0]);
    }

    private static String sha256(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(TAG, "sha256 error", e);
            return null;
        }
    }

    public static String getOriginalApkPath(String pkgName) {
        PackageInfo info = getInstalledPackageInfo(pkgName);
        return info == null || info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
    }

    public static Intent getLaunchIntent(Context context, String pkgName) {
        return context.getPackageManager().getLaunchIntentForPackage(pkgName);
    }

    public static boolean startApp(Activity activity, String pkgName) {
        Intent intent = getLaunchIntent(activity, pkgName);
        if (intent == null) {
            Logger2.warn(TAG, "startApp: no launch intent for " + pkgName);
            return false;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "startApp error", e);
            return false;
        }
    }

    /** True when the package declares a broadcast receiver for the action. */
    public static boolean hasActionReceiver(Context context, String pkgName, String action) {
        Intent intent = new Intent(action).setPackage(pkgName);
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return receivers != null && !receivers.isEmpty();
    }

    public static boolean isPackageEnabled(Context context, String pkgName) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(pkgName);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isAppDisabled(String pkgName) {
        PackageInfo info = getInstalledPackageInfo(pkgName);
        return info != null && !isPackageEnabled(UpdaterState.getAppContext(), pkgName);
    }

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                state, PackageManager.DONT_KILL_APP);
    }

    /** The agreement page can be shown once the device has finished its setup. */
    public static boolean canShowAgreement(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0) > 0;
    }

    /** The analytics helper needs the vendor's system services, absent off the vendor's devices. */
    public static boolean isFeatureSupported() {
        return false;
    }

    public static boolean isDebugBuild() {
        return BuildConfig7.DEBUG;
    }

    public static boolean isDebugMode() {
        return isDebuggable();
    }

    public static boolean isDebuggable() {
        Context context = UpdaterState.getAppContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
