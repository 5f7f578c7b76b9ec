/*
 * Writes and reads CallSupportApp rows through the DAO of a shared UpdaterDataBase. It converts
 * each row's caller signature list and public key list to JSON strings before insert, and back
 * from JSON after query. Every DAO call runs under the DB.sDBLock monitor and inside a catch-all,
 * so failures come back as sentinel values: an empty array for inserts, -1 for clear and null for
 * queries. One instance is created lazily through the holder class.
 */
package unnamed;

import com.hihonor.systemappsupdater.database.db.DB;
import com.hihonor.systemappsupdater.database.db.UpdaterDataBase;
import com.hihonor.systemappsupdater.database.entity.CallSupportApp;

import java.util.List;

public class CallSupportAppDBHelper {
    public static final String TAG = "CallSupportAppDBHelper";

    /**
     * Read once, when the singleton is built; this field keeps that database object even if
     * DbHelper later returns another.
     */
    public UpdaterDataBase database = DbHelper.getInstance().getDatabase();

    /**
     * Java initializes this holder only on its first access, so the instance is created at the
     * first getInstance call and only once.
     */
    public static class InstanceHolder {
        public static final CallSupportAppDBHelper INSTANCE = new CallSupportAppDBHelper();

        public static CallSupportAppDBHelper getInstance() {
            return INSTANCE;
        }
    }

    public static CallSupportAppDBHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    private CallSupportAppDBHelper() {
    }

    /**
     * The entities are encoded in place, so the caller's objects gain JSON fields as a side
     * effect. Null, empty and failing input all return a zero-length array, so the result alone
     * cannot tell these cases apart.
     */
    public long[] insertCallSupportApps(List<CallSupportApp> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            Logger2.warn(TAG, "insertInfoList: info list is null or empty.");
            return new long[0];
        }
        // Any other code that synchronizes on DB.sDBLock is serialized with these database calls.
        synchronized (DB.sDBLock) {
            try {
                for (CallSupportApp one : infoList) {
                    encodeCallerLists(one);
                }
                return database.callSupportAppDao().insertInfoList(infoList);
            } catch (Throwable e) {
                Logger2.errorWithCause(TAG, "insertInfoList error ", e);
                return new long[0];
            }
        }
    }

    public int clearCallSupportApps() {
        synchronized (DB.sDBLock) {
            try {
                return database.callSupportAppDao().clearInfo();
            } catch (Throwable e) {
                Logger2.errorWithCause(TAG, "clearInfo error ", e);
                // -1 separates failure from a successful clear that removed zero rows.
                return -1;
            }
        }
    }

    public List<CallSupportApp> queryAllCallSupportApps() {
        synchronized (DB.sDBLock) {
            try {
                List<CallSupportApp> infoList = database.callSupportAppDao().queryAll();
                for (CallSupportApp one : infoList) {
                    decodeCallerLists(one);
                }
                return infoList;
            } catch (Throwable e) {
                Logger2.errorWithCause(TAG, "queryAll error ", e);
                // null means failure, while an empty list means a successful query with no rows. A
                // null list from queryAll also ends here, because the loop throws on it.
                return null;
            }
        }
    }

    public final void decodeCallerLists(CallSupportApp info) {
        if (info == null) {
            return;
        }

        // Each list is converted in its own try, so a bad signature JSON does not stop the public
        // key list from decoding; a field whose conversion fails keeps its previous value.
        try {
            info.setCallerSignList(ServiceLocator.getThird().parseStringList(info.getCallerSignListJson()));
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "setCallerSignList error ", e);
        }

        try {
            info.setCallerPubkeyList(ServiceLocator.getThird().parseStringList(info.getCallerPubkeyListJson()));
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "setCallerPubkeyList error ", e);
        }
    }

    public final void encodeCallerLists(CallSupportApp info) {
        if (info == null) {
            return;
        }

        // Encoding is split the same way: one failed list still lets the other be written as JSON
        // before the insert.
        try {
            info.setCallerSignListJson(ServiceLocator.getThird().toJson(info.getCallerSignList()));
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "setCallerSignListJson error ", e);
        }

        try {
            info.setCallerPubkeyListJson(ServiceLocator.getThird().toJson(info.getCallerPubkeyList()));
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "setCallerPubkeyListJson error ", e);
        }
    }
}
