package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the install flow (the notification permission), and the hand-over of
 * downloads that are finished but not yet installed.
 */
public class InstallSessionHelper {
    public static final String TAG = "InstallSessionHelper";
    public static final int REQUEST_CODE = 1100;

    /** What the user decided. */
    public abstract static class PermissionCallback {
        public abstract void onGranted();

        public abstract void onDenied(String[] permissions);
    }

    private final Activity activity;
    private final String[] permissions;
    private final PermissionCallback callback;

    public InstallSessionHelper(Activity activity, String[] permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void request() {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    public static boolean canPostNotifications() {
        NotificationManager manager = UpdaterState.getAppContext().getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled();
    }

    /** The update a page started is over for that page: the current update's details are dropped. */
    public static void clearSession() {
        AppInfoManager2.getInstance().setCurrentAppInfo(null);
    }

    /** Downloads that finished while no install ran are installed now. */
    public static void checkPendingInstall() {
        ThirdAppDownloadManager.getInstance().checkAndStartInstall2();
    }
}
