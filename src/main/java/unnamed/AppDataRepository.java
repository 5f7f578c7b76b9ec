/*
 * Fetches app updates from the cloud, filters them against installed packages, and keeps a local
 * cache of AppInfo rows. loadAppListDataFromCloud2 makes two requests: first a prepare list, which
 * is filtered against installed version codes, then a real update list for the packages that
 * remain. Each outcome is stored through UpdateListManager and reported through ReportManager. The
 * time of a successful, non-empty prepare fetch is written to shared preferences and read back by
 * the interval checks. Cache writes carry over a locally stored ignored version whenever the
 * stored and incoming version codes match.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.hihonor.cloudclient.xhttp.HttpRsp;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.req.TargetedAppReq;
import com.hihonor.updater.entity.resp.AppDetailInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppDataRepository {
    /**
     * Preference key for the wall-clock millis of the last successful prepare-list fetch that
     * returned data; written by loadAppListDataFromCloud2 and read by isWithinTimeInterval.
     */
    public static final String LAST_REQUEST_TIMESTAMP_KEY = "last_request_update_list_timestamp";
    public static final long INTERVAL_HOURS = 8L;
    public static final String LOG_TAG = "AppDataRepository";

    /**
     * 从缓存获取数据
     */
    public static List<AppInfo> loadAppListFromLocalCache() {
        List<AppInfo> list = AppInfoManager2.getInstance().queryAll();
        Logger2.debug(LOG_TAG, "loadAppListDataFormLocalCache() list=" + (list == null ? "null" : list.size()));
        return list;
    }

    /**
     * 从云端更新查询
     */
    public static List<AppInfo> loadAppListDataFromCloud2() {
        // Returns the real update list, or null when the prepare list is empty or filtering leaves
        // nothing. Example: the prepare list gives A at 5 and B at 3, with A installed at 4 and B
        // at 3; B is dropped because 3 <= 3, so the second request asks only for A with version
        // "4".
        Logger2.debug(LOG_TAG, "loadAppListDataFromCloud()");
        List<AppListReq.ParamListBean> paramList = new ArrayList<>();
        HttpRsp<List<AppInfo>> requestUpdateListRsp = loadPrepareUpdateAppList();
        List<AppInfo> prepareUpdateList = null;
        if (requestUpdateListRsp != null) {
            prepareUpdateList = extractValidData(requestUpdateListRsp);
        }
        // extractValidData returns null both for a null response and for empty data, so
        // prepareUpdateList is always null inside this branch and a successful but empty response
        // stores null as the update list.
        if (prepareUpdateList == null || prepareUpdateList.isEmpty()) {
            Logger2.warn(LOG_TAG, "loadAppListDataFromCloud() prepareUpdateList is null");
            if (requestUpdateListRsp != null && requestUpdateListRsp.isSuc()) {
                UpdateListManager.getInstance().saveUpdateList(prepareUpdateList);
            }
            reportUpdateError(requestUpdateListRsp);
            return null;
        }
        // The timestamp moves only after a successful response that carried data; any failure
        // leaves the stored time unchanged.
        if (requestUpdateListRsp.isSuc()) {
            SharedPrefsUtils.putLong2(LAST_REQUEST_TIMESTAMP_KEY, System.currentTimeMillis());
        }
        // Items are removed from prepareUpdateList in place, so the list saved later on the
        // fallback paths holds only the items that passed filtering.
        Iterator<AppInfo> appInfoIterator = prepareUpdateList.iterator();
        while (appInfoIterator.hasNext()) {
            AppInfo pItem = appInfoIterator.next();
            String pkgName = pItem.getPkgName();
            // A result of zero or less, the -1 default included, means the package is not
            // installed, so the entry is dropped.
            long curVerCode = PackageUtils.getInstalledVersionCode(pkgName, pItem.isApex(), -1L);
            if (curVerCode <= 0L) {
                appInfoIterator.remove();
                continue;
            }
            String pItemVerCode = pItem.getVersionCode();
            // An unparsable cloud version code is only logged; the item stays and goes on to the
            // staging check.
            if (!TextUtils.isEmpty(pItemVerCode)) {
                try {
                    long preVerCode = Long.parseLong(pItemVerCode);
                    if (preVerCode <= curVerCode) {
                        Logger2.debug(LOG_TAG,
                                "preVerCode=" + preVerCode + " curVerCode=" + curVerCode);
                        appInfoIterator.remove();
                        continue;
                    }
                } catch (Throwable e) {
                    Logger2.warnWithThrowable(LOG_TAG, "loadAppListDataFromCloud: throw Throwable, ", e);
                }
            }
            // An APEX package already staged for install is dropped and reported as a rejected
            // download.
            if (pItem.isApex() && InstallSessionManager.isPackageStagedReady(pkgName)) {
                Logger2.info(LOG_TAG, "loadAppListDataFromCloud: is staged ready, " + pkgName);
                appInfoIterator.remove();
                ReportManager.getInstance()
                        .reportRejectDownload(20031, 4023, "has been staged already", pItem);
                continue;
            }
            // The request carries the installed version, not the cloud one, for each package.
            paramList.add(new AppListReq.ParamListBean(pkgName, String.valueOf(curVerCode)));
        }
        // Each surviving item adds exactly one entry, so an empty paramList means every item was
        // removed and the list saved here is empty.
        if (paramList.isEmpty()) {
            Logger2.warn(LOG_TAG, "loadAppListDataFromCloud() paramList is null");
            if (requestUpdateListRsp.isSuc()) {
                UpdateListManager.getInstance().saveUpdateList(prepareUpdateList);
            }
            ReportManager.getInstance().reportResultCodeEvent(String.valueOf(10003),
                    "filtered data empty");
            return null;
        }

        ReportManager.getInstance().reportResultCodeEvent(String.valueOf(10000),
                "data available");
        AppListReq appListReq = new AppListReq();
        appListReq.setParamList(paramList);
        List<AppInfo> updateList = null;
        // This call also sets download types and reports each found version before returning.
        HttpRsp<List<AppInfo>> updateListRsp = loadRealUpdateAppList2(appListReq);
        if (updateListRsp != null) {
            updateList = extractValidData(updateListRsp);
        }
        // A successful second response is saved even when its data is empty (saved as null);
        // otherwise a successful first response makes the filtered prepare list the fallback.
        if (updateListRsp != null && updateListRsp.isSuc()) {
            UpdateListManager.getInstance().saveUpdateList(updateList);
        } else if (requestUpdateListRsp.isSuc()) {
            // 更新请求失败时保存预更新列表
            UpdateListManager.getInstance().saveUpdateList(prepareUpdateList);
        }
        if (updateList == null || updateList.isEmpty()) {
            reportCloudError(updateListRsp);
        } else {
            ReportManager.getInstance().reportResultMessage12(String.valueOf(10000),
                    "data available");
        }
        return updateList;
    }

    /**
     * 通用更新，从云端拉取数据
     *
     * @param packageName 应用包名
     * @param serviceCode 本地版本号
     * @param hasAppMarket 是否检查应用市场
     * @return appInfo
     */
    public static HttpRsp<AppInfo> loadTargetAppDataFromCloud2(String packageName, String serviceCode, boolean hasAppMarket) {
        // Queries one package. Returns code "-1" when no response arrives, the server code and
        // message on failure, and otherwise the server code with the matching AppInfo as data, or
        // null data when the package is absent.
        Logger2.debug(LOG_TAG, "loadTargetAppDataFromCloud()");
        List<AppListReq.ParamListBean> paramList = new ArrayList<>();
        paramList.add(new AppListReq.ParamListBean(packageName, serviceCode));
        AppListReq appListReq = new AppListReq();
        appListReq.setParamList(paramList);
        // The flag sent to the server is true only when the caller asks for it and the market
        // check also passes.
        boolean isSkipAppMarketFlag = hasAppMarket && AppMarketHelper.isAppMarketAvailable();
        Logger2.debug(LOG_TAG, "loadTargetAppDataFromCloud() skipAppMarket=" + isSkipAppMarketFlag);
        appListReq.setHasAppMarket(isSkipAppMarketFlag);

        HttpRsp<List<AppInfo>> updateListRsp = loadRealUpdateAppList2(appListReq);
        if (updateListRsp == null) {
            return HttpRsp.get("-1");
        }
        String netCode = updateListRsp.getCode();
        if (!updateListRsp.isSuc()) {
            return HttpRsp.get(netCode, updateListRsp.getMessage());
        }
        List<AppInfo> updateList = extractValidData(updateListRsp);
        AppInfo targetAppInfo = findAppInfoByPkgName(updateList, packageName);

        HttpRsp<AppInfo> rsp = HttpRsp.get(netCode);
        rsp.setData(targetAppInfo);
        return rsp;
    }

    public static HttpRsp<AppInfo> loadDirectedAppDataFromCloud2(String pkg, long localVerCode, long targetVerCode) {
        // Requests the details of one package. Returns code "-1" when no response arrives, only
        // the code when the request fails, and otherwise the converted response itself.
        Logger2.debug(LOG_TAG, "loadDirectedAppDataFromCloud()");
        TargetedAppReq targetedAppReq = new TargetedAppReq();
        targetedAppReq.setPackageName(pkg);
        targetedAppReq.setLocalVersionCode(String.valueOf(localVerCode));
        // A targetVerCode of -1 sends no version, leaving the target version unset in the request.
        targetedAppReq.setVersionCode(-1L == targetVerCode ? null : String.valueOf(targetVerCode));
        BaseRequest<TargetedAppReq, HttpRsp<AppDetailInfo>> call = new TargetedAppCall(targetedAppReq);
        TimeLogger.logElapsed("loadDirectedAppDataFromCloud start");
        HttpRsp<AppInfo> rsp = ModelConverter.toAppInfoRsp(call.execute2());
        TimeLogger.logElapsed("loadDirectedAppDataFromCloud end");
        if (rsp == null) {
            Logger2.error(LOG_TAG, "loadDirectedAppDataFromCloud() detailRsp is null");
            return HttpRsp.get("-1");
        }
        String resCode = rsp.getCode();
        AppInfo targetInfo = rsp.getData();
        Logger2.debug(LOG_TAG, "loadDirectedAppDataFromCloud() code=" + resCode + " appInfo=" + targetInfo);
        // The data is tagged and reported before the success check, so a failed response that
        // still carries data is counted as a found version, though only its code is returned.
        if (targetInfo != null) {
            targetInfo.setAppSourceType(1);
            targetInfo.setNeedUpdate("Y");
            List<AppInfo> list = new ArrayList<>();
            list.add(targetInfo);
            PatchManager.updateAllDownloadTypes(list);
            reportNewVersionFound(list);
        }
        if (!rsp.isSuc()) {
            return HttpRsp.get(resCode);
        }
        return rsp;
    }

    /**
     * 保存更新数据到缓存
     *
     * @param prepareUpdateList 保存数据对象
     */
    public static void saveAppListDataToLocalCache2(final List<AppInfo> prepareUpdateList) {
        if (ArrayUtils2.isEmpty(prepareUpdateList)) {
            Logger2.info(LOG_TAG, "saveAppListDataToLocalCache() list is null.");
            return;
        }
        // Ignore status is merged into the incoming items before the bulk insert, so stored rows
        // keep an ignored version while the version code is unchanged.
        checkAppUpdateIgnoreStatus2(prepareUpdateList);
        long[] res = AppInfoManager2.getInstance().insertAll(prepareUpdateList);
        Logger2.debug(LOG_TAG, "saveAppListDataToLocalCache() result=" + Arrays.toString(res));
    }

    public static void updateAppInfoToLocalCache2(AppInfo appInfo) {
        if (appInfo == null) {
            Logger2.info(LOG_TAG, "updateAppInfoToLocalCache() appInfo is null.");
            return;
        }
        long result = AppInfoManager2.getInstance().update(appInfo);
        Logger2.debug(LOG_TAG, "updateAppInfoToLocalCache() result=" + result);
    }

    public static void saveAppInfoToLocalCache2(AppInfo appInfo, boolean mergeIgnoreStatus) {
        if (appInfo == null) {
            Logger2.info(LOG_TAG, "saveAppInfoToLocalCache() appInfo is null.");
            return;
        }
        // Inserts when no row exists for the package, otherwise updates the existing row.
        AppInfo localAppInfo = loadLocalAppInfo(appInfo.getPkgName());
        long result;
        if (localAppInfo == null) {
            result = AppInfoManager2.getInstance().insert(appInfo);
        } else {
            // mergeIgnoreStatus is tested first; only when it is true is the stored row's version
            // code dereferenced, and then it must not be null.
            if (mergeIgnoreStatus && localAppInfo.getVersionCode()
                    .equals(appInfo.getVersionCode())) {
                String appIgnoreVercode = localAppInfo.getIgnoreVerCode();
                appInfo.setIgnoreVerCode(appIgnoreVercode);
            }
            result = AppInfoManager2.getInstance().update(appInfo);
        }
        Logger2.info(LOG_TAG, "saveAppInfoToLocalCache() result=" + result);
    }

    /**
     * 检查应用的版本是否需要忽略
     * 比较本地存储的状态，如果本地已有更新，且版本相同，就保留忽略状态
     *
     * @param appInfoList 应用信息
     */
    public static void checkAppUpdateIgnoreStatus2(List<AppInfo> appInfoList) {
        if (ArrayUtils2.isEmpty(appInfoList)) {
            Logger2.info(LOG_TAG, "checkAppUpdateIgnoreStatus() list is null");
            return;
        }

        // 检查是否已忽略更新.
        List<AppInfo> localAppInfoList = loadAppListFromLocalCache();
        if (ArrayUtils2.isEmpty(localAppInfoList)) {
            return;
        }
        // Keyed by package name; if the cache holds a package twice, the later row wins.
        SimpleArrayMap<String, AppInfo> localAppMap = new ArrayMap<>();
        for (AppInfo tempInfo : localAppInfoList) {
            localAppMap.put(tempInfo.getPkgName(), tempInfo);
        }
        // Items are changed in place, and only an exact version-code match copies the ignored
        // version; other items keep whatever ignored version they arrived with. A stored row's
        // version code must not be null here.
        for (AppInfo tempInfo : appInfoList) {
            AppInfo localCopy = localAppMap.get(tempInfo.getPkgName());
            if (localCopy != null && localCopy.getVersionCode().equals(tempInfo.getVersionCode())) {
                final String appIgnoreVercode = localCopy.getIgnoreVerCode();
                tempInfo.setIgnoreVerCode(appIgnoreVercode);
            }
        }
    }

    /**
     * 从本地缓存获取指定应用的信息
     *
     * @param packageName 指定加载的应用包名
     */
    public static AppInfo loadLocalAppInfo(String packageName) {
        return AppInfoManager2.getInstance().queryByPkgName(packageName);
    }

    /**
     * 从本地缓存获取指定应用指定版本的信息
     *
     * @param packageName 指定加载的应用包名
     * @param versionCode 版本号
     */
    public static AppInfo loadLocalAppInfoByVersion(String packageName, String versionCode) {
        return AppInfoManager2.getInstance().queryByPkgNameAndVersion(packageName, versionCode);
    }

    public static List<AppInfo> extractValidData(HttpRsp<List<AppInfo>> rsp) {
        List<AppInfo> data;
        // Returns null rather than an empty list for a missing response or for empty data, so
        // callers need only one null check; the warning logs the server code and message.
        if (rsp == null) {
            Logger2.error(LOG_TAG, "httpRsp is null");
            data = null;
        } else if (rsp.getData() == null || rsp.getData().isEmpty()) {
            Logger2.warn(LOG_TAG,
                    "httpRsp data is null, code=" + rsp.getCode()
                            + " msg=" + rsp.getMessage());
            data = null;
        } else {
            data = rsp.getData();
        }
        return data;
    }

    public static AppInfo findAppInfoByPkgName(List<AppInfo> appInfos, String targetPkgName) {
        // Returns the first item with the given package name, or null. targetPkgName must not be
        // null when the list has items, because equals is called on it.
        if (ArrayUtils2.isEmpty(appInfos)) {
            return null;
        }
        for (AppInfo itemInfo : appInfos) {
            if (targetPkgName.equals(itemInfo.getPkgName())) {
                return itemInfo;
            }
        }
        return null;
    }

    /**
     * 上报已发现新版本的应用信息
     */
    public static void reportNewVersionFound(List<AppInfo> updateList) {
        if (updateList == null || updateList.isEmpty()) {
            Logger2.info(LOG_TAG, "reportNewVersionFound, list  data is empty");
            return;
        }
        // One found-version event is sent for each item.
        for (AppInfo info : updateList) {
            ReportManager.getInstance().reportNewVersionFoundCheck(info);
        }
    }

    public static void reportUpdateError(HttpRsp<List<AppInfo>> rsp) {
        final String code;
        final String msg;
        // Maps a missing response to 10001 "request fail", a successful one without data to 10002,
        // and any failed one to the server's own code and message.
        if (rsp == null) {
            code = String.valueOf(10001);
            msg = "request fail";
        } else if (rsp.isSuc()) {
            code = String.valueOf(10002);
            msg = "response data empty";
        } else {
            code = rsp.getCode();
            msg = rsp.getMessage();
        }
        ReportManager.getInstance().reportResultCodeEvent(code, msg);
    }

    public static void reportCloudError(HttpRsp<List<AppInfo>> rsp) {
        final String code;
        final String msg;
        // Uses the same code mapping as reportUpdateError but sends it through
        // reportResultMessage12; it reports the outcome of the second request.
        if (rsp == null) {
            code = String.valueOf(10001);
            msg = "request fail";
        } else if (rsp.isSuc()) {
            code = String.valueOf(10002);
            msg = "response data empty";
        } else {
            code = rsp.getCode();
            msg = rsp.getMessage();
        }
        ReportManager.getInstance().reportResultMessage12(code, msg);
    }

    public static HttpRsp<List<AppInfo>> loadPrepareUpdateAppList() {
        // Sends an empty request object. Callers handle a null result as a failed request.
        AppListReq angleListReq = new AppListReq();
        BaseRequest<AppListReq, HttpRsp<List<AppDetailInfo>>> call = new PrepareUpdateListCall(angleListReq);
        TimeLogger.logElapsed("loadPrepareUpdateAppList start");
        HttpRsp<List<AppInfo>> httpRsp = ModelConverter.toAppInfoListRsp(call.execute2());
        TimeLogger.logElapsed("loadPrepareUpdateAppList end");
        return httpRsp;
    }

    public static HttpRsp<List<AppInfo>> loadRealUpdateAppList2(AppListReq angleListReq) {
        BaseRequest<AppListReq, HttpRsp<List<AppDetailInfo>>> call = new AppListUpdateCall(
                angleListReq);
        TimeLogger.logElapsed("loadRealUpdateAppList start");
        HttpRsp<List<AppInfo>> httpRsp = ModelConverter.toAppInfoListRsp(call.execute2());
        TimeLogger.logElapsed("loadRealUpdateAppList end");

        // Non-empty data has its download types set and each item reported as a found version
        // before the caller sees it.
        if (httpRsp == null) {
            Logger2.error(LOG_TAG, "loadRealUpdateAppList() httpRsp is null");
        } else {
            List<AppInfo> data = httpRsp.getData();
            if (data != null && !data.isEmpty()) {
                PatchManager.updateAllDownloadTypes(data);
                reportNewVersionFound(data);
            }
        }
        return httpRsp;
    }

    // 距上次请求更新列表的时间是否仍在限制间隔内
    public static boolean isWithinUpdateInterval() {
        // The configured delay is compared against a difference of currentTimeMillis values, so it
        // is in milliseconds.
        long reportDelay = AppConfigManager.getReportDelay();
        return isWithinTimeInterval(reportDelay);
    }

    public static boolean isWithinTimeInterval(long reportDelay) {
        long lastRequest = SharedPrefsUtils.getLongWithDefault(LAST_REQUEST_TIMESTAMP_KEY, 0L);
        Logger2.info(LOG_TAG,
                "timeIntervalLimitUpdate: last request " + TimeFormatter.formatTimestamp(lastRequest));
        // The absolute value keeps a clock set backwards inside the window too. With no stored
        // time, the default 0 makes the difference the whole current epoch time, so the result is
        // false. Example: a delay of 3,600,000 with the last request 1,800,000 ms ago gives true.
        long timeDifference = Math.abs(System.currentTimeMillis() - lastRequest);
        return timeDifference < reportDelay;
    }
}
