package unnamed;

import com.hihonor.systemappsupdater.database.dao.IReqDIInfoDao;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

/**
 * Download requests other apps made (table req_di_info), one per package.
 */
public final class DiInfoDbHelper {
    private static final DiInfoDbHelper INSTANCE = new DiInfoDbHelper();

    private DiInfoDbHelper() {
    }

    public static DiInfoDbHelper getInstance() {
        return INSTANCE;
    }

    private IReqDIInfoDao dao() {
        return DbHelper.getInstance().getDatabase().reqDIInfoDao();
    }

    public ReqDIInfo queryAppInfo(String pkgName) {
        return dao().getInfoByPkgName(pkgName);
    }

    /** Inserts or replaces the request of the package. */
    public long saveAppInfo(ReqDIInfo info) {
        return dao().insertInfo(info);
    }

    public boolean deleteDiInfo(ReqDIInfo info) {
        return info != null && dao().deleteInfo(info) > 0;
    }
}
