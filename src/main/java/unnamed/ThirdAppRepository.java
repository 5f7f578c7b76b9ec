/*
 * Stores app records keyed by package name through ThirdAppInfoDBHelper. A new package gets a row
 * inserted, and an existing one has its row updated. saveAppInfo looks the record up first to make
 * that choice, and the outcome is only logged, never returned.
 */
package unnamed;

import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;

public class ThirdAppRepository {

    public static final String TAG = "ThirdAppDataRepository";

    public static ThirdAppInfo getThirdAppInfo(String pkgName) {
        return ThirdAppInfoDBHelper.getInstance().getAppDataByPkgName(pkgName);
    }

    public static void saveAppInfo(ThirdAppInfo appInfo) {
        if (appInfo == null) {
            Logger2.warn(TAG, "saveAppInfoToLocalCache() appInfo is null.");
            return;
        }
        ThirdAppInfo cacheRecord = getThirdAppInfo(appInfo.getPkgName());
        boolean result;
        if (cacheRecord == null) {
            result = ThirdAppInfoDBHelper.getInstance().insertAppInfo(appInfo) > 0;
        } else {
            result = ThirdAppInfoDBHelper.getInstance().updateAppInfo(appInfo) > 0;
        }
        Logger2.info(TAG, "saveAppInfoToLocalCache() result=" + result);
    }
}
