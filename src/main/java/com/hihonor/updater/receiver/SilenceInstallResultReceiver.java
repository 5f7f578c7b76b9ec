/*
 * Receives package-installer session results for updater-managed apps and for third-party apps,
 * and applies them to the matching download record. onReceive reads the standard installer extras,
 * falls back to a lookup by session id when no package name is present, and routes by action to
 * one of two executors. Each path deletes the downloaded file and moves the record to 2012 on a
 * zero status or to 2013 otherwise, unless the record already holds that status. The session is
 * removed afterwards, and status writes on both paths share one class-wide lock.
 */
package com.hihonor.updater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.AsyncExecutor;
import unnamed.DownloadManager;
import unnamed.InstallErrorCode;
import unnamed.InstallSessionManager;
import unnamed.InstallStateNotifier;
import unnamed.Logger2;
import unnamed.NbsReporter;
import unnamed.PackageUtils;
import unnamed.ReportManager;
import unnamed.TargetAppUpdateManager;
import unnamed.ThirdAppDownloadManager;
import unnamed.ThirdAppSilentInstallUtils;
import unnamed.Tracker;
import unnamed.UpdaterState;

/**
 * 外部安装app结果接收广播
 */

public class SilenceInstallResultReceiver extends BroadcastReceiver {
    public static final String TAG = "SilenceInstallResultReceiver";
    /**
     * Default for a missing status extra; because it is non-zero it is handled as a failure.
     */
    public static final int INSTALL_STATUS_UNKNOWN = -100;

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent == null ? "null" : intent.getAction();
        Logger2.debug(TAG, "onReceive() =====================start=====================");
        Logger2.info(TAG, "onReceive() action=" + action);

        // A null intent is reported as an exception rather than only logged, then ignored.
        if (intent == null) {
            NbsReporter.getInstance().reportException("SilenceInstallResultReceiver.onReceive(): intent is null.",
                    new NullPointerException("SilentInstallResultReceiver onReceive() intent is null"), null);
            return;
        }

        try {
            String packageName = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
            String statusMsg = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            int installResult = intent.getIntExtra("android.content.pm.extra.STATUS", INSTALL_STATUS_UNKNOWN);
            int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
            // The recovered name may still be empty, in which case reportResult later removes the
            // session by id.
            if (TextUtils.isEmpty(packageName)) {
                Logger2.warn(TAG, "packageName is null");
                packageName = InstallSessionManager.findPackageName(sessionId);
            }
            Logger2.info(TAG, "onReceive() packageName=" + packageName + " installResult=" + installResult
                    + " statusMsg=" + statusMsg);
            final String pkgName = packageName;
            // Actions are compared case-insensitively; the lambdas capture pkgName because
            // packageName is reassigned above and so cannot be captured.
            if ("com.hihonor.systemappsupdater.ACTION_INSTALL_RESULT".equalsIgnoreCase(action)) {
                AsyncExecutor.execute(() -> onInstallResult(pkgName, statusMsg, installResult, sessionId));
            } else if ("com.hihonor.systemappsupdater.ACTION_THIRD_APP_INSTALL_RESULT".equalsIgnoreCase(action)) {
                AsyncExecutor.executeThirdApp(() -> onThirdAppInstallResult(pkgName, statusMsg, installResult, sessionId));
            } else {
                Logger2.warn(TAG, "onReceive: unknown action = " + action);
            }
        } catch (Throwable tr) {
            Logger2.error(TAG, "onReceive() error=", tr);
            NbsReporter.getInstance().reportException("SilenceInstallResultReceiver.onReceive()", tr, null);
        }
        Logger2.debug(TAG, "onReceive() =====================end=====================");
    }

    /**
     * Session cleanup still runs when handling returned early because no record exists.
     */
    public final void onInstallResult(String packageName, String statusMsg, int installResult, int sessionId) {
        handleInstallResult(packageName, statusMsg, installResult);
        reportResult(packageName, sessionId);
    }

    public final void handleInstallResult(String packageName, String statusMsg, int installResult) {
        // Cleared before the record lookup, so the state is cleared even when no record exists.
        InstallStateNotifier.installingPackages.clearState(packageName);
        DownloadManager.getInstance().checkAndWaitRecordInitFinish2();
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(packageName);
        if (downloadInfo == null) {
            Logger2.warn(TAG, "onReceive() downloadInfo is null of " + packageName);
            // A missing record for this app's own package is not reported; any other package is
            // reported as an error.
            if (!UpdaterState.getAppContext().getPackageName().equals(packageName)) {
                reportError(packageName, statusMsg, installResult, "SilenceInstallResultReceiver.onReceive():"
                        + " downloadInfo is null of " + packageName);
            }
            return;
        }

        //安装完成后删除文件
        boolean result = DownloadManager.getInstance().deleteDownloadFile2(downloadInfo);
        Logger2.debug(TAG, "onReceive() " + packageName + " delete file result=" + result);

        // Held through the three-second sleeps, so result handling for every package on both paths
        // waits behind it.
        synchronized (SilenceInstallResultReceiver.class) {
            if (installResult == 0) {
                // A duplicate success only produces an error report, and that report is skipped
                // for this app's own package.
                if (downloadInfo.getStatus() != 2012) {
                    InstallStateNotifier.installedPackages.add(packageName);
                    DownloadManager.getInstance().installEndResultCallback2(packageName, 2012,
                            downloadInfo.getProgress(), -1, null);
                    SystemClock.sleep(3000L);
                    // On success the package also leaves the pending target set; on failure below,
                    // the package stays in that set.
                    if (InstallStateNotifier.pendingTargetApps.contains(packageName)) {
                        InstallStateNotifier.pendingTargetApps.remove(packageName);
                        TargetAppUpdateManager.onTargetAppInstallEnd(packageName);
                    }
                } else {
                    if (!Objects.equals(packageName, UpdaterState.getAppContext().getPackageName())) {
                        reportError(packageName, statusMsg, installResult, "SilenceInstallResultReceiver.onReceive():"
                                + " downloadInfo status is install success of " + packageName);
                    }
                }
            } else {
                if (downloadInfo.getStatus() != 2013) {
                    // Status 6 with a message containing the insufficient-storage text is remapped
                    // to that error's own code before the callback.
                    if (installResult == 6 && statusMsg != null) {
                        InstallErrorCode errorCode1 = InstallErrorCode.ReceivedErrorInsufficientStorage;
                        if (statusMsg.contains(errorCode1.getMessage())) {
                            installResult = errorCode1.getCode();
                        }
                    }
                    DownloadManager.getInstance().installEndResultCallback2(packageName, 2013,
                            downloadInfo.getProgress(), installResult, statusMsg);
                    SystemClock.sleep(3000L);
                    if (InstallStateNotifier.pendingTargetApps.contains(packageName)) {
                        TargetAppUpdateManager.onTargetAppInstallEnd(packageName);
                    }
                } else {
                    // Unlike the success branch, a repeated failure is reported even for this
                    // app's own package.
                    reportError(packageName, statusMsg, installResult, "SilenceInstallResultReceiver.onReceive():"
                            + " downloadInfo status is install failed of " + packageName);
                }
            }
        }
    }

    /**
     * Removes the session by name when one is known, otherwise by id; for example, an empty name
     * with id 42 removes session 42.
     */
    public final void reportResult(String packageName, int sessionId) {
        if (!TextUtils.isEmpty(packageName)) {
            InstallSessionManager.removeSession(packageName);
        } else {
            InstallSessionManager.removeSessionById(sessionId);
        }
    }

    public final void reportError(String packageName, String statusMsg, int installResult, String cause) {
        Logger2.warn(TAG, "reportError: " + cause);
        // A capacity of 4 matches the four entries put below.
        Map<String, Object> attachData = new HashMap<>(4);
        attachData.put("packageName", packageName);
        attachData.put("resultCode", installResult);
        attachData.put("statusMsg", statusMsg);
        attachData.put("versionCode", PackageUtils.getVersionCode(packageName, 0L));
        Tracker.logError(cause, new IllegalStateException(cause), attachData);
    }

    public final void onThirdAppInstallResult(String packageName, String statusMsg, int installResult, int sessionId) {
        handleThirdAppInstallResult(packageName, statusMsg, installResult);
        reportResult(packageName, sessionId);
    }

    public final void handleThirdAppInstallResult(String packageName, String statusMsg, int installResult) {
        // Blocks until third-party records are ready before this package is looked up.
        ThirdAppDownloadManager.getInstance().waitRecordInitFinish();
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
        if (downloadInfo == null) {
            Logger2.warn(TAG, "onReceive() downloadInfo is null of " + packageName);
            // A missing third-party record only reports the package name, with no error trace.
            ReportManager.getInstance().reportValue(packageName);
            return;
        }

        // Read before the lock is taken, so the checks below use this snapshot even if the record
        // changes while the thread waits.
        int nowStatus = downloadInfo.getStatus();
        synchronized (SilenceInstallResultReceiver.class) {
            //安装完成后删除文件
            boolean result = ThirdAppSilentInstallUtils.deleteApkFile2(packageName, downloadInfo.getDestFilePath());
            Logger2.debug(TAG, "onReceive() " + packageName + " delete file result=" + result);

            if (installResult == 0) {
                // 安装完成后，再次验证是否安装成功
                if (PackageUtils.getPackageInfo(packageName) == null) {
                    Logger2.warn(TAG, "app has been uninstalled");
                    if (nowStatus != 2013) {
                        ThirdAppDownloadManager.getInstance().refreshDownloadInfoByKey(
                                packageName, 2013,
                                downloadInfo.getProgress(),
                                1100, "app has been uninstalled");
                    } else {
                        Logger2.warn(TAG, "downloadInfo state invalid, state=" + nowStatus);
                    }
                    return;
                }

                // A repeated 2012 is only logged, whereas the updater-app path reports it as an
                // error.
                if (nowStatus != 2012) {
                    ThirdAppDownloadManager.getInstance().updateDownloadStatusByKey(
                            packageName, 2012,
                            downloadInfo.getProgress());
                } else {
                    Logger2.warn(TAG, "downloadInfo state invalid, state=" + nowStatus);
                }
            } else {
                if (nowStatus != 2013) {
                    ThirdAppDownloadManager.getInstance().refreshDownloadInfoByKey(
                            packageName, 2013,
                            downloadInfo.getProgress(), installResult, statusMsg);
                } else {
                    Logger2.warn(TAG, "downloadInfo state invalid, state=" + nowStatus);
                }
            }
        }
    }
}
