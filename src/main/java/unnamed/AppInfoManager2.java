package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.hihonor.systemappsupdater.database.dao.IAppInfoDao;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.AppPatchInfo;
import com.hihonor.updater.entity.ReportInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored update offers (table app_info) and what the app keeps of them in memory: the
 * update list last shown, offers that other apps asked for, per-app states.
 */
public final class AppInfoManager2 {
    public static final String TAG = "AppInfoManager";
    /** AppInfo.appSourceType of an offer for a directed version. */
    public static final int SOURCE_DIRECTED = 1;
    /** AppInfo.downloadType of a patch download. */
    public static final int DOWNLOAD_TYPE_PATCH = 1;

    private static final AppInfoManager2 INSTANCE = new AppInfoManager2();

    private volatile List<AppInfo> updateList = Collections.emptyList();
    private final Map<String, AppInfo> cached = new ConcurrentHashMap<>();
    private final Set<String> clearing = ConcurrentHashMap.newKeySet();
    private volatile AppInfo currentAppInfo;

    private AppInfoManager2() {
    }

    public static AppInfoManager2 getInstance() {
        return INSTANCE;
    }

    private IAppInfoDao dao() {
        return DbHelper.getInstance().getDatabase().appInfoDao();
    }

    // ---- the table ----

    public List<AppInfo> queryAll() {
        return dao().getAllAppInfos();
    }

    public AppInfo queryByPkgName(String pkgName) {
        return dao().getAppDataByPkgName(pkgName);
    }

    public AppInfo queryByPkgNameAndVersion(String pkgName, String versionCode) {
        return dao().getAppDataByPkgNameAndVerCode(pkgName, versionCode);
    }

    public long insert(AppInfo info) {
        return dao().insertAppInfo(info);
    }

    public long[] insertAll(List<AppInfo> list) {
        return dao().insertAppInfoList(list);
    }

    public long update(AppInfo info) {
        return dao().updateAppInfo(info);
    }

    public void removeAppInfo(String pkgName) {
        AppInfo stored = queryByPkgName(pkgName);
        if (stored != null) {
            dao().deleteAppInfo(stored);
        }
        cached.remove(pkgName);
        removeFromUpdateList(pkgName);
    }

    // ---- the update list ----

    /**
     * Asks the server when forced, when the last request is older than the interval, or when
     * nothing is stored; then returns the stored offers that are newer than the installed
     * version and not ignored.
     */
    public List<AppInfo> loadAppList(boolean forceRequest) {
        List<AppInfo> stored = queryAll();
        if (forceRequest || ArrayUtils2.isEmpty(stored) || !AppDataRepository.isWithinUpdateInterval()) {
            AppDataRepository.loadAppListDataFromCloud2();
        }
        List<AppInfo> list = getAppInfoList(false);
        updateList = Collections.unmodifiableList(new ArrayList<>(list));
        return list;
    }

    public List<AppInfo> getAppInfoList() {
        return getAppInfoList(false);
    }

    /** The stored offers that can be installed now; with refresh the server is asked first. */
    public List<AppInfo> getAppInfoList(boolean refresh) {
        if (refresh) {
            AppDataRepository.loadAppListDataFromCloud2();
        }
        List<AppInfo> result = new ArrayList<>();
        List<AppInfo> stored = queryAll();
        if (stored == null) {
            return result;
        }
        for (AppInfo info : stored) {
            if (isUpdatable(info)) {
                info.setDownloadInfo(DownloadManager.getInstance().getDownloadInfo(info.getPkgName()));
                result.add(info);
            }
        }
        return result;
    }

    private static boolean isUpdatable(AppInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPkgName())) {
            return false;
        }
        if (!TextUtils.isEmpty(info.getIgnoreVerCode()) && info.getIgnoreVerCode().equals(info.getVersionCode())) {
            return false;
        }
        long installed = PackageUtils.getInstalledVersionCode(info.getPkgName(), info.isApex(), -1L);
        return installed > 0 && CommonUtils.parseLongOrDefault(info.getVersionCode(), -1L) > installed;
    }

    public List<AppInfo> getUpdateAppList() {
        return updateList;
    }

    public AppInfo getUpdateAppInfo(String pkgName) {
        for (AppInfo info : updateList) {
            if (info.getPkgName().equals(pkgName)) {
                return info;
            }
        }
        return null;
    }

    private void removeFromUpdateList(String pkgName) {
        List<AppInfo> list = new ArrayList<>(updateList);
        list.removeIf(info -> info.getPkgName().equals(pkgName));
        updateList = Collections.unmodifiableList(list);
    }

    /** This version of the app is not offered again; a newer one is. */
    public void ignoreVersion(String pkgName, String versionCode) {
        AppInfo stored = queryByPkgName(pkgName);
        if (stored != null) {
            stored.setIgnoreVerCode(versionCode);
            update(stored);
        }
        removeFromUpdateList(pkgName);
        Logger2.info(TAG, "ignoreVersion " + pkgName + " " + versionCode);
    }

    // ---- one app ----

    public AppInfo getAppInfo(String pkgName) {
        return getAppInfo(pkgName, true);
    }

    /** From memory first; from the table when not there (and, with cacheResult, kept). */
    public AppInfo getAppInfo(String pkgName, boolean cacheResult) {
        if (pkgName == null) {
            return null;
        }
        AppInfo info = cached.get(pkgName);
        if (info == null) {
            info = getUpdateAppInfo(pkgName);
        }
        if (info == null) {
            info = queryByPkgName(pkgName);
            if (info != null && cacheResult) {
                cached.put(pkgName, info);
            }
        }
        return info;
    }

    public void cacheAppInfo(AppInfo info) {
        if (info != null && info.getPkgName() != null) {
            cached.put(info.getPkgName(), info);
        }
    }

    public void setCurrentAppInfo(AppInfo info) {
        currentAppInfo = info;
        cacheAppInfo(info);
    }

    public void clearAppInfo(String pkgName) {
        cached.remove(pkgName);
        AppInfo current = currentAppInfo;
        if (current != null && pkgName.equals(current.getPkgName())) {
            currentAppInfo = null;
        }
    }

    public String getAppName(String pkgName) {
        AppInfo info = getAppInfo(pkgName, false);
        if (info != null && !TextUtils.isEmpty(info.getAppName())) {
            return info.getAppName();
        }
        return PackageUtils.getAppName(UpdaterState.getAppContext(), pkgName);
    }

    public boolean isDirectedAppInfo(AppInfo info) {
        return info != null && info.getAppSourceType() == SOURCE_DIRECTED;
    }

    public boolean isDirectedApp(String pkgName) {
        return isDirectedAppInfo(getAppInfo(pkgName, false));
    }

    public AppInfo getDirectedAppInfo(String pkgName) {
        AppInfo info = getAppInfo(pkgName, false);
        return isDirectedAppInfo(info) ? info : null;
    }

    /** A new download of the current offer starts: a left-over clearing mark is dropped. */
    public void prepareNewDownload() {
        AppInfo current = currentAppInfo;
        if (current != null) {
            clearing.remove(current.getPkgName());
        }
    }

    public boolean isClearingCache(String pkgName) {
        return clearing.contains(pkgName);
    }

    public void onStartDownload(String pkgName) {
        Logger2.info(TAG, "onStartDownload " + pkgName);
    }

    public void setAppStatus(String pkgName, int status) {
        Logger2.info(TAG, "setAppStatus " + pkgName + " " + status);
    }

    /** Before an install the app's memory record is renewed from the table. */
    public void clearInstallRecord(String pkgName) {
        cached.remove(pkgName);
        clearing.add(pkgName);
        cacheAppInfo(queryByPkgName(pkgName));
        clearing.remove(pkgName);
    }

    /** 0 turns a failed patch download into a whole-package download. */
    public void setPatchState(String pkgName, int downloadType) {
        AppInfo stored = queryByPkgName(pkgName);
        if (stored != null) {
            stored.setDownloadType(downloadType);
            update(stored);
        }
        AppInfo info = cached.get(pkgName);
        if (info != null) {
            info.setDownloadType(downloadType);
        }
    }

    // ---- sizes ----

    /** Bytes to download: the patch for a patch download, else the package. */
    public long getInstallSize(AppInfo info) {
        AppPatchInfo patch = info.getPatchInfo();
        if (info.getDownloadType() == DOWNLOAD_TYPE_PATCH && patch != null && patch.getSize() > 0) {
            return patch.getSize();
        }
        return info.getApkSize();
    }

    /** Free space needed: the download, plus the merged package for a patch. */
    public long getRequiredSpace(AppInfo info) {
        long download = getInstallSize(info);
        return info.getDownloadType() == DOWNLOAD_TYPE_PATCH ? download + info.getApkSize() : download;
    }

    public String formatSize(AppInfo info) {
        Context context = UpdaterState.getAppContext();
        return Formatter.formatFileSize(context, getInstallSize(info));
    }

    public ReportInfo getReportInfo(String pkgName) {
        ReportInfo report = new ReportInfo(pkgName);
        AppInfo info = getAppInfo(pkgName, false);
        if (info == null) {
            return report;
        }
        report.setAppName(info.getAppName());
        report.setAppType(info.getAppSourceType());
        report.setContentType(info.getContentType());
        report.setForceUpdate("Y".equals(info.getForced()));
        report.setNewVersionCode(info.getVersionCode());
        report.setNewVersionName(info.getVersionName());
        report.setOldVersionCode(String.valueOf(PackageUtils.getInstalledVersionCode(pkgName, -1L)));
        report.setOldVersionName(PackageUtils.getVersionName(PackageUtils.getPackageInfo(pkgName)));
        report.setDownloadType(info.getDownloadType());
        report.setDownloadTotalSize(info.getApkSize());
        report.setDownloadDiffSize(getInstallSize(info));
        return report;
    }
}
