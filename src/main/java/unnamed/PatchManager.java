/*
 * Decides for each app whether an update is fetched as a patch or as a full package, records
 * failed patch attempts and applies downloaded patches. updateAllDownloadTypes loads stored
 * failure records for the whole list once, then checkPatchStatus runs ordered checks on each app:
 * any failure sets download type 0 and reports the rejection, while success sets type 1. A failed
 * merge stores a record keyed by package, patch signature and version codes, and a later match
 * makes checkPatchStatus reject that same patch.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.zenrono.HPatch;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.systemappsupdater.database.entity.PatchRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 补丁管理器
 *
 */
public class PatchManager {
    public static final String TAG = "PatchManager";

    /**
     * The holder class is initialised only on the first getInstance call, so INSTANCE is created
     * once, lazily, with the JVM's class-initialisation guarantees.
     */
    public static class SingletonHolder {
        public static final PatchManager INSTANCE = new PatchManager();
    }

    public static PatchManager getInstance() {
        return PatchManager.SingletonHolder.INSTANCE;
    }

    /**
     * The first failing check decides the status, in this order: no patch info, incomplete patch
     * info, patch not smaller than the full APK, bad URL, installed signature differing from the
     * source signature, a matching failure record, then an active full download. For example,
     * apkSize 50 and patch size 50 yield SizePatchGreaterFull, because the test is <=.
     */
    public static PatchStatus checkPatchStatus(AppInfo appInfo, List<PatchRecord> patchRecordList) {
        String pkgName = appInfo.getPkgName();
        if (appInfo.getPatchInfo() == null) {
            return PatchStatus.PatchNotExist;
        }
        if (!isValidPatchInfo(appInfo)) {
            return PatchStatus.PatchMissing;
        }
        if (appInfo.getApkSize() <= appInfo.getPatchInfo().getSize()) {
            return PatchStatus.SizePatchGreaterFull;
        }
        if (!UrlUtils.isValidUrl(appInfo.getPatchInfo().getUrl())) {
            return PatchStatus.PatchUrlInvalid;
        }
        // Any mismatch between the installed package's signature and the patch's source signature
        // rejects the patch, including a null installed signature, since isValidPatchInfo already
        // required the source signature to be non-empty.
        String packageSignature = PackageUtils.getPackageSignature(pkgName, appInfo.isApex());
        if (!Objects.equals(packageSignature, appInfo.getPatchInfo().getSourceSignature())) {
            return PatchStatus.SourceSha256Error;
        }
        if (PatchManager.getInstance().isRecordExists(appInfo, patchRecordList)) {
            return PatchStatus.FailRecordsExist;
        }
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (isDownloadOrInstallingFull2(appInfo, downloadInfo)) {
            return PatchStatus.DownloadingFull;
        }
        return PatchStatus.Success;
    }

    /**
     * Returns true only when a download record exists, its type is 0 (the value assigned for full
     * downloads), DownCheckUtils reports no change against appInfo, and its status is one of the
     * seven listed codes. Every other case, including null inputs, returns false.
     */
    public static boolean isDownloadOrInstallingFull2(AppInfo appInfo, DownloadInfo downloadInfo) {
        if (appInfo == null) {
            Logger2.warn("PatchManager", "isDownloadOrInstallingFull() appInfo is null");
            return false;
        }
        if (downloadInfo == null) {
            Logger2.warn("PatchManager", "isDownloadOrInstallingFull() downloadInfo is null");
            return false;
        }
        if (downloadInfo.getDownloadType() != 0) {
            Logger2.warn("PatchManager", "isDownloadOrInstallingFull() downloadInfo is not full");
            return false;
        }
        if (DownCheckUtils.checkAppInfoChanged(downloadInfo, appInfo, false)) {
            Logger2.warn("PatchManager", "isDownloadOrInstallingFull() appInfo is changed");
            return false;
        }
        int status = downloadInfo.getStatus();
        Logger2.debug("PatchManager", "isDownloadOrInstallingFull() status=" + status);
        return status == 2003 || status == 2009
                || status == 2004 || status == 2005
                || status == 2006 || status == 2007
                || status == 2011;
    }

    /**
     * URL, signature, source version code, and source and target signatures must be non-empty, and
     * size must be positive; the target version code is not checked here. The first missing field
     * is logged and ends the check.
     */
    public static boolean isValidPatchInfo(AppInfo appInfo) {
        if (appInfo == null) {
            Logger2.warn("PatchManager", "isValidPathInfo() appInfo is null");
            return false;
        }
        if (appInfo.getPatchInfo() == null) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo is null");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.getPatchInfo().getUrl())) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo url is null");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.getPatchInfo().getSignature())) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo signature is null");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.getPatchInfo().getSourceVersionCode())) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo sourceVersionCode is null");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.getPatchInfo().getSourceSignature())) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo sourceSignature is null");
            return false;
        }
        if (TextUtils.isEmpty(appInfo.getPatchInfo().getTargetSignature())) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo targetSignature is null");
            return false;
        }
        if (appInfo.getPatchInfo().getSize() <= 0L) {
            Logger2.warn("PatchManager", "isValidPathInfo() patchInfo size <= 0");
            return false;
        }
        return true;
    }

    /**
     * 更新下载类型（全量或补丁）
     *
     */
    public static void updateAppInfoDownloadType2(AppInfo appInfo, List<PatchRecord> patchRecordList) {
        if (appInfo == null) {
            Logger2.warn("PatchManager", "updateAppInfoDownloadType() appInfo is null");
            return;
        }

        PatchStatus patchStatus = checkPatchStatus(appInfo, patchRecordList);
        Logger2.warn("PatchManager", "updateAppInfoDownloadType " + appInfo.getPkgName()
                + " " + patchStatus.getCode() + " " + patchStatus.getMessage());
        // Every rejection is also sent to ReportManager with the status code and message, while a
        // success only logs before setting the patch type.
        if (patchStatus != PatchStatus.Success) {
            appInfo.setDownloadType(0);
            ReportManager.getInstance().reportRejectPatch(appInfo, patchStatus.getCode(), patchStatus.getMessage());
        } else {
            appInfo.setDownloadType(1);
        }
    }

    /**
     * Failure records are queried once for the whole list and the same list is shared by every
     * app's check.
     */
    public static void updateAllDownloadTypes(List<AppInfo> appInfoList) {
        if (ArrayUtils2.isEmpty(appInfoList)) {
            Logger2.warn("PatchManager", "updateAppInfoDownloadType() list is empty");
            return;
        }

        List<PatchRecord> patchRecordList = PatchManager.getInstance().getPatchRecords(appInfoList);
        for (AppInfo appInfo : appInfoList) {
            updateAppInfoDownloadType2(appInfo, patchRecordList);
        }
    }

    /**
     * Snapshots the current patch's identity fields with the error and the current time, so that
     * isRecordExists can later match this exact patch. Nothing is stored when the app or its patch
     * info cannot be found.
     */
    public void addPatchRecord2(String pkgName, int errorCode, String errorMsg) {
        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(pkgName);
        if (appInfo == null || appInfo.getPatchInfo() == null) {
            Logger2.error("PatchManager", "addPatchRecord() appInfo is null");
            return;
        }

        PatchRecord patchRecord = new PatchRecord();
        patchRecord.setPkgName(pkgName);
        patchRecord.setCode(errorCode);
        patchRecord.setMsg(errorMsg);
        patchRecord.setTime(System.currentTimeMillis());
        patchRecord.setSignature(appInfo.getPatchInfo().getSignature());
        patchRecord.setSourceVersionCode(appInfo.getPatchInfo().getSourceVersionCode());
        patchRecord.setSourceSignature(appInfo.getPatchInfo().getSourceSignature());
        patchRecord.setTargetVersionCode(appInfo.getPatchInfo().getTargetVersionCode());
        patchRecord.setTargetSignature(appInfo.getPatchInfo().getTargetSignature());
        PatchRecordRepository.getInstance().addRecord(patchRecord);
    }

    public void deletePatchRecord2(String pkgName) {
        // Removes the stored failure records for the package, so its patches pass the record check
        // again; the returned count is only logged.
        int delCnt = PatchRecordRepository.getInstance().deleteRecords(pkgName);
        Logger2.debug("PatchManager", "deletePatchRecord() delCnt=" + delCnt);
    }

    public List<PatchRecord> getPatchRecords(List<AppInfo> appInfoList) {
        // Returns null for an empty list, and null entries are skipped, so the query covers only
        // the remaining package names.
        if (ArrayUtils2.isEmpty(appInfoList)) {
            return null;
        }
        List<String> pkgNameList = new ArrayList<>();
        for (AppInfo appInfo : appInfoList) {
            if (appInfo == null) {
                continue;
            }
            pkgNameList.add(appInfo.getPkgName());
        }

        return queryPatchRecords(pkgNameList);
    }

    public List<PatchRecord> queryPatchRecords(List<String> pkgNameList) {
        return PatchRecordRepository.getInstance().queryRecords(pkgNameList);
    }

    /**
     * 检查patch失败记录是否存在
     *
     */
    public final boolean isRecordExists(AppInfo appInfo, List<PatchRecord> patchRecordList) {
        if (appInfo == null) {
            return false;
        }
        if (appInfo.getPatchInfo() == null) {
            return false;
        }
        if (ArrayUtils2.isEmpty(patchRecordList)) {
            return false;
        }

        // A record matches on package name, patch signature and both version codes, while
        // signatures of source and target, error code and time are ignored. The first match ends
        // the scan.
        boolean isExists = false;
        for (PatchRecord patchRecord : patchRecordList) {
            if (patchRecord == null) {
                continue;
            }
            if (Objects.equals(patchRecord.getPkgName(), appInfo.getPkgName())
                    && Objects.equals(patchRecord.getSignature(), appInfo.getPatchInfo().getSignature())
                    && Objects.equals(patchRecord.getSourceVersionCode(), appInfo.getPatchInfo().getSourceVersionCode())
                    && Objects.equals(patchRecord.getTargetVersionCode(), appInfo.getPatchInfo().getTargetVersionCode())) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Applies the downloaded patch file to the source APK with HPatch, writing to dstApkPath and
     * verifying against the patch's target signature. Results are 1015 when app or patch info is
     * missing, 1013 on any patch failure and 1000 on success.
     */
    public InstallResultInfo mergePatchApkFile(@NonNull final DownloadInfo downloadInfo, final String srcApkPath, final String dstApkPath) {
        PatchResult patchResult;
        InstallResultInfo checkResult = null;
        String pkgName = downloadInfo.getPackageName();
        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(pkgName);
        if (appInfo == null || appInfo.getPatchInfo() == null) {
            Logger2.error("PatchManager", "checkPatchApkFile() appInfo is null");
            checkResult = new InstallResultInfo(1015, "error patch app info is empty");
            return checkResult;
        }

        try {
            patchResult = HPatch.patchAndVerify(srcApkPath, downloadInfo.getDestFilePath(), dstApkPath, appInfo.getPatchInfo().getTargetSignature());
        } catch (Throwable throwable) {
            String errorMsg = "merge catch error," + throwable;
            patchResult = new PatchResult();
            patchResult.setErrorCode(25);
            patchResult.setErrorMessage(errorMsg);
        }
        // On failure the output file is deleted and a record is added, so later checks for the
        // same patch return FailRecordsExist and the app gets download type 0.
        if (!patchResult.isSuccess()) {
            addPatchRecord2(pkgName, patchResult.getErrorCode(), patchResult.getErrorMessage());
            FileUtil.deleteFile(dstApkPath);
            checkResult = new InstallResultInfo(1013, patchResult.toString());
        } else {
            checkResult = new InstallResultInfo(1000, "operate success");
        }
        return checkResult;
    }
}
