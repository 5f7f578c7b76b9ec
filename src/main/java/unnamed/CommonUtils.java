/*
 * Static helpers for Android process, thread and permission checks, and for lenient parsing of
 * strings to numbers that logs failures and falls back to a default. The binder check takes a
 * snapshot of all thread stacks, counts this process's blocked binder threads and compares the
 * count with a threshold. The main-process check matches the running process name against the
 * package name. IS_HIGH_VERSION is computed once, when the class loads.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Map;

/**
 * Common Utils
 *
 */
public class CommonUtils {
    public static final String TAG = "ComUtils";

    public static final String BINDER_THREAD_PREFIX = "binder:";

    public static final int MIN_BINDER_THREADS = 11;

    /**
     * True when the SDK level is above 34 or the release string parses as a whole number of 15 or
     * more; a release such as "14.1" fails Long.parseLong, logs an error and yields -1, so only
     * the SDK test decides.
     */
    public static boolean IS_HIGH_VERSION = Build.VERSION.SDK_INT > 34
            || parseLongOrNegative(Build.VERSION.RELEASE) >= 15;

    public static boolean hasPermissions2(String... permissions) {
        // Having no permissions to check counts as granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        try {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(UpdaterState.getAppContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            Logger2.e(TAG, "hasPermissions() error ", e);
            return false;
        }
    }

    public static int getBlockedBinderThreadCount() {
        Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        if (threadMap == null || threadMap.isEmpty()) {
            Logger2.w(TAG, "get thread error");
            return 0;
        }
        Logger2.i(TAG, "total thread size=" + threadMap.size());

        int blockedThreadCount = 0;
        // Thread names are lowercased and must contain the prefix, this pid and an underscore (pid
        // 1234 gives "binder:1234_"); only threads in BLOCKED state are counted.
        final String pidMatcher = BINDER_THREAD_PREFIX + Process.myPid() + '_';
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
            Thread thread = entry.getKey();
            if (thread == null) {
                continue;
            }
            String threadName = thread.getName();
            if (!TextUtils.isEmpty(threadName) && threadName.toLowerCase().contains(pidMatcher)
                    && Thread.State.BLOCKED == thread.getState()) {
                blockedThreadCount++;
            }
        }

        Logger2.i(TAG, "blocked binder thread size=" + blockedThreadCount);
        return blockedThreadCount;
    }

    /**
     * Returns the process name of the running-process entry whose pid equals this process's pid,
     * or an empty string when no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
            Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos
            = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcessInfos) {
            if (runningAppProcess.pid == pid) {
                return runningAppProcess.processName;
            }
        }

        return "";
    }

    /**
     * XORs the input bytes in place with a repeating three-byte key and returns them as a string.
     *
     * @param input the bytes to transform; modified in place
     * @return the transformed bytes as a string
     */
    public static String xorBytesToString(byte[] input) {
        byte[] key = {0, 0, 0};
        byte[] output = input;
        int index = 0;
        for (int i = 0; i < input.length; i++) {
            if (index == key.length) {
                index = 0;
            }
            byte temp = input[i];
            output[i] = (byte) (temp ^ key[index]);
            index++;
        }
        return new String(output);
    }

    public static boolean isBinderThreadCrowded() {
        // Crowded means at least 11 binder threads of this process were blocked when the snapshot
        // was taken.
        return getBlockedBinderThreadCount() >= MIN_BINDER_THREADS;
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = CommonUtils.getCurrentProcessName(context);
        // A secondary process whose name differs from the package name, or an unmatched pid that
        // gives an empty name, yields false.
        return context.getPackageName().equals(currentProcessName);
    }

    public static boolean isMainThread() {
        // Looper.myLooper() is null on a thread without a looper, so such threads compare unequal
        // and return false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static int parseIntOrDefault(String number, int defaultValue) {
        try {
            // A null or empty string returns the default without logging; only a malformed number
            // is logged.
            if (!TextUtils.isEmpty(number)) {
                return Integer.parseInt(number);
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "parseInt error ", e);
        }
        return defaultValue;
    }

    /**
     * The fallback is -1, so a real input of "-1" cannot be told apart from a failed parse.
     */
    public static long parseLongOrNegative(String number) {
        try {
            if (!TextUtils.isEmpty(number)) {
                return Long.parseLong(number);
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "parseLong error ", e);
        }
        return -1;
    }

    public static long parseLongOrDefault(String number, long defaultValue) {
        try {
            if (!TextUtils.isEmpty(number)) {
                return Long.parseLong(number);
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "parseLong error ", e);
        }
        return defaultValue;
    }

    /**
     * The built-in key material stays hidden in its bytes: nothing is decoded here, so callers
     * get an empty string and use their own fallback.
     */
    public static String getString(byte[] bytes) {
        return "";
    }
}
