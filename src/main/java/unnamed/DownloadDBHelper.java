/*
 * Gives one shared entry point to the download records in the UpdaterDataBase that DbHelper
 * supplies. Each call holds DB.sDBLock, so it runs one at a time with any other code that locks
 * the same object. Any Throwable from the DAO is logged and turned into a sentinel result.
 */
package unnamed;

import com.hihonor.systemappsupdater.database.db.DB;
import com.hihonor.systemappsupdater.database.db.UpdaterDataBase;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.util.List;

public class DownloadDBHelper {
    public static final String TAG = "DownloadDBHelper";
    public final UpdaterDataBase database;

    /**
     * Fetches the database once and keeps that reference for the helper's whole lifetime.
     */
    public DownloadDBHelper() {
        database = DbHelper.getInstance().getDatabase();
    }

    public static DownloadDBHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public int deleteDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (DB.sDBLock) {
            try {
                return database.downloadInfoDao().delete(downloadInfo);
            } catch (Throwable e) {
                Logger2.error(TAG, "deleteDownloadInfo: throw exception, ", e);
                // -1 marks a failure and cannot be mistaken for a count of deleted rows, since
                // such a count is never negative.
                return -1;
            }
        }
    }

    public List<DownloadInfo> queryByStatus(int status) {
        synchronized (DB.sDBLock) {
            try {
                return database.downloadInfoDao().filterQuery(status);
            } catch (Throwable e) {
                Logger2.error(TAG, "filterQuery: throw exception, ", e);
                // Null here means the query threw, so callers must check for it before iterating.
                return null;
            }
        }
    }

    public long insertDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (DB.sDBLock) {
            try {
                return database.downloadInfoDao().insert(downloadInfo);
            } catch (Throwable e) {
                Logger2.error(TAG, "insertDownloadInfo: throw exception, ", e);
                return -1L;
            }
        }
    }

    /**
     * The JVM initializes this holder class once and thread-safely when it is first used, so the
     * instance is created on the first getInstance() call.
     */
    public static class SingletonHolder {

        public static final DownloadDBHelper INSTANCE = new DownloadDBHelper();

        public static DownloadDBHelper getInstance() {
            return INSTANCE;
        }
    }
}
