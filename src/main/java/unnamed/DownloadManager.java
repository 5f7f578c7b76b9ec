/*
 * Keeps an in-memory table of per-package download records and moves each package through
 * download, pause, cancel and install by changing its integer status code. Every change is fanned
 * out to the database, statistics reports, registered callbacks and a main-thread handler. Records
 * are loaded once from the database by initDownloadRecord2, which the bulk entry points call
 * first. After that, refreshDownloadInfo2 is the common path for status and progress changes.
 * Mutating operations synchronize on the singleton, and because Java monitors are reentrant they
 * call each other while holding it; starting and cancelling are handed to
 * AsyncExecutor.runInQueue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.service.KeepAliveService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton reached through getInstance. Status codes are plain ints compared where they are used,
 * so a new code has to be added to each switch and if-chain that lists them:
 * reportDownloadInstall2, updateKeepAlive, refreshDownloadInfo2, reportDownloadInstallStatus and
 * the status filters in the pause and recovery loops.
 */
public class DownloadManager implements DownloadCallback<AppInfo, DownloadInfo> {
    public static final String TAG = "DownloadManager";

    public static final int MSG_REFRESH_STATUS = 1;
    public static final int MSG_CANCEL_STATUS = 2;

    /**
     * Tracked records keyed by package name; lookups go through getDownloadInfo. Bulk loops copy
     * the key set before iterating, because the cancel, pause and refresh calls they make can add
     * or remove entries.
     */
    public final ConcurrentHashMap<String, DownloadInfo> downloadingTasks = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so DownloadHandler handles status messages on the main thread
     * whichever worker thread called sendStatusMessage.
     */
    public final Handler mainHandler = new DownloadHandler(Looper.getMainLooper());

    // 标志记录是否已完成初始化，volatile防止指令重排
    public volatile boolean isRecordInitialized = false;
    /**
     * Listener passed to DownloadTask.enqueue for every batch started in startDownloadTasks.
     */
    public final DownloadCallback2 downloadListener = new DownloadCallback2();

    /**
     * Holder idiom: the JVM creates INSTANCE when it first initialises this nested class, which
     * happens on the first getInstance call, giving a lazy singleton without explicit locking.
     */
    public static class InstanceHolder {
        public static DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DownloadManager() {
    }

    /**
     * 后台被杀死上报兜底
     */
    public static void reportUpdaterKilled(String packageName) {
        // Sent with pause code 4208 for each package that initDownloadRecord2 found mid-download
        // at startup and forced into the paused state.
        ReportManager.getInstance().reportDownloadPause(packageName, 4208, "updater killed");
    }

    /**
     * 安装成功但进程重启的
     */
    public static void reportInstallSuccessOnRestart(String packageName) {
        // Used for records that initDownloadRecord2 found in an installing state with no live
        // install session while the new version was already present.
        ReportManager.getInstance().reportInstallSuccessWithCode(packageName, InstallErrorCode.InstallSuccessOnRestart.getCode(), InstallErrorCode.InstallSuccessOnRestart.getMessage());
    }

    /**
     * Used for the other installing-without-session case, where the new version is absent; these
     * records were already reset to status 2002 before this report.
     */
    public static void reportErrorCodeForStatus(String packageName) {
        ReportManager.getInstance().reportInstallFailed(packageName, InstallErrorCode.UpdaterKilled.getCode(), InstallErrorCode.UpdaterKilled.getMessage());
    }

    /**
     * Runs on a background thread after initDownloadRecord2 has released the lock, so none of
     * these reporting calls hold the manager's monitor. Each list is handled on its own, and an
     * empty list reports nothing.
     */
    public static void reportBatchResults(List<String> killedPackages,
                                          List<String> restartPackages,
                                          List<String> failedPackages) {
        killedPackages.forEach(DownloadManager::reportUpdaterKilled);
        restartPackages.forEach(DownloadManager::reportInstallSuccessOnRestart);
        // 处理安装失败的上报补充
        failedPackages.forEach(DownloadManager::reportErrorCodeForStatus);
    }

    /**
     * Clears the AppInfo entry for the package; refreshDownloadInfo2 schedules this 500 ms after a
     * refresh to status 2012, on the main thread.
     */
    public static void finishInstallRecord(String packageName) {
        AppInfoManager2.getInstance().clearAppInfo(packageName);
    }

    /**
     * Maps a status code to the matching ReportManager event; codes outside the listed cases, such
     * as 2002 or 2004, report nothing. This runs on a background thread, so the error code,
     * message and last status are read from downloadInfo when it runs, while the status arrives as
     * the newStatus value captured earlier.
     */
    public static void reportDownloadInstall2(String packageName, int newStatus, DownloadInfo downloadInfo) {
        Logger2.debug(TAG, "reportDownloadInstall packageName=" + packageName + " status=" + newStatus + " ErrCode="
                + downloadInfo.getErrorCode() + " ErrMsg=" + downloadInfo.getErrorMsg());
        switch (newStatus) {
            case 2003: {
                ReportManager.getInstance().reportDownloadStart(packageName);
                break;
            }
            case 2005: {
                ReportManager.getInstance().reportDownloadSuccess(packageName);
                break;
            }
            case 2006: {
                ReportManager.getInstance().reportDownloadFailed(packageName, downloadInfo.getErrorCode(), downloadInfo.getErrorMsg());
                break;
            }
            case 2007: {
                ReportManager.getInstance().reportDownloadPause(packageName, downloadInfo.getErrorCode(), downloadInfo.getErrorMsg());
                break;
            }
            // Cancel events also carry the status the record had before cancelling, which
            // cancelDownloadTask saves with setLastStatus.
            case 2008: {
                ReportManager.getInstance().reportDownloadCancel(packageName, downloadInfo.getErrorCode(),
                        downloadInfo.getErrorMsg(), downloadInfo.getLastStatus());
                break;
            }
            case 2009: {
                ReportManager.getInstance().reportDownloadWait(packageName);
                break;
            }
            case 2011: {
                ReportManager.getInstance().reportInstallStart(packageName);
                break;
            }
            case 2012:
                ReportManager.getInstance().reportInstallSuccess(packageName);
                break;
            case 2013: {
                ReportManager.getInstance().reportInstallFailed(packageName, downloadInfo.getErrorCode(), downloadInfo.getErrorMsg());
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void scheduleCancelAllNotifications()
    {
        // Skips the background hop when nothing is tracked, since cancelAllNotification would find
        // no keys anyway.
        if (!downloadingTasks.isEmpty()) {
            AsyncExecutor.runInBackground(this::cancelAllNotification);
        }
    }

    /**
     * Only patch downloads (type 1) that failed with result code 7 or 8 get a patch failure record
     * and their patch state set to 0. Through onDownloadEnd the code is always -1, so only callers
     * that pass a real code to downloadEndResultCallback2 can trigger this.
     */
    public final void checkDownloadEndResultCode2(DownloadInfo info, int code) {
        Logger2.info(TAG, "checkDownloadEndResultCode() code=" + code);
        if (info == null) {
            Logger2.info(TAG, "checkDownloadEndResultCode() downloadInfo is null");
            return;
        }
        // 非补丁包更新
        if (info.getDownloadType() != 1) {
            return;
        }
        Logger2.info(TAG, "checkDownloadEndResultCode() downloadType is patch");
        if (code == 7 || code == 8) {
            Logger2.info(TAG, "checkDownloadEndResultCode() code is " + code);
            PatchManager.getInstance().addPatchRecord2(info.getPackageName(), -5, "patch file download fail");
            AppInfoManager2.getInstance().setPatchState(info.getPackageName(), 0);
        }
    }

    @Override
    public AppInfo convertToAppInfo(DownloadInfo downloadInfo) {
        // Looks up the current AppInfo by the record's package name. Null means the package is no
        // longer listed; installDownloaded stops on it, while the start paths pass it on and
        // startDownloadTasks skips the null entry.
        if (downloadInfo == null) {
            Logger2.info(TAG, "convertDataObj() downloadInfo is null");
            return null;
        }
        return AppInfoManager2.getInstance().getAppInfo(downloadInfo.getPackageName());
    }

    /** Hands a downloaded package to the installer, unless its app info is no longer listed. */
    public final void installDownloaded(DownloadInfo downloadInfo) {
        AppInfo appInfo = convertToAppInfo(downloadInfo);
        if (appInfo == null) {
            Logger2.warn(TAG, "installDownloaded() appInfo is null, " + downloadInfo.getPackageName());
            return;
        }
        SilentInstallUtils.installAsync(downloadInfo, appInfo.isApex());
    }

    /**
     * Builds a fresh, unsaved record from an AppInfo. Download type 0 takes the full APK address
     * and size. Type 1 takes URL, size and signature from the patch info, and returns null when
     * there is none. Any other type leaves URL and size unset. Long.parseLong throws
     * NumberFormatException when the version code string is not a decimal number, and nothing here
     * catches it.
     */
    public final DownloadInfo createDownloadInfo2(AppInfo appInfo) {
        if (appInfo == null) {
            Logger2.info(TAG, "createDownloadInfo() appInfo is null");
            return null;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setPackageName(appInfo.getPkgName());
        downloadInfo.setVersionCode(Long.parseLong(appInfo.getVersionCode()));
        downloadInfo.setApkName(appInfo.getApkName());
        downloadInfo.setDownloadType(appInfo.getDownloadType());
        switch (appInfo.getDownloadType()) {
            case 0:
                downloadInfo.setUrl(appInfo.getApkAddr());
                downloadInfo.setOriginApkSize(appInfo.getApkSize());
                break;
            case 1:
                if (appInfo.getPatchInfo() == null) {
                    Logger2.warn(TAG, "createDownloadInfo() getPatchInfo is null");
                    return null;
                }
                downloadInfo.setUrl(appInfo.getPatchInfo().getUrl());
                downloadInfo.setOriginApkSize(appInfo.getPatchInfo().getSize());
                downloadInfo.setSignature(appInfo.getPatchInfo().getSignature());
                break;
            default:
                break;
        }
        return downloadInfo;
    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadInfo, int newStatus, int newProgress) {
        // Ends with error code -1 and no message; downloadEndResultCallback2 explains what that
        // means for the patch failure check.
        downloadEndResultCallback2(downloadInfo, newStatus, newProgress, -1, null);
    }

    /**
     * Applies the final status first, then the follow-ups: patch failure bookkeeping for 2006, and
     * TargetAppUpdateManager notification for both 2005 and 2006. The refresh may return early
     * without changing anything, and the follow-ups still run in that case.
     */
    public void downloadEndResultCallback2(DownloadInfo downloadInfo, int newStatus,
                                           int newProgress, int errCode, String errMsg) {
        Logger2.debug(TAG, "downloadEndResultCallback()");
        refreshDownloadInfo2(downloadInfo, newStatus, newProgress, errCode, errMsg);
        // 失败编码检测
        if (newStatus == 2006) {
            Logger2.debug(TAG, "downloadEndResultCallback() newStatus is download fail");
            checkDownloadEndResultCode2(downloadInfo, errCode);
        }
        if (newStatus == 2005
                || newStatus == 2006) {
            TargetAppUpdateManager.onTargetAppDownloadEnd(downloadInfo.getPackageName());
        }
    }

    /**
     * Null-safe lookup, because ConcurrentHashMap.get throws NullPointerException on a null key.
     */
    public DownloadInfo getDownloadInfo(String packageName) {
        if (packageName == null) {
            return null;
        }
        return downloadingTasks.get(packageName);
    }

    /**
     * Returns the live map, not a copy, so whatever a caller changes is seen by every method here.
     */
    public ConcurrentHashMap<String, DownloadInfo> getDownloadingTasks() {
        return downloadingTasks;
    }

    /**
     * Stops the keep-alive service on the codes that reportDownloadInstall2 reports as pause,
     * cancel, download failure, install failure and install success (2007, 2008, 2006, 2013,
     * 2012). It starts the service on 2009 or 2011, but only for packages in
     * InstallStateNotifier.targetApps. Other statuses, such as 2004 progress updates, leave it as
     * it is.
     */
    public final void updateKeepAlive(int newStatus, String packageName) {
        if (newStatus == 2007
                || newStatus == 2008
                || newStatus == 2006
                || newStatus == 2013
                || newStatus == 2012) {
            KeepAliveService.tryStop();
        } else if (newStatus == 2009
                || newStatus == 2011) {
            if (InstallStateNotifier.targetApps.contains(packageName)) {
                KeepAliveService.tryStart();
            }
        }
    }

    /**
     * Install results arrive by package name, so the record has to still be in downloadingTasks;
     * otherwise refreshDownloadInfoByKey does nothing. The DelayOperationManager calls still run
     * for 2012 and 2013 either way, in this order: self-update or exit check, job finish, then
     * immediate report.
     */
    public void installEndResultCallback2(String packageName, int newStatus, int newProgress, int errCode, String errMsg) {
        Logger2.debug(TAG, "installEndResultCallback()");
        // 更新下载状态
        refreshDownloadInfoByKey(packageName, newStatus, newProgress, errCode, errMsg);
        if ((newStatus == 2012
                || newStatus == 2013)) {
            DelayOperationManager.tryUpdateSelfOrExit();
            DelayOperationManager.tryFinishJob();
            DelayOperationManager.delayReportNow();
        }
    }

    public boolean isAgreementAccepted() {
        return AgreementState.getInstance().isAgreed();
    }

    /**
     * Cancels notifications only; the map itself is left untouched.
     */
    public final void cancelAllNotification() {
        Logger2.info(TAG, "cancelAllNotification " + downloadingTasks.size());
        for (String key : downloadingTasks.keySet()) {
            UpdateNotificationManager.getInstance().cancelNotification(key);
        }
    }

    /**
     * Blocks the calling thread for 1.5 s, which is why it is only run through
     * AsyncExecutor.runInBackground. The callback is unregistered only if, after the wait, the
     * package is gone or still cancelled. If a new download has meanwhile put back a record with
     * another status, the callback stays registered.
     */
    public final void removeDelayedTask(String key) {
        SystemClock.sleep(1500);
        DownloadInfo downloadInfo = getDownloadInfo(key);
        if (downloadInfo == null || downloadInfo.getStatus() == 2008) {
            UpdateCallbackManager.getInstance().unRegister(key);
        }
    }

    /**
     * Worker for cancelDownload2, run from AsyncExecutor's queue under the manager lock. In the
     * general case the record is removed, reset with its previous status saved, reported, deleted
     * from the database and broadcast. The download task is then cancelled by URL, the files are
     * deleted, and keep-alive is treated as a cancel.
     */
    public final void cancelDownloadTask(String packageName, int errCode, String errMsg) {
        synchronized (this) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            DownloadInfo downloadInfo = getDownloadInfo(packageName);
            String uri = null;
            if (downloadInfo != null) {
                int status = downloadInfo.getStatus();
                Logger2.info(TAG, "cancelDownload, status=" + status + " key=" + packageName);
                uri = downloadInfo.getUrl();

                // A record that is already cancelled is only dropped from map and database. No
                // second report or broadcast goes out, and the task and files are not touched.
                if (2008 == status) {
                    Logger2.info(TAG, "cancelDownload, task is cancel, " + packageName);
                    downloadingTasks.remove(packageName);
                    DownloadDBHelper.getInstance().deleteDownloadInfo(downloadInfo);
                    return;
                }

                // Cancelling during installation is refused. The record, the task, the files and
                // the keep-alive state all stay as they are.
                if (2011 == status) {
                    Logger2.info(TAG, "cancelDownload, app is installing, " + packageName);
                    return;
                }
                downloadingTasks.remove(packageName);
                // The previous status has to be saved before it is overwritten.
                // reportDownloadInstall2 sends it with the cancel event, and both the 2012 check
                // below and reportDownloadInstallStatus read it.
                downloadInfo.setLastStatus(downloadInfo.getStatus());
                downloadInfo.setStatus(2008);
                downloadInfo.setProgress(0);
                downloadInfo.setCurrentSize(0);
                downloadInfo.setErrorCode(errCode);
                downloadInfo.setErrorMsg(errMsg);
                reportDownloadInstallStatus(downloadInfo);
                DownloadDBHelper.getInstance().deleteDownloadInfo(downloadInfo);
                // Callbacks are not told about cancelling a record that had already installed
                // successfully (last status 2012).
                if (downloadInfo.getLastStatus() != 2012) {
                    UpdateCallbackManager.getInstance().onDownloadChanged(downloadInfo);
                }
                sendStatusMessage(downloadInfo, MSG_CANCEL_STATUS);
            } else {
                Logger2.info(TAG, "downloadInfo is null pkg=" + packageName);
            }
            // Runs even when no record exists, in which case the URL passed is null.
            OkDownloadUtils.cancelTaskByUrl(packageName, true, uri);
            // deleteDownloadFile2 only logs and returns false for a null record, so this line does
            // nothing when the package was untracked.
            deleteDownloadFile2(downloadInfo);

            // Only packages with a registered callback get the delayed cleanup. The 1.5 s wait
            // runs on a background thread and does not hold this lock.
            if (UpdateCallbackManager.getInstance().getCallback(packageName) != null) {
                AsyncExecutor.runInBackground(() -> removeDelayedTask(packageName));
            }
            updateKeepAlive(2008, packageName);
        }
    }

    /**
     * Worker for startDownload2, run from AsyncExecutor's queue under the manager lock. Each
     * AppInfo is validated and matched to its existing record or given a new one. It is moved to
     * status 2009 if no download is in progress, and collected if no OkDownload task is running
     * for it. The collected records are then enqueued as one batch.
     */
    public final void startDownloadTasks(AppInfo[] appInfos) {
        synchronized (this) {
            List<DownloadInfo> downloadInfos = new ArrayList<>();
            for (AppInfo appInfo : appInfos) {
                if (appInfo == null) {
                    continue;
                }
                String packageName = appInfo.getPkgName();
                String downloadUrl = appInfo.getApkAddr();
                String apkName = appInfo.getApkName();
                // A missing URL, package name or APK name skips the entry. The check uses
                // getApkAddr even for patch downloads, whose URL createDownloadInfo2 takes from
                // the patch info instead.
                if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName)
                        || TextUtils.isEmpty(apkName)) {
                    Logger2.warn(TAG, "startDownload(), appInfo is invalid, "
                            + packageName);
                    continue;
                }
                Logger2.info(TAG, "startDownload pkgName=" + packageName);
                DownloadInfo downloadInfo = getDownloadInfo(packageName);
                if (downloadInfo == null) {
                    Logger2.info(TAG, "is new task, " + packageName);
                }
                // When an existing record no longer matches the AppInfo, its cancellation is
                // queued and a fresh record is built from the AppInfo, so the old record's status
                // and progress do not carry over.
                boolean appInfoChanged = DownCheckUtils.checkAppInfoChanged(downloadInfo, appInfo, true);
                if (appInfoChanged) {
                    Logger2.info(TAG, "app info changed, " + packageName);
                    cancelDownload2(packageName, 4303, "app info changed");
                }
                if (downloadInfo == null || appInfoChanged) {
                    downloadInfo = createDownloadInfo2(appInfo);
                }
                if (downloadInfo == null) {
                    Logger2.warn(TAG, "createDownloadInfo,downloadInfo is null, " + packageName);
                    continue;
                }
                Logger2.info(TAG, "download status=" + downloadInfo.getStatus());
                // Records that DownCheckUtils reports as installing or already installed are left
                // alone.
                if (DownCheckUtils.isInstallingOrSuccess(downloadInfo)) {
                    Logger2.warn(TAG, "is not support download status, " + packageName);
                    continue;
                }
                boolean downloadStateRunning = DownCheckUtils.checkIsDownloading(downloadInfo);
                boolean appTaskIsRunning = OkDownloadUtils.isAppTaskRunning(packageName);
                Logger2.info(TAG, "downloadStateRunning=" + downloadStateRunning);
                Logger2.info(TAG, "appTaskIsRunning=" + appTaskIsRunning);
                // Nothing to do when both the stored status and the OkDownload task show a
                // download in progress. When only one of them does, the steps below repair the
                // other: the status moves to 2009 when it is not a running state, and the task is
                // enqueued when none is running.
                if (appTaskIsRunning && downloadStateRunning) {
                    continue;
                }
                downloadInfo.setAutoPause(false);
                AppInfoManager2.getInstance().onStartDownload(packageName);
                PackageChangeRegistrar.register(UpdaterState.getAppContext());
                DelayOperationManager.setExitDeferred(false);
                if (!downloadStateRunning) {
                    // This refresh also inserts a new record into downloadingTasks and the
                    // database, because refreshDownloadInfo2 puts every status except 2012 into
                    // the map.
                    onDownloadStatusChanged(downloadInfo, 2009, downloadInfo.getProgress());
                }
                if (!appTaskIsRunning) {
                    downloadInfos.add(downloadInfo);
                }
            }
            Logger2.info(TAG, "third download info size=" + downloadInfos.size());
            if (downloadInfos.isEmpty()) {
                return;
            }
            DownloadInfo[] downloadInfoArr = ArrayUtils2.toArray(downloadInfos,
                    new DownloadInfo[downloadInfos.size()]);
            Logger2.info(TAG, "downloadInfo arr size="
                    + (downloadInfoArr == null ? 0 : downloadInfoArr.length));
            if (downloadInfoArr == null || downloadInfoArr.length == 0) {
                return;
            }
            Logger2.info(TAG, "runDownloadTask()");
            DownloadTask[] downloadTaskArr = new DownloadTask[downloadInfoArr.length];
            for (int i = 0; i < downloadInfoArr.length; i++) {
                DownloadInfo downloadInfo = downloadInfoArr[i];
                String packageName = downloadInfo.getPackageName();
                // One DownloadTask per record. Progress is reported at most once per second and
                // callbacks are not posted to the UI thread. The tag carries the package name
                // along with the task.
                downloadTaskArr[i] = new DownloadTask.Builder(downloadInfo.getUrl())
                        .setMinIntervalMillisCallbackProcess(1000)
                        .setAutoCallbackToUIThread(false)
                        .build();
                downloadTaskArr[i].setTag(packageName);
                Logger2.info(TAG, "downloadTaskId=" + downloadTaskArr[i].getId());
            }
            // All tasks of the batch go to the shared downloadListener in a single enqueue call.
            DownloadTask.enqueue(downloadTaskArr, downloadListener);
        }
    }

    /**
     * Resumes or restarts what is already tracked and returns the package names it handled. It
     * returns null when nothing is tracked, or when storage is short for the sum of all tracked
     * origin APK sizes. startupNewDownloadTask2 uses the list to skip those packages. Each visited
     * package is added, including disabled ones that were cancelled and records whose status needs
     * no action. Only directed apps at 2002 or 2009 are skipped and left out.
     */
    public final List<String> recoverBeforeDownloadTask2(int operateType) {
        Logger2.debug(TAG, "recoverBeforeDownloadTask()");
        if (downloadingTasks.isEmpty()) {
            return null;
        }
        if (DeviceUtils.hasEnoughStorage(
                DownCheckUtils.sumOriginApkSize(downloadingTasks.values()))) {
            List<String> luaResultPackages = new ArrayList<>();
            // Iterates a copy of the keys, since cancelDownload2, resumeDownload2 and
            // startDownload2 may change the map.
            for (String key : new ArrayList<>(downloadingTasks.keySet())) {
                DownloadInfo downloadInfo = getDownloadInfo(key);
                if (downloadInfo == null) {
                    continue;
                }
                int status = downloadInfo.getStatus();
                boolean isAutoPause = downloadInfo.isAutoPause();
                String pkgName = downloadInfo.getPackageName();
                Logger2.info(TAG, "recoverBeforeDownloadTask() status=" + status + " isAutoPause="
                        + isAutoPause + " pkgName=" + pkgName);
                // Disabled apps that are not target apps are cancelled with 4305, and the
                // rejection is reported with condition 4505.
                if (PackageUtils.isAppDisabled(pkgName)
                        && !InstallStateNotifier.targetApps.contains(pkgName)) {
                    Logger2.warn(TAG, "cancel task, app is not enable, " + pkgName);
                    cancelDownload2(pkgName, 4305, "app is not enable");
                    String message = UpdateCondition.getConditionMessage(4505);
                    ReportManager.getInstance().reportRejectDownload(OperateTypeMapper.convert(operateType),
                            4505, message,
                            AppInfoManager2.getInstance().getAppInfo(pkgName));
                } else if (status == 2007
                        && isAutoPause) {
                    // Only automatic pauses are resumed here. A manual pause, for which
                    // pauseDownloadManually sets autoPause to false, stays paused across a
                    // start-all.
                    resumeDownload2(pkgName);
                } else if (status == 2002
                        || status == 2009) {
                    if (AppInfoManager2.getInstance().isDirectedApp(pkgName)) {
                        Logger2.info(TAG, "recover Task, is directed app, " + pkgName);
                        continue;
                    }
                    // The AppInfo may be null here; startDownload2 then gets a one-element array,
                    // and startDownloadTasks skips the null entry.
                    AppInfo appInfo = convertToAppInfo(downloadInfo);
                    startDownload2(appInfo);
                } else if (status == 2005) {
                    installDownloaded(downloadInfo);
                }
                luaResultPackages.add(pkgName);
            }
            Logger2.info(TAG, "recoverBeforeDownloadTask() recovered task size="
                    + ArrayUtils2.size(luaResultPackages));
            return luaResultPackages;
        }
        Logger2.warn(TAG, "recoverBeforeDownloadTask() external space is not enough");

        return null;
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo downloadInfo, int newStatus, int newProgress) {
        refreshDownloadInfo2(downloadInfo, newStatus, newProgress, -1, null);
    }

    /**
     * Central state transition, run under the manager lock. A call that repeats both the current
     * status and the current progress returns at once with no side effects. Example: status 2004
     * with progress 37, then 38, is an unchanged status, so only progress, callbacks and the
     * handler message are updated and the database write is skipped. At 40, or on any status
     * change, the record is written.
     */
    public void refreshDownloadInfo2(DownloadInfo downloadInfo, int newStatus, int newProgress, int errCode, String errMsg) {
        synchronized (this) {
            if (downloadInfo != null) {
                String packageName = downloadInfo.getPackageName();
                boolean downloadStatusChanged = newStatus != downloadInfo.getStatus();
                if (!downloadStatusChanged && newProgress == downloadInfo.getProgress()) {
                    Logger2.debug(TAG, "refreshDownloadInfo() same newStatus=" + newStatus + " newProgress=" + newProgress);
                    return;
                }
                if (downloadStatusChanged) {
                    Logger2.info(TAG, "refreshDownloadInfo() key=" + packageName
                            + " newStatus=" + newStatus + " newProgress=" + newProgress);
                    // A change into 2003 or 2004 is dropped when no OkDownload task is running for
                    // the package. The record then keeps its current status, for example 2007
                    // after pauseDownload2 cancelled the task.
                    if ((newStatus == 2004
                            || newStatus == 2003)
                            && !OkDownloadUtils.isAppTaskRunning(packageName)) {
                        Logger2.warn(TAG, "task is stop pkgName=" + packageName);
                        return;
                    }
                }
                // Status and progress are written before the resets below, so statuses 2008, 2006
                // and 2013 end with progress 0 whatever progress the caller passed.
                downloadInfo.setStatus(newStatus);
                downloadInfo.setProgress(newProgress);
                if (downloadStatusChanged) {
                    if (newStatus == 2009) {
                        downloadInfo.setResponseCode(0);
                    }
                    // 删除的场景需要重置为0
                    if (newStatus == 2008
                            || newStatus == 2006
                            || newStatus == 2013) {
                        downloadInfo.setCurrentSize(0);
                        downloadInfo.setProgress(0);
                    }
                    // Error code and message are overwritten only on a status change, so progress
                    // ticks keep the error of the last transition. Callers that pass -1 and null
                    // clear it.
                    downloadInfo.setErrorCode(errCode);
                    downloadInfo.setErrorMsg(errMsg);
                }
                // A 2012 record is not inserted into downloadingTasks here; instead its AppInfo
                // entry is cleared 500 ms later on the main thread. Any other status inserts or
                // replaces the map entry, which is how new records start being tracked.
                if (newStatus == 2012) {
                    DisplayUtils.runOnMainThreadDelayed(500, () -> finishInstallRecord(packageName));
                } else {
                    downloadingTasks.put(packageName, downloadInfo);
                }

                // Reporting and keep-alive updates happen only on status changes; progress-only
                // calls never reach them.
                if (downloadStatusChanged) {
                    reportDownloadInstallStatus(downloadInfo);
                    updateKeepAlive(newStatus, packageName);
                }

                if (downloadStatusChanged && newStatus == 2012) {
                    PatchManager.getInstance().deletePatchRecord2(packageName);
                }
                // Callbacks and the main-thread message go out on every accepted call, including
                // progress-only ones.
                UpdateCallbackManager.getInstance().onDownloadChanged(downloadInfo);

                sendStatusMessage(downloadInfo, MSG_REFRESH_STATUS);

                // Throttles database writes during progress ticks: only progress values that are
                // multiples of 10 are saved.
                if (!downloadStatusChanged && newStatus == 2004) {
                    if (newProgress % 10 == 0) {
                        DownloadDBHelper.getInstance().insertDownloadInfo(downloadInfo);
                    }
                } else {
                    DownloadDBHelper.getInstance().insertDownloadInfo(downloadInfo);
                }
            } else {
                Logger2.warn(TAG, "refreshDownloadInfo() downloadInfo is null, newStatus="
                        + newStatus + " newProgress=" + newProgress);
            }
        }
    }

    /**
     * Packages without a tracked record are silently ignored.
     */
    public void refreshDownloadInfoByKey(String packageName, int newStatus, int newProgress, int errCode, String errMsg) {
        DownloadInfo downloadInfo = getDownloadInfo(packageName);
        if (downloadInfo != null) {
            refreshDownloadInfo2(downloadInfo, newStatus, newProgress, errCode, errMsg);
        }
    }

    @Override
    public void resumeDownload2(String packageName) {
        // Restarts a tracked record through startDownload2, which checks the agreement again and
        // queues the actual work. An untracked package is only logged.
        synchronized (this) {
            Logger2.debug(TAG, "resumeDownload() key=" + packageName);
            DownloadInfo downloadInfo = getDownloadInfo(packageName);
            if (downloadInfo != null) {
                AppInfo appInfo = convertToAppInfo(downloadInfo);
                if (appInfo == null) {
                    Logger2.info(TAG, "resumeDownload() appInfo is null, key=" + packageName);
                }
                startDownload2(appInfo);
            } else {
                Logger2.info(TAG, "resumeDownload() downloadInfo is null, key=" + packageName);
            }
        }
    }

    /**
     * No report for status -1, 2002, or a cancel that follows a successful install. The status is
     * captured now, before the background hop, so a later status change on the same object does
     * not alter which event is sent.
     */
    public final void reportDownloadInstallStatus(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "reportDownloadInstall(), downloadInfo is null");
            return;
        }
        String packageName = downloadInfo.getPackageName();
        int status = downloadInfo.getStatus();
        if (status == -1
                || status == 2002) {
            return;
        }
        // 安装成功后的取消不上报
        if (status == 2008
                && 2012 == downloadInfo.getLastStatus()) {
            return;
        }
        AsyncExecutor.runInBackground(() -> reportDownloadInstall2(packageName, status, downloadInfo));
    }

    @WorkerThread
    @Override
    public void pauseAllExceptTargetApp2(String filterPkg) {
        // Automatically pauses, with error 4202, every record in status 2003, 2004 or 2009 except
        // the filtered package and target apps. filterPkg may be null, in which case only target
        // apps are spared.
        synchronized (this) {
            Logger2.info(TAG, "pauseAllExceptTargetApp() ignorePkgName=" + filterPkg);

            List<String> keyList = new ArrayList<>(downloadingTasks.keySet());
            if (keyList.isEmpty()) {
                return;
            }
            for (String key : keyList) {
                DownloadInfo downloadInfo = getDownloadInfo(key);
                if (downloadInfo == null) {
                    continue;
                }
                if (filterPkg != null && filterPkg.equals(downloadInfo.getPackageName())) {
                    continue;
                }
                if (InstallStateNotifier.targetApps.contains(downloadInfo.getPackageName())) {
                    continue;
                }
                int status = downloadInfo.getStatus();
                String packageName = downloadInfo.getPackageName();
                if (status != 2004
                        && status != 2003
                        && status != 2009) {
                    continue;
                }
                pauseDownload2(packageName, true, 4202, "download other apps first");
            }
        }
    }

    /**
     * Prepares the table for startAllDownloadTask2 and skips records that are installing. Records
     * whose new version is already present are cancelled with 4303 and removed. Failed downloads
     * or installs (2006, 2013) of non-target apps get a cancel queued with 4302 and are reset to
     * 2002 in memory, so recoverBeforeDownloadTask2 then starts them again.
     */
    public final void resetDownloadAndInstallFailed2() {
        Logger2.debug(TAG, "resetDownloadAndInstallFailed()");
        if (downloadingTasks.isEmpty()) {
            return;
        }
        // ConcurrentHashMap iterators tolerate concurrent changes and support remove, so entries
        // can be dropped while this loop runs.
        for (Iterator<Map.Entry<String, DownloadInfo>> iterator =
             downloadingTasks.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, DownloadInfo> mapEntry = iterator.next();
            String key = mapEntry.getKey();
            DownloadInfo downloadInfo = mapEntry.getValue();
            if (key == null
                    || downloadInfo == null) {
                Logger2.warn(TAG, "downloadInfo is invalid");
                continue;
            }
            if (DownCheckUtils.checkIsInstalling(downloadInfo)) {
                Logger2.info(TAG, "is installing " + key);
                continue;
            }
            if (DownCheckUtils.isNewVersion(downloadInfo)) {
                if (!DownCheckUtils.checkIsInstalling(downloadInfo)) {
                    cancelDownload2(key, 4303, "app info changed");
                    iterator.remove();
                }
                continue;
            }

            int status = downloadInfo.getStatus();
            if (status == 2006
                    || status == 2013) {
                if (!InstallStateNotifier.targetApps.contains(key)) {
                    cancelDownload2(key, 4302, "code restart download");
                    status = 2002;
                    downloadInfo.setStatus(status);
                    downloadInfo.setProgress(0);
                    downloadInfo.setCurrentSize(0);
                    downloadingTasks.put(key, downloadInfo);
                } else {
                    Logger2.info(TAG, "failed tasks are being displayed in the "
                            + "notification bar and do not need to be deal with");
                }
            }
        }
    }

    /**
     * Deletes the record's files, writes the target status with zero progress and size to the
     * database, and for 2012 also deletes the patch record. The file deletion happens inside the
     * log message expression, so removing or guarding that log call would also stop the files
     * being deleted. Only the database is written; downloadingTasks is not changed here.
     */
    public final void resetDownloadInfo(DownloadInfo downloadInfo, int targetStatus) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "resetDownloadInfo, downloadInfo is null");
            return;
        }
        String packageName = downloadInfo.getPackageName();
        Logger2.info(TAG, "resetDownloadInfo, newStatus=" + targetStatus
                + " deleteApkFile=" + packageName + " delete file result="
                + deleteDownloadFile2(downloadInfo));

        if (targetStatus == 2012) {
            PatchManager.getInstance().deletePatchRecord2(packageName);
        }
        downloadInfo.setStatus(targetStatus);
        downloadInfo.setProgress(0);
        downloadInfo.setCurrentSize(0);
        DownloadDBHelper.getInstance().insertDownloadInfo(downloadInfo);
    }

    /**
     * @param isAuto   false: 手动暂停
     */
    @Override
    public void pauseDownload2(String key, boolean isAuto, int errCode, String errMsg) {
        // The OkDownload task is cancelled before the pause check, so any leftover task is stopped
        // even for a record that is already paused. An already paused record then returns
        // unchanged and keeps its autoPause flag and error. Otherwise the flag is set and the
        // record moves to 2007 with its current progress.
        synchronized (this) {
            Logger2.info(TAG, "pauseDownload() key=" + key + " autoPause=" + isAuto);
            DownloadInfo downloadInfo = getDownloadInfo(key);
            if (downloadInfo != null) {
                OkDownloadUtils.cancelTask(key, false);
                if (DownCheckUtils.isPaused(downloadInfo)) {
                    Logger2.warn(TAG, "task has been suspended, pkg=" + key);
                    return;
                }
                downloadInfo.setAutoPause(isAuto);
                refreshDownloadInfo2(downloadInfo, 2007,
                        downloadInfo.getProgress(), errCode, errMsg);
            } else {
                Logger2.warn(TAG, "pauseDownload() downloadInfo is null");
            }
        }
    }

    /**
     * Resumes target apps that were paused automatically when the network type is 1, or a mobile
     * type on which the app allows mobile download. Manually paused target apps, and records in
     * any status other than 2007, stay as they are.
     */
    public void resumeTargetApp() {
        synchronized (this) {
            Logger2.info(TAG, "resumeTargetApp");
            List<String> keyList = new ArrayList<>(downloadingTasks.keySet());
            if (keyList.isEmpty()) {
                return;
            }
            int networkType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
            for (String key : keyList) {
                DownloadInfo downloadInfo = getDownloadInfo(key);
                if (downloadInfo == null) {
                    continue;
                }
                String packageName = downloadInfo.getPackageName();
                if (!InstallStateNotifier.targetApps.contains(packageName)) {
                    continue;
                }
                int status = downloadInfo.getStatus();
                if (!downloadInfo.isAutoPause()) {
                    continue;

                }
                if (status == 2007
                        && (networkType == 1
                        || (NetworkTypeUtils.isMobile(networkType)
                            && InstallStateNotifier.InstallStateCallback.isMobileDownloadAllowed(packageName)))) {
                    Logger2.info(TAG, "resumeTargetApp, DownloadingTargetPackage pkgName=" + packageName);
                    resumeDownload2(packageName);
                }
            }
        }
    }

    /**
     * Every call posts to mainHandler. Target apps also get a notification update, except when a
     * target app already in completedApps is being cancelled. The Message carries the live record,
     * so the handler sees whatever state the record has when the message is handled.
     */
    public final void sendStatusMessage(DownloadInfo downloadInfo, int what) {
        Message message = Message.obtain();
        message.obj = downloadInfo;
        message.what = what;
        mainHandler.sendMessage(message);
        String packageName = downloadInfo.getPackageName();
        if (InstallStateNotifier.targetApps.contains(packageName)) {
            if (InstallStateNotifier.completedApps.contains(packageName)
                    && downloadInfo.getStatus() == 2008) {
                Logger2.info(TAG, "is update complete, status is cancel");
                return;
            }
            NotificationHandler.getInstance().sendUpdateMessage(downloadInfo);
        }
    }

    @Override
    public void refreshDownloadProgress(String key, int newStatus, int newProgress) {
        // Progress for a package that is not tracked is dropped by refreshDownloadInfoByKey.
        refreshDownloadInfoByKey(key, newStatus, newProgress, -1, null);
    }

    @Override
    public void startDownload2(AppInfo... appInfoArr) {
        // Does nothing for an empty argument or before the agreement is accepted. Otherwise the
        // array goes to startDownloadTasks through AsyncExecutor's queue, so no record has changed
        // when this returns.
        if (appInfoArr == null || appInfoArr.length == 0) {
            Logger2.warn(TAG, "startDownload() app info list is null");
            return;
        }
        if (!isAgreementAccepted()) {
            Logger2.warn(TAG, "startDownload() agreement not yet agreed");
            return;
        }
        AsyncExecutor.runInQueue(() -> startDownloadTasks(appInfoArr));
    }

    @WorkerThread
    @Override
    public void pauseAllDownloadTask2(int errCode, String errMsg) {
        // Automatically pauses every record in 2003, 2004 or 2009 with the given error. When
        // FeatureConfig is enabled, target apps keep running on network type 1, or on a mobile
        // type where mobile download is allowed.
        synchronized (this) {
            Logger2.info(TAG, "pauseAllDownloadTask()");
            if (downloadingTasks.isEmpty()) {
                return;
            }
            int networkType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
            List<String> keyList = new ArrayList<>(downloadingTasks.keySet());
            for (String key : keyList) {
                DownloadInfo downloadInfo = getDownloadInfo(key);
                if (downloadInfo == null) {
                    continue;
                }
                String pkgName = downloadInfo.getPackageName();
                if (FeatureConfig.isEnabled()
                        && InstallStateNotifier.targetApps.contains(pkgName)) {
                    if (networkType == 1
                            || (NetworkTypeUtils.isMobile(networkType)
                                && InstallStateNotifier.InstallStateCallback.isMobileDownloadAllowed(pkgName))) {
                        Logger2.info(TAG, "pauseAllDownloadTask, DownloadingTargetPackage pkgName=" + pkgName);
                        continue;
                    }
                }
                int status = downloadInfo.getStatus();
                if (status != 2004
                        && status != 2003
                        && status != 2009) {
                    continue;
                }
                pauseDownload2(pkgName, true, errCode, errMsg);
            }
        }
    }

    @WorkerThread
    public void startInstallAllApp2(int operateType) {
        // Loads records if needed and reports the operate type paired with 0. It then installs
        // every record at status 2005, skipping records already installing and cancelling and
        // removing those whose new version is present. initDownloadRecord2 is called before this
        // lock is taken, and it takes the same lock itself.
        Logger2.info(TAG, "startInstallAllApp() " + operateType);
        if (!isAgreementAccepted()) {
            Logger2.warn(TAG, "startInstallAllApp() agreement not yet agreed");
            return;
        }
        initDownloadRecord2();
        synchronized (this) {
            if (downloadingTasks.isEmpty()) {
                Logger2.info(TAG, "startInstallAllApp() lis is empty ");
                return;
            }
            ReportManager.getInstance().reportIntPair(operateType, 0);
            for (Iterator<Map.Entry<String, DownloadInfo>> iterator =
                 downloadingTasks.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, DownloadInfo> mapEntry = iterator.next();
                String key = mapEntry.getKey();
                DownloadInfo downloadInfo = mapEntry.getValue();
                if (key == null
                        || downloadInfo == null) {
                    Logger2.warn(TAG, "downloadInfo is invalid");
                    continue;
                }
                if (DownCheckUtils.checkIsInstalling(downloadInfo)) {
                    Logger2.info(TAG, "is installing " + key);
                    continue;
                }

                if (DownCheckUtils.isNewVersion(downloadInfo)) {
                    if (!DownCheckUtils.checkIsInstalling(downloadInfo)) {
                        cancelDownload2(key, 4303, "app info changed");
                        iterator.remove();
                    }
                    Logger2.info(TAG, "not need update " + key);
                    continue;
                }

                int status = downloadInfo.getStatus();
                // 只针对已下载的安装包安装，排除其他中间状态的
                if (status == 2005) {
                    installDownloaded(downloadInfo);
                }
            }
        }
        Logger2.debug(TAG, "startInstallAllApp: end");
    }

    @WorkerThread
    @Override
    public void initDownloadRecord2() {
        // Loads records from the database once, using double-checked locking on the volatile flag.
        // The first check avoids the lock after initialization; the second stops a thread that
        // waited on the lock from loading again. The flag is set in finally, so a failed or empty
        // load still counts as done and later calls do not retry it.
        if (isRecordInitialized) {
            return;
        }
        List<String> luaResultPackages = new ArrayList<>();
        List<String> upgradedPackages = new ArrayList<>();
        List<String> failedPackages = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        synchronized (this) {
            if (isRecordInitialized) {
                Logger2.warn(TAG, "initDownloadRecord: is init record.");
                return;
            }
            Logger2.info(TAG, "initDownloadRecord() start");
            try {
                // The map is cleared before loading, so any record put there before initialization
                // is dropped.
                downloadingTasks.clear();
                List<DownloadInfo> downloadInfoList =
                        DownloadDBHelper.getInstance().queryByStatus(2012);
                // An empty result returns from inside try. The finally block still marks
                // initialization done, and the batch report after the lock is skipped because the
                // method has already returned.
                if (ArrayUtils2.isEmpty(downloadInfoList)) {
                    return;
                }
                for (DownloadInfo downloadInfo : downloadInfoList) {
                    int status = downloadInfo.getStatus();
                    String packageName = downloadInfo.getPackageName();
                    Logger2.info(TAG, "initDownloadRecord() status=" + status);
                    // A download interrupted by the process ending is stored as automatically
                    // paused, so recoverBeforeDownloadTask2 resumes it, and it is reported as
                    // killed.
                    if (DownCheckUtils.checkIsDownloading(downloadInfo)) {
                        Logger2.info(TAG, "initDownloadRecord(), set pause status, " + packageName);
                        downloadInfo.setStatus(2007);
                        downloadInfo.setAutoPause(true);
                        DownloadDBHelper.getInstance().insertDownloadInfo(downloadInfo);
                        luaResultPackages.add(packageName);
                    } else if (DownCheckUtils.isPaused(downloadInfo)) {
                        // Existing pauses are marked automatic only in memory, which likewise lets
                        // recoverBeforeDownloadTask2 resume them; this flag is not written back
                        // here.
                        downloadInfo.setAutoPause(true);
                    } else if (DownCheckUtils.checkIsInstalling(downloadInfo)) {
                        // An installing record with a live install session is kept unchanged.
                        // Without a session, the outcome depends on whether the new version is
                        // present. If it is, the record is reset to 2012 and reported as install
                        // success on restart. If not, it is reset to 2002 and reported as an
                        // install failure.
                        boolean isAppInstalling = InstallSessionManager.isAppInstalling(packageName);
                        Logger2.info(TAG, packageName + " isAppInstalling=" + isAppInstalling);
                        if (!isAppInstalling) {
                            if (DownCheckUtils.isNewVersion(downloadInfo)) {
                                Logger2.info(TAG, "initDownloadRecord(), app update succeeded, "
                                        + packageName);
                                resetDownloadInfo(downloadInfo, 2012);
                                upgradedPackages.add(packageName);
                            } else {
                                Logger2.info(TAG, "initDownloadRecord(), app update failed, " + packageName);
                                resetDownloadInfo(downloadInfo, 2002);
                                failedPackages.add(packageName);
                            }
                        }
                    } else if (2008 == status
                            || 2006 == status
                            || 2013 == status) {
                        // Cancelled and failed records are reset to 2002 with their files deleted,
                        // so recoverBeforeDownloadTask2 starts them again on the next start-all.
                        resetDownloadInfo(downloadInfo, 2002);
                    }
                    // Every loaded record is tracked whatever branch it took, including those
                    // reset to 2012.
                    downloadingTasks.put(packageName, downloadInfo);
                }
            } catch (Throwable e) {
                Logger2.error(TAG, "initDownloadRecord() error ", e);
            } finally {
                isRecordInitialized = true;
                scheduleCancelAllNotifications();
                Logger2.info(TAG, "initDownloadRecord() mDownloadingTasks="
                        + downloadingTasks.size() + ", " + (System.currentTimeMillis() - startTime));
            }
        }
        // Runs after the lock is released; the three lists were filled inside it.
        AsyncExecutor.runInBackground(() -> reportBatchResults(luaResultPackages, upgradedPackages, failedPackages));
    }

    /**
     * Starts downloads for listed apps that have no tracked record yet. It skips packages handled
     * by recoverBeforeDownloadTask2, apps DownCheckUtils says to skip, disabled non-target apps
     * (reported as 4505) and directed apps. Storage is checked once against the total APK size of
     * the whole list. If it is short, no download starts and each list entry is reported as
     * rejected with 4503.
     */
    public final void startupNewDownloadTask2(List<String> luaResultPackages, int operateType) {
        List<AppInfo> appInfoList = AppInfoManager2.getInstance().getAppInfoList();
        if (ArrayUtils2.isEmpty(appInfoList)) {
            Logger2.warn(TAG, "startupNewDownloadTask() appInfoList is null.");
            return;
        }
        Logger2.info(TAG, "startupNewDownloadTask()");
        if (DeviceUtils.hasEnoughStorage(DownCheckUtils.sumApkSize(appInfoList))) {
            // A null list from recoverBeforeDownloadTask2 counts as empty, so no package is
            // skipped on that account.
            boolean isEmptyLuaResult = ArrayUtils2.isEmpty(luaResultPackages);
            for (AppInfo appInfo : appInfoList) {
                if (appInfo == null) {
                    continue;
                }
                String pkgName = appInfo.getPkgName();
                if (!isEmptyLuaResult
                        && luaResultPackages.contains(pkgName)) {
                    continue;
                }
                if (DownCheckUtils.isSkipDownload(appInfo)) {
                    continue;
                }
                if (PackageUtils.isAppDisabled(pkgName)
                        && !InstallStateNotifier.targetApps.contains(pkgName)) {
                    Logger2.warn(TAG, "startupNewDownloadTask, app is not enable, " + pkgName);
                    String message = UpdateCondition.getConditionMessage(4505);
                    ReportManager.getInstance().reportRejectDownload(OperateTypeMapper.convert(operateType),
                            4505, message, appInfo);
                    continue;
                }
                DownloadInfo otaDownloadInfo = getDownloadInfo(pkgName);
                if (otaDownloadInfo == null) {// 为新增任务
                    if (AppInfoManager2.getInstance().isDirectedApp(pkgName)) {
                        Logger2.info(TAG, "startupNewDownloadTask, is directed app, " + pkgName);
                        continue;
                    }
                    startDownload2(appInfo);
                }
            }
        } else {
            Logger2.warn(TAG, "startupNewDownloadTask() external space is not enough");
            String message = UpdateCondition.getConditionMessage(4503);
            for (AppInfo appInfo : appInfoList) {
                ReportManager.getInstance().reportRejectDownload(OperateTypeMapper.convert(operateType),
                        4503,
                        message, appInfo);
            }
        }
    }

    @Override
    public void cancelDownload2(String pkg, int errCode, String errMsg) {
        // Hands the work to AsyncExecutor.runInQueue. The record is changed by cancelDownloadTask
        // when that queued work runs, not by this call.
        Logger2.info(TAG, "cancelDownload() key=" + pkg);
        AsyncExecutor.runInQueue(() -> cancelDownloadTask(pkg, errCode, errMsg));
    }

    @WorkerThread
    public boolean waitInit(long timeOut) {
        // Polls the flag every 10 ms and never calls initDownloadRecord2 itself. Example: timeOut
        // 1000 gives up to 100 polls, about one second; timeOut 5 gives a single 10 ms poll. It
        // returns the flag's value at the end, so false means the wait ran out first.
        if (isRecordInitialized) {
            Logger2.info(TAG, "initialized");
            return true;
        }
        Logger2.info(TAG, "waitInit start, " + timeOut);
        long startTime = SystemClock.elapsedRealtime();
        long sleepTime = 10;
        final int exitCount = timeOut > sleepTime ? (int) (timeOut / sleepTime) : 1;
        int count = 0;
        do {
            SystemClock.sleep(sleepTime);
            count++;
        } while (!isRecordInitialized && count < exitCount);
        Logger2.info(TAG, "waitInit end, " + isRecordInitialized
                + ", " + (SystemClock.elapsedRealtime() - startTime));
        return isRecordInitialized;
    }

    @WorkerThread
    @Override
    public void checkAndWaitRecordInitFinish2() {
        // The waiting comes from initDownloadRecord2 itself. If another thread is loading, this
        // call blocks on the manager lock, then finds the flag set and returns.
        Logger2.info(TAG, "checkAndWaitRecordInitFinish() start mIsInitRecord="
                + isRecordInitialized);
        initDownloadRecord2();
        Logger2.info(TAG, "checkAndWaitRecordInitFinish() mIsInitRecord="
                + isRecordInitialized);
    }

    @WorkerThread
    @Override
    public void startAllDownloadTask2(int operateType) {
        // The order matters: records are loaded, failed ones are reset to 2002, tracked ones are
        // recovered, and only then are new apps started. The recovered package list is passed on
        // so those packages are not started twice. The three steps after loading share one hold of
        // the lock, so no other synchronized operation runs between them.
        Logger2.info(TAG, "startAllDownloadTask()");
        if (!isAgreementAccepted()) {
            Logger2.warn(TAG, "startAllDownloadTask() agreement not yet agreed");
            return;
        }
        initDownloadRecord2();
        synchronized (this) {
            resetDownloadAndInstallFailed2();
            List<String> recoveredPackages = recoverBeforeDownloadTask2(operateType);
            startupNewDownloadTask2(recoveredPackages, operateType);
        }
        Logger2.info(TAG, "startAllDownloadTask() download task size="
                + ArrayUtils2.mapSize(downloadingTasks));
    }

    @Override
    public void pauseDownloadManually(String key, int errCode, String errMsg) {
        // Manual pause with autoPause false, so neither recoverBeforeDownloadTask2 nor
        // resumeTargetApp resumes it.
        pauseDownload2(key, false, errCode, errMsg);
    }

    @Override
    public String getDownloadInfoApkFilePath2(DownloadInfo downloadInfo) {
        // Returns the path of the installable APK. Type 0 uses the download's own destination.
        // Type 1 builds a sibling of the downloaded patch, named from package name plus version
        // code plus .apk. Example: destination /data/dl/p.patch, package a.b and version 12 give
        // /data/dl/a.b12.apk after canonicalisation. Other types, an empty type 1 destination or
        // an exception give an empty string.
        if (downloadInfo == null) {
            Logger2.info(TAG, "getDownloadInfoApkFilePath() downloadInfo is null");
            return null;
        }
        String apkFilePath = "";
        try {
            switch (downloadInfo.getDownloadType()) {
                case 0:
                    apkFilePath = downloadInfo.getDestFilePath();
                    break;
                case 1:
                    if (TextUtils.isEmpty(downloadInfo.getDestFilePath())) {
                        Logger2.info(TAG, "getDownloadInfoApkFilePath: dest file path is empty");
                        return apkFilePath;
                    }
                    File fileParent = new File(downloadInfo.getDestFilePath()).getParentFile();
                    String apkName = downloadInfo.getPackageName() + downloadInfo.getVersionCode() + ".apk";
                    apkFilePath = new File(fileParent, apkName).getCanonicalPath();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "getDownloadInfoApkFilePath() error=", e);
        }
        return apkFilePath;
    }

    @Override
    public boolean deleteDownloadFile2(DownloadInfo downloadInfo) {
        // Deletes the download destination. When getDownloadInfoApkFilePath2 returns a different
        // path, that path is deleted too, and the returned flag then reflects only this second
        // deletion. An exception is logged and leaves the flag as it was, so a first deletion that
        // succeeded still returns true.
        boolean isDeleteSuccess = false;
        if (downloadInfo == null) {
            Logger2.info(TAG, "deleteDownloadFile() downloadInfo is null");
            return false;
        }
        try {
            String apkFilePath = downloadInfo.getDestFilePath();
            String otaApkFilePath = getDownloadInfoApkFilePath2(downloadInfo);
            isDeleteSuccess = FileUtil.deleteFile(apkFilePath);
            if (!Objects.equals(apkFilePath, otaApkFilePath)) {
                isDeleteSuccess = FileUtil.deleteFile(otaApkFilePath);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "deleteDownloadFile() " + downloadInfo.getPackageName() + " delete file error=", e);
        }
        return isDeleteSuccess;
    }

    /**
     * Main-looper handler that forwards both status message kinds to AppStatusDispatcher and
     * ignores other what values. The calls around the body are the instrumentation library's pre-
     * and post-run hooks.
     */
    @NBSInstrumented
    public static class DownloadHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public DownloadHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            int msgWhat = msg.what;
            // Both message kinds are handled the same way; the what value only tells whether the
            // message came from a refresh or a cancel.
            if (MSG_REFRESH_STATUS == msgWhat || MSG_CANCEL_STATUS == msgWhat) {
                DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
                AppStatusDispatcher.getInstance().dispatchDownloadUpdated(downloadInfo);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
