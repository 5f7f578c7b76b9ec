package unnamed;

/**
 * What the download manager of other apps' requests (A) and their records (D) does.
 */
public interface DownloadOperations<A, D> {
    void pauseDownload3(String key, boolean isAutoPaused, int errCode, String errMsg);

    void pauseDownloadByUser(String key);

    void pauseAllDownloadTask(int errCode, String errMsg);

    void initDownloadRecord3();

    @SuppressWarnings("unchecked")
    void startDownload3(A... infos);

    void updateDownloadStatus(D downloadInfo, int status, int progress);

    void refreshDownloadInfo3(D downloadInfo, int status, int progress, int errorCode, String errorMsg);

    void updateDownloadStatusByKey(String key, int newStatus, int progress);

    void refreshDownloadInfoByKey(String key, int newStatus, int newProgress, int errCode, String errMsg);

    boolean deleteThirdDownloadFile2(D downloadInfo);

    void resumeDownload3(String key);

    void waitRecordInitFinish();

    void pauseAllExceptTargetApp3(String notPauseAppPkgName);

    void startAllDownloadTask3();

    void cancelDownload3(String pkgName, int errCode, String errMsg);
}
