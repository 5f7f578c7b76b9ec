package unnamed;

/**
 * What the download manager of offers (A) and their download records (D) does.
 */
public interface DownloadCallback<A, D> {
    A convertToAppInfo(D downloadInfo);

    void onDownloadEnd(D downloadInfo, int newStatus, int newProgress);

    void onDownloadStatusChanged(D downloadInfo, int newStatus, int newProgress);

    void resumeDownload2(String packageName);

    void pauseAllExceptTargetApp2(String filterPkg);

    void pauseDownload2(String key, boolean isAuto, int errCode, String errMsg);

    void refreshDownloadProgress(String key, int newStatus, int newProgress);

    @SuppressWarnings("unchecked")
    void startDownload2(A... appInfoArr);

    void pauseAllDownloadTask2(int errCode, String errMsg);

    void initDownloadRecord2();

    void cancelDownload2(String pkg, int errCode, String errMsg);

    void checkAndWaitRecordInitFinish2();

    void startAllDownloadTask2(int operateType);

    void pauseDownloadManually(String key, int errCode, String errMsg);

    String getDownloadInfoApkFilePath2(D downloadInfo);

    boolean deleteDownloadFile2(D downloadInfo);
}
