/*
 * Keeps the in-memory table of third-party app download records, keyed by package name, and moves
 * each record through numeric status codes while mirroring every change to the database,
 * notifications, service listeners, reporting and the keep-alive service. initDownloadRecord3
 * loads the table from the database once under lock and normalises stale statuses, and the bulk
 * start and install paths block in waitRecordInitFinish until it has run. Starting goes
 * startDownload3 → background startDownloadTasks → okdownload tasks sharing one callback, while
 * pause and progress updates converge on refreshDownloadInfo3 and cancels on cancelDownloadTask.
 * Most mutating methods synchronize on the instance, and their nested calls into each other rely
 * on that monitor being reentrant.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.service.KeepAliveService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ThirdAppDownloadManager implements DownloadOperations<ThirdAppInfo, ThirdDownloadInfo> {

    public static final String TAG = "ThirdAppDownloadManager";

    // 保存下载信息
    public final ConcurrentHashMap<String, ThirdDownloadInfo> downloadInfos = new ConcurrentHashMap<>();

    // 用于初始化下载记录(initDownloadRecord)
    public final Object lock = new Object();
    /**
     * Set only at the end of initDownloadRecord3 and never reset, so the database is loaded at
     * most once per instance. volatile lets the final log in waitRecordInitFinish read it outside
     * the lock, and lock is a separate monitor from this, so waiters do not hold up the download
     * methods.
     */
    public volatile boolean recordInitialized = false;

    // 三方应用下载回调
    public final ThirdDownloadCallback downloadListener = new ThirdDownloadCallback();

    public ThirdAppDownloadManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the shared
     * instance lazily under the JVM's class-initialisation locking.
     */
    public static class SingletonHolder {
        public static ThirdAppDownloadManager instance = new ThirdAppDownloadManager();
    }

    /**
     * Gets the singleton instance
     *
     * @return singleton instance
     */
    public static ThirdAppDownloadManager getInstance() {
        return ThirdAppDownloadManager.SingletonHolder.instance;
    }

    /**
     * Static one-argument helpers, so initDownloadRecord3 can pass them as method references to
     * forEach over its collected package lists.
     */
    public static void notifyDownloadPaused(String key) {
        ReportManager.getInstance().reportDownloadPaused(key);
    }

    public static void notifyInstallSuccessOnRestart(String key) {
        ReportManager.getInstance().reportThirdDownloadResult(key, InstallErrorCode.InstallSuccessOnRestart.getCode(),
                InstallErrorCode.InstallSuccessOnRestart.getMessage());
    }

    public static void notifyUpdaterKilled(String key) {
        ReportManager.getInstance().reportInstallFailed(key);
    }

    /**
     * Cancels the notification of every package currently in the table, whatever its status;
     * cancelAllNotificationsAsync runs it off the caller's thread.
     */
    public final void cancelAllNotifications() {
        Logger2.info(TAG, "cancelAllNotification " + downloadInfos.size());
        for (String pkgName : downloadInfos.keySet()) {
            AppOpenManager.getInstance().cancelNotification(pkgName);
        }
    }

    public final void cancelAllNotificationsAsync() {
        // Skips queuing a background task when there is nothing to cancel, as when
        // initDownloadRecord3 found no records.
        if (downloadInfos.isEmpty()) {
            return;
        }

        AsyncExecutor.executeTask(this::cancelAllNotifications);
    }

    /**
     * @param downloadInfo 下载信息
     */
    public static void reportDownloadInstall3(String key, int status, ThirdDownloadInfo downloadInfo) {
        // Maps a status code to exactly one ReportManager call; a code without a case, such as
        // 2004 or 2002, produces only this log line. downloadInfo is read only for the error
        // fields logged here.
        Logger2.debug(TAG, "reportDownloadInstall packageName=" + key + " status=" + status
                + " ErrCode=" + downloadInfo.getErrorCode() + " ErrMsg=" + downloadInfo.getErrorMsg());

        switch (status) {
            case 2003:
                ReportManager.getInstance().reportWaitingNet(key);
                break;
            case 2005:
                ReportManager.getInstance().reportWaitingInstall(key);
                break;
            case 2006:
                ReportManager.getInstance().reportDownloadFailed(key);
                break;
            case 2007:
                ReportManager.getInstance().reportDownloadPaused(key);
                break;
            case 2008:
                ReportManager.getInstance().reportDownloadCancelled(key);
                break;
            case 2009:
                ReportManager.getInstance().reportPreDownload(key);
                break;
            case 2011:
                ReportManager.getInstance().reportInstalling(key);
                break;
            case 2012:
                ReportManager.getInstance().reportInstallSuccess(key);
                break;
            case 2013:
                ReportManager.getInstance().reportInstallFailed(key);
                break;
            default:
                break;
        }
    }

    /**
     * Filters which status changes reach reporting: -1 and 2002 are never reported, and 2008 is
     * dropped when lastStatus is 2012. In the shown code only cancelDownloadTask and the overdue
     * branch of initDownloadRecord3 set lastStatus before moving to 2008. Everything else is
     * reported on a background task.
     */
    public final void reportStatusChange(ThirdDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warning(TAG, "reportDownloadInstall(), downloadInfo is null");
            return;
        }

        final String pkgName = downloadInfo.getPackageName();
        final int status = downloadInfo.getStatus();
        switch (status) {
            case -1:
            case 2002:
                return;
            case 2008:
                // 安装成功后的取消, 不需要上报
                if (2012 == downloadInfo.getLastStatus()) {
                    return;
                }
                break;
            default:
                break;
        }

        // pkgName and status are captured before queuing because the same record object can be
        // changed by later calls before the task runs; the error fields read in the log are not
        // captured and may already be newer.
        AsyncExecutor.executeTask(() -> reportDownloadInstall3(pkgName, status, downloadInfo));
    }

    /**
     * 真正的暂停任务
     *
     * @param key            packageName
     * @param isAutoPaused   true 自动暂停 false 手动暂停
     * @param errCode        错误码
     * @param errMsg         错误信息
     */
    @Override
    public void pauseDownload3(String key, boolean isAutoPaused, int errCode, String errMsg) {
        // The okdownload task is cancelled before the paused check, so calling this on an already
        // paused record still stops any task running for the key but leaves the record unchanged.
        synchronized (this) {
            Logger2.info(TAG, "pauseDownload() key=" + key + " autoPause=" + isAutoPaused);
            final ThirdDownloadInfo downloadInfo = getDownloadInfo(key);
            if (downloadInfo != null) {
                OkDownloadUtils.cancelTask(key, false);
                if (DownloadUtils.isStatusPaused(downloadInfo)) {
                    Logger2.warning(TAG, "task has been suspended, pkg=" + key);
                    return;
                }

                // autoPause is set before the status change so the persisted record carries it.
                // Moving to 2007 through refreshDownloadInfo3 also stores, notifies, reports and
                // asks the keep-alive service to stop.
                downloadInfo.setAutoPause(isAutoPaused);
                refreshDownloadInfo3(downloadInfo, 2007,
                        downloadInfo.getProgress(), errCode, errMsg);
            } else {
                Logger2.warning(TAG, "pauseDownload() downloadInfo is null");
            }
        }
    }

    @Override
    @WorkerThread
    public void pauseAllExceptTargetApp3(String notPauseAppPkgName) {
        synchronized (this) {
            Logger2.info(TAG, "pauseAllExceptTargetApp() ignorePkgName=" + notPauseAppPkgName);
            // Iterates a copied key list, so the loop works on a fixed snapshot while
            // pauseDownload3 writes records back; pauseDownload3 re-enters this monitor.
            final List<String> keyList = new ArrayList<>(downloadInfos.keySet());
            for (String pkg : keyList) {
                final ThirdDownloadInfo downloadInfo = getDownloadInfo(pkg);
                if (downloadInfo == null) {
                    continue;
                }

                // The kept app is matched by package name, and a null argument keeps none. Records
                // whose package InstallStateNotifier reports as installed are also left alone.
                if (null != notPauseAppPkgName && notPauseAppPkgName.equals(downloadInfo.getPackageName())) {
                    continue;
                }

                if (InstallStateNotifier.INSTANCE.isInstalled(downloadInfo.getPackageName())) {
                    continue;
                }

                final int curStatus = downloadInfo.getStatus();
                final String packageName = downloadInfo.getPackageName();
                // Only 2004, 2003 and 2009 are paused, each as automatic with error 4202; records
                // in any other status, e.g. 2005 or 2007, are skipped.
                if (curStatus == 2004
                        || curStatus == 2003
                        || curStatus == 2009) {
                    pauseDownload3(packageName, true, 4202, "download other apps first");
                }
            }
        }
    }

    @Override
    public void pauseDownloadByUser(String key) {
        pauseDownload3(key, false, 4201, "user action");
    }

    /**
     * Same status filter as pauseAllDownloadTask, narrowed to records whose isSupportMobileNet is
     * false. These are paused as automatic with error 4207, so startAllDownloadTask3 may resume
     * them later when the network allows.
     */
    public void pauseUnsupportMobileNetTasks() {
        synchronized (this) {
            Logger2.info(TAG, "pauseUnSupportMobileNetDownloadTask()");
            if (downloadInfos.isEmpty()) {
                return;
            }

            final List<String> keyList = new ArrayList<>(downloadInfos.keySet());
            for (String pkg : keyList) {
                final ThirdDownloadInfo downloadInfo = getDownloadInfo(pkg);
                if (downloadInfo == null) {
                    continue;
                }

                // 支持移动网络下载
                if (downloadInfo.isSupportMobileNet()) {
                    continue;
                }

                // 下载中或者等待Wifi
                int curStatus = downloadInfo.getStatus();
                String packageName = downloadInfo.getPackageName();
                if (curStatus == 2004
                        || curStatus == 2003
                        || curStatus == 2009) {
                    pauseDownload3(packageName, true, 4207, "unsupport mobile net download");
                }
            }
        }
    }

    @Override
    public void pauseAllDownloadTask(int errCode, String errMsg) {
        synchronized (this) {
            Logger2.info(TAG, "pauseAllDownloadTask() code:" + errCode + " msg:" + errMsg);
            if (downloadInfos.isEmpty()) {
                return;
            }

            // The caller's errCode and errMsg are stored on each paused record. Unlike
            // pauseAllExceptTargetApp3, there is no installed-package filter and no exemption.
            final List<String> keyList = new ArrayList<>(downloadInfos.keySet());
            for (String pkg : keyList) {
                final ThirdDownloadInfo downloadInfo = getDownloadInfo(pkg);
                if (downloadInfo == null) {
                    continue;
                }

                int curStatus = downloadInfo.getStatus();
                String packageName = downloadInfo.getPackageName();
                if (curStatus == 2004
                        || curStatus == 2003
                        || curStatus == 2009) {
                    pauseDownload3(packageName, true, errCode, errMsg);
                }
            }
        }
    }

    @Override
    public void initDownloadRecord3() {
        // Holding lock serialises concurrent callers, and a later caller sees recordInitialized
        // and returns without touching the table. The package lists collected below are reported
        // only after notifyAll, on a background task.
        synchronized (lock) {
            if (recordInitialized) {
                return;
            }

            final List<String> overdueInfos = new ArrayList<>();
            final List<String> pausedKeyList = new ArrayList<>();
            final List<String> installSuccessOnRestartKeyList = new ArrayList<>();
            final List<String> updaterKilledKeyList = new ArrayList<>();

            try {
                Logger2.info(TAG, "initDownloadRecord() start");
                // Clearing first means the table holds only the database rows loaded now; records
                // put into it before this call are dropped.
                downloadInfos.clear();
                final List<ThirdDownloadInfo> infoList =
                        ThirdDownloadDbHelper.getInstance().queryAll2();
                if (!ArrayUtils2.isEmpty(infoList)) {
                    int status;
                    String pkgName;
                    for (ThirdDownloadInfo info : infoList) {
                        pkgName = info.getPackageName();

                        // 检测超时
                        if (DownloadUtils.isRefreshTimeout(info)) {
                            Logger2.info(TAG, "isOverdue " + pkgName);
                            // Timed-out records are changed only in memory: status 2008, the prior
                            // status kept in lastStatus and progress zeroed, with no database
                            // write. handleOverdueInfo later deletes the file, the row and the
                            // related app data.
                            info.setLastStatus(info.getStatus());
                            info.setStatus(2008);
                            info.setErrorCode(4304);
                            info.setErrorMsg("download info expired");
                            info.setProgress(0);
                            info.setCurrentSize(0);
                            overdueInfos.add(pkgName);
                            downloadInfos.put(pkgName, info);
                            continue;
                        }

                        status = info.getStatus();
                        Logger2.info(TAG, "initDownloadRecord() status=" + status);
                        switch (status) {
                            case 2011:
                                // A record left at 2011 is settled only if InstallSessionManager
                                // reports no running session. It becomes 2012 when
                                // DownloadUtils.isInstalledVersionAtLeast accepts it, otherwise
                                // 2013 with the UpdaterKilled code. With a running session it
                                // stays at 2011, and either way it is marked auto-paused.
                                final boolean isAppInstalling =
                                        InstallSessionManager.isAppInstalling(pkgName);
                                Logger2.info(TAG, pkgName + " isAppInstalling=" + isAppInstalling);
                                if (!isAppInstalling) {
                                    if (DownloadUtils.isInstalledVersionAtLeast(info)) {
                                        resetDownloadInfo(info, 2012);
                                        installSuccessOnRestartKeyList.add(pkgName);
                                    } else {
                                        resetDownloadInfo(info, 2013);
                                        info.setErrorCode(InstallErrorCode.UpdaterKilled.getCode());
                                        info.setErrorMsg(InstallErrorCode.UpdaterKilled.getMessage());
                                        updaterKilledKeyList.add(pkgName);
                                    }
                                }
                                info.setAutoPause(true);
                                break;
                            case 2003:
                            case 2004:
                            case 2009:
                                // Active or queued downloads become 2007 with autoPause true and
                                // error 4208, the same marking pauseDownload3 gives automatic
                                // pauses; this change is not written to the database here.
                                info.setStatus(2007);
                                info.setAutoPause(true);
                                info.setErrorCode(4208);
                                info.setErrorMsg("updater killed");
                                pausedKeyList.add(pkgName);
                                break;
                            case 2007:
                                break;
                            case 2006:
                            case 2008:
                            case 2013:
                                // Statuses 2006, 2008 and 2013 are reset to 2002, which deletes
                                // the downloaded file and writes the reset to the database.
                                resetDownloadInfo(info, 2002);
                                break;
                            case 2012:
                                // A 2012 record is kept as is while the package is still
                                // installed; once it is uninstalled, the record is reset to 2002
                                // like the statuses above.
                                if (PackageUtils.getInstalledPackageInfo(pkgName) == null) {
                                    Logger2.warning(TAG, "app has been uninstalled " + pkgName);
                                    resetDownloadInfo(info, 2002);
                                }
                                break;
                            default:
                                // Unknown statuses are only logged; the record is still put into
                                // the table unchanged.
                                Logger2.warning(TAG, "initDownloadRecord: unknown status, " + status);
                                break;
                        }

                        downloadInfos.put(pkgName, info);
                    }
                }
            } catch (Throwable e) {
                // Any failure, including a database error, ends loading early. Records put so far
                // stay in the table, and the finally block still marks loading done.
                Logger2.error(TAG, "initDownloadRecord() error ", e);
            } finally {
                // Setting the flag and calling notifyAll inside finally releases threads blocked
                // in waitRecordInitFinish even when loading failed; otherwise they would keep
                // looping on their timed wait.
                recordInitialized = true;
                lock.notifyAll();

                cancelAllNotificationsAsync();
            }

            // Reporting and overdue cleanup run on a background task, so the database deletes in
            // handleOverdueInfo happen off this thread. The lists they read are not changed after
            // this point.
            AsyncExecutor.executeTask(() -> {
                // 上报三方应用被暂停
                pausedKeyList.forEach(ThirdAppDownloadManager::notifyDownloadPaused);

                // 上报install success on restart
                installSuccessOnRestartKeyList.forEach(ThirdAppDownloadManager::notifyInstallSuccessOnRestart);

                // 上报三方应用安装过程中被升级杀死
                updaterKilledKeyList.forEach(ThirdAppDownloadManager::notifyUpdaterKilled);

                overdueInfos.forEach(this::handleOverdueInfo);
            });
        }

        Logger2.info(TAG, "initDownloadRecord() mDownloadingTasks=" + downloadInfos.size());
    }

    /**
     * 重置下载信息
     *
     * @param downloadInfo 下载信息
     * @param status 状态码
     */
    public final void resetDownloadInfo(ThirdDownloadInfo downloadInfo, int status) {
        if (downloadInfo == null) {
            Logger2.warning(TAG, "resetDownloadInfo, downloadInfo is null");
            return;
        }

        // The file deletion runs while this log message is being built, so removing or trimming
        // the log call would also stop the file from being deleted.
        Logger2.info(TAG, "resetDownloadInfo, newStatus="
                + status + " deleteApkFile=" + downloadInfo.getPackageName()
                + " delete file result=" + deleteThirdDownloadFile2(downloadInfo));

        // Only the record's fields and database row change here. Unlike refreshDownloadInfo3, no
        // notification, report or keep-alive update is sent.
        downloadInfo.setStatus(status);
        downloadInfo.setProgress(0);
        downloadInfo.setCurrentSize(0);
        ThirdDownloadDbHelper.getInstance().insertDownloadInfo(downloadInfo);
    }

    /**
     * 开始下载
     */
    @Override
    public void startDownload3(ThirdAppInfo... infos) {
        // A null or empty argument, or a disabled download setting, stops the request before any
        // work is queued. The rest runs in startDownloadTasks on a background task, so callers
        // return at once.
        if (infos == null || infos.length == 0) {
            Logger2.warning(TAG, "startDownload() app info list is null");
            return;
        }

        if (!isAgreementAgreed()) {
            Logger2.warning(TAG, "startDownload() agreement not yet agreed");
            return;
        }

        AsyncExecutor.executeAsync(() -> startDownloadTasks(infos));
    }

    /**
     * 开启下载任务
     *
     * @param appInfoArray 三方应用信息
     */
    public final void startDownloadTasks(ThirdAppInfo[] appInfoArray) {
        // For each app info, reuses or rebuilds its record, marks it 2009 and collects the ones
        // with no running okdownload task. It then enqueues one okdownload task per collected
        // record in a single batch, all under the instance monitor.
        synchronized (this) {
            List<ThirdDownloadInfo> downloadInfoList = new ArrayList<>();
            ThirdDownloadInfo downloadInfo;
            boolean isFileInfoChanged;
            for (ThirdAppInfo appInfo : appInfoArray) {
                // Null entries are skipped, which is how resumeDownload3's call without a stored
                // app info ends up doing nothing.
                if (appInfo == null) {
                    continue;
                }

                final String pkgName = appInfo.getPkgName();
                final String url = appInfo.getApkAddr();
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pkgName)) {
                    Logger2.warning(TAG, "startDownload(), appInfo is invalid, " + pkgName);
                    continue;
                }

                Logger2.info(TAG, "startDownload pkgName=" + pkgName);

                downloadInfo = getDownloadInfo(pkgName);
                if (downloadInfo == null) {
                    Logger2.info(TAG, "is new task, " + pkgName);
                }

                // 检查下载信息是否变更
                isFileInfoChanged = DownloadUtils.isAppInfoChanged(downloadInfo, appInfo);
                // When the app info differs from the stored record, the old download is cancelled
                // synchronously, re-entering this monitor, before a fresh record replaces it. The
                // old file and row are therefore gone before the new task is queued.
                if (isFileInfoChanged) {
                    Logger2.info(TAG, "app info changed, " + pkgName);
                    cancelDownloadTask(pkgName, 4304, "download info expired");
                }

                // A fresh record takes its version code, URL and original size from the app info.
                // It is written to the table by updateDownloadStatus below when it is not already
                // in a downloading state.
                if (downloadInfo == null || isFileInfoChanged) {
                    downloadInfo = new ThirdDownloadInfo(pkgName);
                    downloadInfo.setVersionCode(
                            CommonUtils.parseLongOrNegative(appInfo.getVersionCode()));
                    downloadInfo.setUrl(url);
                    downloadInfo.setOriginApkSize(appInfo.getApkSize());
                }

                // 安装中的不处理
                final int curStatus = downloadInfo.getStatus();
                Logger2.info(TAG, "download status=" + curStatus);
                if (DownloadUtils.isInstalling(downloadInfo)) {
                    Logger2.warning(TAG, "is installing, " + pkgName);
                    continue;
                }

                final boolean isDownloading = DownloadUtils.isDownloading(downloadInfo);
                // 下载任务是否存在，可能只是下载记录
                final boolean isTaskRunning = OkDownloadUtils.isAppTaskRunning(pkgName);
                Logger2.info(TAG, "downloadStateRunning=" + isDownloading);
                Logger2.info(TAG, "appTaskIsRunning=" + isTaskRunning);
                // Worked cases: a running task in a downloading state is skipped entirely. A
                // downloading state with no task is not re-marked but is queued again. A running
                // task in a non-downloading state is marked 2009 but not queued a second time.
                if (isTaskRunning && isDownloading) {
                    continue;
                }

                // 更新刷新时间
                downloadInfo.setRefreshTime(System.currentTimeMillis());

                ReqDIInfo reqDIInfo =
                        ThirdAppDataManager.getInstance().getAppInfo(pkgName);
                // The mobile-network flag comes from the stored request data when present;
                // otherwise the record keeps its previous value, which
                // pauseUnsupportMobileNetTasks and startAllDownloadTask3 read.
                if (null != reqDIInfo) {
                    downloadInfo.setSupportMobileNet(reqDIInfo.isSupportMobileNet());
                }
                DownloadUtils.mergeCallProcessFromAppInfo(appInfo, downloadInfo);

                // autoPause is cleared, so a record started here no longer carries the
                // automatic-pause marking.
                downloadInfo.setAutoPause(false);

                PackageChangeRegistrar.register(UpdaterState.getAppContext());
                DelayOperationManager.setExitDeferred(false);

                if (!isDownloading) {
                    // updateDownloadStatus goes through refreshDownloadInfo3, which puts the
                    // record in the table and persists it. When the status actually changes, it
                    // also reports and asks the keep-alive service to start for 2009.
                    updateDownloadStatus(downloadInfo, 2009, downloadInfo.getProgress());
                }

                if (!isTaskRunning) {
                    downloadInfoList.add(downloadInfo);
                }
            }

            Logger2.info(TAG, "third download info size=" + downloadInfoList.size());
            if (downloadInfoList.isEmpty()) {
                return;
            }

            // A null or empty result from the conversion ends the method without enqueuing
            // anything.
            ThirdDownloadInfo[] downloadInfoArray = ArrayUtils2.toArray(downloadInfoList,
                    new ThirdDownloadInfo[downloadInfoList.size()]);
            Logger2.info(TAG,
                    "downloadInfo arr size=" + (downloadInfoArray == null ? 0 : downloadInfoArray.length));
            if (downloadInfoArray != null && downloadInfoArray.length != 0) {
                Logger2.info(TAG, "runDownloadTask()");
                DownloadTask[] tasks = new DownloadTask[downloadInfoArray.length];
                for (int i = 0; i < downloadInfoArray.length; i++) {
                    downloadInfo = downloadInfoArray[i];
                    final String pkgName = downloadInfo.getPackageName();
                    // Each task delivers progress at most once per 1000 ms, not on the UI thread,
                    // and carries the package name as its tag.
                    tasks[i] = new DownloadTask.Builder(downloadInfo.getUrl())
                            .setMinIntervalMillisCallbackProcess(1000)
                            .setAutoCallbackToUIThread(false)
                            .setPriority(1)
                            .build();
                    tasks[i].setTag(pkgName);
                    Logger2.info(TAG, "downloadTaskId=" + tasks[i].getId());
                }

                // One enqueue call submits the whole batch with the single shared
                // downloadListener.
                DownloadTask.enqueue(tasks, downloadListener);
            }
        }
    }

    /**
     * 更新下载状态
     *
     * @param downloadInfo   下载信息
     * @param status         最新状态
     * @param progress       最新进度
     */
    @Override
    public void updateDownloadStatus(ThirdDownloadInfo downloadInfo, int status, int progress) {
        // Passes -1 and null as the error; refreshDownloadInfo3 writes them to the record only
        // when the status changes.
        refreshDownloadInfo3(downloadInfo, status, progress, -1, null);
    }

    /**
     * 更新通知栏 & 下载信息
     * updateNotification and update downloadInfo
     *
     * @param downloadInfo   下载信息
     * @param status         最新状态
     * @param progress       最新进度
     * @param errorCode      错误码
     * @param errorMsg       错误信息
     */
    @Override
    public void refreshDownloadInfo3(ThirdDownloadInfo downloadInfo, int status, int progress, int errorCode, String errorMsg) {
        // Central update path. It returns when neither status nor progress changed, then writes
        // the new values and puts the record in the table. On a status change it also stores the
        // error, reports and updates keep-alive, before syncing the notification and service
        // listeners and persisting.
        synchronized (this) {
            if (downloadInfo == null) {
                Logger2.warning(TAG, "refreshDownloadInfo() downloadInfo is null, newStatus=" + status
                        + " newProgress=" + progress);
                return;
            }

            final String pkgName = downloadInfo.getPackageName();

            boolean isStatusChanged = false;
            if (status != downloadInfo.getStatus()) {
                isStatusChanged = true;
            }

            int oldProgress = downloadInfo.getProgress();

            if (!isStatusChanged && progress == oldProgress) {
                Logger2.debug(TAG, "refreshDownloadInfo() same newStatus=" + status
                        + " newProgress=" + progress + " pkgName=" + pkgName);
                return;
            }

            // 状态变化
            if (isStatusChanged) {
                Logger2.info(TAG, "refreshDownloadInfo() key=" + pkgName + " newStatus=" + status
                        + " newProgress=" + progress);
                // 如果是下载中或者等待网络, 但是任务已经不存在, 不做处理
                if ((status == 2004 || status == 2003)
                        && !OkDownloadUtils.isAppTaskRunning(pkgName)) {
                    // This return happens before any field is written, so the record keeps its
                    // previous status and progress.
                    Logger2.warning(TAG, "task is stop pkgName=" + pkgName);
                    return;
                }
            }

            // 更新值
            downloadInfo.setStatus(status);
            downloadInfo.setProgress(progress);

            // 特殊处理
            if (isStatusChanged) {
                // A move to 2009 clears the stored response code; moves to 2008, 2006 or 2013 zero
                // the size and progress, overriding the progress argument.
                if (status == 2009) {
                    // 重置响应码
                    downloadInfo.setResponseCode(0);
                }

                // 重置进度
                if (status == 2008
                        || status == 2006
                        || status == 2013) {
                    downloadInfo.setCurrentSize(0);
                    downloadInfo.setProgress(0);
                }
            }

            // 更新到内存
            downloadInfos.put(pkgName, downloadInfo);

            // The error code and message are overwritten only on a status change, so progress-only
            // updates keep whatever error the last transition set.
            if (isStatusChanged) {
                downloadInfo.setErrorCode(errorCode);
                downloadInfo.setErrorMsg(errorMsg);
                reportStatusChange(downloadInfo);
                updateKeepAlive(status);
            }

            // 没有隐藏通知栏
            if (!ThirdAppDataManager.getInstance().isNoticeHidden(pkgName)) {
                // With the notification shown, shouldSyncTask throttles progress updates; with it
                // hidden, the notification is cancelled once per status change rather than on
                // every progress tick.
                if (shouldSyncTask(downloadInfo, status, progress, oldProgress)) {
                    NotificationHandler.getInstance().sendThirdAppMessage(downloadInfo);
                }
            } else {
                if (isStatusChanged) {
                    AppOpenManager.getInstance().cancelNotification(pkgName);
                }
            }

            // Service listeners get every update that passed the same-value check, without
            // throttling.
            ServiceMsgHandler.getInstance().notifyDownloadStatus(downloadInfo);

            // 更新数据库
            if (!isStatusChanged && status == 2004) {
                // Progress-only updates at 2004 are persisted only on multiples of 10: e.g. 47 and
                // 48 are skipped and 50 is written. Every other call, including every status
                // change, writes the row.
                if (progress % 10 == 0) {
                    ThirdDownloadDbHelper.getInstance().insertDownloadInfo(downloadInfo);
                }
            } else {
                ThirdDownloadDbHelper.getInstance().insertDownloadInfo(downloadInfo);
            }

        } // synchronized(this)
    }

    /**
     * At 2004 with getTotalSize / 1024 / 1024 at most 30, a notification is sent on even progress
     * or a jump of more than 2 points. For a 20 MB file, 46→47 is skipped, 47→48 is sent and 43→47
     * is sent. Larger files at 2004 sync on every update, and any other status syncs unless it is
     * -1.
     */
    public final boolean shouldSyncTask(ThirdDownloadInfo info, int newStatus, int newProgress, int oldProgress) {
        // 下载中 文件不超过30M时 每2%同步一次
        if (newStatus == 2004) {
            if (info.getTotalSize() / 1024f / 1024f <= 30) {
                if (newProgress % 2 == 0) {
                    return true;
                }

                if (Math.abs(newProgress - oldProgress) > 2) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        }

        return newStatus != -1;
    }

    /**
     * 根据原始pkgName或者name更新下载任务状态
     *
     * @param key          packageName
     * @param newStatus    最新状态
     * @param progress     最新进度
     */
    @Override
    public void updateDownloadStatusByKey(String key, int newStatus, int progress) {
        refreshDownloadInfoByKey(key, newStatus, progress, -1, null);
    }

    /**
     * 根据原始pkgName或者name更新下载信息
     *
     * @param key          pkgName
     * @param newStatus    最新状态
     * @param newProgress  最新进度
     * @param errCode      错误id
     * @param errMsg       错误信息
     */
    @Override
    public void refreshDownloadInfoByKey(String key, int newStatus, int newProgress, int errCode, String errMsg) {
        // An unknown or null key does nothing, with no log, unlike refreshDownloadInfo3's null
        // case.
        final ThirdDownloadInfo downloadInfo = getDownloadInfo(key);
        if (null != downloadInfo) {
            refreshDownloadInfo3(downloadInfo, newStatus, newProgress, errCode, errMsg);
        }
    }

    public void checkAndStartInstall2() {
        // Blocks until initDownloadRecord3 has finished, then calls
        // ThirdAppSilentInstallUtils.startInstallAsync for each record at 2005; records in other
        // statuses are only logged.
        Logger2.info(TAG, "checkAndStartInstall()");

        if (!isAgreementAgreed()) {
            Logger2.warning(TAG, "checkAndStartInstall() agreement not yet agreed");
            return;
        }

        // wait db load
        waitRecordInitFinish();

        synchronized (this) {
            if (downloadInfos.isEmpty()) {
                Logger2.info(TAG, "map isEmpty");
                return;
            }

            final List<String> keyList = new ArrayList<>(downloadInfos.keySet());
            ThirdDownloadInfo downloadInfo;
            for (String pkgName : keyList) {
                downloadInfo = getDownloadInfo(pkgName);
                if (downloadInfo == null) {
                    Logger2.info(TAG, "downloadInfo is null, " + pkgName);
                    continue;
                }
                int status = downloadInfo.getStatus();
                Logger2.info(TAG, downloadInfo.getPackageName() + ", status=" + status);

                if (status == 2005) {
                    ThirdAppSilentInstallUtils.startInstallAsync(downloadInfo);
                }
            }
        }
    }

    /**
     * 开始所有下载任务
     */
    @Override
    @WorkerThread
    public void startAllDownloadTask3() {
        // After the table is loaded, starts installs for records at 2005 and resumes auto-paused
        // downloads that the current network allows. Timed-out records are skipped before either
        // check.
        Logger2.info(TAG, "startAllDownloadTask()");
        if (!isAgreementAgreed()) {
            Logger2.warning(TAG, "startAllDownloadTask() agreement not yet agreed");
            return;
        }

        // wait db load
        waitRecordInitFinish();

        synchronized (this) {
            if (downloadInfos.isEmpty()) {
                Logger2.info(TAG, "map isEmpty");
                return;
            }

            final int netType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
            Logger2.info(TAG, "networkType=" + netType);

            final List<String> keyList = new ArrayList<>(downloadInfos.keySet());
            ThirdDownloadInfo downloadInfo;
            for (String downloadingTaskKey : keyList) {
                downloadInfo = getDownloadInfo(downloadingTaskKey);
                if (downloadInfo == null) {
                    continue;
                }

                // 任务超时 跳过
                if (DownloadUtils.isRefreshTimeout(downloadInfo)) {
                    continue;
                }

                final int status = downloadInfo.getStatus();
                final String packageName = downloadInfo.getPackageName();
                Logger2.info(TAG, "downloadingTaskKey=" + packageName + " status=" + status);
                if (status == 2005) {
                    ThirdAppSilentInstallUtils.startInstallAsync(downloadInfo);
                    continue;
                }

                // Network rule: type 1 allows every record, a mobile type allows only records with
                // isSupportMobileNet, and any other type skips them all. For example, on a mobile
                // type a record without mobile support is skipped even if it is auto-paused.
                if ((netType != 1) && (!NetworkTypeUtils.isMobileNetwork(netType)
                        || !downloadInfo.isSupportMobileNet())) {
                    continue;
                }

                if (!DownloadUtils.isAutoPaused(downloadInfo)) {
                    continue;
                }

                // Resuming goes through resumeDownload3 and startDownload3, so the actual start
                // happens later on a background task, not inside this loop.
                resumeDownload3(packageName);
            }
        } // synchronized(this)
    }

    /**
     * 删除下载的文件
     *
     * @param downloadInfo 下载信息
     * @return result
     */
    @Override
    public boolean deleteThirdDownloadFile2(ThirdDownloadInfo downloadInfo) {
        // Returns false for a null record or when deletion throws; otherwise it returns
        // FileUtil.deleteFile's result.
        boolean result = false;
        if (downloadInfo == null) {
            Logger2.info(TAG, "deleteThirdDownloadFile() downloadInfo is null");
            return result;
        }

        try {
            result = FileUtil.deleteFile(downloadInfo.getDestFilePath());
        } catch (Throwable e) {
            Logger2.error(TAG, "deleteThirdDownloadFile() "
                    + downloadInfo.getPackageName() + " delete file error=", e);
        }

        return result;
    }

    /**
     * 继续下载
     *
     * @param key packageName
     */
    @Override
    public void resumeDownload3(String key) {
        // Needs an existing record in the table, and the download is rebuilt from AppInfoManager's
        // stored app info. A missing app info is still passed on; varargs wraps it into a
        // one-element array holding null, which startDownloadTasks skips.
        synchronized (this) {
            Logger2.debug(TAG, "resumeDownload() key=" + key);
            ThirdDownloadInfo downloadInfo = getDownloadInfo(key);
            if (downloadInfo == null) {
                Logger2.info(TAG, "resumeDownload() downloadInfo is null, key=" + key);
                return;
            }

            ThirdAppInfo appInfo = AppInfoManager.getInstance().getAppInfo(key);
            if (appInfo == null) {
                Logger2.info(TAG, "resumeDownload() appInfo is null, key=" + key);
            }

            startDownload3(appInfo);
        }
    }


    /**
     * The download setting checked first by startDownload3, checkAndStartInstall2 and
     * startAllDownloadTask3.
     */
    public boolean isAgreementAgreed() {
        return SettingDataManager.getInstance().isDownloadEnabled();
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes affect this manager directly.
     */
    public ConcurrentHashMap<String, ThirdDownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public ThirdDownloadInfo getDownloadInfo(String packageName) {
        // ConcurrentHashMap.get throws on a null key, so a null name is turned into a null result
        // here.
        if (packageName == null) {
            return null;
        }

        return downloadInfos.get(packageName);
    }

    /**
     * 检查并等待三方应用数据库检查完毕
     */
    @Override
    public void waitRecordInitFinish() {
        Logger2.info(TAG, "checkAndWaitRecordInitFinish() start");

        // The 3-second timeout only makes the loop recheck the flag, and the method returns only
        // once recordInitialized is true. An interrupt is remembered while the wait goes on, then
        // restored on exit so callers can still see it.
        boolean isInterrupted = false;
        synchronized (lock) {
            while (!recordInitialized) {
                try {
                    lock.wait(3 * 1000L);
                } catch (InterruptedException e) {
                    isInterrupted = true;
                }
            }
        }

        if (isInterrupted) {
            Thread.currentThread().interrupt();
        }

        Logger2.info(TAG, "checkAndWaitRecordInitFinish() mIsInitRecord=" + recordInitialized);
    }

    @Override
    public void cancelDownload3(String pkgName, int errCode, String errMsg) {
        // The cancellation runs on a background task, so the record still shows its old status
        // when this returns.
        AsyncExecutor.executeAsync(() -> cancelDownloadTask(pkgName, errCode, errMsg));
    }

    /**
     * 取消下载
     *
     * @param pkgName 三方应用包名
     */
    public final void cancelDownloadTask(String pkgName, int errCode, String errMsg) {
        // Bypasses refreshDownloadInfo3: it sets 2008 directly and sends the notification, service
        // notice and report itself. It deletes the database row instead of writing it and leaves
        // the record in the table.
        Logger2.info(TAG, "cancelDownload() key=" + pkgName);
        synchronized (this) {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }

            ThirdDownloadInfo downloadInfo = getDownloadInfo(pkgName);
            String originUrl = null;
            // With no record, only the steps after this block run: the task is cancelled with a
            // null URL, deleteThirdDownloadFile2 returns false, and keep-alive is still asked to
            // stop.
            if (downloadInfo != null) {
                Logger2.info(TAG, "cancelDownload, status="
                        + downloadInfo.getStatus() + " key" + pkgName);
                originUrl = downloadInfo.getUrl();

                // 更新数据状态信息
                downloadInfo.setProgress(0);
                downloadInfo.setCurrentSize(0);
                // lastStatus must be set before status so that it holds the prior value, which
                // reportStatusChange checks for 2012.
                downloadInfo.setLastStatus(downloadInfo.getStatus());
                downloadInfo.setStatus(2008);

                downloadInfo.setErrorCode(errCode);
                downloadInfo.setErrorMsg(errMsg);

                ThirdDownloadDbHelper.getInstance().deleteDownloadInfo(downloadInfo);

                // 更新通知情况
                if (ThirdAppDataManager.getInstance().isNoticeHidden(pkgName)) {
                    // 取消通知栏
                    AppOpenManager.getInstance().cancelNotification(pkgName);
                } else {
                    NotificationHandler.getInstance().sendThirdAppMessage(downloadInfo);
                }

                ServiceMsgHandler.getInstance().notifyDownloadStatus(downloadInfo);
                reportStatusChange(downloadInfo);
            } else {
                Logger2.info(TAG, "downloadInfo is null pkg=" + pkgName);
            }

            // 取消下载任务
            OkDownloadUtils.cancelTaskByUrl(pkgName, true, originUrl);

            // 删除安装包
            ThirdAppDownloadManager.getInstance().deleteThirdDownloadFile2(downloadInfo);

            // 更新前台 Service 状态
            updateKeepAlive(2008);
        }
    }

    /**
     * 2007, 2008, 2006, 2013 and 2012 try to stop the keep-alive service, while 2009 and 2011 try
     * to start it; any other status, such as 2004 or 2005, leaves it alone. It is called by
     * refreshDownloadInfo3 only on status changes, and by cancelDownloadTask.
     */
    public final void updateKeepAlive(int status) {
        switch (status) {
            case 2007:
            case 2008:
            case 2006:
            case 2013:
            case 2012:
                KeepAliveService.tryStop();
                break;
            case 2009:
            case 2011:
                KeepAliveService.tryStart();
                break;
            default:
                break;
        }
    }

    /**
     * 下载信息过期后，清理对应的下载文件、下载记录以及相关数据
     *
     * @param pkgName 应用pn
     */
    public final void handleOverdueInfo(String pkgName) {
        // Reads the record initDownloadRecord3 put in the table. It runs on the background task
        // queued there, after loading has been marked done.
        final ThirdDownloadInfo downloadInfo = downloadInfos.get(pkgName);

        if (null == downloadInfo) {
            Logger2.warning(TAG, "handleOverdueInfo, downloadInfo is null, " + pkgName);
            return;
        }

        final ThirdAppInfo thirdAppInfo = AppInfoManager.getInstance().getAppInfo(pkgName);
        final ReqDIInfo reqDIInfo = ThirdAppDataManager.getInstance()
                .getAppInfo(pkgName);

        // 上报取消
        ReportManager.getInstance().reportDownloadCancelled(pkgName);

        // Order of cleanup: report the cancel, delete the file, delete the download row, cancel
        // any task by URL, then delete the stored app info and request data. Each result is only
        // logged, so a false or zero result does not stop the later steps.
        boolean deleteFileResult = ThirdAppDownloadManager.getInstance()
                .deleteThirdDownloadFile2(downloadInfo);
        int deleteDownloadInfoResult = ThirdDownloadDbHelper.getInstance()
                .deleteDownloadInfo(downloadInfo);
        OkDownloadUtils.cancelTaskByUrl(pkgName, true, downloadInfo.getUrl());

        boolean deleteAppInfoResult = ThirdAppInfoDBHelper.getInstance()
                .deleteAppInfo2(thirdAppInfo);
        boolean deleteDIInfoResult = DiInfoDbHelper.getInstance().deleteDiInfo(reqDIInfo);

        Logger2.info(TAG, "handleOverdueInfo, deleteFileResult=" + deleteFileResult
                + " deleteDownloadInfoResult=" + deleteDownloadInfoResult
                + " deleteAppInfoResult=" + deleteAppInfoResult
                + " deleteDIInfoResult=" + deleteDIInfoResult);
    }

}
