package unnamed;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.updater.entity.ResultInfo;

/**
 * UpdateRepository
 */
public interface UpdateRepository {
    /**
     * getResultInfo
     *
     * @param pkgName pkgName
     * @return result
     */
    ResultInfo getResultInfo(String pkgName);

    /**
     * refresh
     */
    void refresh();

    /**
     * isPending
     *
     * @param pkgName pkgName
     * @return result
     */
    boolean isPending(String pkgName);

    /**
     * isDownloaded
     *
     * @param pkgName pkgName
     * @return result
     */
    boolean isDownloaded(String pkgName);

    /**
     * getDiffInfo
     *
     * @param apkName    apkName
     * @param requestDiff requestDiff
     * @return result
     */
    ResultInfo getDiffInfo(String apkName, ReqDIInfo requestDiff);

    /**
     * clearAll
     */
    void clearAll();
}
