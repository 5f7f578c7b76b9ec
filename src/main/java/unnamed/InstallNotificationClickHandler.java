/*
 * Handles clicks on an app's install notification. onReceiveAction2 drops empty input and fast
 * repeat clicks, then runs onNotificationClick on AsyncExecutor. That method waits for the
 * download records, looks up the package's download info under a class-wide lock, and routes the
 * action either to cancel or to the control button. The control button pauses running downloads
 * right away. For any other status it runs handleDownloadAction once the agreement is accepted:
 * report the click, check storage and network, then restart, start, install or resume by status.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.lib.R;

public class InstallNotificationClickHandler {
    public static final String TAG = "InstallNotificationClickHandler";
    /**
     * These two strings are the only action values that onNotificationClick acts on; it ignores
     * any other value.
     */
    public static final String CONTROL_BTN_ACTION = "install_notification_click_control_btn";
    public static final String CANCEL_BTN_ACTION = "install_notification_click_cancel_btn";

    /**
     * 检查下载条件
     * 使用空间和判断网络是否可用
     * @param netType 当前网络状态
     * @param downloadInfo 当前下载信息
     * @return false 空间不足或无网络
     */
    public static boolean checkDownloadConditions(int netType, ThirdDownloadInfo downloadInfo) {
        // A null download info is let through. Status 2005 also skips both checks below.
        if (downloadInfo == null) {
            return true;
        }

        if (downloadInfo.getStatus() == 2005) {
            return true;
        }

        Context context = UpdaterState.getAppContext();

        // Storage is checked before the network, so only one toast appears and the storage one
        // wins. Toasts are posted to the main thread because this code runs on an AsyncExecutor
        // thread.
        if (!DeviceUtils.hasEnoughStorage(downloadInfo.getTotalSize())) {
            DisplayUtils.runOnMainThread(() -> showSpaceNotEnoughToast(context));
            Logger2.warn(TAG, "space not enough");
            return false;
        }

        if (netType == 0) {
            DisplayUtils.runOnMainThread(() -> showNoNetworkToast(context));
            Logger2.warn(TAG, "no network");
            return false;
        }

        return true;
    }

    public static void showSpaceNotEnoughToast(Context context) {
        ToastUtils.showToast(context, context.getString(R.string.app_list_external_space_not_enough));
    }

    public static void showNoNetworkToast(Context context) {
        ToastUtils.showToast(context, context.getString(R.string.app_list_net_not_connect_des));
    }

    public static void handleDownloadAction(ThirdDownloadInfo downloadInfo, String packageName,
        ThirdAppInfo thirdInfo) {
        // 此时downloadInfo有可能为null
        if (downloadInfo == null) {
            Logger2.info(TAG, "downloadInfo is null, " + packageName);
            return;
        }

        // 检查当前下载状态，上报点击事件
        switch (downloadInfo.getStatus()) {
            // Only 2013 and 2006 save the current status as the last status. Each report here is
            // sent before the storage and network check, so a click that the check then blocks is
            // still reported.
            case 2013:
                downloadInfo.setLastStatus(downloadInfo.getStatus());
                ReportManager.getInstance().reportStringPair(packageName, "click_retry");
                break;
            case 2007:
                ReportManager.getInstance().reportStringPair(packageName, "click_continue");
                break;
            case 2005:
                ReportManager.getInstance().reportStringPair(packageName, "click_install");
                break;
            case 2006:
                downloadInfo.setLastStatus(downloadInfo.getStatus());
                ReportManager.getInstance().reportStringPair(packageName, "click_retry");
                break;
            default:
                break;
        }
        // 判断可用空间和网络
        if (!checkDownloadConditions(NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext()),
            downloadInfo)) {
            return;
        }

        // The status is captured before either cancel below runs, so the restart decision uses the
        // status from before the cancel.
        int downloadStatus = downloadInfo.getStatus();
        // 这些状态需要重新下载
        boolean needRestartDownload = downloadStatus == 2002
            || downloadStatus == 2006 || downloadStatus == 2012
            || downloadStatus == 2013;

        // 重新下载
        if (needRestartDownload) {
            // For example, status 2013 passes the checks, is cancelled with 4302, gets a fresh
            // refresh time, and is then started again below.
            ThirdAppDownloadManager.getInstance().cancelDownload3(packageName,
                4302, "code restart download");

            DownloadUtils.updateRefreshTime(downloadInfo);
        }

        // A changed app info forces a restart for any status, including statuses that would
        // otherwise install or resume.
        if (DownloadUtils.isAppInfoChanged(downloadInfo, thirdInfo)) {
            // 取消原有的下载并重新下载
            ThirdAppDownloadManager.getInstance().cancelDownload3(packageName,
                4303, "app info changed");

            DownloadUtils.updateRefreshTime(downloadInfo);

            needRestartDownload = true;
        }

        // 重新开始下载：暂停其他apk，开始下载升级包
        if (needRestartDownload || downloadStatus == -1) {
            // When thirdInfo is null after a cancel above, the download stays cancelled and only a
            // warning is logged.
            if (thirdInfo != null) {
                DownloadManager.getInstance().pauseAllExceptTargetApp2(null);

                ThirdAppDownloadManager.getInstance().startDownload3(thirdInfo);
            } else {
                Logger2.warn(TAG, "thirdInfo is null");
            }
        } else {
            // Status is read again, but no cancel ran on this path, so it matches downloadStatus.
            // Statuses other than 2005 and 2007 do nothing here.
            int currentStatus = downloadInfo.getStatus();
            if (currentStatus == 2005) {
                InstallStateNotifier.INSTANCE.onInstallClicked(packageName);
                ThirdAppSilentInstallUtils.startInstallAsync(downloadInfo);
            } else if (currentStatus == 2007) {
                DownloadManager.getInstance().pauseAllExceptTargetApp2(null);
                DownloadUtils.updateRefreshTime(downloadInfo);
                // 恢复下载
                ThirdAppDownloadManager.getInstance().resumeDownload3(packageName);
            }
        }
    }

    public static void onNotificationClick(String packageName, String action) {
        // The wait happens before taking the lock, so a blocked wait does not hold up other clicks
        // waiting on the lock.
        ThirdAppDownloadManager.getInstance().waitRecordInitFinish();

        synchronized (InstallNotificationClickHandler.class) {
            ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
            if (downloadInfo != null) {
                // This is called for every found record, even when the action matches neither
                // button.
                AppOpenManager.getInstance().onDownloadInfoFound(downloadInfo);
                switch (action) {
                    case CONTROL_BTN_ACTION:
                        onClickControlBtn(packageName, downloadInfo);
                        break;
                    // 用户点击取消
                    case CANCEL_BTN_ACTION:
                        onClickCancel(packageName, downloadInfo);
                        break;
                    default:
                }
            } else {
                AppOpenManager.getInstance().onDownloadInfoMissing(packageName);
            }
        }
    }

    public static void onClickCancel(String packageName, ThirdDownloadInfo downloadInfo) {
        Logger2.info(TAG, "onClickCancel " + packageName);

        if (downloadInfo == null) {
            return;
        }

        // Status 2011 is ignored. Otherwise the current status is saved as the last status before
        // the cancel with code 4301.
        if (null != downloadInfo && downloadInfo.getStatus() != 2011) {
            downloadInfo.setLastStatus(downloadInfo.getStatus());
            ReportManager.getInstance().reportStringPair(packageName, "click_cancel");
            ThirdAppDownloadManager.getInstance().cancelDownload3(packageName,
                4301, "user action");
        }
    }

    public static void onClickControlBtn(final String packageName, ThirdDownloadInfo downloadInfo) {
        Logger2.info(TAG, "onClickControlBtn packageName=" + packageName);

        // 此时downloadInfo有可能为null
        if (downloadInfo == null) {
            Logger2.info(TAG, "downloadInfo is null, " + packageName);
            return;
        }

        final ThirdAppInfo thirdInfo = AppInfoManager.getInstance().getAppInfo(packageName);

        final int status = downloadInfo.getStatus();
        // These statuses pause at once with no storage, network or agreement check.
        if (status == 2003 || status == 2004
            || status == 2009) {
            ReportManager.getInstance().reportStringPair(packageName, "click_pause");
            ThirdAppDownloadManager.getInstance().pauseDownloadByUser(packageName);
            return;
        }

        final ThirdDownloadInfo finalDownloadInfo = downloadInfo;
        // thirdInfo is looked up now and captured, so a deferred run uses the app info from the
        // time of the click.
        Runnable runnable = () -> handleDownloadAction(finalDownloadInfo, packageName, thirdInfo);

        if (AgreementSignManager.isAgreed()) {
            runnable.run();
        } else if (PackageUtils.canShowAgreement(UpdaterState.getAppContext())) {
            AgreementSignManager.getInstance().runWhenAgreed(runnable);
        }
    }

    public static void onReceiveAction2(String packageName, String action) {
        Logger2.info(TAG, "onReceiveAction() packageName=" + packageName + " action="
            + action);

        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(packageName)) {
            return;
        }

        // The package name's hash is the key for detecting repeat clicks, so repeat clicks on
        // different packages do not block each other.
        int packageHash = packageName.hashCode();
        if (ClickUtils.isFastDoubleClick(packageHash, 500L)) {
            Logger2.info(TAG, "isFastDoubleClick");
            return;
        }

        AsyncExecutor.execute(() -> onNotificationClick(packageName, action));
    }
}
