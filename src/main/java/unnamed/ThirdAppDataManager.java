/*
 * Caches per-package ReqDIInfo records in memory in front of DiInfoDbHelper storage, shared
 * through one lazily created instance. getAppInfo checks the list first, and on a miss loads from
 * the database and caches a non-null result. saveAppInfo replaces any cached entry for the same
 * package and writes through to the database. Both lock on the manager instance.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThirdAppDataManager {
    public static final String TAG = "ThirdAppDataManager";

    public final List<ReqDIInfo> appInfos = new ArrayList<>();

    /**
     * The holder class is initialized on the first getInstance call, which creates the instance
     * lazily.
     */
    public static class SingletonHolder {
        public static ThirdAppDataManager INSTANCE = new ThirdAppDataManager();
    }

    public ThirdAppDataManager() {
    }

    public static ThirdAppDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ReqDIInfo getAppInfo(String packageName) {
        synchronized (this) {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            // Linear search by package name; entries with a null package name never match.
            if (!appInfos.isEmpty()) {
                for (ReqDIInfo info : appInfos) {
                    if (info != null && packageName.equals(info.getPackageName())) {
                        return info;
                    }
                }
            }
            ReqDIInfo appInfo = DiInfoDbHelper.getInstance().queryAppInfo(packageName);
            Logger2.info(TAG, "appInfo=" + appInfo);
            // A database miss is not cached, so each lookup for an unknown package queries the
            // database again.
            if (appInfo == null) {
                return null;
            }
            appInfos.add(appInfo);
            return appInfo;
        }
    }

    public boolean isNoticeHidden(String packageName) {
        ReqDIInfo appInfo = getAppInfo(packageName);
        // Returns false when no record exists for the package.
        return appInfo != null && appInfo.isHideNotice();
    }

    public void saveAppInfo(ReqDIInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        synchronized (this) {
            // Removes only the first cached entry with the same package name before the new one is
            // appended.
            if (!appInfos.isEmpty()) {
                // 去重
                Iterator<ReqDIInfo> iterator = appInfos.iterator();
                while (iterator.hasNext()) {
                    ReqDIInfo oldInfo = iterator.next();
                    if (oldInfo != null && appInfo.getPackageName().equals(oldInfo.getPackageName())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            appInfos.add(appInfo);
            // The database save runs inside the lock, so concurrent lookups wait for it to finish.
            Logger2.info(TAG, "saveInfo result=" + DiInfoDbHelper.getInstance().saveAppInfo(appInfo));
        }
    }
}
