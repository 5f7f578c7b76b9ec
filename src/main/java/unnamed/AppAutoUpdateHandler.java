/*
 * Routes auto-update jobs by trigger type to handlers that check device conditions, report any
 * rejection code through ReportManager, obtain the app info list from cache, local storage or the
 * cloud, and then start downloads on AsyncExecutor. A handler returns true when it stops early
 * (condition rejected, nothing to update, cloud request already running) and false after it has
 * queued a download, and dispatchJob passes that value back. Stop events such as low battery, lost
 * network or power, or switches turned off pause all downloads asynchronously, each with its own
 * stop code. The shared installInProgress flag keeps cold-start installs from running
 * concurrently.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.updater.config.AppConfigManager;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 升级任务处理
 */

public class AppAutoUpdateHandler {
    
    public static final String TAG = "AppAutoUpdateHandler";
    /**
     * 8 seconds, i.e. 8000 ms; the longest coldStartInstall waits for app info to become ready.
     */
    public static final long WAIT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(8);
    /**
     * Set by coldStartInstall through compareAndSet and cleared in its finally block, so a second
     * caller arriving meanwhile returns without installing.
     */
    public static final AtomicBoolean installInProgress = new AtomicBoolean(false);

    /**
     * Shared by every early exit of the cold-start check: fetches cloud data when the cache is
     * empty and the network is up, then dispatches the waitNetworkCondition business.
     */
    public static void prepareCloudRefresh(int triggerType) {
        tryRefreshCloudData();
        AppAutoUpdateController.dispatchBusiness2("waitNetworkCondition");
    }

    /**
     * 检查更新被拒绝上报
     */
    public static void reportCheckReject(int triggerType, int rejectCode) {
        ReportManager.getInstance().reportPosition(triggerType, rejectCode);
    }

    /**
     * 下载更新被拒绝上报
     */
    public static void reportDownloadReject(int triggerType, int rejectCode) {
        ReportManager.getInstance().reportSize(triggerType, rejectCode);
    }

    /**
     * Sent from realStartAutoUpdate when no non-forced install package is pending, with 0 as the
     * value.
     */
    public static void reportNoTargets(int triggerType) {
        ReportManager.getInstance().reportRange(triggerType, 0);
    }

    /**
     * 升级任务分发
     */
    @WorkerThread
    public static boolean dispatchJob(int triggerType) {
        Logger2.info(TAG, "onJobSchedulerDispatch() updateType=" + triggerType);
        // Defaults to true, so an unknown trigger type reports the job as finished.
        boolean finished = true;
        switch(triggerType) {
            case 101:
                // Blocks this worker thread for 3 seconds before the check, as do triggers 105,
                // 110 and 106.
                SystemClock.sleep(3 * 1000);
                // Cold start runs three steps in order: the update check, which alone decides the
                // result, then installing finished downloads, then rescheduling the alarm.
                finished = appColdStartCheckAutoUpdate(triggerType);
                // 进程冷启动安装所有已完成的应用
                coldStartInstall(triggerType);
                AutoUpdateAlarmManager.resetAlarm(triggerType);
                break;
            case 102:
                finished = bootUpStartTrigger(triggerType);
                break;
            case 103:
                finished = alarmDelayTrigger(triggerType);
                break;
            case 108:
                finished = normalImmediateTrigger(triggerType);
                break;
            case 105:
                SystemClock.sleep(3 * 1000);
                finished = alarmTimerTrigger(triggerType);
                break;
            case 110:
                SystemClock.sleep(3 * 1000);
                finished = waitNetworkConditionsTrigger(triggerType);
                break;
            case 109:
                finished = targetAppCallTrigger(triggerType);
                break;
            case 106:
                SystemClock.sleep(3 * 1000);
                finished = powerConnectedTrigger(triggerType);
                break;
            default:
                Logger2.warn(TAG, "onJobSchedulerDispatch() the updateType of " + triggerType + " is invalid");
                break;
        }
        return finished;
    }

    /**
     * 电池快没电时停止更新
     */
    public static void onBatteryLow() {
        Logger2.info(TAG, "onBatteryLow()");
        stopUpdateAsync(4204, "battery low");
    }

    /**
     * keep alive job销毁
     */
    public static void onKeepAliveJobDestroy() {
        Logger2.info(TAG, "onKeepAliveJobDestroy()");
        stopUpdateAsync(4211, "keep alive job destroy");
    }

    /**
     * 网络断开时停止更新
     */
    public static void onNetDisconnected() {
        Logger2.info(TAG, "onNetDisconnected()");
        stopUpdateAsync(4203, "net disconnected");
    }

    /**
     * 电源断开时停止更新
     */
    public static void onPowerDisconnected() {
        Logger2.info(TAG, "onPowerDisconnected()");
        // With enough battery the downloads keep running after power is removed.
        if (UpdateCondition.isBatteryNotEnough()) {
            stopUpdateAsync(4205,
                    "power disconnected and battery not enough");
        }
    }

    /**
     * 关闭关联的开关时停止更新
     */
    public static void onSwitchesOff() {
        Logger2.info(TAG, "onSwitchesOff()");
        stopUpdateAsync(4210, "switches off");
    }

    /**
     * Returns at once; pausing all download tasks with this code and description runs on
     * AsyncExecutor.
     */
    public static void stopUpdateAsync(int stopCode, String desc) {
        AsyncExecutor.execute(() -> cancelUpdate(stopCode, desc));
    }

    /**
     * 冷启动后检测
     */
    @WorkerThread
    public static boolean appColdStartCheckAutoUpdate(int trigger) {
        // Branches are tested in the order below and the first match returns, so later checks,
        // including the consumePending calls, are not reached; e.g. a power-connected start never
        // calls consumePendingCheck. The start-source and foreground branches report codes 4015 to
        // 4018 as download rejects.
        Logger2.info(TAG, "appColdStartCheckAutoUpdate() " + trigger);
        /*
         * 由充电拉起冷启动的情况
         */
        if (UpdaterState.isPowerConnectedStart()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() is pull by power connected");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4015);
            return true;
        }
        /*
         * 由开机拉起的情况
         */
        if (UpdaterState.consumePendingCheck()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() is pull by boot up");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4015);
            return true;
        }
        /*
         * 由定时闹钟拉起的情况
         */
        if (UpdaterState.consumePendingUpdate()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() is pull by alarm");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4015);
            return true;
        }
        /*
         * 由IDLE定时闹钟拉起的情况
         */
        if (UpdaterState.consumePendingInstall()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() is pull by idle alarm");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4015);
            return true;
        }
        /*
         * 当前有目标应用正在调用
         */
        if (UpdateCondition.hasActiveProviderCalls()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() current has target app calling");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4017);
            return true;
        }
        /*
         * 由目标应用拉起的情况
         */
        if (UpdateCondition.isTargetAppDownloading()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() is pull by target app");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4018);
            return true;
        }
        /*
         * 由自动更新拉起的Activity，不能触发应用冷启动任务
         */
        if (UpdateCondition.isSelfOnForeground()) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate() auto update trigger by activity");
            prepareCloudRefresh(trigger);
            reportDownloadReject(trigger, 4016);
            return true;
        }
        /*
         * 下载条件不满足时不进行更新
         */
        if (!canDownloadUpdate(trigger)) {
            // canDownloadUpdate has already reported its own reject code, so only the cloud
            // refresh remains.
            prepareCloudRefresh(trigger);
            return true;
        }
        int reason = UpdaterState.getProcessStartType();
        Logger2.info(TAG, "appColdStartCheckAutoUpdate: process start type = " + reason);
        // Nonzero means the start source is throttled (4024 or 4025); unlike the branches above,
        // this exit reports a check reject and skips prepareCloudRefresh.
        int code = getProcessStartRejectCode(reason);
        if (code != 0) {
            Logger2.warn(TAG, "appColdStartCheckAutoUpdate");
            reportCheckReject(trigger, code);
            return true;
        }
        /*
         * 如果各方面条件满足，则从网络获取应用信息并更新
         */
        Logger2.debug(TAG, "appColdStartCheckAutoUpdate: other updater type = " + trigger);
        // Only a start that passes every check fetches fresh info from the network.
        return getAppInfoAndUpdate(trigger);
    }

    /**
     * 开机启动触发，无实际处理
     */
    @WorkerThread
    public static boolean bootUpStartTrigger(int trigger) {
        Logger2.info(TAG, "bootUpStartTrigger() " + trigger);
        return true;
    }

    @WorkerThread
    public static boolean normalImmediateTrigger(int trigger) {
        Logger2.info(TAG, "normalImmediateTrigger() " + trigger);
        if (!canDownloadUpdate(trigger)) {
            return true;
        }
        // Immediate triggers skip the cloud-request guard and start from the cached list.
        return getCacheInfoAndUpdate(trigger);
    }

    /**
     * 检测是否可以进行更新检测
     */
    public static boolean canCheckUpdate(int trigger) {
        // 检测系统条件
        int checkCode = UpdateCondition.checkUpdateCondition();
        // Same condition check as canDownloadUpdate; the two differ only in reporting a failure
        // through reportCheckReject rather than reportDownloadReject.
        if (!UpdateCondition.isSuccessCode(checkCode)) {
            Logger2.warn(TAG, "checkAndReportRejectCheckUpdateReason updateType=" + trigger
                    + " code=" + checkCode + " msg=" + UpdateCondition.getConditionMessage(checkCode));
            reportCheckReject(trigger, checkCode);
            return false;
        }
        return true;
    }

    /**
     * 检测是下载更新是否可用
     */
    public static boolean canDownloadUpdate(int trigger) {
        // 检测系统条件
        int checkCode = UpdateCondition.checkUpdateCondition();
        // A failure here is reported as a download reject carrying the condition code itself.
        if (!UpdateCondition.isSuccessCode(checkCode)) {
            Logger2.warn(TAG, "checkAndReportRejectDownloadReason updateType=" + trigger
                    + " code=" + checkCode + " msg=" + UpdateCondition.getConditionMessage(checkCode));
            reportDownloadReject(trigger, checkCode);
            return false;
        }
        return true;
    }

    @WorkerThread
    public static void coldStartInstall(int trigger) {
        Logger2.info(TAG, "coldStartInstall() " + trigger);
        // 安装时间无效时跳过安装
        if (!UpdateCondition.isCheckTimeout()) {
            Logger2.warn(TAG, "cold start, install app time is invalid");
            return;
        }
        // Only one cold-start install may run; a concurrent caller finds the flag already set and
        // leaves without waiting.
        if (!installInProgress.compareAndSet(false, true)) {
            Logger2.info(TAG, "coldStartInstall: is requesting install apps");
            return;
        }
        Logger2.info(TAG, "startInstallAllApp");
        try {
            // 等待应用信息就绪，最多等待WAIT_TIMEOUT_MILLIS
            boolean inTime = AppInfoManager.getInstance().awaitReady(WAIT_TIMEOUT_MILLIS);
            // Install proceeds whether or not awaitReady finished in time; inTime is only logged,
            // and the check time is recorded on every attempt that gets this far.
            UpdateCondition.markCheckTime();
            Logger2.info(TAG, "real startInstallAllApp, inTime = " + inTime);
            DownloadManager.getInstance().startInstallAllApp2(trigger);
        } finally {
            // Cleared even if the install call throws, so later cold starts are not locked out.
            installInProgress.set(false);
        }
    }

    public static boolean getCacheInfoAndUpdate(int trigger) {
        // Cancels any pending delayed exit before loading; getAppInfoAndUpdate and
        // priorityCacheInfoAndUpdate start with the same call.
        DelayOperationManager.cancelExitProcess();
        List<AppInfo> appInfoList;
        boolean shouldTriggerNetworkCheck;
        // 缓存为空时重新加载应用信息
        appInfoList = AppInfoManager.getInstance().getCachedAppInfoList();
        // Reloads from local storage (false) when the cache is empty or the updater is not in the
        // foreground. Only such a reload triggers the change notification below.
        if (ArrayUtils2.isEmpty(appInfoList)
                || !UpdateCondition.isSelfOnForeground()) {
            shouldTriggerNetworkCheck = true;
            appInfoList = AppInfoManager.getInstance().loadAppInfoList(false);
        } else {
            shouldTriggerNetworkCheck = false;
        }
        // Empty after the reload means nothing to update: report 4013 and finish with true;
        // otherwise the download is queued and false is returned.
        if (ArrayUtils2.isEmpty(appInfoList)) {
            // 未获取到升级的应用信息
            reportDownloadReject(trigger, 4013);
            Logger2.info(TAG, "getCacheInfoAndUpdate() appInfoList is empty, prepare exit app");
            return true;
        }
        // 启动下载任务
        startAutoUpdateAsync(trigger);
        if (shouldTriggerNetworkCheck) {
            // Posted to the main thread, after the download has been queued.
            DisplayUtils.runOnMainThread(() -> startCacheUpdateCheck());
        }
        return false;
    }

    public static void startCacheUpdateCheck() {
        AppInfoChangeNotifier.getInstance().notifyChanged();
    }

    public static boolean getAppInfoAndUpdate(int trigger) {
        DelayOperationManager.cancelExitProcess();
        // Stays null when there is no network, so the emptiness check below then reports 4013.
        List<AppInfo> appInfoList = null;
        boolean shouldTriggerNetworkCheck = false;
        // 检查当前网络是否连接，只有连接后再去获取应用信息
        if (NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext())) {
            // A cloud request already in flight is not repeated; the trigger is rejected with 4012
            // and reported finished.
            if (AppInfoManager.getInstance().isRequestingCloud()) {
                Logger2.warn(TAG, "getAppInfoAndUpdate(),"
                    + "is requesting cloud");
                reportCheckReject(trigger, 4012);
                return true;
            }
            // 从网络加载应用信息
            appInfoList = AppInfoManager.getInstance().loadAppInfoList(true);
            shouldTriggerNetworkCheck = true;
        }
        if (ArrayUtils2.isEmpty(appInfoList)) {
            // 未获取到升级的应用信息
            reportDownloadReject(trigger, 4013);
            Logger2.info(TAG, "getNetWorkInfoAndUpdate() appInfoList is empty, prepare exit app");
            return true;
        }
        // 启动下载任务
        startAutoUpdateAsync(trigger);
        if (shouldTriggerNetworkCheck) {
            DisplayUtils.runOnMainThread(() -> startNetworkUpdateCheck());
        }
        return false;
    }

    public static void startNetworkUpdateCheck() {
        AppInfoChangeNotifier.getInstance().notifyChanged();
    }

    @WorkerThread
    public static boolean waitNetworkConditionsTrigger(int trigger) {
        Logger2.info(TAG, "waitNetworkConditionsTrigger() " + trigger);
        // A failed check here only reports the reject; unlike the alarm triggers it does not
        // dispatch waitNetworkCondition again.
        if (!canCheckUpdate(trigger)) {
            return true;
        }
        return getAppInfoAndUpdate(trigger);
    }

    @WorkerThread
    public static boolean alarmDelayTrigger(int trigger) {
        Logger2.info(TAG, "alarmDelayTrigger() " + trigger);
        if (!canCheckUpdate(trigger)) {
            // On a failed check the alarm triggers (103 and 105) hand off to the
            // waitNetworkCondition business before finishing.
            AppAutoUpdateController.dispatchBusiness2("waitNetworkCondition");
            return true;
        }
        // Delayed-alarm and target-app triggers prefer cached info and reach the cloud only as a
        // last resort.
        return priorityCacheInfoAndUpdate(trigger);
    }

    @WorkerThread
    public static boolean alarmTimerTrigger(int trigger) {
        Logger2.info(TAG, "alarmTimerTrigger() " + trigger);

        if (!canCheckUpdate(trigger)) {
            AppAutoUpdateController.dispatchBusiness2("waitNetworkCondition");
            return true;
        }

        return getAppInfoAndUpdate(trigger);
    }

    @WorkerThread
    public static boolean targetAppCallTrigger(int trigger) {
        Logger2.info(TAG, "targetAppCallTrigger() " + trigger);
        if (!canCheckUpdate(trigger)) {
            return true;
        }
        return priorityCacheInfoAndUpdate(trigger);
    }

    @WorkerThread
    public static boolean powerConnectedTrigger(int trigger) {
        Logger2.info(TAG, "powerConnectedTrigger() " + trigger);
        if (!canCheckUpdate(trigger)) {
            return true;
        }
        return getAppInfoAndUpdate(trigger);
    }

    public static boolean priorityCacheInfoAndUpdate(int trigger) {
        Logger2.info(TAG, "priorityCacheInfoAndUpdate");
        DelayOperationManager.cancelExitProcess();
        Context context = UpdaterState.getAppContext();
        List<AppInfo> appInfoList = null;
        boolean shouldTriggerNetworkCheck = false;
        // 优先使用缓存的应用信息
        appInfoList = AppInfoManager.getInstance().getCachedAppInfoList();
        // Tries the cache, then local storage, then the cloud. Local storage is read only when the
        // cache is empty and the updater is not in the foreground. getCacheInfoAndUpdate reloads
        // when either holds.
        if (ArrayUtils2.isEmpty(appInfoList)
                && !UpdateCondition.isSelfOnForeground()) {            
            // Example: with an empty cache and the updater in the background, local storage is
            // read; if that is also empty and the network is up, the cloud is tried next. In the
            // foreground with an empty cache, local storage is skipped and the cloud is the only
            // source.
            appInfoList = AppInfoManager.getInstance().loadAppInfoList(false);
            shouldTriggerNetworkCheck = true;
        }
        // 仍为空且有网络时，从网络获取
        if (ArrayUtils2.isEmpty(appInfoList)
                && NetworkTypeUtils.isNetworkAvailable(context)) {
            // Same 4012 guard as getAppInfoAndUpdate, applied only when the cloud is actually
            // needed.
            if (AppInfoManager.getInstance().isRequestingCloud()) {
                Logger2.warn(TAG, "priorityCacheInfoAndUpdate(), is requesting cloud");
                reportCheckReject(trigger, 4012);
                return true;
            }
            // 从网络加载应用信息
            appInfoList = AppInfoManager.getInstance().loadAppInfoList(true);
            shouldTriggerNetworkCheck = true;
        }
        if (ArrayUtils2.isEmpty(appInfoList)) {
            // 未获取到升级的应用信息
            reportDownloadReject(trigger, 4013);
            Logger2.info(TAG, "priorityCacheInfoAndUpdate() appInfoList is empty, prepare exit app");
            return true;
        }
        // 启动下载任务
        startAutoUpdateAsync(trigger);
        if (shouldTriggerNetworkCheck) {
            // Notifies only when local storage or the cloud supplied the list, not for a cache
            // hit.
            DisplayUtils.runOnMainThread(() -> startPriorityUpdateCheck());
        }
        return false;
    }

    public static void startPriorityUpdateCheck() {
        AppInfoChangeNotifier.getInstance().notifyChanged();
    }

    public static void startAutoUpdateAsync(int trigger) {
        DelayOperationManager.cancelExitProcess();
        // Runs realStartAutoUpdate on AsyncExecutor so the trigger handler can return false right
        // away.
        AsyncExecutor.execute(() -> realStartAutoUpdate(trigger));
    }

    /**
     * 获取进程启动来源的拒绝码，0表示不拒绝
     */
    public static int getProcessStartRejectCode(int type) {
        // 判定是否不限制更新
        if (!AppConfigManager.isAllowedCode(type)) {
            // A start type that is not an allowed code is never throttled.
            return 0;
        }
        // 判定当前是否处于限制时间段内
        if (AppConfigManager.isInSecondaryTimeRange()
                && AppDataRepository.isWithinTimeInterval(AppConfigManager.getMaxAge())) {
            Logger2.debug(TAG, "limitUpdateSourceThirdApp: limit in specific time");
            // Inside the secondary time range and still within the configured max age.
            return 4025;
        }
        // 判定是否在更新间隔内重复拉起
        boolean isOverUpdateInterval = AppDataRepository
                .isWithinUpdateInterval();
        // True when isWithinUpdateInterval holds; the start is then rejected with 4024.
        if (isOverUpdateInterval) {
            return 4024;
        }
        return 0;
    }

    public static void realStartAutoUpdate(int trigger) {
        long current = DateUtils.currentTimeSeconds();
        // The request time in seconds is saved before any task starts, even if no download
        // follows.
        SharedPrefsUtils.putLong2("last_time_quest_update", current);
        Logger2.info(TAG, "realStartAutoUpdate() " + trigger);
        // 获取非静默安装列表
        HashSet<String> targetPackageSet = DownCheckUtils.getNonForceInstallPackages();
        Logger2.info(TAG, "targetPackages=" + targetPackageSet.size());
        // Empty set: report no targets and start every download task. Otherwise report 4014 and
        // resume only the listed packages, one at a time.
        if (targetPackageSet.isEmpty()) {
            reportNoTargets(trigger);
            DownloadManager.getInstance()
                    .startAllDownloadTask2(trigger);
        } else {
            reportDownloadReject(trigger, 4014);
            for (String pkg: targetPackageSet) {
                DownloadManager.getInstance().resumeDownload2(pkg);
            }
        }
    }

    /**
     * 用户手动更新应用
     */
    public static void userManualAutoUpdate(int trigger) {
        Logger2.info(TAG, "userManualAutoUpdate() " + trigger);
        // Manual updates check only download conditions and go straight to the download, without
        // fetching app info.
        if (!canDownloadUpdate(trigger)) {
            return;
        }
        // 启动下载任务
        startAutoUpdateAsync(trigger);
    }

    public static void resetUpdateTasks() {
        // Queued with submit, so the caller does not wait for resumeTargetApp to run.
        AsyncExecutor.submit(() -> clearUpdateTasks());
    }

    public static void clearUpdateTasks() {
        DownloadManager.getInstance().resumeTargetApp();
    }

    public static void cancelUpdate(int code, String desc) {
        DownloadManager.getInstance().pauseAllDownloadTask2(code, desc);
    }

    public static void tryRefreshCloudData() {
        Context context = UpdaterState.getAppContext();
        // Nothing is refreshed offline, when the cache already has entries, or while a cloud
        // request is running.
        if (!NetworkTypeUtils.isNetworkAvailable(context)) {
            Logger2.warn(TAG, "tryRefreshCloudData(), network not available ");
            return;
        }
        if (ArrayUtils2.isEmpty(AppInfoManager.getInstance().getCachedAppInfoList())) {
            if (AppInfoManager.getInstance().isRequestingCloud()) {
                Logger2.warn(TAG, "tryRefreshCloudData(), is requesting cloud");
                return;
            }
            Logger2.info(TAG, "refresh cloud data");
            // Runs on the calling thread and ignores the returned list; the change notification
            // follows on the main thread.
            AppInfoManager.getInstance().loadAppInfoList(true);
            DisplayUtils.runOnMainThread(() -> refreshCloudData());
        }
    }

    public static void refreshCloudData() {
        AppInfoChangeNotifier.getInstance().notifyChanged();
    }
}
