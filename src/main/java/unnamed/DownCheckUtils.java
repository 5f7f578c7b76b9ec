/*
 * Static checks over download and install tasks, each reading the integer status of a
 * DownloadInfo. The helpers at the end sort statuses into groups: downloading (2009, 2003, 2004),
 * installing (2011), and active, which is the union of both. Several scans take package names from
 * InstallStateNotifier.INSTALL_WAIT, sometimes merged with FORCE_INSTALL, look each one up in the
 * DownloadManager singleton, skip packages with no task, and stop at the first deciding status.
 * Version checks compare the installed version code from PackageUtils with the offered one, and
 * the setting checks read SettingDataManager on every call.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DownCheckUtils {
    public static final String TAG = "DownCheckUtils";


    /**
     * True only for the status isPaused checks (2007) when the pause was not automatic; an
     * auto-paused task returns false.
     */
    public static boolean isManuallyPaused(DownloadInfo info) {
        boolean isPaused = info.getStatus() == 2007;
        boolean isManuallyPaused = isPaused && !info.isAutoPause();
        return isManuallyPaused;

    }

    /**
     * Requires both: the task's app was in the foreground, and the status is the one
     * isDownloadSuccess accepts (2005).
     */
    public static boolean isForegroundDownloadSuccess(DownloadInfo info) {
        boolean appOnForeground = info.isAppOnForeground();
        boolean isDownloadSuccess = info.getStatus() == 2005;
        return appOnForeground && isDownloadSuccess;

    }

    /**
     * Null info logs a warning and returns false; otherwise true only for codes 2002, 2006, 2008
     * and 2013, all four of which also make checkIsAllTaskRunning return false.
     */
    public static boolean needRestartDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "needRestartDownload downloadInfo is null");
            return false;
        }

        int status = downloadInfo.getStatus();
        if (status == 2002
            || status == 2006
            || status == 2008
            || status == 2013) {
            return true;
        }
        return false;
    }

    /**
     * Reads the download setting on every call. Setting 2 always gives false, setting 1 gives
     * false only when downloadType is 1, and any other setting gives true. Example: setting 1 with
     * type 0 gives true, setting 1 with type 1 gives false.
     */
    public static boolean isIdleMode(int downloadType) {
        int downloadSetting = SettingDataManager.getInstance().getDownloadSetting();
        boolean isIdleMode = 2 != downloadSetting && !(1 == downloadSetting && 1 == downloadType);
        return isIdleMode;
    }

    /**
     * Returns false only when a valid installed version code exists and downloadVersionCode is
     * strictly greater. A missing package, an unparsable installed code (mapped to -1) or a
     * download code not above the installed one all return true. Example: download 120 over
     * installed 110 gives false; 110 over 110 gives true.
     */
    public static boolean needUpdate(long downloadVersionCode, String packageName) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        if (packageInfo == null) {
            Logger2.warn(TAG, "check need update, packageInfo is null," + packageName);
            return true;
        }
        String currentVersionCodeString = PackageUtils.getVersionCodeString(packageInfo);
        long currentVersionCode = CommonUtils.parseLongOrDefault(currentVersionCodeString, -1L);
        if (currentVersionCode == -1L) {
            Logger2.warn(TAG, "check need update, current version code invalid," + packageName);
            return true;
        }

        if (downloadVersionCode <= currentVersionCode) {
            Logger2.info(TAG, "check need update, invalid version,"
                + packageName + ", downloadVersion" + downloadVersionCode + ", curVersionCode=" + currentVersionCode);
            return true;
        }

        return false;
    }

    public static boolean needUpdateForAppInfo(AppInfo appInfo) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.getPkgName())) {
            Logger2.warn(TAG, "appInfo invalid");
            return true;
        }
        // An unparsable offered code becomes -1, which is not above any valid non-negative
        // installed code, so the result is then true.
        final long downloadVersionCode = CommonUtils.parseLongOrDefault(appInfo.getVersionCode(), -1L);
        return needUpdate(downloadVersionCode, appInfo.getPkgName());
    }

    public static boolean needUpdateForDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getPackageName())) {
            Logger2.warn(TAG, "needUpdate, downloadInfo invalid");
            return true;
        }
        final long downloadVersionCode = downloadInfo.getVersionCode();
        return needUpdate(downloadVersionCode, downloadInfo.getPackageName());
    }

    /**
     * Merges INSTALL_WAIT and FORCE_INSTALL so a package in both is checked once, then returns
     * false at the first package whose task is downloading or installing per isActiveStatus.
     * Packages without a DownloadInfo are logged and skipped, so they never keep the job alive;
     * two empty sets give true at once.
     */
    @WorkerThread
    public static boolean canStopKeepAliveJob() {
        final HashSet<String> installWaitSets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        final HashSet<String> forceWaitSets = InstallStateNotifier.FORCE_INSTALL.getPackages();
        Logger2.info(TAG, "target pkg size="
            + installWaitSets.size()
            + "," + forceWaitSets.size());

        if (installWaitSets.isEmpty() && forceWaitSets.isEmpty()) {
            return true;
        }

        final HashSet<String> mergeSets = new HashSet<>();
        mergeSets.addAll(installWaitSets);
        mergeSets.addAll(forceWaitSets);

        for (String pkgName : mergeSets) {
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                Logger2.warn(TAG, "canStopKeepAliveJob() downloadInfo is null, "
                    + " packageName=" + pkgName);
                continue;
            }
            final int status = downloadInfo.getStatus();
            Logger2.info(TAG, "status=" + status + " packageName=" + pkgName);
            if (DownCheckUtils.isActiveStatus(status)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same scan as canStopKeepAliveJob but over INSTALL_WAIT only and without logging: true when
     * no listed package has an active task, including when the set is empty or no package has a
     * DownloadInfo.
     */
    public static boolean noTargetTaskActive() {
        final HashSet<String> installWaitSets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        if (installWaitSets.isEmpty()) {
            return true;
        }

        for (String pkgName : installWaitSets) {
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                continue;
            }
            final int status = downloadInfo.getStatus();
            if (isActiveStatus(status)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Compares a stored task with the latest offer and returns true at the first difference, in
     * this order: apk name, version code, download type when checkDownloadType is set, then the
     * URL and size fields for the task's download type. For the version code, the task's long
     * value is turned into a string before comparing, so an offered "0120" differs from a task
     * code of 120. Null inputs, no difference, an unknown type, or any Throwable thrown during the
     * checks give false.
     */
    public static boolean checkAppInfoChanged(DownloadInfo downloadInfo, AppInfo appInfo
        , boolean checkDownloadType) {
        if (downloadInfo == null || appInfo == null) {
            return false;
        }
        try {
            if (!Objects.equals(downloadInfo.getApkName(), appInfo.getApkName())) {
                Logger2.info(TAG, "checkAppInfoChanged() name changed");
                return true;
            }
            final String serverVersionCode = appInfo.getVersionCode();
            if (!Objects.equals(serverVersionCode, String.valueOf(downloadInfo.getVersionCode()))) {
                Logger2.info(TAG, "checkAppInfoChanged() version changed");
                return true;
            }

            final int downloadType = appInfo.getDownloadType();
            final int taskDownloadType = downloadInfo.getDownloadType();
            if (checkDownloadType && downloadType != taskDownloadType) {
                Logger2.info(TAG, "checkAppInfoChanged() downloadType changed");
                return true;
            }


            final String taskUrl = downloadInfo.getUrl();
            // 0: full apk download, 1: patch download
            switch (downloadInfo.getDownloadType()) {
                case 0:
                    if (!Objects.equals(taskUrl, appInfo.getApkAddr())) {
                        Logger2.info(TAG, "checkAppInfoChanged() full url changed");
                        return true;
                    }
                    if (downloadInfo.getOriginApkSize() != appInfo.getApkSize()) {
                        Logger2.info(TAG, "checkAppInfoChanged() full apkSize changed");
                        return true;
                    }
                    break;
                case 1:
                    // With no patch info the patch fields cannot be compared, so this returns
                    // false rather than reporting a change.
                    if (appInfo.getPatchInfo() == null) {
                        Logger2.info(TAG, "checkAppInfoChanged() patch info is null");
                        return false;
                    }
                    if (!Objects.equals(taskUrl, appInfo.getPatchInfo().getUrl())) {
                        Logger2.info(TAG, "checkAppInfoChanged() patch url changed");
                        return true;
                    }
                    // In patch mode the task's origin size field is compared against the patch
                    // size, not the apk size.
                    if (downloadInfo.getOriginApkSize() != appInfo.getPatchInfo().getSize()) {
                        Logger2.info(TAG, "checkAppInfoChanged() patch size changed");
                        return true;
                    }
                    if (!Objects.equals(downloadInfo.getSignature(), appInfo.getPatchInfo().getSignature())) {
                        Logger2.info(TAG, "checkAppInfoChanged() patch signature changed");
                        return true;
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "checkAppInfoChanged() ", e);
        }

        return false;
    }

    /**
     * True when any task in the downloading map that belongs to another package is active per
     * isActiveStatus; the task for pkgName itself and null entries are ignored.
     */
    public static boolean hasRunningTaskOtherThan(String pkgName) {
        final DownloadManager dm = DownloadManager.getInstance();
        for (Map.Entry<String, DownloadInfo> downloadInfoEntry : dm.getDownloadingTasks().entrySet()) {
            final DownloadInfo downloadInfo = downloadInfoEntry.getValue();
            if (downloadInfo == null) {
                continue;
            }
            final String packageName = downloadInfo.getPackageName();
            if (packageName.equals(pkgName)) {
                continue;
            }

            final int status = downloadInfo.getStatus();
            if (isActiveStatus(status)) {
                Logger2.debug(TAG, "running task pkg=" + packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * Over INSTALL_WAIT only: false when a package's task is auto-paused (2007 with isAutoPause)
     * or in a downloading status (2009, 2003, 2004). Unlike checkIsAllTargetAppTaskStop, an
     * installing status (2011) and a manual pause do not block here.
     */
    public static boolean checkIsAllTargetAppDownloadStop() {
        final HashSet<String> mergeSets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        if (mergeSets.isEmpty()) {
            return true;
        }

        for (String pkgName : mergeSets) {
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                Logger2.warn(TAG, "checkIsAllTargetAppDownloadStop() downloadInfo is null, "
                    + " packageName=" + pkgName);
                continue;
            }
            final int status = downloadInfo.getStatus();
            Logger2.info(TAG, "checkIsAllTargetAppDownloadStop() status=" + status + " packageName=" + pkgName);
            if (downloadInfo.getStatus() == 2007 && downloadInfo.isAutoPause()) {
                return false;
            }
            if (isDownloadingStatus(status)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stricter form of checkIsAllTargetAppDownloadStop: any auto-paused or active task,
     * downloading or installing, returns false at once. Manually paused packages are gathered, and
     * after the loop a notification still showing for any of them also keeps the result false.
     */
    public static boolean checkIsAllTargetAppTaskStop() {
        final HashSet<String> mergeSets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        if (mergeSets.isEmpty()) {
            return true;
        }
        final List<String> pauseList = new ArrayList<>();

        for (String pkgName : mergeSets) {
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                Logger2.debug(TAG, "checkIsAllTargetAppTaskStop() downloadInfo is null, "
                    + " packageName=" + pkgName);
                continue;
            }
            final int status = downloadInfo.getStatus();
            Logger2.debug(TAG, "checkIsAllTargetAppTaskStop() status=" + status + " packageName=" + pkgName);
            if (downloadInfo.getStatus() == 2007) {
                if (downloadInfo.isAutoPause()) {
                    return false;
                }
                // The notification lookup uses the package name stored in the task, not the set
                // entry.
                pauseList.add(downloadInfo.getPackageName());
            }
            if (isActiveStatus(status)) {
                return false;
            }
        }

        if (!pauseList.isEmpty()) {
            Logger2.info(TAG, "pauseList size=" + pauseList.size());
            if (NotificationUtils.isAnyNotificationShowing(pauseList)) {
                Logger2.info(TAG, "notification is showing");
                return false;
            }
        }

        return true;
    }

    /**
     * True only when every listed app with a package name has a task whose status is none of -1,
     * 2002, 2005, 2006, 2007, 2008 or 2013. Having fewer tasks than list entries fails fast: 3
     * apps against 2 tasks returns false before any lookup. An app without a task, or any
     * Throwable, also gives false.
     */
    public static boolean checkIsAllTaskRunning(List<AppInfo> adapterData) {
        if (adapterData == null || adapterData.isEmpty()) {
            Logger2.info(TAG, "adapterData is empty");
            return false;
        }
        final int updateAppInfoSize = adapterData.size();
        final int downloadInfoSize = DownloadManager.getInstance().getDownloadingTasks().size();

        Logger2.info(TAG, "checkIsAllTaskRunning() updateAppInfoSize=" + updateAppInfoSize + " downloadInfoSize=" + downloadInfoSize);
        if (downloadInfoSize < updateAppInfoSize) {
            return false;
        }
        try {
            for (AppInfo appInfo : adapterData) {
                if (appInfo == null || TextUtils.isEmpty(appInfo.getPkgName())) {
                    continue;
                }
                final String pkgName = appInfo.getPkgName();
                final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
                if (downloadInfo == null) {
                    return false;
                }
                final int status = downloadInfo.getStatus();
                Logger2.info(TAG, pkgName + " status=" + status);
                switch (status) {
                    case -1:
                    case 2002:
                    case 2005:
                    case 2006:
                    case 2007:
                    case 2008:
                    case 2013:
                        return false;
                    default:
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "checkIsAllTaskRunning() error ", e);
            return false;
        }

        return true;
    }

    /**
     * Setting 0 counts as disabled; isIdleMode gives true for that same value.
     */
    public static boolean isModeDisabled() {
        int downloadSetting = SettingDataManager.getInstance().getDownloadSetting();
        return downloadSetting == 0;
    }

    public static boolean checkIsDownloading(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        Logger2.debug(TAG, "checkIsDownloading status=" + status);
        return isDownloadingStatus(status);
    }

    /**
     * Scans every task in the downloading map and returns true at the first active one; null
     * entries are skipped and an empty map gives false.
     */
    public static boolean checkIsHasDownloadingOrInstalling() {
        final DownloadManager dm = DownloadManager.getInstance();
        for (Map.Entry<String, DownloadInfo> downloadInfoEntry : dm.getDownloadingTasks().entrySet()) {
            final DownloadInfo downloadInfo = downloadInfoEntry.getValue();
            if (downloadInfo == null) {
                continue;
            }
            final int status = downloadInfo.getStatus();
            Logger2.debug(TAG, "checkIsHasDownloadingOrInstalling() status=" + status);
            if (isActiveStatus(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only 2011 matches, the single code isInstallingStatus accepts; isCurrentInstalling also
     * accepts 2012.
     */
    public static boolean checkIsInstalling(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        Logger2.debug(TAG, "checkIsInstalling status=" + status);
        return 2011 == status;
    }

    /**
     * Adds the stored origin sizes of tasks whose status is 2009, 2002, 2008, 2006, 2012 or 2013;
     * other tasks and nulls add nothing. Example: size 10 at 2009 and size 20 at 2005 sum to 10.
     */
    public static long sumOriginApkSize(final Collection<DownloadInfo> downloadInfos) {
        long total = 0L;
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo == null) {
                continue;
            }
            final int status = downloadInfo.getStatus();
            switch (status) {
                case 2009:
                case 2002:
                case 2008:
                case 2006:
                case 2012:
                case 2013:
                    total += downloadInfo.getOriginApkSize();
                    break;
                default:
            }
        }
        return total;
    }

    /**
     * Totals offer apk sizes for apps whose needUpdateForAppInfo is false. Such an app adds its
     * apk size when it has no task yet, or when its task status is in the set sumOriginApkSize
     * uses; any other status adds nothing.
     */
    public static long sumApkSize(List<AppInfo> updateData) {
        long totalSize = 0;
        for (AppInfo appInfo : updateData) {
            final String pkgName = appInfo.getPkgName();
            boolean needUpdate = needUpdateForAppInfo(appInfo);
            if (needUpdate) {
                continue;
            }
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                totalSize += appInfo.getApkSize();
                continue;
            }
            final int status = downloadInfo.getStatus();
            switch (status) {
                case 2009:
                case 2002:
                case 2008:
                case 2006:
                case 2012:
                case 2013:
                    totalSize += appInfo.getApkSize();
                    break;
                default:
            }
        }
        return totalSize;
    }

    /**
     * Returns a new set of the INSTALL_WAIT packages that are not in FORCE_INSTALL; an empty
     * INSTALL_WAIT returns the empty set without reading FORCE_INSTALL.
     */
    public static HashSet<String> getNonForceInstallPackages() {
        final HashSet<String> nonForceInstallSets = new HashSet<>();
        final HashSet<String> sets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        Logger2.debug(TAG, "sets=" + sets.size());
        if (sets.isEmpty()) {
            return nonForceInstallSets;
        }

        final HashSet<String> forceInstallList = InstallStateNotifier.FORCE_INSTALL.getPackages();
        Logger2.debug(TAG, "forceInstallList=" + forceInstallList);
        for (String pkgName : sets) {
            if (forceInstallList.contains(pkgName)) {
                continue;
            }
            nonForceInstallSets.add(pkgName);
        }
        return nonForceInstallSets;
    }


    /**
     * Like checkIsHasDownloadingOrInstalling, but manually paused tasks and foreground downloads
     * that already succeeded are skipped before the active-status test.
     */
    public static boolean hasUpdateTaskRunning() {
        final DownloadManager dm = DownloadManager.getInstance();
        for (Map.Entry<String, DownloadInfo> downloadInfoEntry : dm.getDownloadingTasks().entrySet()) {
            final DownloadInfo downloadInfo = downloadInfoEntry.getValue();
            if (downloadInfo == null) {
                continue;
            }
            if (DownCheckUtils.isManuallyPaused(downloadInfo)
                || DownCheckUtils.isForegroundDownloadSuccess(downloadInfo)) {
                continue;
            }

            final int status = downloadInfo.getStatus();
            Logger2.debug(TAG, "hasUpdateTaskRunning() status=" + status);
            if (isActiveStatus(status)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Merges both package sets like canStopKeepAliveJob but looks only for installing tasks
     * (2011): true at the first one, false when the sets are empty or none is installing.
     */
    @WorkerThread
    public static boolean hasUserInstallTask() {
        final HashSet<String> installWaitSets = InstallStateNotifier.INSTALL_WAIT.getPackages();
        final HashSet<String> forceWaitSets = InstallStateNotifier.FORCE_INSTALL.getPackages();
        Logger2.info(TAG, "hasUserInstallTask(), target pkg size="
            + installWaitSets.size()
            + "," + forceWaitSets.size());

        if (installWaitSets.isEmpty() && forceWaitSets.isEmpty()) {
            return false;
        }

        final HashSet<String> mergeSets = new HashSet<>();
        mergeSets.addAll(installWaitSets);
        mergeSets.addAll(forceWaitSets);

        for (String pkgName : mergeSets) {
            final DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
            if (downloadInfo == null) {
                Logger2.warn(TAG, "hasUserInstallTask() downloadInfo is null, "
                    + " packageName=" + pkgName);
                continue;
            }
            final int status = downloadInfo.getStatus();
            Logger2.info(TAG, "status=" + status + " packageName=" + pkgName);
            if (isInstallingStatus(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts 2011 and 2012, one more code than isInstallingStatus.
     */
    public static boolean isCurrentInstalling(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        Logger2.debug(TAG, "isCurrentInstalling() status=" + status);
        final boolean matching = status == 2011 || status == 2012;
        return matching;
    }

    public static boolean isPaused(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        return downloadInfo.getStatus() == 2007;
    }


    public static boolean isDownloadStarted(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        Logger2.debug(TAG, "isDownloadStarted() status=" + status);
        final boolean isMatch = status == 2003
            || status == 2004;
        return isMatch;
    }


    public static boolean isDownloadSuccess(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        Logger2.debug(TAG, "isDownloadSuccess() status=" + status);
        final boolean matching = 2005 == status;
        return matching;
    }


    public static boolean isDownloadWaiting(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        return downloadInfo.getStatus() == 2009;
    }


    /**
     * The downloading group is 2009, 2003 and 2004; isDownloadStarted accepts only the last two,
     * and isDownloadWaiting only 2009.
     */
    public static boolean isDownloadingStatus(int status) {
        switch (status) {
            case 2009:
            case 2003:
            case 2004:
                return true;
            default:
        }

        return false;
    }


    /**
     * Active means downloading or installing, which with the groups here is the codes 2009, 2003,
     * 2004 and 2011.
     */
    public static boolean isActiveStatus(int status) {
        return isDownloadingStatus(status) || isInstallingStatus(status);
    }


    public static boolean isInstallingStatus(int status) {
        switch (status) {
            case 2011:
                return true;
            default:
        }

        return false;
    }

    /**
     * Accepts 2011, 2012 and 2005; null info gives false.
     */
    public static boolean isInstallingOrSuccess(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        final int status = downloadInfo.getStatus();
        return 2011 == status
            || 2012 == status
            || 2005 == status;
    }


    /**
     * Returns true when the installed version code is equal to or above the task's code, and false
     * for invalid info or a package that is not installed. Example: installed 120 against task 110
     * gives true. A non-numeric installed code makes Long.parseLong throw NumberFormatException.
     */
    public static boolean isNewVersion(final DownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getPackageName())) {
            Logger2.warn(TAG, "isNewVersion, downloadInfo invalid");
            return false;
        }
        final String packageName = downloadInfo.getPackageName();
        final PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
        if (packageInfo == null) {
            Logger2.info(TAG, "isNewVersion, packageInfo is null " + packageName);
            return false;
        }
        final String versionCode = PackageUtils.getVersionCodeString(packageInfo);
        final long installedVersionCode = Long.parseLong(versionCode);
        final long downloadVersionCode = downloadInfo.getVersionCode();
        return installedVersionCode >= downloadVersionCode;
    }

    /** An offer whose version is not newer than the installed one is not downloaded (see sumApkSize). */
    public static boolean isSkipDownload(AppInfo appInfo) {
        return needUpdateForAppInfo(appInfo);
    }
}
