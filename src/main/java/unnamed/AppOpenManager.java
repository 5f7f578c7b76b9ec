package unnamed;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The install notifications of apps other apps asked to download: which are shown, and
 * closing them once the app is opened, removed or its record is gone.
 */
public final class AppOpenManager {
    public static final String TAG = "AppOpenManager";
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    private final Set<String> shown = ConcurrentHashMap.newKeySet();

    private AppOpenManager() {
    }

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void onDownloadInfoFound(ThirdDownloadInfo info) {
        shown.add(info.getPackageName());
    }

    public void onDownloadInfoMissing(String pkgName) {
        cancelNotification(pkgName);
    }

    public void onAppOpened(String pkgName) {
        Logger2.info(TAG, "onAppOpened " + pkgName);
        cancelNotification(pkgName);
    }

    public void onPackageRemoved(String pkgName) {
        cancelNotification(pkgName);
    }

    public void remove(String pkgName) {
        cancelNotification(pkgName);
    }

    public void cancelNotification(String pkgName) {
        shown.remove(pkgName);
        InstallNotificationManager.getInstance().cancelNotification(pkgName);
    }

    /** The process ends: all install notifications go. */
    public void release() {
        shown.clear();
        InstallNotificationManager.getInstance().clearAllNotification();
    }
}
