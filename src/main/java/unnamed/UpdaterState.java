/*
 * Process-wide static state for the updater: the application Context, startup time and trace id,
 * layout direction, foreground and alarm flags, and one-shot pending flags for update, check and
 * install. init must succeed once before getAppContext, getStartElapsedTime and getProcessTraceId
 * return real values, and it runs each registered InitCallback. The pending flags are guarded by
 * the class monitor, and each consume method reads and clears under that lock, so only one consume
 * call returns a given true. The other flags are plain static fields with no locking.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.LayoutDirection;

import androidx.annotation.MainThread;
import androidx.core.text.TextUtilsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpdaterState {
    public static final String MODULE_NAME = "systemappsupdater"; // 模块名常量

    public static final String TAG = "UpdaterApp"; // 日志标签
    /**
     * AtomicBoolean, so isPowerConnectedStart and setPowerConnectedStart need no lock.
     */
    public static final AtomicBoolean powerConnectedStart = new AtomicBoolean(false); // 原子布尔，由充电广播拉起的标记
    public static boolean rtl; // 是否为右到左布局
    public static boolean inForeground; // 是否在前台
    public static boolean alarmEnabled; // 闹钟任务是否启用

    public static Context appContext = null; // 应用上下文

    /**
     * Stays -1 until init succeeds, so -1 means not yet initialized.
     */
    public static long startElapsedTime = -1L; // 初始化时的开机时长（elapsedRealtime）
    /**
     * Compared against SystemClock.elapsedRealtime in isRecentlyStarted, so callers must store an
     * elapsedRealtime value here, not wall-clock time.
     */
    public static long lastTriggerTime; // 上次触发时间戳

    public static boolean updatePending = false; // 是否有待更新
    public static boolean checkPending = false; // 是否有待检查
    public static boolean installPending = false; // 是否有待安装
    public static int startupCount = 0; // 启动次数
    public static int processStartType = 0; // 进程启动类型
    public static String processTraceId; // 进程trace id
    /**
     * -1 until setAlarmOffsetMinute2 stores a value.
     */
    public static long alarmOffsetMinute = -1L; // 闹钟偏移分钟


    // 静态方法：是否由充电广播拉起
    public static boolean isPowerConnectedStart() {
        return powerConnectedStart.get();
    }

    // 静态方法：是否在前台
    public static boolean isInForeground() {
        return inForeground;
    }

    // 静态方法：是否有待更新
    public static boolean hasPendingUpdate() {
        synchronized (UpdaterState.class) {
            return updatePending;
        }
    }

    // 静态方法：是否有待检查
    public static boolean hasPendingCheck() {
        synchronized (UpdaterState.class) {
            return checkPending;
        }
    }

    // 静态方法：是否有待安装
    public static boolean hasPendingInstall() {
        synchronized (UpdaterState.class) {
            return installPending;
        }
    }

    // 静态方法：是否为右到左布局
    public static boolean isRtl() {
        return rtl;
    }

    // 静态方法：刷新右到左布局
    public static void refreshRtl() {
        // Re-reads the default Locale, so it picks up a locale change made after init.
        rtl = isRtlLayout();
    }

    // 静态方法：获取应用上下文
    public static Context getAppContext() {
        return appContext;
    }

    // 静态方法：设置是否在前台
    public static void setInForeground(boolean inForeground) {
        UpdaterState.inForeground = inForeground;
    }

    // 定义初始化回调接口
    public interface InitCallback {
        @MainThread
        void onInit(Context context);
    }

    /**
     * Not synchronized itself; addInitializer guards it with the class lock, and init iterates it
     * under that same lock.
     */
    public static final List<InitCallback> initListeners = new ArrayList<>();

    public static boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public static void setAlarmEnabled(boolean alarmEnabled) {
        UpdaterState.alarmEnabled = alarmEnabled;
    }

    /**
     * Skips a listener already present by equals; one registered after init has succeeded is kept
     * but never invoked, since init returns early once appContext is set.
     */
    public static synchronized void addInitializer(InitCallback listener) {
        if (!initListeners.contains(listener)) {
            initListeners.add(listener);
        }
    }

    public static void setProcessStartType(int processStartType) {
        Logger2.info(TAG, "setProcessStartupType type=" + processStartType);
        UpdaterState.processStartType = processStartType;
    }

    public static void setStartupCount(int count) {
        UpdaterState.startupCount = count;
    }

    public static int getStartupCount() {
        return startupCount;
    }

    public static int getProcessStartType() {
        return processStartType;
    }

    public static boolean isRtlLayout() {
        Locale locale = Locale.getDefault();
        int directionality = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        // True when the default Locale lays text out right to left, as for Arabic or Hebrew.
        return directionality == LayoutDirection.RTL;
    }


    /**
     * 初始化UpdaterApp上下文
     *
     * @param context 传入的上下文（可为任意Context）
     */
    public static void init(Context context) {
        // Wall-clock times serve only to log how long init took, including any wait for the lock.
        long start = System.currentTimeMillis();
        synchronized (UpdaterState.class) {
            // Later calls return at once, so the trace id and start time are fixed by the first
            // successful call.
            if (appContext != null) { // 已初始化过
                return;
            }
            // A null Context, or one whose application Context is null, leaves everything unset,
            // so a later call can still initialize.
            if (context == null || context.getApplicationContext() == null) { // 上下文为空
                return;
            }
            appContext = context.getApplicationContext(); // 设置应用上下文
            startElapsedTime = SystemClock.elapsedRealtime(); // 记录启动时间
            processTraceId = UUID.randomUUID().toString(); // 生成traceId
            Logger2.info(TAG, "ProcessTraceId=" + processTraceId);

            // 初始化rtl
            rtl = isRtlLayout();
            // 初始化完成后，通知监听者
            for (InitCallback initListener : initListeners) {
                // Each callback runs on the caller's thread while the class lock is held; a
                // throwing callback is logged and the rest still run.
                try {
                    initListener.onInit(appContext);
                } catch (Throwable t) {
                    Logger2.error(TAG, "init: throwable " + t);
                }
            }
        }
        long end = System.currentTimeMillis();
        Logger2.debug(TAG, "init end, time = " + (end - start));
    }

    /**
     * 判断距上次触发时间是否不足10秒
     *
     * @return true: 上次触发在最近10秒内
     */
    public static boolean isRecentlyStarted() {
        // lastTriggerTime 100000 with elapsedRealtime 105000 gives 5000, so true; at 110000 the
        // difference is 10000 and the result is false. Left at 0, it is true only in the first 10
        // seconds after boot.
        return SystemClock.elapsedRealtime() - lastTriggerTime < 10_000;
    }

    /**
     * 设置待更新状态
     *
     * @param pending true: 有待更新
     */
    public static void setPendingUpdate(boolean pending) {
        synchronized (UpdaterState.class) {
            updatePending = pending;
        }
    }

    /**
     * 获取并消费待更新状态（只返回一次）
     *
     * @return true: 有待更新，且被消费
     */
    public static synchronized boolean consumePendingUpdate() {
        // The method lock and the inner synchronized blocks use the same class monitor, so they
        // re-enter it and the read and clear form one step against other synchronized callers.
        boolean pending = hasPendingUpdate();
        if (pending) {
            setPendingUpdate(false);
        }
        return pending;
    }

    /**
     * 设置待检查状态
     *
     * @param pending true: 有待检查
     */
    public static void setPendingCheck(boolean pending) {
        synchronized (UpdaterState.class) {
            checkPending = pending;
        }
    }

    /**
     * 获取并消费待检查状态（只返回一次）
     *
     * @return true: 有待检查，且被消费
     */
    public static synchronized boolean consumePendingCheck() {
        // Same check-then-clear under the class lock as consumePendingUpdate.
        boolean pending = hasPendingCheck();
        if (pending) {
            setPendingCheck(false);
        }
        return pending;
    }

    /**
     * 设置待安装状态
     *
     * @param pending true: 有待安装
     */
    public static void setPendingInstall(boolean pending) {
        synchronized (UpdaterState.class) {
            installPending = pending;
        }
    }

    /**
     * 获取并消费待安装状态（只返回一次）
     *
     * @return true: 有待安装，且被消费
     */
    public static synchronized boolean consumePendingInstall() {
        boolean pending = hasPendingInstall();
        if (pending) {
            setPendingInstall(false);
        }
        return pending;
    }

    /**
     * 设置由充电广播拉起的标记
     *
     * @param value 由充电广播拉起的标记
     */
    public static void setPowerConnectedStart(boolean value) {
        powerConnectedStart.set(value);
    }

    /**
     * 设置上次触发时间戳
     *
     * @param lastTriggerTime 时间戳
     */
    public static void setLastTriggerTime(long lastTriggerTime) {
        UpdaterState.lastTriggerTime = lastTriggerTime;
    }

    /**
     * 获取闹钟任务时间偏移分钟
     *
     * @return 偏移分钟数
     */
    public static long getAlarmOffsetMinute() {
        return alarmOffsetMinute;
    }

    /**
     * 获取进程启动时间戳
     *
     * @return 启动时间戳
     */
    public static long getStartElapsedTime() {
        return startElapsedTime;
    }

    /**
     * 获取进程trace id
     */
    public static String getProcessTraceId() {
        return processTraceId;
    }

    /**
     * 设置闹钟任务时间偏移分钟
     *
     * @param offsetMinute 偏移分钟数
     */
    public static void setAlarmOffsetMinute2(long offsetMinute) {
        Logger2.debug(TAG, "setAlarmOffsetMinute() called with: offsetMinute = [" + offsetMinute + "]");
        alarmOffsetMinute = offsetMinute;
    }

}
