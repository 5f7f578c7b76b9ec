/*
 * Wraps the DAO for the third-party download table from the shared database in a process-wide
 * singleton. Every insert, delete and query runs under a lock on DB.sDBLock, so they serialize
 * with any other code that holds that lock. Failures are caught and logged, and callers get -1
 * from insert and delete or null from the queries instead of an exception.
 */
package unnamed;

import com.hihonor.systemappsupdater.database.db.DB;
import com.hihonor.systemappsupdater.database.db.UpdaterDataBase;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.List;

/**
 * 第三方下载信息数据库操作帮助类
 */
public class ThirdDownloadDbHelper {
    public static final String TAG = "ThirdDownloadDBHelper";
    public final UpdaterDataBase database;

    public ThirdDownloadDbHelper() {
        // Takes the database from the DbHelper singleton once, when Holder is first initialized,
        // and keeps it in a final field.
        database = DbHelper.getInstance().getDatabase();
    }

    public static ThirdDownloadDbHelper getInstance() {
        return ThirdDownloadDbHelper.Holder.getInstance();
    }

    /**
     * Holder defers construction until getInstance is first called. JVM class initialization makes
     * that one-time construction thread-safe.
     */
    public static class Holder {
        public static final ThirdDownloadDbHelper INSTANCE = new ThirdDownloadDbHelper();

        public static ThirdDownloadDbHelper getInstance() {
            return INSTANCE;
        }
    }

    public long insertDownloadInfo(ThirdDownloadInfo downloadInfo) {
        synchronized (DB.sDBLock) {
            try {
                return database.thirdDownloadInfoDao().insert(downloadInfo);
            } catch (Throwable th) {
                Logger2.e(TAG, "insertDownloadInfo: throw exception, ", th);
                return -1;
            }
        }
    }

    public int deleteDownloadInfo(ThirdDownloadInfo downloadInfo) {
        synchronized (DB.sDBLock) {
            try {
                return database.thirdDownloadInfoDao().delete(downloadInfo);
            } catch (Throwable th) {
                Logger2.e(TAG, "deleteDownloadInfo: throw exception, ", th);
                // -1 marks failure, so callers can tell it apart from any non-negative count.
                return -1;
            }
        }
    }

    public List<ThirdDownloadInfo> queryAll2() {
        synchronized (DB.sDBLock) {
            try {
                return database.thirdDownloadInfoDao().queryAll();
            } catch (Throwable th) {
                Logger2.e(TAG, "queryAll: throw exception, ", th);
                // null means the query failed, so callers must check for it before iterating.
                return null;
            }
        }
    }

    /**
     * 根据状态查询所有结果
     *
     * @param filterType 要过滤的类型
     * @return 所有结果
     */
    public List<ThirdDownloadInfo> filterQuery2(int filterType) {
        synchronized (DB.sDBLock) {
            try {
                return database.thirdDownloadInfoDao().filterQuery(filterType);
            } catch (Throwable th) {
                Logger2.e(TAG, "filterQuery: throw exception, ", th);
                return null;
            }
        }
    }
}
