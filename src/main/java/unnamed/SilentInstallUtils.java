/*
 * Runs a silent package install through PackageInstaller after a chain of checks, each reporting
 * an InstallResultInfo code and message. checkAndInstall, also reached through installAsync and
 * installWithAppInfo on AsyncExecutor, gates the request with checkAppState2, where success is 0,
 * then hands off to prepareInstall3 on AsyncExecutor. prepareInstall3 merges a patch when needed,
 * verifies the file with checkApkFile and calls realSilentInstall2; for both of those, success is
 * 1000 instead. realSilentInstall2 creates a session, records its id in InstallSessionManager,
 * streams the file in and commits with a PendingIntent aimed at SilenceInstallResultReceiver, so
 * the final outcome arrives there asynchronously.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.service.KeepAliveService;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class SilentInstallUtils {

    public static final String TAG = "SilentInstallUtils";
    /**
     * Flag bits that setApexInstall ORs into the installFlags field only when setInstallAsApex
     * cannot be called reflectively.
     */
    public static final int APEX_INSTALL_FLAG = 0x00020000;
    /**
     * Four seconds. checkAndInstall sleeps this long on the calling thread after flushing reports,
     * and only when the package being installed is this updater itself.
     */
    public static final long SETTLE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(4);

    /**
     * Reads the public installFlags field of SessionParams by reflection and ORs in the given
     * bits, keeping flags already set; for example, an existing 0x2 with flags 0x00020000 gives
     * 0x00020002. Any failure is logged and swallowed, leaving the params unchanged.
     */
    public static void addInstallFlags(PackageInstaller.SessionParams sessionParams, int flags) {
        try {
            Field field = sessionParams.getClass().getField("installFlags");
            field.setAccessible(true);
            int installFlags = field.getInt(sessionParams);
            installFlags |= flags;
            field.setInt(sessionParams, installFlags);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "addInstallFlags: installFlags throw throwable: ", throwable);
        }
    }

    /**
     * Check app and install
     *
     * @param downloadInfo Download info
     * @param isApex       Is apex module
     */
    public static void checkAndInstall(DownloadInfo downloadInfo, boolean isApex) {
        // Null info or an empty package name ends the request with no report and no callback.
        if (downloadInfo == null) {
            Logger2.warn(TAG, "checkApkFileAndInstall() downloadInfo is null");
            return;
        }
        String packageName = downloadInfo.getPackageName();
        Logger2.info(TAG, "checkApkFileAndInstall pkgName=" + packageName);

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // Status 2011 is the value this method itself writes through refreshDownloadProgress
        // before dispatching, so a second call for the same package while an install is in flight
        // returns here.
        int status = downloadInfo.getStatus();
        if (status == 2011) {
            Logger2.warn(TAG, "prepareInstall() is installing now for pkgName=" + packageName);
            return;
        }

        // When the download no longer matches the current app info, the download is cancelled and
        // the app info removed rather than installing stale content.
        if (DownCheckUtils.needUpdateForDownloadInfo(downloadInfo)) {
            DownloadManager.getInstance().cancelDownload2(packageName, 4303, "app info changed");
            AppInfoManager2.getInstance().removeAppInfo(packageName);
            return;
        }

        InstallResultInfo resultInfo = checkAppState2(packageName, downloadInfo);
        int errorCode = resultInfo.getCode();
        // A blocked install is reported, then the surrounding work is wound down: the pending job
        // is finished, the keep-alive service started, and the alarm cancelled. The
        // self-update-or-exit step is skipped when the blocked package is this updater.
        if (errorCode != 0) {
            String errorMsg = resultInfo.getMsg();
            Logger2.warn(TAG, "checkAppState code=" + errorCode + " msg=" + errorMsg +
                    " pkgName=" + packageName);
            ReportManager.getInstance().reportTripleAlt(packageName, errorCode, errorMsg);
            DelayOperationManager.tryFinishJob();
            KeepAliveService.tryStart();
            UpdateSetupHelper.cancelAlarm();
            if (!isOwnPackage(packageName)) {
                DelayOperationManager.tryUpdateSelfOrExit();
            }
            DelayOperationManager.reportNowIfIdle();
            return;
        }

        // Before installing its own package, the updater flushes pending reports and waits
        // SETTLE_DELAY_MILLIS on this thread, so reports go out before its own package is
        // replaced.
        if (isOwnPackage(packageName)) {
            ReportManager.getInstance().flush();
            SystemClock.sleep(SETTLE_DELAY_MILLIS);
        }

        AppExitTracker.recordExit(packageName);
        // The status is set to 2011 before the asynchronous work starts, and the duplicate check
        // above relies on this.
        DownloadManager.getInstance().refreshDownloadProgress(packageName, 2011, downloadInfo.getProgress());
        AsyncExecutor.execute(() -> prepareInstall3(downloadInfo, packageName, isApex));
    }

    /**
     * Check apk file
     *
     * @param packageName Package name
     * @param apkFilePath File path
     * @return {@link InstallResultInfo}
     */
    public static InstallResultInfo checkApkFile(String packageName, String apkFilePath) {
        // Checks run in a fixed order and the first failure wins: path, file presence, parseable
        // package, feature match for the updater's own APK, then integrity. Success is 1000,
        // unlike the 0 returned by checkAppState2.
        Context context = UpdaterState.getAppContext();

        if (TextUtils.isEmpty(apkFilePath)) {
            return new InstallResultInfo(1002,
                    "file path is null");
        }

        File file = new File(apkFilePath);

        // A zero-length file is rejected with the same code as a missing one.
        if (file.length() == 0 || !file.exists()) {
            return new InstallResultInfo(1003,
                    "file is not exists");
        }

        //file check
        PackageInfo packageInfo = PackageUtils.getApkPackageInfo(context, apkFilePath);
        Logger2.debug(TAG, "get apk file packageInfo=" + packageInfo);
        if (packageInfo == null) {
            return new InstallResultInfo(1007,
                    "file is invalid, get apk info error");
        }

        // Only for the updater's own package, the feature read from the APK must equal the stored
        // appFeature. If either value is empty, the comparison is skipped and the file passes.
        if (context.getPackageName().equals(packageName)) {
            String updaterFileFeature = PackageUtils.getApkFeature(context, apkFilePath);
            String updaterFeature = AppFeatureStore.getString(context, "appFeature");
            Logger2.debug(TAG, "updaterFileFeature=" + updaterFileFeature +
                    " updaterFeature=" + updaterFeature +
                    " isChinaArea=" + SystemPropertyUtils.isChinaRegion());

            if (!TextUtils.isEmpty(updaterFileFeature) &&
                    !TextUtils.isEmpty(updaterFeature) &&
                    !updaterFileFeature.equals(updaterFeature)) {
                return new InstallResultInfo(1006,
                        "error os type not support");
            }
        }


        //app info check
        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(packageName);
        // Integrity uses the SHA-256 from app info when present, otherwise the expected signature.
        // With neither, or with no app info at all, the file passes with only a warning.
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.getSha256())) {
                Logger2.info(TAG, "check file integrity, " + packageName);
                String code = appInfo.getSha256();
                String fileCode = FileUtil.getFileHashByPath(apkFilePath);
                Logger2.debug(TAG, "code=" + code + " fileCode=" + fileCode);
                // The comparison ignores case, so digests that differ only in letter case match.
                if (!code.equalsIgnoreCase(fileCode)) {
                    return new InstallResultInfo(1016,
                            "error apk file sha256");
                }
            } else if (!TextUtils.isEmpty(appInfo.getSignature())) {
                Logger2.info(TAG, "check sign, " + packageName);
                if (!SignatureVerifier.verifySignature(context, appInfo.getSignature(), apkFilePath)) {
                    return new InstallResultInfo(1004,
                            "error apk file signature");
                }
            } else {
                Logger2.warn(TAG, "code and sign is null, " + packageName);
            }
        } else {
            Logger2.warn(TAG, "appInfo is null, " + packageName);
        }
        return new InstallResultInfo(1000,
                "operate success");
    }

    /**
     * Has app info, install
     *
     * @param downloadInfo Download info
     */
    public static void installWithAppInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "checkApkFileAndInstall: downloadInfo is null");
            return;
        }
        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(downloadInfo.getPackageName());
        // Without app info the install proceeds as a non-APEX package.
        if (appInfo == null) {
            Logger2.warn(TAG, "checkApkFileAndInstall: appInfo is null, " + downloadInfo.getPackageName());
            installAsync(downloadInfo, false);
        } else {
            installAsync(downloadInfo, appInfo.isApex());
        }
    }

    /**
     * Install async
     *
     * @param downloadInfo Download info
     * @param isApex       Is apex module
     */
    public static void installAsync(DownloadInfo downloadInfo, boolean isApex) {
        Logger2.debug(TAG, "checkApkFileAndInstall downloadInfo=" + (downloadInfo == null));
        // Queued on AsyncExecutor so the caller's thread does not block on the checks, including
        // the possible self-update sleep.
        AsyncExecutor.submit(() -> checkAndInstallNow(downloadInfo, isApex));

    }

    /**
     * Check app if can be installed
     *
     * @param packageName  Package name
     * @param downloadInfo Download info
     * @return {@link InstallResultInfo}
     */
    public static InstallResultInfo checkAppState2(String packageName, DownloadInfo downloadInfo) {
        // A package already flagged by InstallStateNotifier.conditionHolder skips every other
        // check and returns 0 at once, so the foreground flag below is not written for it.
        if (InstallStateNotifier.conditionHolder.isConditionMet(packageName)) {
            return new InstallResultInfo(0, "conditions met");
        }

        // Packages other than the updater need DeviceUtils.canInstallPackages to pass; a failure
        // is reported as FRP mode. The updater itself is exempt.
        if (!isOwnPackage(packageName) && !DeviceUtils.canInstallPackages(UpdaterState.getAppContext())) {
            return new InstallResultInfo(4421, "currently in FRP mode");
        }

        if (PackageUtils.isAppDisabled(packageName)) {
            return new InstallResultInfo(4422, "app is not enable");
        }

        // Side effect: the foreground state is stored on downloadInfo, so downloadInfo must not be
        // null when this point is reached.
        boolean appOnForeground = UpdateCondition.isAppOnForeground(packageName);
        downloadInfo.setAppOnForeground(appOnForeground);

        // The updater installs itself only when no other app's task is running and no download is
        // active.
        if (isOwnPackage(packageName)) {
            if (DownCheckUtils.hasRunningTaskOtherThan(packageName)) {
                return new InstallResultInfo(4402, "updater waits for other apps to update");
            }
            if (DownloadUtils.hasActiveDownloadTask()) {
                return new InstallResultInfo(4404, "third app task running");
            }
        }

        AppInfo appInfo = AppInfoManager2.getInstance().getAppInfo(packageName);
        if (appInfo == null) {
            Logger2.warn(TAG, "checkAppState appInfo is null, " + packageName);
        } else {
            Logger2.info(TAG, appInfo.getInstallInfo() == null ? "" : appInfo.getInstallInfo().toString());
        }
        // installConfig defaults to 1 when there is no app info, and 1 blocks the install whenever
        // the app is in the foreground. A value of 2 instead blocks only while the app is running,
        // as checked below.
        int installConfig = appInfo == null ? 1 : appInfo.getAppStateInstallConfig();
        if (appInfo != null) {
            int timeConfig = appInfo.getInstallTimeConfig();
            // A time config of 1 limits installing to AppConfigManager's fallback time range;
            // outside it the result is 4405.
            if (timeConfig == 1 && !AppConfigManager.isInFallbackTimeRange()) {
                return new InstallResultInfo(4405, "not at night");
            }
        }

        if (appOnForeground && 1 == installConfig) {
            return new InstallResultInfo(4401, "app running on foreground");
        }

        // A running app must also pass canAppUpdate. With installConfig 2 it is refused even then:
        // running, canUpdate true and config 2 give 4406.
        boolean isRunning = UpdateCondition.isAppRunning(packageName);
        Logger2.info(TAG, "checkAppState() pkgName=" + packageName + " isRunning=" + isRunning);
        if (isRunning) {
            boolean isCanUpdate = UpdateCondition.canAppUpdate(packageName);
            Logger2.info(TAG, "checkAppState() pkgName=" + packageName + " isCanUpdate=" + isCanUpdate);

            if (!isCanUpdate) {
                return new InstallResultInfo(4403, "updater mark can not be updated");
            }

            if (2 == installConfig) {
                return new InstallResultInfo(4406, "app is running");
            }
        }

        // Device conditions are checked in the order screen (16), battery (4), audio (2),
        // Bluetooth (1), and the first one that fails decides the code. For example, conditions 16
        // and 4 with the screen on give 4408 whatever the battery level.
        if (appInfo != null) {
            if (appInfo.hasDeviceStatusCondition(16)
                    && DeviceUtils.isScreenOn2()) {
                return new InstallResultInfo(4408, "screen on");
            }

            if (appInfo.hasDeviceStatusCondition(4)
                    && !UpdateCondition.isInstallBatteryEnough()) {
                return new InstallResultInfo(4407, "low power");
            }

            if (appInfo.hasDeviceStatusCondition(2)
                    && DeviceUtils.isAudioPlaying2()) {
                return new InstallResultInfo(4410, "audio playing");
            }

            if (appInfo.hasDeviceStatusCondition(1)
                    && BluetoothUtils.isAnyProfileConnected()) {
                return new InstallResultInfo(4411, "bluetooth connect");
            }
        }

        return new InstallResultInfo(0, "conditions met");
    }

    /**
     * Abandons the session only for a non-zero id, since 0 is the starting value in
     * realSilentInstall2 before createSession succeeds, and removes the package from
     * InstallSessionManager. The session handle is closed quietly in either case, and exceptions
     * are logged, not thrown.
     */
    public static void closeSession(String pkgName, int sessionId, PackageInstaller.Session session) {
        try {
            if (sessionId != 0) {
                PackageInstaller packageInstaller = UpdaterState.getAppContext().getPackageManager().getPackageInstaller();
                packageInstaller.abandonSession(sessionId);
                InstallSessionManager.removeSession(pkgName);
            } else {
                Logger2.info(TAG, "closeSession: sessionId is invalid");
            }
            CloseUtils.closeQuietly(session);
        } catch (Exception e) {
            Logger2.error(TAG, "abandonSession error", e);
        }
    }

    /**
     * Compares the name with this app's package name; a null argument yields false.
     */
    public static boolean isOwnPackage(String packageName) {
        return UpdaterState.getAppContext().getPackageName().equals(packageName);
    }

    /**
     * Runs on AsyncExecutor after checkAndInstall's checks have passed. Every failure path reports
     * status 2013 with the failing code through installEndResultCallback2.
     */
    public static void prepareInstall3(DownloadInfo downloadInfo, String packageName, boolean isApex) {
        String apkFilePath = DownloadManager.getInstance().getDownloadInfoApkFilePath2(downloadInfo);

        //patch file need merge
        if (downloadInfo.getDownloadType() == 1) {
            String apkPath = PackageUtils.getOriginalApkPath(packageName);
            InstallResultInfo patchResultInfo = PatchManager.getInstance().mergePatchApkFile(downloadInfo, apkPath, apkFilePath);
            if (patchResultInfo.getCode() != 1000) {
                int errorCode = patchResultInfo.getCode();
                String errorMsg = patchResultInfo.getMsg();
                Logger2.warn(TAG, "errorCode=" + errorCode + " msg=" + errorMsg);
                AppInfoManager2.getInstance().setAppStatus(packageName, 0);
                DownloadManager.getInstance().installEndResultCallback2(packageName, 2013, downloadInfo.getProgress(), errorCode, errorMsg);
                return;
            }
        }

        InstallResultInfo resultInfo = checkApkFile(packageName, apkFilePath);
        if (resultInfo.getCode() != 1000) {
            int errorCode = resultInfo.getCode();
            String errorMsg = resultInfo.getMsg();
            Logger2.warn(TAG, "errorCode=" + errorCode + " msg=" + errorMsg);
            DownloadManager.getInstance().installEndResultCallback2(packageName, 2013, downloadInfo.getProgress(), errorCode, errorMsg);
            return;
        }

        // clearInstallRecord and markStart run only after the file passes, so markStart always
        // comes before realSilentInstall2.
        AppInfoManager2.getInstance().clearInstallRecord(packageName);
        InstallStateNotifier.stateHolder.markStart(packageName);
        InstallResultInfo installResultInfo = realSilentInstall2(UpdaterState.getAppContext(), downloadInfo.getPackageName(), apkFilePath, isApex);
        Logger2.info(TAG, "prepareInstall() pkgName=" + packageName + " installResult=" + installResultInfo);

        // On a synchronous failure, markEnd is called here and the downloaded file is deleted. On
        // 1000 neither happens here, because the final result is delivered to
        // SilenceInstallResultReceiver.
        if (installResultInfo.getCode() != 1000) {
            InstallStateNotifier.stateHolder.markEnd(packageName);
            int errorCode = installResultInfo.getCode();
            String errorMsg = installResultInfo.getMsg();
            DownloadManager.getInstance().installEndResultCallback2(packageName, 2013, downloadInfo.getProgress(), errorCode, errorMsg);

            boolean result = DownloadManager.getInstance().deleteDownloadFile2(downloadInfo);
            Logger2.debug(TAG, "prepareInstall() " + packageName + " delete file result=" + result);
        }
    }

    /**
     * Plain synchronous entry point, used by installAsync's task.
     */
    public static void checkAndInstallNow(DownloadInfo downloadInfo, boolean isApex) {
        checkAndInstall(downloadInfo, isApex);
    }

    /**
     * Streams the whole file into one session entry named after the file, using a 1 MiB buffer,
     * with the declared length taken from file.length(). It fsyncs before returning. I/O errors
     * propagate to realSilentInstall2, and the only value returned is true.
     */
    public static boolean readApkFileToSession2(PackageInstaller.Session session, File file) throws Exception {
        Logger2.info(TAG, "readApkFileToSession()");
        OutputStream out = null;
        FileInputStream in = null;
        try {
            out = session.openWrite(file.getName(), 0, file.length());
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            session.fsync(out);
        } finally {
            CloseUtils.closeQuietly(in);
            CloseUtils.closeQuietly(out);
        }
        return true;
    }

    /**
     * Three stages with their own codes: session creation (1008, or the space-not-enough code),
     * writing (1009) and commit (1010). Each failure abandons the session through closeSession.
     * Success (1000) means only that the commit call returned.
     */
    public static InstallResultInfo realSilentInstall2(Context context,
                                                       String pkgName, String apkFilePath, boolean isApex) {
        Logger2.debug(TAG, "realSilentInstall() packageName=" + pkgName + " apkPath=" + apkFilePath + ", isApex = " + isApex);

        File file = new File(apkFilePath);
        if (!file.exists()) {
            Logger2.error(TAG, "file is not exists");
            return new InstallResultInfo(1003, "file is not exists");
        }

        PackageInstaller packageInstaller = null;
        PackageInstaller.Session session = null;
        int sessionId = 0;
        try {
            packageInstaller = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            sessionParams.setSize(file.length());
            // setPackageSource exists only from API 33 (TIRAMISU).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sessionParams.setPackageSource(PackageInstaller.PACKAGE_SOURCE_OTHER);
            }

            // APEX installs set the package name and mark the session as APEX, staged and
            // rollback-enabled. Each helper swallows its own reflective errors, so a missing
            // method does not abort the install.
            if (isApex) {
                Logger2.info(TAG, "realSilentInstall: is apex install, " + pkgName);
                sessionParams.setAppPackageName(pkgName);
                setApexInstall(sessionParams);
                setStagedFlag(sessionParams);
                enableRollback(sessionParams);
            }
            sessionId = packageInstaller.createSession(sessionParams);
            session = packageInstaller.openSession(sessionId);
            // The id is recorded only after the session opens, and closeSession removes it again
            // if a later stage fails.
            InstallSessionManager.addSession(pkgName, sessionId);
        } catch (Throwable e) {
            Logger2.error(TAG, "realSilentInstall: throw throwable, ", e);
            closeSession(pkgName, sessionId, session);
            String msg = "error create session " + e;
            Logger2.error(TAG, "realSilentInstall: throw throwable, " + msg);
            InstallErrorCode errorCode = InstallErrorCode.CreateSessionErrorSpaceNotEnough;
            // The exception text decides the code: if it contains the message of
            // CreateSessionErrorSpaceNotEnough, that error's code is used, otherwise 1008.
            int code = msg.contains(errorCode.getMessage()) ? errorCode.getCode() : 1008;
            return new InstallResultInfo(code, msg);
        }

        try {
            readApkFileToSession2(session, file);
        } catch (Throwable e) {
            closeSession(pkgName, sessionId, session);
            String msg = "error write apk file to session " + e;
            Logger2.error(TAG, msg);
            return new InstallResultInfo(1009, msg);
        }

        try {
            Intent intent = new Intent("com.hihonor.systemappsupdater.ACTION_INSTALL_RESULT");
            intent.setPackage(context.getPackageName());
            intent.setClass(context, SilenceInstallResultReceiver.class);
            // The request code comes from the package name's hash, so each name maps to its own
            // code; 1100 is used only for a null name.
            int requestCode = pkgName != null ? pkgName.hashCode() : 1100;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    requestCode,
                    intent,
                    PendingIntentFlags.getImmutableFlags());
            session.commit(pendingIntent.getIntentSender());
            return new InstallResultInfo(1000, "operate success");
        } catch (Exception e) {
            closeSession(pkgName, sessionId, session);
            String msg = "error commit session " + e;
            Logger2.error(TAG, msg);
            return new InstallResultInfo(1010, msg);
        } finally {
            // This only releases the local handle; commit or abandon has already happened above.
            CloseUtils.closeQuietly(session);
        }
    }

    /**
     * Calls setEnableRollback(true) by reflection; errors are only logged.
     */
    public static void enableRollback(PackageInstaller.SessionParams sessionParams) {
        try {
            sessionParams.getClass()
                    .getMethod("setEnableRollback", boolean.class)
                    .invoke(sessionParams, true);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "setEnableRollback: throw throwable: ", throwable);
        }
    }

    /**
     * Calls setInstallAsApex when it can; if the call fails, falls back to ORing APEX_INSTALL_FLAG
     * into installFlags.
     */
    public static void setApexInstall(PackageInstaller.SessionParams sessionParams) {
        try {
            Method method = sessionParams.getClass()
                    .getMethod("setInstallAsApex");
            method.setAccessible(true);
            method.invoke(sessionParams);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "setApexInstall: setInstallAsApex throw throwable: ", throwable);
            addInstallFlags(sessionParams, APEX_INSTALL_FLAG);
        }
    }

    /**
     * Calls setStaged by reflection. Unlike setApexInstall there is no fallback, so a failure
     * leaves the params unstaged.
     */
    public static void setStagedFlag(PackageInstaller.SessionParams sessionParams) {
        try {
            Method method = sessionParams.getClass()
                    .getMethod("setStaged");
            method.setAccessible(true);
            method.invoke(sessionParams);
        } catch (Throwable throwable) {
            Logger2.error(TAG, "setApexInstall: setStaged throw throwable: ", throwable);
        }
    }
}
