/*
 * Singleton facade over the third-party app info DAO. Each query or write runs under the shared
 * DB.sDBLock and catches any Throwable, so no error reaches the caller. A failure is logged, and
 * the method returns a sentinel instead: -1 for counts and ids, a one-element {-1} array for batch
 * inserts, and null for lookups. deleteAppInfo2 turns the delete count into a boolean.
 */
package unnamed;

import com.hihonor.systemappsupdater.database.db.DB;
import com.hihonor.systemappsupdater.database.db.UpdaterDataBase;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;

import java.util.List;

/**
 * 第三方应用信息数据库操作
 *
 */
public class ThirdAppInfoDBHelper {

    public static final String TAG = "ThirdAppInfoDBHelper";

    /**
     * The database handle is fetched once, when the holder class builds the singleton.
     */
    public final UpdaterDataBase updaterDataBase = DbHelper.getInstance().getDatabase();

    public static class InstanceHolder {
        public static final ThirdAppInfoDBHelper INSTANCE = new ThirdAppInfoDBHelper();

        public static ThirdAppInfoDBHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ThirdAppInfoDBHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 保存第三方应用信息
     */
    public long insertAppInfo(ThirdAppInfo thirdAppInfo) {
        // Holding the shared lock serializes this call with all other code that synchronizes on
        // DB.sDBLock.
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().insertAppInfo(thirdAppInfo);
            } catch (Throwable t) {
                Logger2.error(TAG, "saveAppInfo: throw exception, ", t);
                // -1 marks a failure, so callers should test for it before treating the value as a
                // row id.
                return -1;
            }
        }
    }

    /**
     * 批量插入第三方应用信息
     */
    public long[] insertAppInfoList(List<ThirdAppInfo> thirdAppInfoList) {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().insertAppInfoList(thirdAppInfoList);
            } catch (Throwable t) {
                Logger2.error(TAG, "saveAppInfoList: throw exception, ", t);
                // On failure the array has one element whatever the input size: inserting three
                // rows that fail yields {-1}, not three entries, so check the first element.
                return new long[]{-1};
            }
        }
    }


    /**
     * 更新第三方应用信息
     */
    public int updateAppInfo(ThirdAppInfo thirdAppInfo) {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().updateAppInfo(thirdAppInfo);
            } catch (Throwable t) {
                Logger2.error(TAG, "updateAppInfo: throw exception, ", t);
                // -1 means the update threw; 0 is what the DAO itself returns when no row matched.
                return -1;
            }
        }
    }

    /**
     * 删除第三方应用信息
     */
    public int deleteAppInfo(ThirdAppInfo thirdAppInfo) {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().deleteAppInfo(thirdAppInfo);
            } catch (Throwable t) {
                Logger2.error(TAG, "deleteAppInfo: throw exception, ", t);
                return -1;
            }
        }
    }

    /**
     * 通过pkgName查询第三方应用信息
     */
    public ThirdAppInfo getAppDataByPkgName(String pkg) {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().getAppDataByPkgName(pkg);
            } catch (Throwable t) {
                Logger2.error(TAG, "getAppDataByPkgName: throw exception, ", t);
                // Null here means the lookup threw, so callers must null-check the result.
                return null;
            }
        }
    }

    /**
     * 通过pkgName&versionCode查询第三方应用信息
     */
    public ThirdAppInfo getAppDataByPkgNameAndVerCode(String pkg, String versionCode) {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().getAppDataByPkgNameAndVerCode(pkg, versionCode);
            } catch (Throwable t) {
                Logger2.error(TAG, "getAppDataByPkgNameAndVerCode: throw exception, ", t);
                return null;
            }
        }
    }

    /**
     * 查询所有第三方应用信息
     */
    public List<ThirdAppInfo> getAllAppInfos() {
        synchronized (DB.sDBLock) {
            try {
                return updaterDataBase.thirdAppInfoDao().getAllAppInfos();
            } catch (Throwable t) {
                Logger2.error(TAG, "queryAllAppInfoData: throw exception, ", t);
                // A failure gives null rather than an empty list.
                return null;
            }
        }
    }

    /** True when a row was deleted. */
    public boolean deleteAppInfo2(ThirdAppInfo thirdAppInfo) {
        // A count of 1 gives true; 0 rows and the -1 failure code both give false.
        return deleteAppInfo(thirdAppInfo) > 0;
    }
}
