/*
 * Shows one progress notification per package for third-party app downloads and installs, cached
 * in notificationInfos under an id from NotificationUtils.toNotificationId. updateNotification
 * builds a notification from a ThirdDownloadInfo, posts it, then posts a 400 ms delayed refresh on
 * NotificationHandler that rereads the latest info from ThirdAppDownloadManager. Refresh counts
 * per package and status cap these repeats, so the chain of updateNotification, scheduleRefresh
 * and tryRefreshAgain ends. Status 2008 instead starts a background check that cancels the
 * notification after 500 ms if the status is still 2008 or the info is gone.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.notification.NotificationActionService;
import com.hihonor.updater.ui.TransferPageActivity;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class InstallNotificationManager {
    public static final String TAG = "InstallNotificationManager";
    public static final String INSTALL_TYPE = "install";
    /**
     * Holds at most one pending refresh per package; a newer one removes the older from the
     * handler.
     */
    public final ConcurrentHashMap<String, Runnable> pendingRefreshes;
    public final NotificationManager notificationManager;
    /**
     * No method here removes entries, so a package keeps its id, last status and refresh count
     * across updates.
     */
    public final ConcurrentHashMap<String, NotificationInfo> notificationInfos;

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, on the first getInstance; class
         * initialization is thread-safe.
         */
        public static InstallNotificationManager instance = new InstallNotificationManager();
    }

    private InstallNotificationManager() {
        this.pendingRefreshes = new ConcurrentHashMap<>();
        // Needs the UpdaterState app context to exist when the singleton is first built.
        this.notificationManager = (NotificationManager) UpdaterState.getAppContext().getSystemService("notification");
        this.notificationInfos = new ConcurrentHashMap<>();
    }

    public static InstallNotificationManager getInstance() {
        return InstanceHolder.instance;
    }

    public void cancelNotification(String packageName) {
        Logger2.logInfo(TAG, "cancelNotification packageName=" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Uses the same id scheme as stored entries, so this works even without a cached entry.
        this.notificationManager.cancel(NotificationUtils.toNotificationId(packageName));
    }

    public void forceRefreshStatus(ThirdDownloadInfo thirdDownloadInfo) {
        if (thirdDownloadInfo == null) {
            return;
        }
        Logger2.logInfo(TAG, "forceRefreshStatus =" + thirdDownloadInfo.getPackageName());
        // Renders the given info as is, while refreshByInfo rereads the latest info by package
        // name.
        updateNotification(thirdDownloadInfo);
    }

    public void refreshByInfo(ThirdDownloadInfo thirdDownloadInfo) {
        if (thirdDownloadInfo == null || TextUtils.isEmpty(thirdDownloadInfo.getPackageName())) {
            return;
        }
        // The latest info may be null; updateNotification then returns without posting.
        updateNotification(ThirdAppDownloadManager.getInstance().getDownloadInfo(thirdDownloadInfo.getPackageName()));
    }

    public void clearAllNotification() {
        Logger2.logInfo(TAG, "clearAllNotification");
        // Cancels every posted notification but keeps the cached entries, so later updates reuse
        // the same ids.
        synchronized (this) {
            Iterator<String> it = ((AbstractMap<String, NotificationInfo>) this.notificationInfos).keySet().iterator();
            while (it.hasNext()) {
                NotificationInfo notificationInfo = this.notificationInfos.get(it.next());
                if (notificationInfo != null) {
                    this.notificationManager.cancel(notificationInfo.getId());
                }
            }
        }
    }

    public final void updateNotification(ThirdDownloadInfo thirdDownloadInfo) {
        if (thirdDownloadInfo == null) {
            return;
        }
        String packageName = thirdDownloadInfo.getPackageName();
        // Status 2008 takes the delayed-cancel path and posts nothing.
        if (tryCancelLater(packageName, thirdDownloadInfo)) {
            return;
        }
        int status = thirdDownloadInfo.getStatus();
        Logger2.logInfo(TAG, "updateNotification newStatus=" + status + " packageName=" + packageName);
        NotificationInfo notificationInfo = this.notificationInfos.get(packageName);
        Notification notification = createNotification(thirdDownloadInfo);
        // A first update creates the entry; later ones swap only the Notification, keeping id and
        // counters.
        if (notificationInfo == null) {
            notificationInfo = new NotificationInfo(notification, NotificationUtils.toNotificationId(packageName), packageName);
            this.notificationInfos.put(packageName, notificationInfo);
        } else {
            notificationInfo.setNotification(notification);
        }
        this.notificationManager.notify(notificationInfo.getId(), notificationInfo.getNotification());
        Logger2.logDebug(TAG, "notify nid " + notificationInfo.getId() + " packageName=" + packageName);
        // The refresh is scheduled after notify so it rechecks the status just shown.
        scheduleRefresh(status, packageName);
    }

    public final void scheduleRefresh(int status, String packageName) {
        // Statuses 2003 and 2004 get no follow-up refresh.
        if (2004 == status || 2003 == status) {
            return;
        }
        Runnable previousRunnable = this.pendingRefreshes.get(packageName);
        if (previousRunnable != null) {
            NotificationHandler.getInstance().removeCallbacks(previousRunnable);
        }
        final Runnable runnable = () -> {
            tryRefreshAgain(packageName);
        };
        this.pendingRefreshes.put(packageName, runnable);
        NotificationHandler.getInstance().postDelayed(400L, runnable);
    }

    public final void tryRefreshAgain(String packageName) {
        // Removed first so a refresh scheduled during this run is not deleted afterwards.
        this.pendingRefreshes.remove(packageName);
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
        NotificationInfo notificationInfo = this.notificationInfos.get(packageName);
        if (downloadInfo == null) {
            Logger2.logInfo(TAG, "tryRefreshAgain, downloadInfo is null, packageName=" + packageName);
            return;
        }
        if (notificationInfo == null) {
            Logger2.logInfo(TAG, "tryRefreshAgain, notificationInfo is null, packageName=" + packageName);
            return;
        }
        int status = downloadInfo.getStatus();
        int lastStatus = notificationInfo.getLastStatus();
        // A status change resets the count, so each new status gets its own retries.
        if (lastStatus != status) {
            notificationInfo.setRefreshCount(0);
            Logger2.logInfo(TAG, "refresh again lastStatus=" + lastStatus + " newStatus=" + status + " packageName=" + packageName);
        }
        notificationInfo.setLastStatus(status);
        // For 2012 or 2013 up to 3 rerenders: counts go 0 to 1, 2, 3, then the next run finds 3
        // and stops scheduling; other statuses stop after 2.
        int maxRefreshCount = (status == 2013 || status == 2012) ? 3 : 2;
        int refreshCount = notificationInfo.getRefreshCount();
        if (refreshCount < maxRefreshCount) {
            int newRefreshCount = refreshCount + 1;
            notificationInfo.setRefreshCount(newRefreshCount);
            Logger2.logInfo(TAG, "refresh again newStatus=" + status + " packageName=" + packageName + ", " + notificationInfo.getRefreshCount());
            refreshByInfo(downloadInfo);
        }
    }

    public final boolean tryCancelLater(final String packageName, ThirdDownloadInfo thirdDownloadInfo) {
        // Returns false for any non-2008 info; null info also takes the cancel path.
        if (thirdDownloadInfo != null && thirdDownloadInfo.getStatus() != 2008) {
            return false;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                cancelIfDone(packageName);
            }
        });
        return true;
    }

    public final void cancelIfDone(String packageName) {
        // Sleeps on the executor thread, so a status that leaves 2008 within 500 ms keeps its
        // notification.
        SystemClock.sleep(500L);
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
        if (downloadInfo == null || downloadInfo.getStatus() == 2008) {
            NotificationInfo notificationInfo = this.notificationInfos.get(packageName);
            if (notificationInfo != null) {
                this.notificationManager.cancel(notificationInfo.getId());
            }
            // Also cancels the id equal to the package name's hashCode, besides the cached id.
            this.notificationManager.cancel(packageName.hashCode());
        }
    }

    public final Notification createNotification(ThirdDownloadInfo thirdDownloadInfo) {
        Context appContext = UpdaterState.getAppContext();
        int status = thirdDownloadInfo.getStatus();
        String packageName = thirdDownloadInfo.getPackageName();
        String contentTitle = NotificationUtils.getContentTitle(status, AppInfoManager.getInstance().getStatusText(packageName));
        // Status 2011 shows an indeterminate bar.
        boolean indeterminate = status == 2011;
        ReqDIInfo appInfo = ThirdAppDataManager.getInstance().getAppInfo(packageName);
        if (appInfo == null) {
            Logger2.logWarn(TAG, "createNotification, diInfo is null, " + packageName);
        }
        // Banner only when app info exists, its banner flag is set and NotificationUtils agrees;
        // missing info is logged and falls back to no banner.
        boolean showBanner = appInfo != null && appInfo.isShowBannerNotice() && NotificationUtils.needShowBannerNotice(thirdDownloadInfo);
        Notification.Builder builder = NotificationUtils.createNotificationBuilder(appContext, this.notificationManager, showBanner);
        // Content intent starts null; only status 2012 with a launchable package sets one below.
        builder.setTicker(contentTitle).setSmallIcon(NotificationUtils.getStatusIcon(status)).setContentTitle(contentTitle).setAutoCancel(true).setShowWhen(true).setContentIntent(null);
        // Max is 100, so getProgress is taken as a percentage; no bar for 2012, 2008, 2006 or
        // 2013.
        if (status != 2012 && status != 2008 && status != 2006 && status != 2013) {
            builder.setProgress(100, thirdDownloadInfo.getProgress(), indeterminate);
        }
        if (status == 2003 || status == 2009 || status == 2004 || status == 2007) {
            long totalSize = thirdDownloadInfo.getTotalSize();
            // A zero total size falls back to the original APK size, and a negative current size
            // is shown as 0.
            long displaySize = 0 == totalSize ? thirdDownloadInfo.getOriginApkSize() : totalSize;
            long currentSize = thirdDownloadInfo.getCurrentSize();
            if (currentSize < 0) {
                currentSize = 0;
            }
            builder.setSubText(UpdaterCommonUtils.formatFileSizeHalfDown(currentSize) + "/" + UpdaterCommonUtils.formatFileSize(displaySize));
        }
        // Cancel button for all statuses except 2008, 2011 and 2012.
        if (status != 2008 && status != 2011 && status != 2012) {
            builder.addAction(new Notification.Action.Builder(null, UpdaterState.getAppContext().getString(R.string.notification_btn_cancel), createActionIntent("install_notification_click_cancel_btn", packageName)).build());
        }
        // 2012 gets a content intent and button only if the package can be launched; 2011 gets no
        // button; the rest get a control button.
        if (status == 2012) {
            if (PackageUtils.getLaunchIntent(UpdaterState.getAppContext(), packageName) == null) {
                Logger2.logInfo(TAG, "launch intent is null, " + packageName);
            } else {
                builder.setContentIntent(createContentIntent(thirdDownloadInfo));
                builder.addAction(new Notification.Action.Builder(null, NotificationUtils.getButtonText(status), createContentIntent(thirdDownloadInfo)).build());
            }
        } else if (status != 2011) {
            builder.addAction(new Notification.Action.Builder(null, NotificationUtils.getButtonText(status), createContentIntent(thirdDownloadInfo)).build());
        }
        Notification notification = builder.build();
        if (status == -1 || status == 2002 || status == 2006 || status == 2007 || status == 2012 || status == 2013) {
            // 34 is FLAG_ONGOING_EVENT (2) plus FLAG_NO_CLEAR (32): the listed statuses are
            // dismissible, all others stay ongoing and cannot be cleared.
            notification.flags &= -35;
        } else {
            notification.flags = 34 | notification.flags;
        }
        return notification;
    }

    public final PendingIntent createActionIntent(String action, String packageName) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Context appContext = UpdaterState.getAppContext();
        Intent intent = new Intent(appContext, NotificationActionService.class);
        try {
            intent.setPackage(appContext.getPackageName());
        } catch (Throwable e) {
            Logger2.logError(TAG, "setPackage error, " + e);
        }
        intent.putExtra("notification_click_package", packageName);
        intent.putExtra("notification_click_action", action);
        // The request code mixes action, package and "install", so each action and package gets
        // its own PendingIntent instead of one overwriting another's extras.
        return PendingIntent.getService(appContext, NotificationUtils.combineHash(action, packageName, "install"), intent, PendingIntentFlags.getDefaultFlags());
    }

    /**
     * 2012 opens the transfer page when the package is launchable, 2011 has no intent, other
     * statuses send the control action.
     */
    public final PendingIntent createContentIntent(ThirdDownloadInfo thirdDownloadInfo) {
        String packageName = thirdDownloadInfo.getPackageName();
        int status = thirdDownloadInfo.getStatus();
        if (status == 2012) {
            if (PackageUtils.getLaunchIntent(UpdaterState.getAppContext(), packageName) == null) {
                Logger2.logInfo(TAG, "launch intent is null, " + packageName);
                return null;
            }
            return createTransferIntent(packageName);
        }
        if (status == 2011) {
            return null;
        }
        return createActionIntent("install_notification_click_control_btn", packageName);
    }

    public final PendingIntent createTransferIntent(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Context appContext = UpdaterState.getAppContext();
        Intent intent = new Intent(appContext, TransferPageActivity.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("event", 1006);
        // Event 1006 is also mixed into the request code, keeping this separate from the action
        // intents.
        return PendingIntent.getActivity(appContext, NotificationUtils.combineHash(packageName, 1006, "install"), intent, PendingIntentFlags.getDefaultFlags());
    }
}
