package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.lib.R;

/**
 * The buttons of an update's progress notification: the control button pauses, resumes,
 * installs or opens the app by the download's state; cancel stops the download.
 */
public final class UpdateNotificationClickHandler {
    public static final String TAG = "UpdateNotificationClick";
    public static final String CONTROL_BTN_ACTION = "update_notification_click_control_btn";
    public static final String CANCEL_BTN_ACTION = "update_notification_click_cancel_btn";

    private UpdateNotificationClickHandler() {
    }

    public static void onReceiveAction(String packageName, String action) {
        Logger2.info(TAG, "onReceiveAction() packageName=" + packageName + " action=" + action);
        AsyncExecutor.execute(() -> handle(packageName, action));
    }

    private static void handle(String packageName, String action) {
        DownloadManager manager = DownloadManager.getInstance();
        manager.checkAndWaitRecordInitFinish2();
        DownloadInfo info = manager.getDownloadInfo(packageName);
        if (info == null) {
            Logger2.warn(TAG, "no download of " + packageName);
            return;
        }
        if (CANCEL_BTN_ACTION.equals(action)) {
            manager.cancelDownload2(packageName, 4301, "notification cancel");
            return;
        }
        Context context = UpdaterState.getAppContext();
        switch (info.getStatus()) {
            case 2003:
            case 2004:
            case 2009:
                manager.pauseDownloadManually(packageName, 4201, "user action");
                break;
            case 2006:
            case 2007:
                if (NetworkTypeUtils.getNetworkType(context) == 0) {
                    ToastUtils.show(context, context.getString(R.string.app_list_net_not_connect_des));
                } else {
                    manager.resumeDownload2(packageName);
                }
                break;
            case 2005:
                manager.installDownloaded(info);
                break;
            case 2012:
                Intent launch = PackageUtils.getLaunchIntent(context, packageName);
                if (launch != null) {
                    context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            default:
                Logger2.info(TAG, "no action for status " + info.getStatus());
                break;
        }
    }
}
