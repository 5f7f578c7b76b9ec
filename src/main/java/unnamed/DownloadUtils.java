/*
 * Helpers around ThirdDownloadInfo records that sort integer status codes into downloading,
 * installing and stopped groups. They scan the shared download map from ThirdAppDownloadManager to
 * decide whether any task still keeps the updater busy. isDownloadingStatus, isInstallingStatus
 * and isBusyStatus are the status tests that the map scans build on. Other helpers merge
 * comma-separated caller process lists into a record and save it, and match a caller against such
 * a list with or without its colon suffix. The rest convert between ReqDIInfo, ThirdAppInfo and
 * AppStatusInfo and map EndCause values and error codes to numbers and messages.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.cloudclient.okdownload.core.cause.EndCause;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.third.remote.data.AppStatusInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadUtils {
    public static final String TAG = "DownloadUtils";

    public static final String COMMA = ",";

    public static final String COLON = ":";

    /**
     * Returns true only when the installed package has a version code at least as high as the
     * record's. For example, installed 120 against required 115 gives true. It returns false for a
     * null record, an empty package name or a package that PackageUtils cannot find. The installed
     * version code arrives as a string and is parsed as a long before the comparison.
     */
    public static boolean isInstalledVersionAtLeast(ThirdDownloadInfo paramThirdDownloadInfo) {
        boolean bool = false;
        if (paramThirdDownloadInfo == null || TextUtils.isEmpty(paramThirdDownloadInfo.getPackageName())) {
            Logger2.warn(TAG, "download info is invalid");
            return false;
        }
        String str = paramThirdDownloadInfo.getPackageName();
        PackageInfo packageInfo = PackageUtils.getPackageInfo(str);
        if (packageInfo == null) {
            Logger2.info(TAG, "packageInfo is null " + str);
            return false;
        }
        if (Long.parseLong(PackageUtils.getVersionCode(packageInfo)) >= paramThirdDownloadInfo.getVersionCode())
            bool = true;
        return bool;
    }

    /**
     * Stamps the current wall-clock time; isRefreshTimeout later measures elapsed time against
     * this value.
     */
    public static void updateRefreshTime(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return;
        paramThirdDownloadInfo.setRefreshTime(System.currentTimeMillis());
    }

    /**
     * Copies the app info's caller list into the download record only when both objects are
     * present; saving is left to updateCallProcess.
     */
    public static void mergeCallProcessFromAppInfo(ThirdAppInfo paramThirdAppInfo, ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdAppInfo != null && paramThirdDownloadInfo != null)
            updateCallProcess(paramThirdAppInfo.getCallProcess(), paramThirdDownloadInfo);
    }

    /**
     * Builds the union of the new callers and the stored callers, writes it back as one string
     * with a trailing comma after each entry, and saves the record. For example, new "a:x" and
     * stored "b," give the set {a:x, b}, which is stored as "a:x,b," or "b,a:x,". The order is not
     * fixed because a HashSet is used. An empty new string returns early and leaves the record
     * untouched.
     */
    public static void updateCallProcess(String paramString, ThirdDownloadInfo paramThirdDownloadInfo) {
        Logger2.debug(TAG, "updateCallProcess process=" + paramString);
        if (TextUtils.isEmpty(paramString))
            return;
        if (paramThirdDownloadInfo == null)
            return;
        // merge the new callers with the stored ones, without duplicates
        HashSet<String> hashSet = new HashSet<>();
        Collections.addAll(hashSet, splitCallProcess(paramString));
        Collections.addAll(hashSet, splitCallProcess(paramThirdDownloadInfo.getCallProcess()));
        // The set can still be empty when every input splits to nothing. For example, new "," with
        // nothing stored leaves the record unsaved.
        if (hashSet.isEmpty())
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : hashSet) {
            stringBuilder.append(str);
            stringBuilder.append(",");
        }
        paramThirdDownloadInfo.setCallProcess(stringBuilder.toString());
        Logger2.debug(TAG, "getCallProcess=" + paramThirdDownloadInfo.getCallProcess());
        ThirdDownloadDbHelper.getInstance().insertDownloadInfo(paramThirdDownloadInfo);
    }

    /**
     * Scans the live map and returns false as soon as any entry is busy or is at status 2007 with
     * its auto-pause flag set. Packages at 2007 without auto-pause are collected instead. If a
     * notification is showing for any of them, the result is false. An empty map gives true.
     */
    public static boolean isAllUpdateTaskStopped() {
        ConcurrentHashMap<String, ThirdDownloadInfo> concurrentHashMap = ThirdAppDownloadManager.getInstance().getDownloadInfos();
        List<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, ThirdDownloadInfo> entry1 : concurrentHashMap.entrySet()) {
            ThirdDownloadInfo thirdDownloadInfo = (ThirdDownloadInfo)entry1.getValue();
            if (thirdDownloadInfo == null)
                continue;
            // Status 2007 is not in the busy set, so after being collected these entries also pass
            // the busy check below without returning.
            if (thirdDownloadInfo.getStatus() == 2007) {
                if (thirdDownloadInfo.isAutoPause())
                    return false;
                arrayList.add(thirdDownloadInfo.getPackageName());
            }
            int i = thirdDownloadInfo.getStatus();
            Logger2.debug(TAG, "checkIsAllUpdateTaskStop() status=" + i);
            if (isBusyStatus(i))
                return false;
        }
        if (!arrayList.isEmpty()) {
            Logger2.info(TAG, "pauseList size=" + arrayList.size());
            if (NotificationUtils.isAnyNotificationShowing(arrayList)) {
                Logger2.info(TAG, "notification is showing");
                return false;
            }
        }
        return true;
    }

    /**
     * Iterates over a HashMap copy of the shared map, so changes made by other threads during the
     * loop do not affect it. Returns false at the first busy entry. Any Throwable is logged and
     * the method then returns true, as it does when no busy entry is found.
     */
    @WorkerThread
    public static boolean canStopKeepAliveJob2() {
        try {
            for (Iterator<Map.Entry<String, ThirdDownloadInfo>> iterator = new HashMap<>(ThirdAppDownloadManager.getInstance().getDownloadInfos()).entrySet().iterator(); iterator.hasNext(); ) {
                ThirdDownloadInfo thirdDownloadInfo = (ThirdDownloadInfo)((Map.Entry)iterator.next()).getValue();
                if (thirdDownloadInfo == null) {
                    Logger2.warn(TAG, "downloadInfo is null");
                    continue;
                }
                int i = thirdDownloadInfo.getStatus();
                Logger2.info(TAG, "status=" + i + " packageName=" + thirdDownloadInfo.getPackageName());
                if (isBusyStatus(i))
                    return false;
            }
        } catch (Throwable throwable) {
            Logger2.warn(TAG, "canStopKeepAliveJob() catch error, " + throwable);
        }
        return true;
    }

    /**
     * Reports a change when the package names differ, or when the stored URL is empty or differs
     * from the app's APK address. Null arguments, or any exception thrown while comparing (such as
     * a null package name on the record), give false.
     */
    public static boolean isAppInfoChanged(ThirdDownloadInfo paramThirdDownloadInfo, ThirdAppInfo paramThirdAppInfo) {
        if (paramThirdDownloadInfo == null || paramThirdAppInfo == null)
            return false;
        try {
            if (!paramThirdDownloadInfo.getPackageName().equals(paramThirdAppInfo.getPkgName()))
                return true;
            String str = paramThirdDownloadInfo.getUrl();
            return TextUtils.isEmpty(str) || !str.equals(paramThirdAppInfo.getApkAddr());
        } catch (Throwable throwable) {
            Logger2.warn(TAG, "checkAppInfoChanged error, " + throwable);
            return false;
        }
    }

    /**
     * Walks the live map and returns true at the first entry that is downloading or installing. It
     * skips null entries.
     */
    public static boolean hasActiveDownloadTask() {
        for (Map.Entry<String, ThirdDownloadInfo> entry : ThirdAppDownloadManager.getInstance().getDownloadInfos().entrySet()) {
            ThirdDownloadInfo thirdDownloadInfo = (ThirdDownloadInfo)entry.getValue();
            if (thirdDownloadInfo == null || !isDownloadingOrInstalling(thirdDownloadInfo))
                continue;
            return true;
        }
        return false;
    }

    /**
     * Accepts the same three codes as isDownloadingStatus (2009, 2003, 2004); the initial true is
     * always overwritten by the branch.
     */
    public static boolean isDownloading(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return false;
        boolean bool = true;
        int status = paramThirdDownloadInfo.getStatus();
        Logger2.debug(TAG, "checkIsDownloading status=" + status);
        if (2009 == status || 2003 == status || 2004 == status) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public static boolean isDownloadingOrInstalling(ThirdDownloadInfo paramThirdDownloadInfo) {
        return (isDownloading(paramThirdDownloadInfo) || isInstalling(paramThirdDownloadInfo));
    }

    /**
     * Only status 2011 counts, matching isInstallingStatus; null records give false.
     */
    public static boolean isInstalling(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return false;
        boolean bool = true;
        int status = paramThirdDownloadInfo.getStatus();
        Logger2.debug(TAG, "checkIsInstalling status=" + status);
        if (2011 == status) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * True when AppInfoManager2 holds update information for the given package name.
     */
    public static boolean isInUpdateList(String paramString) {
        if (AppInfoManager2.getInstance().getUpdateAppInfo(paramString) != null) {
            Logger2.info(TAG, "download install app in update list");
            return true;
        }
        return false;
    }

    /**
     * Checks whether caller paramString2 appears in list paramString1, either as an exact entry or
     * by its base name before the first colon. For example, list "com.a:push,com.b" and caller
     * "com.a:ui" match through "com.a". Empty inputs give false.
     */
    public static boolean isCallProcessMatch(String paramString1, String paramString2) {
        if (!TextUtils.isEmpty(paramString2) && !TextUtils.isEmpty(paramString1)) {
            String[] arrayOfString = splitCallProcess(paramString1);
            if (arrayOfString.length == 0)
                return false;
            // paramString1 is reused here to hold the caller's stripped name, since the original
            // list is no longer needed after the split.
            paramString1 = stripProcessSuffix(paramString2);
            for (String str : arrayOfString) {
                if (paramString2.equals(str) || paramString1.equals(stripProcessSuffix(str)))
                    return true;
            }
        }
        return false;
    }

    /**
     * Copies progress, size and error fields into a new status object. If ThirdAppDataManager
     * holds the request info for the package, it is attached as JSON in extra. A null record
     * yields an object with only status -1 set.
     */
    public static AppStatusInfo toAppStatusInfo(ThirdDownloadInfo paramThirdDownloadInfo) {
        AppStatusInfo appStatusInfo = new AppStatusInfo();
        if (paramThirdDownloadInfo != null) {
            appStatusInfo.setPackageName(paramThirdDownloadInfo.getPackageName());
            appStatusInfo.setStatus(paramThirdDownloadInfo.getStatus());
            appStatusInfo.setCurrentOffset(paramThirdDownloadInfo.getCurrentSize());
            appStatusInfo.setTotalLength(paramThirdDownloadInfo.getTotalSize());
            appStatusInfo.setProgress(paramThirdDownloadInfo.getProgress());
            appStatusInfo.setCode(paramThirdDownloadInfo.getErrorCode());
            appStatusInfo.setMessage(paramThirdDownloadInfo.getErrorMsg());
            ReqDIInfo reqDIInfo = ThirdAppDataManager.getInstance().getAppInfo(paramThirdDownloadInfo.getPackageName());
            if (reqDIInfo != null)
                appStatusInfo.setExtra(GsonJsonParser.getInstance().toJson(reqDIInfo));
        } else {
            appStatusInfo.setStatus(-1);
        }
        return appStatusInfo;
    }

    /**
     * Returns null for null input; the numeric version code is stored as its decimal string and
     * the caller list is taken from the second argument.
     */
    public static ThirdAppInfo toThirdAppInfo(ReqDIInfo paramReqDIInfo, String paramString) {
        if (paramReqDIInfo == null)
            return null;
        ThirdAppInfo thirdAppInfo = new ThirdAppInfo(paramReqDIInfo.getPackageName());
        thirdAppInfo.setApkAddr(paramReqDIInfo.getDownloadUrl());
        thirdAppInfo.setAppName(paramReqDIInfo.getAppName());
        thirdAppInfo.setVersionName(paramReqDIInfo.getVersionName());
        thirdAppInfo.setVersionCode(String.valueOf(paramReqDIInfo.getVersionCode()));
        thirdAppInfo.setCallProcess(paramString);
        thirdAppInfo.setApkSize(paramReqDIInfo.getApkSize());
        return thirdAppInfo;
    }

    /**
     * Empty input gives an empty array. String.split drops trailing empty pieces but keeps leading
     * ones, so "a,b," gives [a, b] and ",a" gives ["", a]. Strings without a comma are wrapped as
     * one element without splitting.
     */
    public static String[] splitCallProcess(String paramString) {
        if (TextUtils.isEmpty(paramString))
            return new String[0];
        if (paramString.contains(","))
            return paramString.split(",");
        return new String[] { paramString };
    }

    /**
     * Returns the text before the first colon, or the input unchanged when it has none. For
     * example, "p:x:y" gives "p" and ":x" gives "".
     */
    public static String stripProcessSuffix(String paramString) {
        if (TextUtils.isEmpty(paramString))
            return paramString;
        if (paramString.contains(":"))
            return paramString.split(":")[0];
        return paramString;
    }

    /**
     * Unlisted codes, including negative ones, map to an empty string.
     */
    public static String getErrorMessage(int paramInt) {
        switch (paramInt) {
            case 0:
                return "success";
            case 3001:
                return "unsupported version";
            case 3002:
                return "call too frequency";
            case 3003:
                return "params error";
            case 3004:
                return "connect failed";
            case 3005:
                return "failed send msg";
            case 3101:
                return "unsupported action";
            case 3102:
                return "agreement not yet agreed";
            case 3103:
                return "unsupported caller";
            case 3104:
                return "caller sign verify failed";
            case 3105:
                return "download info verify failed";
            case 3106:
                return "app info not exist";
            case 3107:
                return "no network";
            case 3108:
                return "storage space not enough";
            case 3109:
                return "unsupported app";
            case 3110:
                return "device mode not support";
            default:
                return "";
        }
    }

    /**
     * Like stripProcessSuffix but uses substring, and turns empty input into null instead of
     * returning it. ":x" gives "".
     */
    public static String getBaseProcessName(String paramString) {
        if (TextUtils.isEmpty(paramString))
            return null;
        if (paramString.contains(":"))
            return paramString.substring(0, paramString.indexOf(":"));
        return paramString;
    }

    /**
     * URL_UNAVAILABLE breaks out of the switch to return 8. Any other constant not listed falls to
     * default and throws IncompatibleClassChangeError. A null argument throws NullPointerException
     * when the switch runs.
     */
    public static int endCauseToCode(EndCause paramEndCause) {
        switch (paramEndCause) {
            default:
                throw new IncompatibleClassChangeError();
            case COMPLETED:
                return 0;
            case ERROR:
                return 1;
            case CANCELED:
                return 2;
            case FILE_BUSY:
                return 3;
            case SAME_TASK_BUSY:
                return 4;
            case PRE_ALLOCATE_FAILED:
                return 5;
            case TOKEN_ERR:
                return 6;
            case SIGNATURE_ERR:
                return 7;
            case URL_UNAVAILABLE:
                break;
        }
        return 8;
    }

    /**
     * The request's non-empty SDK user takes priority. Otherwise the caller process with its colon
     * suffix removed is returned; for example, "com.a:push" with no SDK user gives "com.a".
     */
    public static String resolveSdkUser(String paramString, ReqDIInfo paramReqDIInfo) {
        paramString = stripProcessSuffix(paramString);
        if (paramReqDIInfo == null)
            return paramString;
        String str = paramReqDIInfo.getSdkUser();
        if (!TextUtils.isEmpty(str))
            return str;
        return paramString;
    }

    /**
     * Works on a HashMap copy like canStopKeepAliveJob2, returns true at the first entry with
     * status 2011, and treats any Throwable as no installing task.
     */
    @WorkerThread
    public static boolean hasInstallingTask2() {
        try {
            for (Iterator<Map.Entry<String, ThirdDownloadInfo>> iterator = new HashMap<>(ThirdAppDownloadManager.getInstance().getDownloadInfos()).entrySet().iterator(); iterator.hasNext(); ) {
                ThirdDownloadInfo thirdDownloadInfo = (ThirdDownloadInfo)((Map.Entry)iterator.next()).getValue();
                if (thirdDownloadInfo == null) {
                    Logger2.warn(TAG, "downloadInfo is null");
                    continue;
                }
                int i = thirdDownloadInfo.getStatus();
                Logger2.info(TAG, "status=" + i + " packageName=" + thirdDownloadInfo.getPackageName());
                if (isInstallingStatus(i))
                    return true;
            }
        } catch (Throwable throwable) {
            Logger2.warn(TAG, "hasInstallingTask() catch error, " + throwable);
        }
        return false;
    }

    /**
     * Unlike isStatusPaused, this has no null check, and it requires both status 2007 and the
     * auto-pause flag.
     */
    public static boolean isAutoPaused(ThirdDownloadInfo paramThirdDownloadInfo) {
        return (paramThirdDownloadInfo.getStatus() == 2007 && paramThirdDownloadInfo.isAutoPause());
    }

    /**
     * True for status 2007 whether or not the auto-pause flag is set.
     */
    public static boolean isStatusPaused(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return false;
        if (paramThirdDownloadInfo.getStatus() == 2007)
            return true;
        return false;
    }

    /**
     * Accepts only 2003 and 2004, so unlike isDownloading it excludes 2009.
     */
    public static boolean isDownloadStarted2(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return false;
        int status = paramThirdDownloadInfo.getStatus();
        Logger2.debug(TAG, "isDownloadStarted() status=" + status);
        if (status == 2003 || status == 2004)
            return true;
        return false;
    }

    public static boolean isDownloadingStatus(int paramInt) {
        return (paramInt == 2009 || paramInt == 2003 || paramInt == 2004);
    }

    /**
     * Busy means any of 2003, 2004, 2009 or 2011; both map scans use this test to decide whether
     * work is still running.
     */
    public static boolean isBusyStatus(int paramInt) {
        return (isDownloadingStatus(paramInt) || isInstallingStatus(paramInt));
    }

    public static boolean isInstallingStatus(int paramInt) {
        return (paramInt == 2011);
    }

    /**
     * Subtracts the stored refresh time from now and treats the gap as timed out when it exceeds
     * AppConfigManager.getQuietStart(). For example, refresh 1000 and now 500 give -500, which
     * also counts as timed out. A null record never times out.
     */
    public static boolean isRefreshTimeout(ThirdDownloadInfo paramThirdDownloadInfo) {
        if (paramThirdDownloadInfo == null)
            return false;
        long l1 = paramThirdDownloadInfo.getRefreshTime();
        long l2 = System.currentTimeMillis();
        l2 -= l1;
        // a negative difference means the clock was moved back
        if (l2 > AppConfigManager.getQuietStart() || l2 < 0L)
            return true;
        return false;
    }

    /**
     * Decides from the last status, not the current one. Codes 2013 and 2005 through 2008 count as
     * stopped, and every other code does not. A null record is treated as stopped.
     */
    public static boolean isTaskStopped(ThirdDownloadInfo paramThirdDownloadInfo) {
        boolean bool1 = true;
        if (paramThirdDownloadInfo == null) {
            Logger2.warn(TAG, "isTaskStop() downloadInfo is null");
            return true;
        }
        int i = paramThirdDownloadInfo.getLastStatus();
        if (i != 2013)
            switch (i) {
                case 2005:
                case 2006:
                case 2007:
                case 2008:
                    break;
                default:
                    bool1 = false;
                    break;
            }
        return bool1;
    }
}
