/*
 * Installs a downloaded APK for another package through a PackageInstaller session.
 * startInstallAsync moves the work onto AsyncExecutor. The synchronized prepareInstall2 then runs
 * checkInstallConditions, marks the download with status 2011 via ThirdAppDownloadManager,
 * validates the file with checkApkFile and commits a session in silentInstall. A failed file check
 * or install is stored with status 2013 and its code and message, while a failed condition is
 * reported and KeepAliveService.tryStop is called. A committed session's outcome arrives later at
 * SilenceInstallResultReceiver, and session ids are added to InstallSessionManager when created
 * and removed when abandoned here.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.receiver.SilenceInstallResultReceiver;
import com.hihonor.updater.service.KeepAliveService;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class ThirdAppSilentInstallUtils {
    public static final String TAG = "ThirdAppSilentInstallUtils";

    public static void startInstallAsync(final ThirdDownloadInfo downloadInfo) {
        // A null info only logs; no task is queued.
        if (downloadInfo == null) {
            Logger2.warn(TAG, "checkApkFileAndInstall() downloadInfo is null");
            return;
        }
        Logger2.info(TAG, "checkApkFileAndInstall " + downloadInfo.getPackageName());
        AsyncExecutor.execute(() -> installApk(downloadInfo));
    }

    public static void installApk(final ThirdDownloadInfo downloadInfo) {
        prepareInstall2(downloadInfo);
    }

    /**
     * Status 2011 is written before the file check and the install. A second call for the same
     * package while that status holds is dropped; calls run one at a time, so two that start
     * together cannot both pass the check.
     */
    public static synchronized void prepareInstall2(final ThirdDownloadInfo downloadInfo) {
        // A null downloadInfo throws NullPointerException here; only startInstallAsync screens for
        // null.
        String pkgName = downloadInfo.getPackageName();
        Logger2.info(TAG, "checkApkFileAndInstall pkgName=" + pkgName);
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        // The force-install flag for the package is cleared even though this attempt is dropped.
        if (downloadInfo.getStatus() == 2011) {
            Logger2.warn(TAG, "prepareInstall() is installing now for pkgName=" + pkgName);
            InstallStateNotifier.INSTANCE.clearForceInstall(pkgName);
            return;
        }
        InstallResultInfo checkAppStateResult = checkInstallConditions(pkgName);
        int code = checkAppStateResult.getCode();
        // Cleared after checkInstallConditions has read it and before its result is acted on, so a
        // force flag covers exactly one attempt, whether that attempt passes or fails.
        InstallStateNotifier.INSTANCE.clearForceInstall(pkgName);
        if (code != 0) {
            String msg = checkAppStateResult.getMsg();
            Logger2.warn(TAG, "checkAppState code=" + code + " msg=" + msg + " pkgName=" + pkgName);
            ReportManager.getInstance().reportErrorEvent(pkgName, code, msg);
            // tryStop runs only on a condition failure, not on later file or install failures.
            KeepAliveService.tryStop();
            return;
        }
        // The current progress is carried over unchanged into the 2011 record.
        ThirdAppDownloadManager.getInstance().updateDownloadStatusByKey(pkgName, 2011, downloadInfo.getProgress());
        InstallResultInfo checkResult = checkApkFile(downloadInfo);
        // checkApkFile signals success with 999 and silentInstall with 1000; any other code is
        // stored with status 2013. Unlike an install failure, a failed file check leaves the APK
        // on disk.
        if (checkResult.getCode() != 999) {
            Logger2.error(TAG, checkResult.getMsg());
            ThirdAppDownloadManager.getInstance().refreshDownloadInfoByKey(pkgName, 2013, downloadInfo.getProgress(), checkResult.getCode(), checkResult.getMsg());
            return;
        }
        String apkPath = downloadInfo.getDestFilePath();
        InstallResultInfo installResult = silentInstall(UpdaterState.getAppContext(), downloadInfo.getPackageName(), apkPath);
        Logger2.info(TAG, "prepareInstall() pkgName=" + pkgName + " installResult=" + installResult);
        if (installResult.getCode() != 1000) {
            ThirdAppDownloadManager.getInstance().refreshDownloadInfoByKey(pkgName, 2013, downloadInfo.getProgress(), installResult.getCode(), installResult.getMsg());
            // The file is deleted only after a failed install, and the delete result is only
            // logged.
            Logger2.debug(TAG, "prepareInstall() " + pkgName + " delete file result=" + deleteApkFile2(pkgName, apkPath));
        }
    }

    /**
     * Returns 1008, 1009 or 1010 for a failure while creating, writing or committing the session,
     * each after abandoning it. It returns 1000 once commit has been called, so the install
     * outcome itself is not known on return.
     */
    public static InstallResultInfo silentInstall(Context context, String packageName, String pkgApkPath) {
        Logger2.debug(TAG, "realSilentInstall() packageName=" + packageName + " apkPath=" + pkgApkPath);
        File file = new File(pkgApkPath);
        PackageInstaller.Session session = null;
        int sessionId = 0;
        try {
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // The session size is the file length, which is 0 for a missing file.
            params.setSize(file.length());
            // setPackageSource exists only from API 33, hence the version guard.
            if (Build.VERSION.SDK_INT >= 33) {
                params.setPackageSource(1);
            }
            sessionId = packageInstaller.createSession(params);
            session = packageInstaller.openSession(sessionId);
            // Registered under the package name right after opening, so abandonSession2 can remove
            // it on any later failure.
            InstallSessionManager.addSession(packageName, sessionId);
        } catch (Throwable e) {
            // If createSession itself threw, sessionId is still 0 and abandonSession2 only closes
            // the session handle.
            abandonSession2(packageName, sessionId, session);
            String msg = "error create session " + e;
            Logger2.error(TAG, msg);
            return new InstallResultInfo(1008, msg);
        }
        try {
            writeApkToSession(session, file);
        } catch (Throwable e) {
            abandonSession2(packageName, sessionId, session);
            String msg = "error write apk file to session " + e;
            Logger2.error(TAG, msg);
            return new InstallResultInfo(1009, msg);
        }
        try {
            Intent intent = new Intent("com.hihonor.systemappsupdater.ACTION_THIRD_APP_INSTALL_RESULT");
            intent.setPackage(context.getPackageName());
            intent.setClass(context, SilenceInstallResultReceiver.class);
            // The request code is the package name's hash, or 1100 for a null name, so broadcasts
            // for different packages get separate PendingIntents rather than sharing one.
            session.commit(PendingIntent.getBroadcast(context, (packageName != null) ? packageName.hashCode() : 1100, intent,
                    PendingIntentFlags.getFlags()).getIntentSender());
            return new InstallResultInfo(1000, "operate success");
        } catch (Exception e) {
            abandonSession2(packageName, sessionId, session);
            String msg = "error commit session " + e;
            Logger2.error(TAG, msg);
            return new InstallResultInfo(1010, msg);
        } finally {
            // The local session handle is closed on every path, including after a successful
            // commit.
            CloseUtils.closeQuietly(session);
        }
    }

    /**
     * Checks run in order and the first failure wins: 1002 for an empty path and 1003 for a
     * missing or empty file. Then 1007 when the APK cannot be parsed, 1011 when its package name
     * differs from the download's, and 1012 when it is older than the installed version. 999 means
     * every check passed.
     */
    public static InstallResultInfo checkApkFile(ThirdDownloadInfo downloadInfo) {
        String apkPath = downloadInfo.getDestFilePath();
        if (TextUtils.isEmpty(apkPath)) {
            return new InstallResultInfo(1002, "file path is null");
        }
        File apkFile = new File(apkPath);
        if (apkFile.length() == 0L || !apkFile.exists()) {
            return new InstallResultInfo(1003, "file is not exists");
        }
        PackageInfo packageInfo = PackageUtils.getApkPackageInfo(UpdaterState.getAppContext(), apkPath);
        Logger2.debug(TAG, "get apk file packageInfo=" + packageInfo);
        if (packageInfo == null) {
            return new InstallResultInfo(1007, "file is invalid, get apk info error");
        }
        if (packageInfo.applicationInfo == null || packageInfo.applicationInfo.packageName == null
                || !packageInfo.applicationInfo.packageName.equals(downloadInfo.getPackageName())) {
            return new InstallResultInfo(1011, "error file package name");
        }
        // When getInstalledVersionCode gives back its -1 default, the version comparison is
        // skipped.
        long curVersionCode = PackageUtils.getInstalledVersionCode(downloadInfo.getPackageName(), -1L);
        if (-1 != curVersionCode) {
            long fileVersionCode = Long.parseLong(PackageUtils.getVersionCodeString(packageInfo));
            Logger2.debug(TAG, "fileVersionCode=" + fileVersionCode + "  curVersionCode=" + curVersionCode);
            // Equal versions pass: with 120 installed, a file at 120 is accepted while a file at
            // 118 gives 1012.
            if (fileVersionCode < curVersionCode) {
                return new InstallResultInfo(1012, "error file version code");
            }
        }
        return new InstallResultInfo(999, "");
    }

    public static void writeApkToSession(PackageInstaller.Session session, File file) throws Exception {
        Logger2.info(TAG, "readApkFileToSession()");
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        try {
            // The stream covers the whole file from offset 0 under the file's own name, and is
            // filled in 1 MiB chunks of 1048576 bytes.
            outputStream = session.openWrite(file.getName(), 0L, file.length());
            fileInputStream = new FileInputStream(file);
            byte[] data = new byte[1048576];
            int count;
            while ((count = fileInputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            // fsync forces the written bytes to storage before the stream is closed and the
            // session committed. Any exception here reaches silentInstall, which turns it into
            // code 1009.
            session.fsync(outputStream);
            CloseUtils.closeQuietly(fileInputStream);
        } finally {
            CloseUtils.closeQuietly(fileInputStream);
            CloseUtils.closeQuietly(outputStream);
        }
    }

    public static void abandonSession2(String pkgName, int sessionId, PackageInstaller.Session session) {
        try {
            // A sessionId of 0 means no session was created, so only the handle is closed. Errors
            // are logged and never thrown to the caller.
            if (sessionId != 0) {
                UpdaterState.getAppContext().getPackageManager().getPackageInstaller().abandonSession(sessionId);
                InstallSessionManager.removeSession(pkgName);
            }
            CloseUtils.closeQuietly(session);
        } catch (Exception e) {
            Logger2.errorWithCause(TAG, "abandonSession error", e);
        }
    }

    /**
     * Returns false both when FileUtil.deleteFile reports failure and when it throws.
     */
    public static boolean deleteApkFile2(String pkgName, String deleteFilePath1) {
        boolean deleteResult = false;
        try {
            deleteResult = FileUtil.deleteFile(deleteFilePath1);
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "deleteApkFile() " + pkgName + " delete file error=", e);
        }
        return deleteResult;
    }

    /**
     * Returns code 0 at once when the package is force-installed, has no stored app info or has an
     * empty extra string. Otherwise the three install-config fields in the extra JSON decide.
     */
    public static InstallResultInfo checkInstallConditions(String pkgName) {
        if (InstallStateNotifier.INSTANCE.isForceInstall(pkgName)) {
            Logger2.info(TAG, "force install app");
            return new InstallResultInfo(0, "conditions met");
        }
        ReqDIInfo info2 = ThirdAppDataManager.getInstance().getAppInfo(pkgName);
        if (info2 == null) {
            Logger2.warn(TAG, "diInfo is null");
            return new InstallResultInfo(0, "conditions met");
        }
        String extra = info2.getExtra();
        if (TextUtils.isEmpty(extra)) {
            Logger2.debug(TAG, "extra info is null");
            return new InstallResultInfo(0, "conditions met");
        }
        // Each field defaults to 0, which turns its check off. Parsing stops at the first missing
        // or non-integer key, and keys read before it keep their values. With
        // {"installConfigAppState":1}, for example, only the app-state check can apply.
        int appState = 0, installTime = 0, phoneState = 0;
        try {
            JSONObject ja = new JSONObject(extra);
            appState = ja.getInt("installConfigAppState");
            installTime = ja.getInt("installConfigInstallTime");
            phoneState = ja.getInt("installConfigPhoneState");
        } catch (Throwable e) {
            Logger2.errorWithCause(TAG, "parse extra error", e);
        }
        // 时间是否满足
        if (installTime == 1
                && !AppConfigManager.isInFallbackTimeRange()) {
            // Only an installTime of 1 is checked; other values never block.
            return new InstallResultInfo(4405, "not at night");
        }
        // 检查应用运行状态
        if (appState != 0) {
            // 是否运行在前台
            if (appState == 1 && UpdateCondition.isAppOnForeground(pkgName)) {
                // An appState of 1 blocks only while the app is in the foreground, and 2 blocks
                // whenever it is running; other non-zero values do not block.
                return new InstallResultInfo(4401, "app running on foreground");
            }
            // 是否正在运行
            if (appState == 2 && UpdateCondition.isAppRunning(pkgName)) {
                return new InstallResultInfo(4406, "app is running");
            }
        }
        // 检查手机状态
        if (phoneState != 0) {
            // phoneState is a bit mask checked in a fixed order, and the first hit wins. 16 means
            // screen on (4408), 4 battery not enough (4407), 2 audio playing (4410) and 1 a
            // Bluetooth profile connected (4411). For 20 (16|4) with the screen on, the result is
            // 4408 even if the battery is also low.
            if (hasFlag(phoneState, 16) && DeviceUtils.isScreenOn2()) {
                return new InstallResultInfo(4408, "screen on");
            }
            if (hasFlag(phoneState, 4) && !UpdateCondition.isInstallBatteryEnough()) {
                return new InstallResultInfo(4407, "low power");
            }
            if (hasFlag(phoneState, 2) && DeviceUtils.isAudioPlaying2()) {
                return new InstallResultInfo(4410, "audio playing");
            }
            if (hasFlag(phoneState, 1) && BluetoothUtils.isAnyProfileConnected()) {
                return new InstallResultInfo(4411, "bluetooth connect");
            }
        }
        return new InstallResultInfo(0, "conditions met");
    }

    /**
     * A mask of 0 counts as having every flag, though checkInstallConditions only calls this with
     * a non-zero mask. Otherwise it is true when any bit of f is set: hasFlag(20, 4) is true and
     * hasFlag(20, 2) is false.
     */
    public static boolean hasFlag(int phoneState, int f) {
        if (phoneState == 0) {
            return true;
        }
        return (phoneState & f) > 0;
    }
}
