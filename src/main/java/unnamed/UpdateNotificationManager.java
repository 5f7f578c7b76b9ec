/*
 * Keeps one status-bar notification per package in step with that package's download state.
 * updateNotification reads the latest DownloadInfo. When there is none, or the status is 2008, the
 * notification is cancelled; otherwise a notification is built, cached in mNotificationInfo,
 * posted, and a re-check is scheduled 400 ms later. refreshAgain re-posts up to a per-status
 * limit, and refreshNotification acts only for packages in InstallStateNotifier.trackedPackages.
 * Button and click PendingIntents target NotificationActionService or TransferPageActivity, with
 * request codes hashed from action, package and type.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.notification.NotificationActionService;
import com.hihonor.updater.ui.TransferPageActivity;

import java.util.concurrent.ConcurrentHashMap;

public class UpdateNotificationManager {

    public static final String TAG = "UpdateNotificationManager";

    public static final String UPDATE_TYPE = "update";
    public static class InstanceHolder {
        public static UpdateNotificationManager INSTANCE = new UpdateNotificationManager();
    }

    /**
     * Holds at most one pending re-check runnable per package, so a new schedule can remove the
     * older one from the handler.
     */
    public final ConcurrentHashMap<String, Runnable> mDelayedRefreshTask = new ConcurrentHashMap<>();

    public static UpdateNotificationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final NotificationManager mNotificationManager;
    /**
     * Per-package cache of the posted notification, its id, last status and refresh count. Entries
     * are added by updateNotification and are not removed in this class.
     */
    public final ConcurrentHashMap<String, NotificationInfo> mNotificationInfo;
    private UpdateNotificationManager() {
        mNotificationManager = (NotificationManager) UpdaterState.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationInfo = new ConcurrentHashMap<>();
    }

    /**
     * Uses the same toNotificationId mapping that updateNotification assigns, so it hits the
     * posted notification.
     */
    public void cancelNotification(String packageName) {
        Logger2.info(TAG, "cancelNotification packageName=" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        final int notificationId = NotificationUtils.toNotificationId(packageName);
        mNotificationManager.cancel(notificationId);
    }

    /**
     * Returns true when there is no download or the status is 2008. The cancel runs on
     * AsyncExecutor because delayedCancelNotification sleeps for 500 ms.
     */
    public final boolean tryCancelNotification(String packageName, DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadInfo.getStatus() == 2008) {
            AsyncExecutor.execute(() -> delayedCancelNotification(packageName));
            return true;
        }
        return false;
    }

    /**
     * Cancels through the cached ids only; the cache entries themselves remain.
     */
    public void clearAllNotifications() {
        Logger2.info(TAG, "clearAllNotification");
        synchronized (this) {
            for (String pkgName : mNotificationInfo.keySet()) {
                NotificationInfo info = mNotificationInfo.get(pkgName);
                if (info != null) {
                    final int notificationId = info.getNotificationId();
                    mNotificationManager.cancel(notificationId);
                }
            }
        }
    }

    /**
     * Constructs a Notification instance representing the current state of a download.
     *
     * @param downloadInfo All info relevant to the current download.  This includes the current download
     *     process along with the current download status.
     * @return The Notification instance that should be shown to the user for the current download.
     */
    public final Notification buildNotification(final DownloadInfo downloadInfo) {
        Context context = UpdaterState.getAppContext();
        final int downloadStatus = downloadInfo.getStatus();
        String pkgName = downloadInfo.getPackageName();
        String title = NotificationUtils.getContentTitle(downloadStatus,
                AppInfoManager2.getInstance().getAppName(pkgName));
        // Status 2011 makes the progress bar indeterminate, and it also gets no click action
        // further down.
        boolean isDownloadWiFiPausedOption = downloadStatus == 2011;
        Notification.Builder builder = NotificationUtils.createDownloadBuilder(context, mNotificationManager);
        // basic notification attribute
        builder.setTicker(title)
            .setSmallIcon(NotificationUtils.getStatusIcon(downloadInfo.getStatus()))
            .setContentTitle(title)
            .setAutoCancel(true).setShowWhen(true)
            .setContentIntent(null);

        // Statuses 2012, 2008, 2006 and 2013 show no bar. All other statuses show progress out of
        // 100.
        final boolean hideProgress = downloadStatus == 2012
                || downloadStatus == 2008
                || downloadStatus == 2006
                || downloadStatus == 2013;
        if (!hideProgress) {
            builder.setProgress(100, downloadInfo.getProgress(),
                    isDownloadWiFiPausedOption);
        }
        if (downloadStatus == 2003
                || downloadStatus == 2009
                || downloadStatus == 2004
                || downloadStatus == 2007) {
            long totalSize = downloadInfo.getTotalSize();
            // A total of 0 falls back to the original APK size, so the subtext reads current size
            // over origin size.
            if (0L == totalSize) {
                totalSize = downloadInfo.getOriginApkSize();
            }
            builder.setSubText(UpdaterCommonUtils.formatFileSize(downloadInfo.getCurrentSize())
                    + "/"
                    + UpdaterCommonUtils.formatFileSize(totalSize));
        }

        // Every status except 2008, 2011 and 2012 gets a cancel button.
        if (!(downloadStatus == 2008
                || downloadStatus == 2011
                || downloadStatus == 2012)) {
            // The cancel button click action
            PendingIntent cancelPendingIntent =
                    createServicePendingIntent("update_notification_click_cancel_btn",
                            pkgName);
            String text = context.getString(R.string.notification_btn_cancel);
            Notification.Action.Builder cancelAction = new Notification.Action.Builder(null,
                    text, cancelPendingIntent);
            builder.addAction(cancelAction.build());
        }

        if (downloadStatus == 2012) {
            final Intent launchIntent =
                    PackageUtils.getLaunchIntent(UpdaterState.getAppContext(), pkgName);
            // For 2012 the content intent and button are added only when the package has a launch
            // intent.
            if (launchIntent == null) {
                Logger2.info(TAG, "launch intent is null, " + pkgName);
            } else {
                builder.setContentIntent(createClickPendingIntent(downloadInfo));
                builder.addAction(new Notification.Action.Builder(null,
                        NotificationUtils.getButtonText(downloadStatus),
                        createClickPendingIntent(downloadInfo)).build());
            }
        } else if (downloadStatus == 2011) {
            // no action for this status
        } else {
            // Statuses other than 2012 and 2011 get a control button backed by the service intent.
            // That intent is null when pkgName is empty.
            builder.addAction(new Notification.Action.Builder(null,
                    NotificationUtils.getButtonText(downloadStatus),
                    createClickPendingIntent(downloadInfo)).build());
        }
        Notification notification = builder.build();
        // these statuses can be swiped away
        boolean isCanSiped = downloadStatus == -1
                || downloadStatus == 2002
                || downloadStatus == 2006
                || downloadStatus == 2007
                || downloadStatus == 2012
                || downloadStatus == 2013;
        // Clearing both flags lets the user dismiss the notification; setting them pins it. For
        // example, 2012 is dismissible while 2003, not in the list, stays pinned.
        if (isCanSiped) {
            notification.flags &= ~(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR);
        } else {
            notification.flags |= (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR);
        }
        return notification;
    }

    /**
     * Goes through refreshNotification, so only tracked packages are actually refreshed.
     */
    public void forceRefreshStatus(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        Logger2.info(TAG, "forceRefreshStatus =" + downloadInfo.getPackageName());
        refreshNotification(downloadInfo);
    }

    /**
     * Returns null for an empty package. The request code combines the package, the event 1006 and
     * UPDATE_TYPE, which keeps it distinct per package.
     */
    public final PendingIntent createTransferPageIntent(String pkgName) {
        if(TextUtils.isEmpty(pkgName)) {
            return null;
        }
        Context context = UpdaterState.getAppContext();
        Intent intent = new Intent(context, TransferPageActivity.class);
        intent.putExtra("packageName", pkgName);
        intent.putExtra("event", 1006);
        return PendingIntent.getActivity(context, NotificationUtils.combineHash(pkgName, Integer.valueOf(1006), UPDATE_TYPE),
                intent, PendingIntentFlags.getFlags());
    }

    /**
     * 2012 opens the transfer page only when the package is launchable. 2011 has no click target.
     * Every other status sends the control action to the service.
     */
    public final PendingIntent createClickPendingIntent(DownloadInfo downloadInfo) {
        final String pkgName = downloadInfo.getPackageName();
        final int status = downloadInfo.getStatus();
        if (status == 2012) {
            final Intent launchIntent =
                    PackageUtils.getLaunchIntent(UpdaterState.getAppContext(), pkgName);
            if (launchIntent == null) {
                Logger2.info(TAG, "launch intent is null, " + pkgName);
                return null;
            } else {
                return createTransferPageIntent(pkgName);
            }
        } else if (status == 2011) {
            return null;
        } else {
            return createServicePendingIntent(
                    "update_notification_click_control_btn", pkgName);
        }
    }

    /**
     * Both the action and the package must be non-empty. Because PendingIntent matching ignores
     * extras, including the action in the request code keeps the cancel and control intents of one
     * package separate.
     */
    public final PendingIntent createServicePendingIntent(String action, String pkgName) {
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(pkgName)) {
            try {
                Context context = UpdaterState.getAppContext();
                Intent intentAction = new Intent(context, NotificationActionService.class);
                intentAction.setPackage(context.getPackageName());
                intentAction.putExtra("notification_click_package", pkgName);
                intentAction.putExtra("notification_click_action", action);
                return PendingIntent.getService(context, NotificationUtils.combineHash(action, pkgName, UPDATE_TYPE),
                        intentAction, PendingIntentFlags.getFlags());
            } catch (Throwable throwable) {
                Logger2.warn(TAG, "getServicePendingIntent error " + throwable);
            }
        }
        return null;
    }

    /**
     * Sleeps on the calling thread, then re-reads the status so that a download that resumed
     * meanwhile keeps its notification.
     */
    public final void delayedCancelNotification(String pkgName) {
        SystemClock.sleep(500L);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null || downloadInfo.getStatus() == 2008) {
            NotificationInfo info = mNotificationInfo.get(pkgName);
            if (info != null) {
                final int notificationId = info.getNotificationId();
                mNotificationManager.cancel(notificationId);
            }
            // also cancel the notification keyed by the package name's hash code
            mNotificationManager.cancel(pkgName.hashCode());
            // Untracking the package makes later refreshNotification calls ignore it.
            InstallStateNotifier.trackedPackages.remove(pkgName);
        }
    }

    /**
     * Part of the refresh loop. Every refresh posts via updateNotification, which schedules this
     * method again 400 ms later, so the count is what ends the chain. A status change resets the
     * count. The limit is 2 refreshes, or 3 for 2013 and 2012; with an unchanged status, the third
     * call for a limit of 2 returns without posting.
     */
    public final void refreshAgain(String pkgName) {
        mDelayedRefreshTask.remove(pkgName);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        NotificationInfo notificationInfo = mNotificationInfo.get(pkgName);
        if (downloadInfo == null) {
            Logger2.info(TAG,
                    "tryRefreshAgain, downloadInfo is null, packageName=" + pkgName);
            return;
        }

        if (notificationInfo == null) {
            Logger2.info(TAG,
                    "tryRefreshAgain, notificationInfo is null, packageName=" + pkgName);
            return;
        }
        final int currentDownLoadStatus = downloadInfo.getStatus();
        final int lastDownLoadStatus = notificationInfo.getLastStatus();
        if(lastDownLoadStatus != currentDownLoadStatus) {
            notificationInfo.setRefreshCount(0);
            Logger2.info(TAG,
                    "refresh again lastStatus=" + lastDownLoadStatus + " newStatus=" + currentDownLoadStatus + " packageName=" + pkgName);
        }
        notificationInfo.setLastStatus(currentDownLoadStatus);
        int maxCount = 2;
        if(currentDownLoadStatus == 2013 ||
                currentDownLoadStatus == 2012) {
            maxCount++;
        }
        // limit the number of repeated refreshes per status
        if(notificationInfo.getRefreshCount() >= maxCount) {
            // Returning without refreshing means no further re-check is scheduled for this status.
            return;
        }
        notificationInfo.setRefreshCount(notificationInfo.getRefreshCount() + 1);
        Logger2.info(TAG,
                "refresh again newStatus=" + currentDownLoadStatus + " packageName=" + pkgName + ", " + notificationInfo.getRefreshCount());
        refreshNotification(downloadInfo);
    }

    /**
     * Statuses 2008 for a package in completedPackages are skipped so that the notification is not
     * rebuilt.
     */
    public void refreshNotification(DownloadInfo downloadInfo) {
        String pkgName = downloadInfo.getPackageName();
        if(InstallStateNotifier.trackedPackages.contains(pkgName)) {
            if (InstallStateNotifier.completedPackages.contains(pkgName)
                    && downloadInfo.getStatus() == 2008) {
                Logger2.info(TAG, "is update complete, status is cancel");
                return;
            }
            updateNotification(downloadInfo);
        }
    }

    /**
     * Statuses 2004 and 2003 get no re-check. Any other status cancels the package's previous
     * pending task and posts a new one after 400 ms.
     */
    public final void scheduleRefresh(int newStatus, String pkgName) {
        if(2004 == newStatus || 2003 == newStatus) {
            return;
        }
        final Runnable task = () -> refreshAgain(pkgName);
        final Runnable lastTask = mDelayedRefreshTask.get(pkgName);
        if(lastTask != null) {
            NotificationHandler.getInstance().removeCallbacks(lastTask);
        }
        mDelayedRefreshTask.put(pkgName, task);
        NotificationHandler.getInstance().postDelayed(400L, task);
    }

    public final void updateNotification(DownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getPackageName())) {
            Logger2.warn(TAG,
                    "updateNotification, downloadInfo is null or package name is null");
            return;
        }
        final String pkgName = downloadInfo.getPackageName();
        final DownloadInfo latestDownload = DownloadManager.getInstance()
                .getDownloadInfo(pkgName);
        Logger2.debug(TAG, "updateNotification downloadInfo=" + (latestDownload == null));
        // Runs before the null check, so a missing download leads to an asynchronous cancel.
        if (tryCancelNotification(pkgName, latestDownload)) {
            Logger2.info(TAG, "updateNotification, download is cancel");
            return;
        }
        if (latestDownload == null) {
            Logger2.warn(TAG, "updateNotification, downloadInfo is null");
            return;
        }

        final int newStatus = latestDownload.getStatus();
        Logger2.info(TAG,
                "updateNotification newStatus=" + newStatus + " packageName=" + pkgName);
        NotificationInfo notificationInfo = mNotificationInfo.get(pkgName);
        final Notification notification = buildNotification(latestDownload);
        // The first post creates the cache entry and its id; later posts reuse that id so that the
        // same notification is replaced.
        if(notificationInfo == null) {
            notificationInfo = new NotificationInfo(notification, NotificationUtils.toNotificationId(pkgName), pkgName);
            mNotificationInfo.put(pkgName, notificationInfo);
        } else {
            notificationInfo.setNotification(notification);
        }
        mNotificationManager.notify(notificationInfo.getNotificationId(), notificationInfo.getNotification());

        // schedule a delayed re-check of the status
        scheduleRefresh(newStatus, pkgName);
    }
}
