/*
 * Serves update requests for one named app: each entry point validates the Bundle extras and
 * caller, reads the installed version, fetches the newest AppInfo from the cloud (falling back to
 * local caches on failure), and answers with a Bundle whose integer "resultCode" tells the
 * outcome. The update paths then pass the AppInfo to checkAndStartDownload2, which pauses other
 * downloads and starts, resumes, restarts or installs the target's task according to its stored
 * DownloadInfo. State is shared through outside holders: TargetAppRegistry sets for SDK-initiated
 * updates and mobile-network permission, the AppInfoManager2 memory cache, DownloadManager
 * records, and a SharedPreferences file of per-package last-check times. A fresh cloud AppInfo
 * goes through saveAppInfoAndNotify, which cancels a download that no longer matches before the
 * caches are overwritten.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 该类专门处理指定app 更新相关调用
 */
public class TargetAppUpdateManager {
    public static final String LOG_TAG = "TargetAppRequestManager";
    /**
     * Returned by parseVersionCode for empty or non-numeric text; it has the same value as
     * UNSET_VERSION_CODE, so the UNSET checks below also reject version strings that failed to
     * parse.
     */
    public static final long INVALID_VERSION = -1L;
    // 未设定版本号
    public static final long UNSET_VERSION_CODE = -1L;
    // 检查更新时间的 SharedPreferences 文件名
    public static final String CHECK_UPDATE_TIME_PREF = "check_update_time";
    /**
     * 86,400,000 ms, the threshold used by isCheckIntervalExpired.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);


    /**
     * Runs the update with caller verification on, so a package that isCallerPackageMismatch flags
     * is rejected with code 16.
     */
    public static Bundle updateAndMonitorProgressChecked(Bundle extras) {
        return updateAndMonitorProgress2(extras, true);
    }

    /**
     * Results: 2 for null extras, 16 for a bad package, 1 for an unreadable installed version or
     * no usable update, 4 when offline, 5 with info when storage is short, 7 when mobile data is
     * not allowed, otherwise the download result with info. The extras Bundle is modified in
     * place.
     */
    public static Bundle updateAndMonitorProgress2(Bundle extras, boolean shouldVerifyCaller) {
        if (extras == null) {
            return buildResultBundle(2);
        }
        String packageName = extras.getString("packageName");
        // && binds tighter than ||, so an empty name is rejected always while a caller mismatch is
        // rejected only when shouldVerifyCaller is true.
        if (TextUtils.isEmpty(packageName)
                || shouldVerifyCaller && UpdaterCommonUtils.isCallerPackageMismatch(packageName)) {
            Logger2.info(LOG_TAG, "updateAndMonitorProgress pkgName is invalid, " + packageName);
            return buildResultBundle(16);
        }
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        String versionCode = PackageUtils.getVersionCode(packageInfo);
        String versionName = PackageUtils.getVersionName(packageInfo);
        // The installed version strings overwrite any versionCode or versionName the caller put in
        // extras.
        extras.putString("versionCode", versionCode);
        extras.putString("versionName", versionName);
        TargetAppRegistry.SdkVersions.save(packageName, extras.getString("sdkVersion"));
        // Gives -1 for an empty or non-numeric string, which the next check turns into code 1.
        long requestVerCode = parseVersionCode(versionCode);
        Logger2.info(LOG_TAG,
                "updateAndMonitorProgress() pkgName=" + packageName + " versionCode=" + versionCode
                        + " versionName=" + versionName);
        if (UNSET_VERSION_CODE == requestVerCode) {
            return buildResultBundle(1);
        }
        // Network type 0 counts as no connection; testing it here avoids a cloud request while
        // offline.
        if (0 == NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext())) {
            return buildResultBundle(4);
        }

        // Non-null only when the fetched version is higher than requestVerCode and needUpdate is
        // "Y"; cloud data is saved and dispatched inside the call.
        AppInfo appInfo = queryAndSaveAppInfo(packageName, requestVerCode, false, false);
        if (appInfo != null) {
            // 空间不足,提示
            if (!DeviceUtils.hasEnoughStorage(appInfo.getApkSize())) {
                // Code 5 still carries version, size and description so the caller can show how
                // much space the update needs.
                return buildInfoBundle(5, appInfo.getVersionCode(),
                        appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(),
                        appInfo.getForced(), appInfo.getNeedUpdate());
            }

            // Read again because the cloud query lies between the two reads; a connection lost
            // meanwhile still yields code 4.
            int networkState = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
            // getBoolean defaults to false when the key is absent, which lets the mobile-network
            // check below apply.
            boolean supportMobileNet = extras.getBoolean("supportMobileNet");
            Logger2.debug(LOG_TAG,
                    "updateAndMonitorProgress() pkgName=" + packageName + " supportMobileNet=" + supportMobileNet);
            if (0 == networkState) {
                return buildResultBundle(4);
            } else if (NetworkTypeUtils.isMobileNetwork(networkState) && !supportMobileNet
                    && DownCheckUtils.isIdleMode(networkState)
                    && !TargetAppRegistry.MobileNetPermission.isAllowed(packageName)) {
                // Reached only when all four hold: a mobile network, no supportMobileNet from the
                // caller, isIdleMode true and no stored permission for this package. A permission
                // stored by an earlier successful call with supportMobileNet lets later calls
                // through.
                return buildResultBundle(7);
            }
            // Example: installed 100 (requestVerCode 100), cloud "105", vc 100 gives 100 <= 105
            // and 105 > 100, so the download path runs; cloud "100" would have made
            // queryAndSaveAppInfo return null and the method return 1.
            long newVersionCode = parseVersionCode(appInfo.getVersionCode());
            // INVALID_VERSION is the fallback value handed to the lookup, so with -1 any cloud
            // version passes the "newer than installed" half of the check.
            long vc = PackageUtils.getInstalledVersionCode(packageName, INVALID_VERSION);
            Logger2.info(LOG_TAG,
                    "updateAndMonitorProgress() pkgName=" + packageName + " curVersionCode=" + vc
                            + " requestVerCode=" + requestVerCode
                            + " newVersionCode=" + newVersionCode);
            // 版本校验, newVersionCode不低于requestVerCode且高于已安装版本vc
            if (requestVerCode <= newVersionCode && newVersionCode > vc) {
                // 处理升级监听
                cacheUpdateListener(packageName, packageName, extras);
                // 判断是否需要进行下载任务, 如果下载失败进行解绑监听
                // 立即下载
                int resultCode = startDownloadIfNeeded(appInfo);
                // 下载失败, 解绑监听
                if (0 != resultCode
                        && 3 != resultCode) {
                    // checkAndStartDownload2 returns 0, 1 or 3; only 1 reaches here, dropping the
                    // listener registered above so no callback stays bound to an update that will
                    // not run. On 0 or 3 the caller's supportMobileNet choice is stored for the
                    // code-7 check and for queryAppUpdateStatus.
                    UpdateCallbackManager.getInstance().unRegister(packageName);
                } else if (supportMobileNet) {
                    TargetAppRegistry.MobileNetPermission.allow(packageName);
                } else {
                    TargetAppRegistry.MobileNetPermission.disallow(packageName);
                }
                return buildInfoBundle(resultCode, appInfo.getVersionCode(),
                        appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(),
                        appInfo.getForced(), appInfo.getNeedUpdate());
            }
        }
        // Reached when no usable AppInfo came back or the version check failed.
        return buildResultBundle(1);
    }

    /**
     * A non-null Bundle from checkCaller is a rejection (21 or 22) returned as is; after that the
     * package-match check is turned off, so a verified caller may update a package other than its
     * own.
     */
    public static Bundle updateAppForCaller(String caller, Bundle extras) {
        Bundle checkCallerResult = checkCaller(caller);
        if (checkCallerResult != null) {
            return checkCallerResult;
        }
        return updateAndMonitorProgress2(extras, false);
    }


    /**
     * Carries only "resultCode"; callers must not expect the info keys in this Bundle.
     */
    public static Bundle buildResultBundle(int resultCode) {
        Logger2.info(LOG_TAG, "buildBundleByResultCode resultCode=" + resultCode);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        return bundle;
    }

    /**
     * Used when no AppInfo was obtained, so readers find every info key present with empty strings
     * and size 0 instead of missing keys.
     */
    public static Bundle buildEmptyResultBundle(int resultCode) {
        Logger2.info(LOG_TAG, "buildBundleByResultCode resultCode=" + resultCode);
        //云侧异常情况给默认空值
        return buildInfoBundle(resultCode, "", "", 0L, "", "", "");
    }

    /**
     * Delegates with null appName, apkUrl and iconUrl and appInfoType 0, the same values
     * queryOtherAppUpdateInfo2 uses for an installed app.
     */
    public static Bundle buildInfoBundle(int resultCode, String versionCode, String versionName, long apkSize,
                                         String updateDesc, String forced, String needUpdate) {
        Logger2.info(LOG_TAG, "buildBundleByResultCode resultCode=" + resultCode);
        return buildFullInfoBundle(resultCode, versionCode, versionName, apkSize, updateDesc,
                forced, needUpdate, null, null, null, 0);
    }

    /**
     * These key names form the reply read by the calling app; renaming one breaks that reader.
     * Note the forced value is stored under "force".
     */
    public static Bundle buildFullInfoBundle(int resultCode, String versionCode, String versionName, long apkSize,
                                             String updateDesc, String forced, String needUpdate, String appName,
                                             String apkUrl, String iconUrl, int appInfoType) {
        Logger2.info(LOG_TAG, "buildBundleByResultCode resultCode=" + resultCode);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putString("versionCode", versionCode);
        bundle.putString("versionName", versionName);
        bundle.putLong("apkSize", apkSize);
        bundle.putString("desc", updateDesc);
        bundle.putString("force", forced);
        bundle.putString("needUpdate", needUpdate);
        bundle.putString("appName", appName);
        bundle.putString("apkUrl", apkUrl);
        bundle.putString("iconUrl", iconUrl);
        bundle.putInt("appInfoType", appInfoType);
        return bundle;
    }

    /**
     * The "updateListener" binder is turned into IUpdateCallback by the AIDL Stub.asInterface; a
     * missing binder or failed conversion only skips registration and the update continues.
     * updateAndMonitorProgress2 passes the package name as both caller and pkgName.
     */
    public static void cacheUpdateListener(String caller, String pkgName, Bundle extras) {
        Logger2.info(LOG_TAG, "cacheUpdaterListener caller=" + caller + " downloadPackage=" + pkgName);
        IBinder updateListener = extras.getBinder("updateListener");
        if (null == updateListener) {
            Logger2.info(LOG_TAG, "binder param is null");
            return;
        }
        IUpdateCallback updateCallback = IUpdateCallback.Stub
                .asInterface(updateListener);
        if (null == updateCallback) {
            Logger2.warn(LOG_TAG, "updateCallback is null");
            return;
        }
        // 监听注册
        UpdateCallbackManager.getInstance().registerCallback(caller, pkgName, updateCallback);
    }


    /**
     * 缓存并通知app最新信息
     *
     * @param appInfo       请求到的最新appInfo
     * @param skipCheckSize 是否跳过大小校验，即checksize是否返回
     */
    public static void saveAppInfoAndNotify(AppInfo appInfo, boolean skipCheckSize) {
        //需要在内存缓存与存入前判断，否则所判app不正确
        checkAppInfoChangedAndCancelDownload(appInfo);
        // Persists with skipCheckSize, then fills the memory cache, then dispatches, so the
        // dispatch runs only after both stores hold the new AppInfo.
        AppDataRepository.saveAppInfoToLocalCache2(appInfo, skipCheckSize);
        // 缓存到内存中
        AppInfoManager2.getInstance().cacheAppInfo(appInfo);
        //将最新数据相应给app
        if (appInfo != null) {
            // Posted to the main thread and only for non-null info, because dispatchAppInfoChange
            // dereferences it.
            DisplayUtils.runOnMainThread(() -> dispatchAppInfoChange(appInfo));
        }
    }

    /**
     * Starts the download flagged as SDK-initiated (isFromUpdater true).
     */
    public static int startDownloadIfNeeded(AppInfo appInfo) {
        return checkAndStartDownload2(appInfo, true);
    }

    // 判断是否需要开始下载
    // 核心：更新任务
    public static int checkAndStartDownload2(AppInfo appInfo, boolean isFromUpdater) {
        // Returns 0 when a task is started, resumed, restarted or already downloaded (install then
        // runs asynchronously), 3 when the package is being installed, and 1 for any other
        // download state. appInfo must be non-null since getPkgName is called on it first.
        Logger2.info(LOG_TAG, "checkAndStartDownload()");
        String targetAppPkg = appInfo.getPkgName();
        // Waits until download records are loaded so getDownloadInfo below sees tasks restored
        // from storage rather than null.
        DownloadManager.getInstance().checkAndWaitRecordInitFinish2();
        //判断下载来源,自侧主动,避免其他来源影响，导致暂停中断
        if (isFromUpdater) {
            // The SDK-initiated flag is what queryAppUpdateStatus reports and what the auto-check
            // busy test in queryAppUpdateInfo2 requires.
            TargetAppRegistry.SdkInitiatedUpdates.add(targetAppPkg);
        } else {
            // Calls from startAppUpdateAndInstall2 pass false and clear the flag, so that update
            // is not reported as SDK-initiated.
            TargetAppRegistry.SdkInitiatedUpdateCleaner.remove(targetAppPkg);
        }
        // 新任务发起,暂停所有非指定app
        DownloadManager.getInstance().pauseAllExceptTargetApp2(targetAppPkg);
        // The record is read after the other tasks are paused, so its state reflects only the
        // target's own task.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(targetAppPkg);
        int resultCode;
        // 当前更新描述信息存储到内存中
        AppInfoManager2.getInstance().setCurrentAppInfo(appInfo);
        // With the flag false, a stored task that no longer matches appInfo is cancelled with
        // reason 4303 and handled as if none existed, so a fresh download starts.
        if (DownCheckUtils.checkAppInfoChanged(downloadInfo, appInfo, false)) {
            cancelDownloadTask(targetAppPkg);
            downloadInfo = null;
        }
        if (downloadInfo == null) {
            // prepareNewDownload runs before startDownload2 for a package with no existing task.
            AppInfoManager2.getInstance().prepareNewDownload();
            DownloadManager.getInstance().startDownload2(appInfo);
            resultCode = 0;
        } else {
            Logger2.info(LOG_TAG, "downloadInfo=" + downloadInfo.getVersionCode());
            // States are tested in order: paused or waiting resumes; needing a restart cancels
            // with 4302 then starts; started calls startDownload2 again; success ends SDK
            // bookkeeping and installs; installing returns 3.
            if (DownCheckUtils.isPaused(downloadInfo)
                    || DownCheckUtils.isDownloadWaiting(downloadInfo)) {
                DownloadManager.getInstance().resumeDownload2(targetAppPkg);
                resultCode = 0;
            } else if (DownCheckUtils.needRestartDownload(downloadInfo)) {
                DownloadManager.getInstance()
                        .cancelDownload2(targetAppPkg, 4302,
                                "code restart download");
                DownloadManager.getInstance().startDownload2(appInfo);
                resultCode = 0;
            } else if (DownCheckUtils.isDownloadStarted(downloadInfo)) {
                DownloadManager.getInstance().startDownload2(appInfo);
                resultCode = 0;
            } else if (DownCheckUtils.isDownloadSuccess(downloadInfo)) {
                // Clears the SDK-initiated flag before the async install begins.
                onTargetAppDownloadEnd(downloadInfo.getPackageName());
                SilentInstallUtils.installAsync(downloadInfo, appInfo.isApex());
                //下载成功不再返回默认为OK
                resultCode = 0;
            } else if (DownCheckUtils.isCurrentInstalling(downloadInfo)) {
                onTargetAppDownloadEnd(downloadInfo.getPackageName());
                resultCode = 3;
            } else {
                resultCode = 1;
            }
        }
        Logger2.info(LOG_TAG, "checkAndStartDownload() resultCode=" + resultCode);
        return resultCode;
    }

    /**
     * Called before a new AppInfo is cached. A directed AppInfo cancels the task outright unless
     * the package's cache is being cleared; otherwise the stored task is compared with appInfo
     * (flag true) and cancelled only when they differ. Null input does nothing.
     */
    public static void checkAppInfoChangedAndCancelDownload(AppInfo appInfo) {
        if (appInfo == null) {
            Logger2.info(LOG_TAG,"checkAppInfoChangedAndCancelDownload appInfo is null");
            return;
        }
        String targetAppPkg = appInfo.getPkgName();
        // 如果更新类型从自升级改为自更新, 则取消任务
        // 清除缓存数据时不取消更新流程
        if (AppInfoManager2.getInstance().isDirectedAppInfo(appInfo)
                && !AppInfoManager2.getInstance().isClearingCache(targetAppPkg)) {
            Logger2.info(LOG_TAG, "source type is change pkgName=" + targetAppPkg);
            cancelDownloadTask(targetAppPkg);
            return;
        }
        // Same record-loading wait as in checkAndStartDownload2, needed before the lookup.
        DownloadManager.getInstance().checkAndWaitRecordInitFinish2();
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(targetAppPkg);
        boolean isChanged =
                DownCheckUtils.checkAppInfoChanged(downloadInfo, appInfo, true);
        Logger2.info(LOG_TAG,
                "check is change pkgName=" + targetAppPkg + " isChanged " + isChanged);
        if (isChanged) {
            cancelDownloadTask(targetAppPkg);
        }
    }

    /**
     * Returns null to let the request continue, or a rejection Bundle. When the first verification
     * is null or non-zero and the caller is in the special list, verification runs again and its
     * result replaces the first.
     */
    public static Bundle checkCaller(String caller) {
        Logger2.info(LOG_TAG, "checkCaller=" + caller);
        InstallResultInfo resultInfo = AppChecker.getInstance()
                .verifyCaller(caller);
        // 品牌渠道包特殊应用列表检查，在检查失败之后去检查
        // code!=0代表校验失败
        if ((resultInfo == null || resultInfo.getCode() != 0) && AppChecker.getInstance().isInSpecialAppList(caller)) {
            resultInfo = AppChecker.getInstance().verifyCaller(caller);
        }
        Logger2.warn(LOG_TAG, resultInfo == null ? "" : resultInfo.getCode() + "," + resultInfo.getMsg());
        // Mapping: null and 3103 give 21, 3104 gives 22, and every other code, including other
        // non-zero ones, gives null.
        if (resultInfo == null) {
            return buildResultBundle(21);
        }
        if (resultInfo.getCode() == 3103) {
            return buildResultBundle(21);
        } else if (resultInfo.getCode() == 3104) {
            return buildResultBundle(22);
        }
        return null;
    }

    /**
     * 判断检查更新间隔
     *
     * @return true 检查间隔大于一天 false 小于一天
     */
    public static boolean isCheckIntervalExpired(String packageName) {
        // The default 0 for a package never recorded or reset makes the first check expired, since
        // now minus 0 far exceeds a day.
        long updateTime = UpdaterState.getAppContext()
                .getSharedPreferences(CHECK_UPDATE_TIME_PREF, Context.MODE_PRIVATE)
                .getLong(packageName, 0L);
        // Math.abs counts a stored time in the future by its distance. Example: recorded at 10:00,
        // checked 23 hours later gives false, 25 hours later gives true.
        long checkUpdateInterval = Math.abs(System.currentTimeMillis() - updateTime);
        Logger2.info(LOG_TAG, "checkUpdateInterval=" + checkUpdateInterval);
        return checkUpdateInterval > ONE_DAY_MILLIS;
    }

    // 通知app信息变化
    public static void dispatchAppInfoChange(AppInfo info) {
        // Only the package name is dispatched; receivers fetch the details themselves.
        AppStatusDispatcher.getInstance().dispatchStatusChanged(info.getPkgName());
    }

    // 取消下载任务
    public static void cancelDownloadTask(String packageName) {
        // Reason 4303 marks cancellations caused by changed app info, distinct from the 4302
        // restart in checkAndStartDownload2.
        DownloadManager.getInstance()
                .cancelDownload2(packageName, 4303,
                        "app info changed");
    }

    // 目标应用下载结束
    public static void onTargetAppDownloadEnd(String packageName) {
        // Only packages marked SDK-initiated are cleared, through SdkInitiatedUpdateCleaner rather
        // than the set itself.
        if (TargetAppRegistry.SdkInitiatedUpdates.contains(packageName)) {
            Logger2.info(LOG_TAG, "onTargetAppDownloadEnd, " + packageName);
            TargetAppRegistry.SdkInitiatedUpdateCleaner.remove(packageName);
        }
    }

    // 目标应用安装结束
    public static void onTargetAppInstallEnd(String packageName) {
        Logger2.info(LOG_TAG, "onTargetAppInstallEnd, " + packageName);
        // When no target-app task remains, the auto-update controller is resumed with the
        // "targetAppCall" business.
        if (DownCheckUtils.checkIsAllTargetAppTaskStop()) {
            Logger2.info(LOG_TAG, "all target app task end");
            AppAutoUpdateController.dispatchBusiness2(
                    "targetAppCall");
        }
    }

    /**
     * Examples: "105" gives 105; null or "" gives -1 (TextUtils.isEmpty accepts null); "1.0" gives
     * -1; "-1" also gives -1 and cannot be told apart from a failure.
     */
    public static long parseVersionCode(String versionCode) {
        if (TextUtils.isEmpty(versionCode)) {
            return INVALID_VERSION;
        } else {
            try {
                return Long.parseLong(versionCode);
            } catch (NumberFormatException e) {
                return INVALID_VERSION;
            }
        }
    }

    /**
     * skipCheck is passed to saveAppInfoAndNotify as skipCheckSize; isAutoCheck goes only to the
     * cloud request.
     */
    public static AppInfo queryAndSaveAppInfo(String packageName, long requestVersionCode,
                                              boolean skipCheck, boolean isAutoCheck) {
        HttpRsp<AppInfo> httpRsp = AppDataRepository.loadTargetAppDataFromCloud2(packageName,
                String.valueOf(requestVersionCode), isAutoCheck);
        AppInfo netAppInfo = httpRsp.getData();
        boolean isSuc = httpRsp.isSuc();
        boolean isNetAppInfoValid = isSuc && netAppInfo != null;
        Logger2.debug(LOG_TAG,
                "queryAndSaveAppInfo netAppInfo=" + (netAppInfo == null));
        // A successful reply with data uses the cloud copy; a successful reply without data gives
        // null with no fallback; only a failed request falls back to the local copy.
        AppInfo resultAppInfo = isNetAppInfoValid ? netAppInfo
                : httpRsp.isSuc()
                        ? null : AppDataRepository.loadLocalAppInfo(packageName);
        // Example: request 100, cloud "101" with needUpdate "N" returns null; "101" with "Y"
        // returns the info.
        if (resultAppInfo != null
                && (parseVersionCode(resultAppInfo.getVersionCode())
                > requestVersionCode) && "Y".equals(
                resultAppInfo.getNeedUpdate())) {
            // A local fallback is returned but never saved or dispatched again.
            if (isNetAppInfoValid) {
                saveAppInfoAndNotify(netAppInfo, skipCheck);
            }
            return resultAppInfo;
        }
        return null;
    }

    /**
     * directedVersionCode is only sent to the cloud. A null response returns null; success uses
     * the cloud data even if null; failure uses the locally cached directed info only when
     * isDirectedAppInfo accepts it. Unlike queryAndSaveAppInfo, needUpdate is not checked here.
     */
    public static AppInfo queryAndSaveDirectedAppInfo(String packageName,
                                                      long requestVersionCode, long directedVersionCode) {
        HttpRsp<AppInfo> httpRsp = AppDataRepository.loadDirectedAppDataFromCloud2(packageName,
                requestVersionCode, directedVersionCode);
        AppInfo localAppInfo = null;
        AppInfo netAppInfo = null;
        AppInfo resultAppInfo = null;
        boolean isNetAppInfoValid = false;
        if (httpRsp != null && httpRsp.isSuc()) {
            netAppInfo = httpRsp.getData();
            resultAppInfo = netAppInfo;
            isNetAppInfoValid = true;
        }
        Logger2.debug(LOG_TAG, "queryAndSaveDirectedAppInfo netAppInfo=" + (netAppInfo == null));
        if (httpRsp != null && !httpRsp.isSuc()) {
            localAppInfo =
                    AppInfoManager2.getInstance().getDirectedAppInfo(packageName);
            //校验指定版本
            if (AppInfoManager2.getInstance().isDirectedAppInfo(localAppInfo)) {
                resultAppInfo = localAppInfo;
            }
        }
        // A successful reply with no data drops the cached AppInfo for the package.
        if (isNetAppInfoValid && netAppInfo == null) {
            AppInfoManager2.getInstance().removeAppInfo(packageName);
        }
        // Example: request 100 and directed info "120" returns it; "100" returns null.
        if (resultAppInfo != null && (parseVersionCode(resultAppInfo.getVersionCode()) > requestVersionCode)) {
            if (isNetAppInfoValid) {
                if (netAppInfo != null) {
                    saveAppInfoAndNotify(netAppInfo, false);
                } else {
                    AppInfoManager2.getInstance().removeAppInfo(packageName);
                }
            }
            return resultAppInfo;
        }
        return null;
    }

    /**
     * queryType 1 runs the directed query, any other value the normal one with skipCheck true.
     * Results: 2, 16 and 1 as in the update path; with no info 4 when offline else an empty 1; 8
     * when throttled; 3 when busy; 0 with info.
     */
    public static Bundle queryAppUpdateInfo2(Bundle extras, int queryType) {
        Logger2.info(LOG_TAG, "queryAppUpdateInfo");
        if (extras == null) {
            Logger2.info(LOG_TAG, "queryAppUpdateInfo extras is null");
            return buildResultBundle(2);
        }
        String packageName = extras.getString("packageName");
        if (TextUtils.isEmpty(packageName)
                || UpdaterCommonUtils.isCallerPackageMismatch(packageName)) {
            Logger2.info(LOG_TAG, "queryAppUpdateInfo pkgName is invalid, " + packageName);
            return buildResultBundle(16);
        }
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        String versionCode = PackageUtils.getVersionCode(packageInfo);
        String versionName = PackageUtils.getVersionName(packageInfo);
        extras.putString("versionCode", versionCode);
        extras.putString("versionName", versionName);
        TargetAppRegistry.SdkVersions.save(packageName, extras.getString("sdkVersion"));
        long requestVerCode = parseVersionCode(versionCode);
        Logger2.info(LOG_TAG,
                "queryAppUpdateInfo() pkgName=" + packageName + " versionCode=" + versionCode
                        + " versionName=" + versionName);
        if (UNSET_VERSION_CODE == requestVerCode) {
            return buildResultBundle(1);
        }
        // autoCheck means the key is present, whatever its value; the throttle also needs the
        // value true (autoCheckFlag), while the busy test below needs only the key.
        boolean autoCheck = extras.containsKey("autoCheck");
        AppInfo appInfo = null;
        //主动指定版本检查
        if (queryType == 1) {
            // -1 when the caller gave no directed version.
            long directedVersionCode = extras
                    .containsKey("KEY_REQ_DIRECTED_VERSION")
                    ? extras.getLong("KEY_REQ_DIRECTED_VERSION", INVALID_VERSION)
                    : INVALID_VERSION;
            appInfo = queryAndSaveDirectedAppInfo(packageName, requestVerCode, directedVersionCode);
        } else {
            appInfo = queryAndSaveAppInfo(packageName, requestVerCode, true, autoCheck);
        }
        if (appInfo == null) {
            // Offline is reported only after a failed lookup; when online the empty info Bundle
            // with 1 is returned.
            if (!NetworkTypeUtils.isNetworkConnected(UpdaterState.getAppContext())) {
                return buildResultBundle(4);
            }
            return buildEmptyResultBundle(1);
        }

        boolean isForce = "Y".equals(appInfo.getForced());
        boolean autoCheckFlag = extras.getBoolean("autoCheck", false);
        // A forced update is never throttled. This method reads the stored check time but does not
        // write it; recordCheckUpdateTime and resetCheckUpdateTime do.
        if (!isForce && autoCheck && autoCheckFlag
                && !isCheckIntervalExpired(packageName)) {
            return buildResultBundle(8);
        }
        DownloadInfo downloadInfo;
        // 自动检查时若正在下载或安装，直接返回检查进行中
        if (autoCheck) {
            // Busy means an SDK-initiated download is running, or an install of any origin is
            // running; only auto checks test this.
            downloadInfo = DownloadManager.getInstance().getDownloadInfo(packageName);
            if (null != downloadInfo) {
                if (TargetAppRegistry.SdkInitiatedUpdates.contains(packageName)
                        && DownCheckUtils.checkIsDownloading(downloadInfo)) {
                    Logger2.info(LOG_TAG,
                            "queryappupdateinfo,downloading pkgName=" + packageName);
                    return buildResultBundle(3);
                } else if (DownCheckUtils.checkIsInstalling(downloadInfo)) {
                    Logger2.info(LOG_TAG,
                            "queryappupdateinfo,installing pkgName=" + packageName);
                    return buildResultBundle(3);
                }
            }
        }
        return buildInfoBundle(0, appInfo.getVersionCode(),
                appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(), appInfo.getForced(),
                appInfo.getNeedUpdate());
    }

    /**
     * Needs no network or cloud call. resultCode 0, SDK_INITIATED_UPDATE and supportMobileNet are
     * always present; status and version only when a download record exists, download type only
     * when an AppInfo is cached.
     */
    public static Bundle queryAppUpdateStatus(Bundle extras) {
        if (extras == null) {//判空
            Logger2.info(LOG_TAG, "bundle extras is null");
            return buildResultBundle(2);
        }
        String packageName = extras.getString("packageName");
        if (TextUtils.isEmpty(packageName)
                || UpdaterCommonUtils.isCallerPackageMismatch(packageName)) {
            Logger2.info(LOG_TAG, "queryAppUpdateStatus pkgName is invalid, " + packageName);
            return buildResultBundle(16);
        }
        Bundle bundle = buildResultBundle(0);
        boolean isSdkApiStartUpdate = TargetAppRegistry.SdkInitiatedUpdates.contains(packageName);
        Logger2.info(LOG_TAG,
                "queryAppUpdateStatus sdkInitiatedUpdate=" + isSdkApiStartUpdate);
        bundle.putBoolean("SDK_INITIATED_UPDATE", isSdkApiStartUpdate);
        bundle.putBoolean("supportMobileNet",
                TargetAppRegistry.MobileNetPermission.isAllowed(packageName));
        // Waits for DownloadManager initialisation, with 2000L as the argument, so a record
        // restored from storage can be seen.
        DownloadManager.getInstance().waitInit(2000L);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(packageName);
        if (downloadInfo != null) {
            int status = downloadInfo.getStatus();
            Logger2.info(LOG_TAG,
                    "queryAppUpdateStatus status=" + status + " pkgName=" + packageName);
            bundle.putInt("APP_UPDATE_STATUS", status);
            bundle.putLong("APP_UPDATE_VERSION", downloadInfo.getVersionCode());
        } else {
            Logger2.info(LOG_TAG,
                    "queryAppUpdateStatus downloadInfo is null," + packageName);
        }
        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(packageName,
                false);
        if (appInfo != null) {
            bundle.putInt("APP_UPDATE_DOWNLOAD_TYPE", appInfo.getDownloadType());
        } else {
            Logger2.info(LOG_TAG,
                    "queryAppUpdateStatus appInfo is null," + packageName);
        }
        return bundle;
    }

    /**
     * After checkCaller passes: a package that matches the caller is handled by
     * queryAppUpdateInfo2 with type 0; any other package is queried from the cloud directly, with
     * 18 on a thrown error, 19 for a null reply and an empty 1 for no data or no newer version.
     */
    public static Bundle queryOtherAppUpdateInfo2(String caller, Bundle extras) {
        Bundle checkCallerResult = checkCaller(caller);
        if (checkCallerResult != null) {
            return checkCallerResult;
        }

        if (extras == null) {
            Logger2.warn(LOG_TAG, "queryOtherAppUpdateInfo extras is null");
            return buildResultBundle(2);
        }
        String packageName = extras.getString("packageName");
        // Used as the version only when the package is not installed; 0 when absent.
        long localVersion = extras.getLong("localVersion", 0L);
        Logger2.info(LOG_TAG,
                "queryOtherAppUpdateInfo pkgName" + packageName + " localVersion=" + localVersion);
        if (TextUtils.isEmpty(packageName)) {
            Logger2.warn(LOG_TAG, "queryOtherAppUpdateInfo pkgName is invalid");
            return buildResultBundle(16);
        }
        boolean needQueryFromCloud =
                UpdaterCommonUtils.isCallerPackageMismatch(packageName);
        if (!needQueryFromCloud) {
            return queryAppUpdateInfo2(extras, 0);
        }
        // Example: not installed with no localVersion gives versionCode "0" and versionName "0".
        String versionCode = String.valueOf(localVersion);
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        // 当前app已安装时，使用本机的versionCode
        String versionName;
        if (packageInfo != null) {
            versionCode = PackageUtils.getVersionCode(packageInfo);
            versionName = PackageUtils.getVersionName(packageInfo);
        } else {
            Logger2.info(LOG_TAG,
                    "queryOtherAppUpdateInfo, app is not install, " + packageName);
            versionName = versionCode;
        }
        // 刷新数据
        extras.putString("versionCode", versionCode);
        extras.putString("versionName", versionName);
        if (!NetworkTypeUtils.isNetworkConnected(UpdaterState.getAppContext())) {
            return buildResultBundle(4);
        }
        List<AppListReq.ParamListBean> paramList = new ArrayList<>();
        paramList.add(new AppListReq.ParamListBean(packageName, versionCode));
        AppListReq reqInfo = new AppListReq();
        reqInfo.setParamList(paramList);
        // The request carries just this one package, so at most the first element of the reply is
        // used.
        BaseRequest<AppListReq,HttpRsp<List<AppDetailInfo>>> baseRequest = new AppListUpdateCall(reqInfo);
        HttpRsp<List<AppInfo>> netHttpRsp;
        try {
            // Catching Throwable maps network errors and conversion failures alike to code 18.
            netHttpRsp = ModelConverter.toAppInfoListRsp(baseRequest.execute2());
        } catch (Throwable e) {
            Logger2.error(LOG_TAG,
                    "queryOtherAppUpdateInfo, request net error, ", e);
            // 请求异常
            return buildResultBundle(18);
        }
        if (netHttpRsp == null) {
            //请求结果为空
            Logger2.info(LOG_TAG, "queryOtherAppUpdateInfo() httpRsp is null");
            return buildResultBundle(19);
        }
        Logger2.info(LOG_TAG,
                "queryOtherAppUpdateInfo() " + netHttpRsp.getCode() + " " + netHttpRsp.getMessage());
        AppInfo appInfo = null;
        if ((netHttpRsp.getData() != null && !netHttpRsp.getData().isEmpty())) {
            appInfo = netHttpRsp.getData().get(0);
        } else {
            Logger2.info(LOG_TAG, "queryOtherAppUpdateInfo() httpRsp data null");
        }
        if (appInfo == null) {
            Logger2.info(LOG_TAG, "queryOtherAppUpdateInfo() appInfo is null");
            return buildEmptyResultBundle(1);
        }

        // 安装的话才需要判断版本，没有安装的app可能会往低版本更新
        boolean isInstalled = packageInfo != null;
        // Example: installed 200 and cloud "200" gives an empty 1; not installed with localVersion
        // 300 and cloud 150 still returns the info.
        if (isInstalled && (parseVersionCode(appInfo.getVersionCode()) <= parseVersionCode(
                versionCode))) {
            return buildEmptyResultBundle(1);
        }

        // For a package that is not installed, the APK and icon addresses are added and
        // appInfoType is 1; an installed package gets nulls and 0.
        return buildFullInfoBundle(0, appInfo.getVersionCode(),
                appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(),
                appInfo.getForced(), appInfo.getNeedUpdate(),
                appInfo.getAppName(), isInstalled ? null : appInfo.getApkAddr(),
                isInstalled ? null : appInfo.getIconAddr(), isInstalled ? 0 : 1);
    }

    /**
     * Storing 0 makes the next isCheckIntervalExpired return true; apply writes asynchronously.
     */
    public static void resetCheckUpdateTime(String packageName) {
        UpdaterState.getAppContext()
                .getSharedPreferences(CHECK_UPDATE_TIME_PREF, Context.MODE_PRIVATE)
                .edit()
                .putLong(packageName, 0L)
                .apply();
    }

    /**
     * Sets the reference time that isCheckIntervalExpired measures the one-day interval from.
     */
    public static void recordCheckUpdateTime(String packageName) {
        UpdaterState.getAppContext()
                .getSharedPreferences(CHECK_UPDATE_TIME_PREF, Context.MODE_PRIVATE)
                .edit()
                .putLong(packageName, System.currentTimeMillis())
                .apply();
    }

    /**
     * 针对指定app下载安装
     *
     * @param data 指定参数
     * @return 返回值
     */
    public static Bundle startAppUpdateAndInstall2(Bundle data) {
        // Same flow and codes as updateAndMonitorProgress2 with caller verification on, but no
        // listener is registered, supportMobileNet from data is ignored, so code 7 depends only on
        // stored permission, which is never changed here, and isFromUpdater false clears the
        // SDK-initiated flag.
        if (data == null) {
            return buildResultBundle(2);
        }
        String packageName = data.getString("packageName");
        if (TextUtils.isEmpty(packageName)
                || UpdaterCommonUtils.isCallerPackageMismatch(packageName)) {
            Logger2.info(LOG_TAG,
                    "startAppUpdateAndInstall pkgName is invalid, " + packageName);
            return buildResultBundle(16);
        }
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        String versionCode = PackageUtils.getVersionCode(packageInfo);
        String versionName = PackageUtils.getVersionName(packageInfo);
        data.putString("versionCode", versionCode);
        data.putString("versionName", versionName);
        TargetAppRegistry.SdkVersions.save(packageName, data.getString("sdkVersion"));
        long requestVerCode = parseVersionCode(versionCode);
        Logger2.info(LOG_TAG,
                "startAppUpdateAndInstall() pkgName=" + packageName + " versionCode=" + versionCode
                        + " versionName=" + versionName);
        if (UNSET_VERSION_CODE == requestVerCode) {
            return buildResultBundle(1);
        }
        if (0 == NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext())) {
            return buildResultBundle(4);
        }

        // 主动获取最新版本信息
        AppInfo appInfo = queryAndSaveAppInfo(packageName, requestVerCode, false, false);
        if (appInfo != null) {
            // 展示更新时判断空间不足.
            if (!DeviceUtils.hasEnoughStorage(appInfo.getApkSize())) {
                return buildInfoBundle(5, appInfo.getVersionCode(),
                        appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(),
                        appInfo.getForced(), appInfo.getNeedUpdate());
            }

            int networkState = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
            if (0 == networkState) {
                return buildResultBundle(4);
            } else if (NetworkTypeUtils.isMobileNetwork(networkState)
                    && DownCheckUtils.isIdleMode(networkState)
                    && !TargetAppRegistry.MobileNetPermission.isAllowed(
                    packageName)) {
                return buildResultBundle(7);
            }
            long newVersionCode = parseVersionCode(appInfo.getVersionCode());
            long vc = PackageUtils.getInstalledVersionCode(packageName, INVALID_VERSION);
            Logger2.info(LOG_TAG,
                    "startAppUpdateAndInstall() pkgName=" + packageName + " curVersionCode=" + vc
                            + " requestVerCode=" + requestVerCode
                            + " newVersionCode=" + newVersionCode);
            // 版本校验, newVersionCode不低于requestVerCode且高于已安装版本vc
            if (requestVerCode <= newVersionCode && newVersionCode > vc) {
                // 立即下载
                int resultCode = checkAndStartDownload2(appInfo, false);
                return buildInfoBundle(resultCode, appInfo.getVersionCode(),
                        appInfo.getVersionName(), appInfo.getApkSize(), appInfo.getDesc(),
                        appInfo.getForced(), appInfo.getNeedUpdate());
            }
        }
        return buildResultBundle(1);
    }
}
