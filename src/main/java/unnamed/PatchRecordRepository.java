package unnamed;

import com.hihonor.systemappsupdater.database.dao.IPatchRecordDao;
import com.hihonor.systemappsupdater.database.entity.PatchRecord;

import java.util.List;

/**
 * Failed patch attempts (table patch_record), by package.
 */
public final class PatchRecordRepository {
    private static final PatchRecordRepository INSTANCE = new PatchRecordRepository();

    private PatchRecordRepository() {
    }

    public static PatchRecordRepository getInstance() {
        return INSTANCE;
    }

    private IPatchRecordDao dao() {
        return DbHelper.getInstance().getDatabase().patchRecordDao();
    }

    public void addRecord(PatchRecord record) {
        dao().insert(record);
    }

    public int deleteRecords(String pkgName) {
        return dao().delete(pkgName);
    }

    public List<PatchRecord> queryRecords(List<String> pkgNames) {
        return dao().getByPkgNames(pkgNames);
    }
}
