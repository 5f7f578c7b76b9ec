package unnamed;

import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app list as background updates use it: loaded from the server or the table, kept until
 * the next load, with a wait for the first load. Also the records of apps other apps asked to
 * download (table third_app_info).
 */
public final class AppInfoManager {
    public static final String TAG = "AppInfoManager";
    private static final AppInfoManager INSTANCE = new AppInfoManager();

    private final AtomicBoolean requestingCloud = new AtomicBoolean(false);
    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile List<AppInfo> cachedList = Collections.emptyList();

    private AppInfoManager() {
    }

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /** With fromCloud the server is asked first; then the updatable stored offers are kept. */
    public List<AppInfo> loadAppInfoList(boolean fromCloud) {
        if (fromCloud) {
            if (!requestingCloud.compareAndSet(false, true)) {
                return cachedList;
            }
            try {
                AppDataRepository.loadAppListDataFromCloud2();
            } finally {
                requestingCloud.set(false);
            }
        }
        cachedList = AppInfoManager2.getInstance().getAppInfoList(false);
        ready.countDown();
        Logger2.info(TAG, "loadAppInfoList fromCloud=" + fromCloud + " size=" + cachedList.size());
        return cachedList;
    }

    public List<AppInfo> getCachedAppInfoList() {
        return cachedList;
    }

    public boolean isRequestingCloud() {
        return requestingCloud.get();
    }

    /** Waits for the first load; false when it did not come in time. */
    public boolean awaitReady(long timeoutMillis) {
        try {
            return ready.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public ThirdAppInfo getAppInfo(String pkgName) {
        return ThirdAppRepository.getThirdAppInfo(pkgName);
    }

    public void saveAppInfo(ThirdAppInfo appInfo) {
        ThirdAppRepository.saveAppInfo(appInfo);
    }

    /** The name a notification shows for the app. */
    public String getStatusText(String pkgName) {
        ThirdAppInfo info = getAppInfo(pkgName);
        if (info != null && !TextUtils.isEmpty(info.getAppName())) {
            return info.getAppName();
        }
        return PackageUtils.getAppName(UpdaterState.getAppContext(), pkgName);
    }
}
