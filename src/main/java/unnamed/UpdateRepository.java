package unnamed;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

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
    InstallResultInfo getResultInfo(String pkgName);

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
    InstallResultInfo getDiffInfo(String apkName, ReqDIInfo requestDiff);

    /**
     * clearAll
     */
    void clearAll();
}
