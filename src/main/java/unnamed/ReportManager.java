/*
 * Builds and sends analytics events for app update checks, downloads, installs, notification
 * clicks and caller requests. Most public entry points check their input on the calling thread:
 * non-null request and response bundles, a non-empty package or caller name, or the
 * ReportHelper.isDoReport gate. They then queue the real work on AsyncExecutor, so map building,
 * manager lookups and storage queries run off that thread. Each worker starts a fresh
 * LinkedHashMap with putCommonInfo, sets the event id, and then layers on data from
 * putPackageInfo, putReportInfo, putThirdAppInfo or putBundleInfo, where a later put of the same
 * key replaces the earlier value. Every event leaves through sendReport, which swaps the random id
 * for a package id when the map names a package and passes the map to HiAnalyticsManager. The
 * class holds no mutable state of its own, and one shared instance comes from getInstance.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.entity.ReportInfo;
import com.hihonor.updater.ui.UpdateListActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上报管理类
 */
public class ReportManager implements EventTracker {
    public static final String TAG = "ReportManager";
    public static final String PKG_FOR_DOWNLOAD_ALL_APP_SCENARIOS = "pkg_for_download_all_app_scenarios";

    public ReportManager() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, so INSTANCE is created
     * lazily. JVM class initialization makes that creation happen once, even when several threads
     * call getInstance at the same time.
     */
    public static class SingletonHolder {
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public static ReportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each id is used twice: as the EVENT_ID map value and as the event name given to
     * HiAnalyticsManager.onEvent. Several entry points share one id with different payloads. For
     * example, EVENT_PACKAGE_STATUS is sent by reportReason, reportDownloadWait,
     * reportDownloadPause, reportWaitingNet and reportDownloadPaused.
     */
    public interface ReportEventIds {
        String EVENT_APP_INSTALL = "8818000001";
        String EVENT_PACKAGE_STARTUP = "8818000002";
        String EVENT_PACKAGE_CANCEL = "8818000003";
        String EVENT_PACKAGE_STATUS = "8818000004";
        String EVENT_RESULT_CODE_5 = "8818000005";
        String EVENT_INSTALL_CODE_6 = "8818000006";
        String EVENT_INSTALL_CODE_7 = "8818000007";
        String EVENT_PACKAGE_DETAIL = "8818000008";
        String EVENT_SDK_VERSION = "8818000009";
        String EVENT_RESULT = "8818000011";
        String EVENT_RESULT_12 = "8818000012";
        String EVENT_CHECK = "8818000013";
        String EVENT_PACKAGE_DETAIL_14 = "8818000014";
        String EVENT_BUTTON_EVENT = "8818000015";
        String EVENT_PACKAGE_16 = "8818000016";
        String EVENT_BUTTON_CHECKBOX = "8818000017";
        String EVENT_PACKAGE_18 = "8818000018";
        String EVENT_BUTTON_19 = "8818000019";
        String EVENT_PACKAGE_20 = "8818000020";
        String EVENT_COLD_START = "8818000021";
        String EVENT_INSTALL_SUCCESS_22 = "8818000022";
        String EVENT_UPDATE_SETTING = "8818000023";
        String EVENT_STATUS_MESSAGE = "8818000024";
        String EVENT_STATUS_RESULT = "8818000025";
        String EVENT_DAYS_WITHOUT_WIFI = "8818000026";
        String EVENT_INSTALL_ERROR = "8818000027";
        String EVENT_UPDATE_INFO = "8818000028";
        String EVENT_NOTICE_BAR_CLICK = "8818000029";
        String EVENT_NO_UPDATE = "8818000030";
        String EVENT_INSTALL_SUCCESS = "8818000031";
        String EVENT_INSTALL_FAILURE = "8818000032";
        String EVENT_INSTALL_START = "8818000033";
        String EVENT_PACKAGE_START = "8818000034";
        String EVENT_DOWNLOAD_AND_INSTALL = "8818000035";
        String EVENT_INSTALL_DETAIL = "8818000036";
        String EVENT_DOWNLOAD_ERROR = "8818000037";
        String EVENT_NOTICE_BAR_ACTION = "8818000038";
        String EVENT_CALLER_RESULT = "8818000039";
        String EVENT_CALLER_EVENT = "8818000040";
        String EVENT_SDK_USER_RESULT = "8818000041";
        String EVENT_SDK_USER_EVENT = "8818000042";
        String EVENT_SDK_USER_INSTALL = "8818000043";
        String EVENT_PACKAGE_EVENT = "8818000044";
        String EVENT_UPDATE_APP_INFO = "8818000045";
        String EVENT_DOWNLOAD_CODE = "8818000046";
        String EVENT_CANCEL = "8818000047";
        String EVENT_UPDATE_REJECTED = "8818000050";
        String EVENT_PACKAGE_RESULT = "8818000051";
        String EVENT_AUTO_UPDATE_52 = "8818000052";
        String EVENT_SAMPLING_53 = "8818000053";
        String EVENT_SAMPLING_54 = "8818000054";
        String EVENT_SAMPLING_55 = "8818000055";
        String EVENT_SAMPLING_56 = "8818000056";
        String EVENT_AUTO_CHECK = "8818000057";
        String EVENT_UPDATE_INSTALL_RESULT = "8818000058";
        String EVENT_COMMON = "8818000060";
        String EVENT_DOWNLOAD_CANCEL = "8818000061";
        String EVENT_MESSAGE = "8818000062";
        String EVENT_THIRD_CHECK = "8818000063";
        String EVENT_HEADER = "8818000064";
        String EVENT_THIRD_INSTALL_STATUS = "8818000065";
        String EVENT_THIRD_APP_EVENT = "8818000066";
        String EVENT_HEARTBEAT = "8818000067";
        String EVENT_BUTTON_SELECTION_EVENT = "8818000068";
        String EVENT_RESULT_ONLY = "8818000069";
        String EVENT_OFFSET_SECOND = "8818000070";
        String EVENT_OFFSET_STATUS = "8818000071";
        String EVENT_THIRD_DOWNLOAD = "8818000072";
        String EVENT_CALLER_PACKAGE = "8818000073";
        String EVENT_OTHER_APP = "8818000074";
    }

    /**
     * One event may have the same key written by several helpers, and the last write wins. The
     * order of helper calls in each builder therefore decides the reported value. PACKAGE_NAME,
     * VERSION_CODE, VERSION_NAME, SDK_VERSION and RESULT_CODE are also read back from the caller's
     * Bundles under these same names.
     */
    public interface ReportParamKeys {
        String EVENT_ID = "eventId";
        String RESULT_CODE = "resultCode";
        String MESSAGE = "message";
        String PACKAGE_NAME = "packageName";
        String APP_NAME = "appName";
        String TRACE_ID = "traceId";
        String VERSION_CODE = "versionCode";
        String VERSION_NAME = "versionName";
        String SDK_VERSION = "sdkVersion";
        String NEW_VERSION_NAME = "newVersionName";
        String FORCE_UPDATE = "forceUpdate";
        String AUTO_CHECK = "autoCheck";
        String BUTTON_SELECTION = "buttonSelection";
        String CHECKBOX_SELECTION = "checkboxSelection";
        String DAYS_WITHOUT_WIFI = "daysWithoutWifi";
        String UPDATE_APP_TYPE = "updateAppType";
        String DOWNLOAD_TYPE = "downloadType";
        String CONTENT_TYPE = "contentType";
        String DOWNLOAD_TOTAL_SIZE = "downloadTotalSize";
        String DOWNLOAD_DIFF_SIZE = "downloadDiffSize";
        String DOWNLOAD_REAL_SIZE = "downloadRealSize";
        String RANDOM_ID = "randomID";
        String COUNTRY = "country";
        String VENDOR = "vendor";
        String MAGIC_UI_VERSION = "magicUiVersion";
        String SYS_VERSION = "sysVersion";
        String SYS_VERSION_PHYSICAL = "sysVersionPhysical";
        String MODEL = "model";
        String USER_TYPE = "userType";
        String DEVICE_TYPE = "deviceType";
        String UPDATER_FEATURE = "updaterFeature";
        String PROCESS_STARTUP_TYPE = "processStartupType";
        String ANDROID_API_LEVEL = "androidApiLevel";
        String NETWORK_TYPE = "networkType";
        String UPDATE_SETTING = "updateSetting";
        String TIMESTAMP = "timestamp";
        String EXTRA_MESSAGE = "extraMessage";
        String UPDATE_TYPE = "updateType";
        String OFFSET_HOUR = "offsetHour";
        String OFFSET_MINUTE = "offsetMinute";
        String UPDATER_VERSION = "updaterVersion";
        String PROCESS_TRACE_ID = "processTraceId";
        String DAILY_TRACE_ID = "dailyTraceId";
        String TOTAL_STORAGE_SIZE = "totalStorageSize";
        String AVAILABLE_STORAGE_SIZE = "availableStorageSize";
        String CONFIG_VERSION = "configVersion";
        String OFFSET_SECOND = "offsetSecond";
        String CALLER = "caller";
        String SDK_USER = "sdkUser";
        String DIS_DK_VERSION = "DISDKVersion";
        String THIRD_APP_ADID = "thirdAppAdid";
        String THIRD_APP_TRACE_ID = "thirdAppTraceID";
        String THIRD_APP_EXTRA = "thirdAppExtra";
        String CALLER_NAME = "callerName";
        String CALLER_LIST = "callerList";
        String RESPONSE_CODE = "responseCode";
        String LAST_STATUS = "lastStatus";
        String THIRD_APP_INSTALL_TIME = "thirdAppInstallTime";
        String NOTICE_BAR_ACTION = "noticeBarAction";
        String NEW_VERSION_CODE = "newVersionCode";
        String GROUP_ID = "groupId";
        String PACKAGE_ID = "packageID";
    }

    /**
     * CODE_ZERO is the condition code at which reportAutoUpdateEvent queues no rejection reports
     * for the app lists.
     */
    public interface CodeValue {
        int CODE_UNSET = -1;
        int CODE_ZERO = 0;
        int CODE_ONE = 1;
    }

    /**
     * reportNoticeBarClick and reportNoticeBarEvent38 compare the action against these values with
     * exact, case-sensitive equals. Cancel and retry add LAST_STATUS. Open triggers an
     * AdEventReporter event, but only in reportNoticeBarEvent38. Any other string is still
     * reported as NOTICE_BAR_ACTION but gets neither extra.
     */
    public interface NoticeAction {
        String CLICK_CANCEL = "click_cancel";
        String CLICK_CONTINUE = "click_continue";
        String CLICK_PAUSE = "click_pause";
        String CLICK_INSTALL = "click_install";
        String CLICK_RETRY = "click_retry";
        String CLICK_OPEN = "click_open";
    }

    @Override
    public void flush() {
        // Runs on the calling thread. Every report method instead queues its work, so tasks still
        // waiting in AsyncExecutor have not reached HiAnalyticsManager when this is called.
        HiAnalyticsManager.getInstance().reportNow();
    }

    @Override
    public void reportBundleChange(Bundle request, Bundle response) {
        // The package name is read here on the calling thread. The bundles themselves are captured
        // by reference and read again on the worker, so the report reflects their contents when
        // the task runs, not when this method was called. A null bundle is logged as a warning and
        // nothing is sent.
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                Logger2.info(TAG, "reportUpdateOtherApp pkg is null");
                return;
            }
            // Queued with AsyncExecutor.submit rather than submitReport, as are the other bundle
            // reports that go to EVENT_PACKAGE_EVENT, EVENT_PACKAGE_STARTUP, EVENT_THIRD_APP_EVENT
            // and EVENT_OTHER_APP.
            AsyncExecutor.submit(() -> reportPackageEvent44(pkg, request, response));
        } else {
            Logger2.warn(TAG, "request=" + request + ", response=" + response);
        }
    }

    @Override
    public void reportBundles(Bundle request, Bundle response) {
        // Uses the same checks as reportBundleChange, but bad input is dropped without a log. The
        // event is EVENT_PACKAGE_STARTUP, built from the bundles by reportPackageStartup.
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            AsyncExecutor.submit(() -> reportPackageStartup(pkg, request, response));
        }
    }

    @Override
    public void reportBundlesAlt(Bundle request, Bundle response) {
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            AsyncExecutor.submitReport(() -> reportAppInstallEvent(pkg, request, response));
        }
    }

    @Override
    public void reportSingle(String pkg) {
        // Sends EVENT_INSTALL_START through reportInstallEvent. The true flag adds the third-party
        // download record's error code and message. "2004" is forwarded unchanged to
        // AdEventReporter.
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_START, pkg, true, "2004");
    }

    @Override
    public void reportSingleAlt(String pkg) {
        reportSimpleEvent(ReportEventIds.EVENT_INSTALL_SUCCESS_22, pkg, null, null, null);
    }

    @Override
    public void reportValue(String pkg) {
        // The reportDownloadInstall wrappers differ only in three things: the event id, whether
        // the download error fields are added (the boolean), and the code forwarded to
        // AdEventReporter. Here the error fields are left out and "2001" is forwarded.
        reportDownloadInstall(ReportEventIds.EVENT_NO_UPDATE, pkg, false, "2001");
    }

    @Override
    public void reportName(String pkg) {
        // EVENT_INSTALL_FAILURE without error fields, forwarding "2003". The one-argument
        // reportInstallFailed at the end of the class delegates here.
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_FAILURE, pkg, false, "2003");
    }

    @Override
    public void reportInstallSuccess(String pkg) {
        // EVENT_INSTALL_SUCCESS with error fields included, forwarding "2002".
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_SUCCESS, pkg, true, "2002");
    }

    @Override
    public void reportSource(String pkg) {
        // EVENT_PACKAGE_START without error fields, forwarding "2005".
        reportDownloadInstall(ReportEventIds.EVENT_PACKAGE_START, pkg, false, "2005");
    }

    @Override
    public void reportState(String pkg) {
        // EVENT_INSTALL_DETAIL with error fields included, forwarding "2007". reportWaitingInstall
        // sends the same id without error fields and without a forwarded code.
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_DETAIL, pkg, true, "2007");
    }

    @Override
    public void reportText(String pkg) {
        // A null code skips the AdEventReporter call in reportInstallEvent, so only the analytics
        // event EVENT_DOWNLOAD_CANCEL is sent.
        reportDownloadInstall(ReportEventIds.EVENT_DOWNLOAD_CANCEL, pkg, false, null);
    }

    @Override
    @Deprecated
    public void reportDeprecated(String pkg, boolean manual, String result, String msg) {
        // An empty package returns at once without logging. Otherwise reportPackageResult runs
        // under EVENT_THIRD_CHECK. There, manual chooses the data source: true reads the
        // third-party request and download records, false reads AppInfoManager2's ReportInfo.
        // result and msg are put as RESULT_CODE and MESSAGE in both cases.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportPackageResult(pkg, manual, result, msg));
    }

    @Override
    public void reportPage(String pkg) {
        // Package-only reportSimpleEvent wrappers end in reportErrorStatus. It fills versions,
        // sizes and download fields from AppInfoManager2 and DownloadManager, and leaves out
        // RESULT_CODE, MESSAGE and LAST_STATUS because those inputs are null.
        reportSimpleEvent(ReportEventIds.EVENT_PACKAGE_CANCEL, pkg, null, null, null);
    }

    @Override
    public void reportReason(String pkg) {
        // Sends EVENT_PACKAGE_STATUS with no code or message. reportDownloadPause sends the same
        // id with both.
        reportSimpleEvent(ReportEventIds.EVENT_PACKAGE_STATUS, pkg, null, null, null);
    }

    @Override
    public void reportStatus(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportEvent16 builds EVENT_PACKAGE_16 from putPackageInfo only.
        AsyncExecutor.submitReport(() -> reportEvent16(pkg));
    }

    @Override
    public void reportTriple(String pkg, int p2, String msg) {
        // Goes to reportErrorStatus as EVENT_INSTALL_CODE_6. This is the one id for which that
        // method also queues a release of the package's trace id one second later. p2 becomes its
        // decimal string, so -3 is sent as "-3".
        reportSimpleEvent(ReportEventIds.EVENT_INSTALL_CODE_6, pkg, String.valueOf(p2), msg, null);
    }

    @Override
    public void reportItemResult(String pkg, int p2, String msg) {
        // With EVENT_RESULT_CODE_5 and p2 equal to 5, reportErrorStatus also adds total and
        // available storage sizes. Any other code, for example 4, leaves them out.
        reportSimpleEvent(ReportEventIds.EVENT_RESULT_CODE_5, pkg, String.valueOf(p2), msg, null);
    }

    @Override
    public void reportScene(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportUpdateInfo sends EVENT_UPDATE_INFO with the trace id and the ReportInfo fields for
        // the package.
        AsyncExecutor.submitReport(() -> reportUpdateInfo(pkg));
    }

    @Override
    public void reportTaskResult(String pkg, int p2, String msg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportDownloadAndInstall also notifies MmsReporter and AdEventReporter, and afterwards
        // queues the trace id release for the package.
        AsyncExecutor.submitReport(() -> reportDownloadAndInstall(pkg, p2, msg));
    }

    @Override
    public void reportChannel(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportDownloadError always forwards "2008" to AdEventReporter, even when no third-party
        // records exist for the package.
        AsyncExecutor.submitReport(() -> reportDownloadError(pkg));
    }

    @Override
    public void reportRequestResult(String caller, int p2, String msg) {
        // The guard here is on the caller name, not on a package. A null msg is sent as the text
        // "null", because reportCallerMessage uses String.valueOf.
        if (TextUtils.isEmpty(caller)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportCallerMessage(caller, p2, msg));
    }

    @Override
    public void reportTarget(String pkg) {
        // Reports a normal install success on the EVENT_INSTALL_CODE_6 path. Code and message come
        // from InstallErrorCode.InstallSuccessNormal, so the one-second trace id release in
        // reportErrorStatus also runs.
        InstallErrorCode code = InstallErrorCode.InstallSuccessNormal;
        reportTriple(pkg, code.getCode(), code.getMessage());
    }

    @Override
    public void reportResult(String pkg) {
        InstallErrorCode code = InstallErrorCode.InstallSuccessNormal;
        // Sends the same success code and message as reportTarget, but through reportTaskResult to
        // EVENT_DOWNLOAD_AND_INSTALL.
        reportTaskResult(pkg, code.getCode(), code.getMessage());
    }

    @Override
    public void reportTag(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportEventWithSdk18 sends EVENT_PACKAGE_18 using putPackageInfo data only.
        AsyncExecutor.submitReport(() -> reportEventWithSdk18(pkg));
    }

    @Override
    public void reportAction(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportEvent20 sends EVENT_PACKAGE_20 using putPackageInfo data only.
        AsyncExecutor.submitReport(() -> reportEvent20(pkg));
    }

    @Override
    public void reportNameCode(String pkg, int code) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // code becomes BUTTON_SELECTION of EVENT_BUTTON_19. reportNameValue sends the same payload
        // under EVENT_BUTTON_EVENT.
        AsyncExecutor.submitReport(() -> reportButtonSelection(code, pkg));
    }

    @Override
    public void reportNameValue(String pkg, int code) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // Note the argument order of reportButtonEvent: code comes first, then pkg, the reverse of
        // this method's parameters.
        AsyncExecutor.submitReport(() -> reportButtonEvent(code, pkg));
    }

    @Override
    public void reportNameCodeMessage(String pkg, int p2, String p3) {
        // EVENT_INSTALL_CODE_7 always makes reportErrorStatus add storage sizes, whatever p2 is.
        reportSimpleEvent(ReportEventIds.EVENT_INSTALL_CODE_7, pkg, String.valueOf(p2), p3, null);
    }

    @Override
    public void reportTripleAlt(String pkg, int p2, String p3) {
        // EVENT_INSTALL_ERROR adds storage sizes only when p2 is 5, for example after a call of
        // reportTripleAlt(pkg, 5, msg).
        reportSimpleEvent(ReportEventIds.EVENT_INSTALL_ERROR, pkg, String.valueOf(p2), p3, null);
    }

    @Override
    public void reportExtendedEvent(String pkg, int code, String msg, int lastStatus) {
        // lastStatus is always turned into a non-empty string, so reportErrorStatus always adds
        // LAST_STATUS for this event. A status of 0 is sent as "0".
        reportSimpleEvent(ReportEventIds.EVENT_DOWNLOAD_CODE, pkg, String.valueOf(code), msg, String.valueOf(lastStatus));
    }

    @Override
    public void reportNameTwoCodes(String pkg, int code, int code2) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // code and code2 go into BUTTON_SELECTION and CHECKBOX_SELECTION of EVENT_BUTTON_CHECKBOX
        // before the package fields are added.
        AsyncExecutor.submitReport(() -> reportButtonCheckbox(code, code2, pkg));
    }

    @Override
    public void reportCounts(int p1, int p2) {
        // The five int-pair methods differ only in event id: 53, 55, 52, 54 and 56 in source
        // order. They run reportAutoUpdateEvent synchronously, where p1 is converted by
        // OperateTypeMapper.toReportType and p2 is the condition code.
        reportAutoUpdateEvent(ReportEventIds.EVENT_SAMPLING_53, p1, p2);
    }

    @Override
    public void reportSize(int p1, int p2) {
        reportAutoUpdateEvent(ReportEventIds.EVENT_SAMPLING_55, p1, p2);
    }

    @Override
    public void reportIntPair(int p1, int p2) {
        reportAutoUpdateEvent(ReportEventIds.EVENT_AUTO_UPDATE_52, p1, p2);
    }

    @Override
    public void reportPosition(int p1, int p2) {
        reportAutoUpdateEvent(ReportEventIds.EVENT_SAMPLING_54, p1, p2);
    }

    @Override
    public void reportRange(int p1, int p2) {
        reportAutoUpdateEvent(ReportEventIds.EVENT_SAMPLING_56, p1, p2);
    }

    @Override
    public void reportNamePair(String p1, String p2) {
        // The isDoReport gate is checked on the calling thread. When it returns false, nothing is
        // queued and nothing is logged. Both strings are sent unchanged as RESULT_CODE and MESSAGE
        // of EVENT_STATUS_RESULT, with no empty check.
        if (!ReportHelper.isDoReport()) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportStatusMessage(p1, p2));
    }

    public void reportThirdPartyPackage(Bundle request, Bundle response) {
        // Same checks as reportBundles, without logging. It sends EVENT_THIRD_APP_EVENT through
        // AsyncExecutor.submit.
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            AsyncExecutor.submit(() -> reportAppNameEvent(pkg, request, response));
        }
    }

    public void reportThirdInstall(String pkg, ResultCode result, String installTime) {
        // No guard on any argument. result must be non-null, because reportThirdInstallStatus
        // calls result.getCode on the worker, and a null would fail inside the queued task rather
        // than here.
        AsyncExecutor.submit(() -> reportThirdInstallStatus(pkg, result, installTime));
    }

    public void reportCallerPackage(String caller, Bundle request, Bundle response) {
        // Only the bundles and the package name are checked. A null caller is still queued and put
        // as the CALLER value of EVENT_CALLER_PACKAGE.
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            AsyncExecutor.submitReport(() -> reportCallerPackageEvent(caller, pkg, request, response));
        }
    }

    @Override
    public void reportFlag(String pkg, boolean flag) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportEvent14 builds EVENT_PACKAGE_DETAIL_14 from putPackageInfo data.
        AsyncExecutor.submitReport(() -> reportEvent14(pkg));
    }

    @Override
    public void reportBundlesFlag(Bundle request, Bundle response, boolean flag) {
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // flag is sent as AUTO_CHECK, "true" or "false", in EVENT_CHECK, next to the bundle
            // fields.
            AsyncExecutor.submitReport(() -> reportCheckEvent(pkg, flag, request, response));
        }
    }

    @Override
    public void reportLabel(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportEvent8 sends EVENT_PACKAGE_DETAIL with putPackageInfo data.
        AsyncExecutor.submitReport(() -> reportEvent8(pkg));
    }

    @Override
    public void reportMap(LinkedHashMap<String, String> map) {
        // The map is captured as is and filled in on the worker, so the caller's own map gains the
        // common keys and EVENT_ID. map must be non-null, or putCommonInfo fails inside the task.
        AsyncExecutor.submitReport(() -> reportCommonEvent60(map));
    }

    @Override
    public void reportMessage(String p1) {
        // Not guarded. A null p1 is put as a null MESSAGE value of EVENT_MESSAGE.
        AsyncExecutor.submitReport(() -> reportMessageEvent62(p1));
    }

    @Override
    public void reportStringPair(String p1, String p2) {
        // p1 is the package name for the third-party notification event EVENT_NOTICE_BAR_ACTION,
        // and p2 is the action compared against NoticeAction.
        if (TextUtils.isEmpty(p1)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportNoticeBarEvent38(p1, p2));
    }

    @Override
    public void reportNameCodeMessageAlt(String pkg, int p2, String msg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportPackageResultEvent sends EVENT_PACKAGE_RESULT with the package's ReportInfo, then
        // p2 and msg as RESULT_CODE and MESSAGE.
        AsyncExecutor.submitReport(() -> reportPackageResultEvent(pkg, p2, msg));
    }

    @Override
    public void reportBundlesWithOption(Bundle request, Bundle response, boolean flag) {
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // Same payload as reportBundlesFlag, but under EVENT_AUTO_CHECK instead of
            // EVENT_CHECK.
            AsyncExecutor.submitReport(() -> reportAutoCheckEvent57(pkg, flag, request, response));
        }
    }

    @Override
    public void reportOrigin(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // reportSdkVersionEvent sends EVENT_HEADER with putPackageInfo data. That data includes
        // SDK_VERSION from InstallStateNotifier.
        AsyncExecutor.submitReport(() -> reportSdkVersionEvent(pkg));
    }

    @Override
    public void reportPairThird(String p1, String p2) {
        if (TextUtils.isEmpty(p1)) {
            return;
        }
        // p1 is the package name for EVENT_NOTICE_BAR_CLICK. For cancel and retry, LAST_STATUS
        // comes from DownloadManager, not from the third-party download manager.
        AsyncExecutor.submitReport(() -> reportNoticeBarClick(p1, p2));
    }

    @Override
    public void reportPairAlt(String p1, String p2) {
        // Gated like reportNamePair, but the event is EVENT_STATUS_MESSAGE.
        if (!ReportHelper.isDoReport()) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportResultCodeEvent(p1, p2));
    }

    @Override
    public void reportKeyValue(String p1, String p2) {
        // Has no isDoReport gate, unlike the other string-pair reports. Both values go in
        // unchanged under EVENT_RESULT_12.
        AsyncExecutor.submitReport(() -> reportResultMessage12(p1, p2));
    }

    @Override
    public void reportCodeMessage(int resultCode, String message) {
        // resultCode and message are sent as EVENT_RESULT.
        AsyncExecutor.submitReport(() -> reportResultEvent(resultCode, message));
    }

    @Override
    public void reportInt(int p1) {
        // The value given here replaces the UPDATE_SETTING that putCommonInfo read from
        // SettingDataManager.
        AsyncExecutor.submitReport(() -> reportUpdateSetting(p1));
    }

    @Override
    public void reportPair(String pkg, String sdkVersion) {
        // sdkVersion is put as given, and putPackageInfo is not used. APP_NAME comes from
        // getAppNameForPackage.
        AsyncExecutor.submitReport(() -> reportEvent(pkg, sdkVersion));
    }

    @Override
    public void reportEmpty() {
        // reportColdStart reads the update condition and the startup counters at the time the task
        // runs.
        AsyncExecutor.submitReport(() -> reportColdStart());
    }

    @Override
    public void reportCode(int p1) {
        // days is sent as DAYS_WITHOUT_WIFI of EVENT_DAYS_WITHOUT_WIFI.
        AsyncExecutor.submitReport(() -> reportDaysWithoutWifi(p1));
    }

    @Override
    public void reportKey(String pkg) {
        // reportErrorStatus sends EVENT_CANCEL with package and download fields only.
        reportSimpleEvent(ReportEventIds.EVENT_CANCEL, pkg, null, null, null);
    }

    @Override
    public void reportFullEvent(String p1, String p2, int p3, String p4, String p5) {
        // Arguments are reordered for reportSdkUserInstall: caller p1, sdkUser p5, pkg p2,
        // resultCode p3, message p4. So the call ("c", "pkg", 2, "m", "u") reports CALLER "c",
        // SDK_USER "u" and RESULT_CODE "2".
        if (TextUtils.isEmpty(p2)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportSdkUserInstall(p1, p5, p2, p3, p4));
    }

    @Override
    public void reportFullEventAlt(String p1, String p2, int p3, String p4, String p5) {
        // Same reordering and guard as reportFullEvent, but the event is EVENT_SDK_USER_RESULT,
        // which carries no LAST_STATUS.
        if (TextUtils.isEmpty(p2)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportSdkUserResult(p1, p5, p2, p3, p4));
    }

    @Override
    public void reportStepResult(String p1, int p2, String p3) {
        // p1 is the caller name, and EVENT_CALLER_EVENT is sent. reportRequestResult sends the
        // same fields as EVENT_CALLER_RESULT.
        if (TextUtils.isEmpty(p1)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportCallerEvent(p1, p2, p3));
    }

    public void reportErrorEvent(String p1, int p2, String p3) {
        // No guard on any argument. The code and message are added only if a third-party download
        // record exists for the package.
        AsyncExecutor.submitReport(() -> reportThirdDownloadResult(p1, p2, p3));
    }

    @Override
    public void reportDetailedEvent(String caller, String pkg, int p3, String p4, String sdkUser) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportSdkUserEvent(caller, sdkUser, pkg, p3, p4));
    }

    public void reportOffsetStatusAsync(long offsetMs, boolean p2, boolean p3) {
        // offsetMs is turned into whole seconds on the worker, and the two flags are sent as one
        // MESSAGE such as "true,false".
        AsyncExecutor.submitReport(() -> reportOffsetStatus(offsetMs, p2, p3));
    }

    public void reportOffsetSecondsAsync(long seconds) {
        // The value is divided by 1000 in reportOffsetSecondEvent70 before being sent as
        // OFFSET_SECOND.
        AsyncExecutor.submitReport(() -> reportOffsetSecondEvent70(seconds));
    }

    public void scheduleStatusEvent(int code) {
        // Only common info and the result code are sent, under EVENT_RESULT_ONLY.
        AsyncExecutor.submitReport(() -> reportResultOnly69(code));
    }

    public void reportOtherAppUpdate(String caller, Bundle request, Bundle response) {
        // Has the same checks and warning logs as reportBundleChange. It also carries the caller,
        // and sends EVENT_OTHER_APP.
        if (request != null && response != null) {
            String pkg = request.getString(ReportParamKeys.PACKAGE_NAME);
            if (TextUtils.isEmpty(pkg)) {
                Logger2.info(TAG, "reportUpdateOtherApp pkg is null");
                return;
            }
            AsyncExecutor.submit(() -> reportOtherAppEvent(caller, pkg, request, response));
        } else {
            Logger2.warn(TAG, "request=" + request + ", response=" + response);
        }
    }

    public void reportHeartbeat(int p1, int p2, String p3) {
        // 命中采样时不上报
        if (RandomSampler.INSTANCE.isNotSampled(ReportEventIds.EVENT_HEARTBEAT, 0.1f)) {
            return;
        }
        // Arguments map as follows: p2 becomes RESULT_CODE, p3 becomes MESSAGE, and p1 replaces
        // the PROCESS_STARTUP_TYPE that putCommonInfo already set.
        AsyncExecutor.submitReport(() -> reportProcessEvent(ReportEventIds.EVENT_HEARTBEAT, p2, p3, p1));
    }

    public void reportStateEvent(int code, String msg) {
        // Sent as EVENT_BUTTON_SELECTION_EVENT through reportEventMessage, where a null msg
        // becomes the text "null".
        AsyncExecutor.submitReport(() -> reportEventMessage(ReportEventIds.EVENT_BUTTON_SELECTION_EVENT, msg, code));
    }

    public final void reportAppInstallEvent(String pkg, Bundle request, Bundle response) {
        // APP_NAME is set before putBundleInfo, which never writes that key, so the name from
        // getAppNameForPackage is kept. Versions, SDK version and result code all come from the
        // bundles.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_APP_INSTALL);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_APP_INSTALL, map);
    }

    public final void reportPackageStartup(String pkg, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_STARTUP);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_PACKAGE_STARTUP, map);
    }

    public final void reportEventMessage(String eventId, String message, int p3) {
        // Prefixing "" turns a null message into the four-character text "null" rather than a null
        // map value.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, eventId);
        map.put(ReportParamKeys.MESSAGE, "" + message);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(p3));
        sendReport(eventId, map);
    }

    public final void reportResultOnly69(int resultCode) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_RESULT_ONLY);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        sendReport(ReportEventIds.EVENT_RESULT_ONLY, map);
    }

    public final void reportProcessEvent(String eventId, int p2, String msg, int p4) {
        // Putting PROCESS_STARTUP_TYPE after putCommonInfo replaces the common value. The key
        // keeps its earlier place in the LinkedHashMap order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, eventId);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(p2));
        map.put(ReportParamKeys.MESSAGE, msg);
        map.put(ReportParamKeys.PROCESS_STARTUP_TYPE, String.valueOf(p4));
        sendReport(eventId, map);
    }

    public final void reportOffsetStatus(long offsetMs, boolean p2, boolean p3) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_OFFSET_STATUS);
        // Integer division truncates toward zero, so 2500 ms is sent as "2" and -1500 ms as "-1".
        map.put(ReportParamKeys.OFFSET_SECOND, String.valueOf(offsetMs / 1000));
        String msg = p2 + "," + p3;
        map.put(ReportParamKeys.MESSAGE, msg);
        sendReport(ReportEventIds.EVENT_OFFSET_STATUS, map);
    }

    public final void reportOffsetSecondEvent70(long offsetMs) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_OFFSET_SECOND);
        // Same truncation as in reportOffsetStatus. A value of 999 is sent as "0".
        map.put(ReportParamKeys.OFFSET_SECOND, String.valueOf(offsetMs / 1000));
        sendReport(ReportEventIds.EVENT_OFFSET_SECOND, map);
    }

    public final void reportResultCodeEvent(String p1, String p2) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_STATUS_MESSAGE);
        // Both values are put unchanged and may be null. No String.valueOf is applied here, unlike
        // the int-based reports.
        map.put(ReportParamKeys.RESULT_CODE, p1);
        map.put(ReportParamKeys.MESSAGE, p2);
        sendReport(ReportEventIds.EVENT_STATUS_MESSAGE, map);
    }

    public final void reportResultMessage12(String p1, String p2) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_RESULT_12);
        map.put(ReportParamKeys.RESULT_CODE, p1);
        map.put(ReportParamKeys.MESSAGE, p2);
        sendReport(ReportEventIds.EVENT_RESULT_12, map);
    }

    public final void reportResultEvent(int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_RESULT);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.MESSAGE, message);
        sendReport(ReportEventIds.EVENT_RESULT, map);
    }

    public final void reportColdStart() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_COLD_START);
        // The condition code and its message come from UpdateCondition at send time. EXTRA_MESSAGE
        // carries the process startup count.
        int cond = UpdateCondition.checkUpdateCondition();
        String msg = UpdateCondition.getConditionMessage(cond);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(cond));
        map.put(ReportParamKeys.MESSAGE, msg);
        map.put(ReportParamKeys.EXTRA_MESSAGE, String.valueOf(UpdaterState.getStartupCount()));
        // The offset fields are added only when the process start type equals 1007. A negative
        // offset is logged as a warning, and then both fields are left out.
        if (UpdaterState.getProcessStartType() == 1007) {
            long offsetMin = UpdaterState.getAlarmOffsetMinute();
            if (offsetMin >= 0L) {
                // OFFSET_HOUR is the whole-hour part and OFFSET_MINUTE is the total minutes, not
                // the remainder. An offset of 150 gives hour "2" and minute "150".
                map.put(ReportParamKeys.OFFSET_HOUR, String.valueOf(offsetMin / TimeUnit.HOURS.toMinutes(1L)));
                map.put(ReportParamKeys.OFFSET_MINUTE, String.valueOf(offsetMin));
            } else {
                Logger2.warn(TAG, "reportColdStart: offsetMinute is invalid, " + offsetMin);
            }
        }
        sendReport(ReportEventIds.EVENT_COLD_START, map);
    }

    public final void reportButtonSelection(int selectionCode, String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_BUTTON_19);
        // BUTTON_SELECTION is put before putPackageInfo, which does not write that key, so the
        // selection is kept.
        map.put(ReportParamKeys.BUTTON_SELECTION, String.valueOf(selectionCode));
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_BUTTON_19, map);
    }

    public final void reportUpdateSetting(int setting) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_UPDATE_SETTING);
        // This value replaces the UPDATE_SETTING value from putCommonInfo under the same key.
        map.put(ReportParamKeys.UPDATE_SETTING, String.valueOf(setting));
        sendReport(ReportEventIds.EVENT_UPDATE_SETTING, map);
    }

    public final void reportEvent8(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_DETAIL);
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_PACKAGE_DETAIL, map);
    }

    public final void reportEvent(String pkg, String sdkVersion) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_SDK_VERSION);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        map.put(ReportParamKeys.SDK_VERSION, sdkVersion);
        sendReport(ReportEventIds.EVENT_SDK_VERSION, map);
    }

    public final void reportDaysWithoutWifi(int days) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_DAYS_WITHOUT_WIFI);
        map.put(ReportParamKeys.DAYS_WITHOUT_WIFI, String.valueOf(days));
        sendReport(ReportEventIds.EVENT_DAYS_WITHOUT_WIFI, map);
    }

    public final void reportNoticeBarClick(String pkg, String action) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_NOTICE_BAR_CLICK);
        // The trace id is looked up from the package, but PACKAGE_NAME is only added later by
        // putPackageInfo. sendReport still sees it and adds PACKAGE_ID.
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.NOTICE_BAR_ACTION, action);
        if (NoticeAction.CLICK_CANCEL.equals(action) || NoticeAction.CLICK_RETRY.equals(action)) {
            // Only cancel and retry look up the download record. If DownloadManager has none,
            // LAST_STATUS is left out.
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(pkg);
            if (info != null) {
                map.put(ReportParamKeys.LAST_STATUS, String.valueOf(info.getLastStatus()));
            }
        }
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_NOTICE_BAR_CLICK, map);
    }

    public final void reportUpdateInfo(String pkg) {
        // ReportInfo is fetched before the map is built. PACKAGE_NAME is written after
        // putReportInfo, so it is present even when info is null and nothing else is added.
        ReportInfo info = AppInfoManager2.getInstance().getReportInfo(pkg);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_UPDATE_INFO);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        putReportInfo(info, map);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        sendReport(ReportEventIds.EVENT_UPDATE_INFO, map);
    }

    public final void reportDownloadInstall(String eventId, String pkg, boolean p3, String p4) {
        // Unlike reportSimpleEvent, an empty package is logged as a warning here. Both checks run
        // on the calling thread before anything is queued.
        if (TextUtils.isEmpty(pkg)) {
            Logger2.warn(TAG, "reportDownloadInstall, pkg is empty");
            return;
        }
        AsyncExecutor.submitReport(() -> reportInstallEvent(eventId, pkg, p3, p4));
    }

    public final void reportSimpleEvent(String eventId, String pkg, String resultCode, String message, String lastStatus) {
        // Returns silently on an empty package. The event id and the nullable strings are passed
        // unchanged to reportErrorStatus on the worker.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        AsyncExecutor.submitReport(() -> reportErrorStatus(eventId, pkg, resultCode, message, lastStatus));
    }

    public final void reportEvent14(String pkg) {
        // This and the similar builders below differ only in event id and in any selection fields
        // put before putPackageInfo.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_DETAIL_14);
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_PACKAGE_DETAIL_14, map);
    }

    public final void reportButtonEvent(int selectionCode, String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_BUTTON_EVENT);
        map.put(ReportParamKeys.BUTTON_SELECTION, String.valueOf(selectionCode));
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_BUTTON_EVENT, map);
    }

    public final void reportEvent16(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_16);
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_PACKAGE_16, map);
    }

    public final void reportButtonCheckbox(int buttonCode, int checkboxCode, String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_BUTTON_CHECKBOX);
        map.put(ReportParamKeys.BUTTON_SELECTION, String.valueOf(buttonCode));
        map.put(ReportParamKeys.CHECKBOX_SELECTION, String.valueOf(checkboxCode));
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_BUTTON_CHECKBOX, map);
    }

    public final void reportEventWithSdk18(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_18);
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_PACKAGE_18, map);
    }

    public final void reportEvent20(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_20);
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_PACKAGE_20, map);
    }

    /**
     * Builds third-party install and download events from ThirdAppDataManager and
     * ThirdAppDownloadManager records. It is used by all reportDownloadInstall callers.
     */
    public final void reportInstallEvent(String eventId, String pkg, boolean p3, String p4) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, eventId);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        // info may be null, and then putThirdAppInfo adds nothing. The AdEventReporter call below
        // still receives the null.
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        ThirdDownloadInfo dlInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        if (dlInfo != null) {
            map.put(ReportParamKeys.CALLER_LIST, dlInfo.getCallProcess());
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(dlInfo.getResponseCode()));
            // p3 adds the download record's error code and message. Without a record, neither is
            // sent, even when p3 is true.
            if (p3) {
                map.put(ReportParamKeys.RESULT_CODE, String.valueOf(dlInfo.getErrorCode()));
                map.put(ReportParamKeys.MESSAGE, dlInfo.getErrorMsg());
            }
        }
        // The AdEventReporter call runs on the same worker before sendReport, and only when p4 is
        // non-empty. reportText and the third-party step methods pass null and skip it.
        if (!TextUtils.isEmpty(p4)) {
            AdEventReporter.getInstance().reportEvent(p4, info, dlInfo);
        }
        sendReport(eventId, map);
    }

    /**
     * Generic builder for reportSimpleEvent. p1 is the event id, p2 the package, p3 the result
     * code, p4 the message and p5 the last status. Empty p3, p4 or p5 are simply left out.
     */
    public final void reportErrorStatus(String p1, String p2, String p3, String p4, String p5) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, p1);
        map.put(ReportParamKeys.PACKAGE_NAME, p2);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(p2));
        // The trace id was already copied into the map above. The release is queued as a separate
        // task, which waits one second before calling TraceUtils.releaseTraceId.
        if (ReportEventIds.EVENT_INSTALL_CODE_6.equals(p1)) {
            AsyncExecutor.submit(() -> delayedLogPackage(p2));
        }
        ReportInfo info = AppInfoManager2.getInstance().getReportInfo(p2);
        putReportInfo(info, map);
        if (!TextUtils.isEmpty(p3)) {
            map.put(ReportParamKeys.RESULT_CODE, p3);
        }
        if (!TextUtils.isEmpty(p4)) {
            map.put(ReportParamKeys.MESSAGE, p4);
        }
        if (!TextUtils.isEmpty(p5)) {
            map.put(ReportParamKeys.LAST_STATUS, p5);
        }
        // For EVENT_INSTALL_SUCCESS_22, RESULT_CODE is always replaced by
        // DeviceUtils.getDeviceState, whatever p3 was.
        if (p1.equals(ReportEventIds.EVENT_INSTALL_SUCCESS_22)) {
            map.put(ReportParamKeys.RESULT_CODE, "" + DeviceUtils.getDeviceState(UpdaterState.getAppContext()));
        }
        // When storage is needed, the log line records how many milliseconds the two storage
        // queries took.
        if (isStorageReportNeeded(p1, p3)) {
            long startTime = System.currentTimeMillis();
            String totalStorageSize = String.valueOf(DeviceUtils.getTotalStorage());
            String availableStorageSize = String.valueOf(DeviceUtils.getAvailableStorage());
            Logger2.info(TAG, "totalSize=" + totalStorageSize + " availableSize=" + availableStorageSize + " time:"
                    + (System.currentTimeMillis() - startTime));
            map.put(ReportParamKeys.TOTAL_STORAGE_SIZE, String.valueOf(totalStorageSize));
            map.put(ReportParamKeys.AVAILABLE_STORAGE_SIZE, String.valueOf(availableStorageSize));
        }
        // Uses DownloadManager's record, not the third-party one. DOWNLOAD_REAL_SIZE is added only
        // for a positive total size, so a record with size 0 sends RESPONSE_CODE alone.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(p2);
        if (downloadInfo != null) {
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(downloadInfo.getResponseCode()));
            if (downloadInfo.getTotalSize() > 0L) {
                map.put(ReportParamKeys.DOWNLOAD_REAL_SIZE, String.valueOf(downloadInfo.getTotalSize()));
            }
        } else {
            Logger2.warn(TAG, "downloadInfo is null, " + p2);
        }
        sendReport(p1, map);
    }

    public static void delayedLogMessage(String p1) {
        // SystemClock.sleep blocks the AsyncExecutor thread for the whole second and ignores
        // interrupts before the trace id is released.
        SystemClock.sleep(1000L);
        TraceUtils.releaseTraceId(p1);
    }

    public static void delayedLogPackage(String p1) {
        SystemClock.sleep(1000L);
        TraceUtils.releaseTraceId(p1);
    }

    public final void reportPackageResult(String pkg, boolean p2, String p3, String p4) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_THIRD_CHECK);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        // The true branch adds third-party app fields and, if a record exists, the caller list.
        // The false branch adds ReportInfo fields.
        if (p2) {
            putThirdAppInfo(ThirdAppDataManager.getInstance().getAppInfo(pkg), map);
            ThirdDownloadInfo dlInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
            if (dlInfo != null) {
                map.put(ReportParamKeys.CALLER_LIST, dlInfo.getCallProcess());
            }
        } else {
            ReportInfo info = AppInfoManager2.getInstance().getReportInfo(pkg);
            putReportInfo(info, map);
        }
        // RESULT_CODE and MESSAGE are put last, so they take precedence over anything the helpers
        // above may have written.
        map.put(ReportParamKeys.RESULT_CODE, p3);
        map.put(ReportParamKeys.MESSAGE, p4);
        sendReport(ReportEventIds.EVENT_THIRD_CHECK, map);
    }

    public final void reportStatusMessage(String p1, String p2) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_STATUS_RESULT);
        map.put(ReportParamKeys.RESULT_CODE, p1);
        map.put(ReportParamKeys.MESSAGE, p2);
        sendReport(ReportEventIds.EVENT_STATUS_RESULT, map);
    }

    public final void reportSdkVersionEvent(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_HEADER);
        // putPackageInfo writes SDK_VERSION from InstallStateNotifier, then the ReportInfo fields.
        putPackageInfo(map, pkg);
        sendReport(ReportEventIds.EVENT_HEADER, map);
    }

    public final void reportThirdInstallStatus(String pkg, ResultCode result, String installTime) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_THIRD_INSTALL_STATUS);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        if (downloadInfo != null) {
            map.put(ReportParamKeys.CALLER_LIST, downloadInfo.getCallProcess());
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(downloadInfo.getResponseCode()));
        }
        // result is dereferenced without a check, so a null result makes this task fail before
        // sendReport.
        map.put(ReportParamKeys.RESULT_CODE, "" + result.getCode());
        map.put(ReportParamKeys.MESSAGE, result.getMessage());
        map.put(ReportParamKeys.THIRD_APP_INSTALL_TIME, installTime);
        sendReport(ReportEventIds.EVENT_THIRD_INSTALL_STATUS, map);
    }

    public final void reportThirdDownloadResult(String pkg, int code, String msg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_THIRD_DOWNLOAD);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        // RESULT_CODE and MESSAGE are added only when a download record exists. Without one, code
        // and msg are not sent at all.
        if (downloadInfo != null) {
            map.put(ReportParamKeys.CALLER_LIST, downloadInfo.getCallProcess());
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(downloadInfo.getResponseCode()));
            map.put(ReportParamKeys.RESULT_CODE, String.valueOf(code));
            map.put(ReportParamKeys.MESSAGE, msg);
        }
        sendReport(ReportEventIds.EVENT_THIRD_DOWNLOAD, map);
    }

    public final void reportAppNameEvent(String pkg, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_THIRD_APP_EVENT);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_THIRD_APP_EVENT, map);
    }

    /**
     * reportAutoCheckEvent57 and reportCheckEvent build identical payloads and differ only in
     * event id.
     */
    public final void reportAutoCheckEvent57(String pkg, boolean flag, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_AUTO_CHECK);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.AUTO_CHECK, String.valueOf(flag));
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_AUTO_CHECK, map);
    }

    public final void reportCheckEvent(String pkg, boolean flag, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_CHECK);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.AUTO_CHECK, String.valueOf(flag));
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_CHECK, map);
    }

    public final void reportNoticeBarEvent38(String pkg, String action) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_NOTICE_BAR_ACTION);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.NOTICE_BAR_ACTION, action);
        // The checks match reportNoticeBarClick, but the download record comes from
        // ThirdAppDownloadManager.
        if (NoticeAction.CLICK_CANCEL.equals(action) || NoticeAction.CLICK_RETRY.equals(action)) {
            ThirdDownloadInfo dlInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
            if (dlInfo != null) {
                map.put(ReportParamKeys.LAST_STATUS, String.valueOf(dlInfo.getLastStatus()));
            }
        }
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        // For CLICK_OPEN, "2009" goes to AdEventReporter with a null download record, before the
        // analytics event is sent.
        if (NoticeAction.CLICK_OPEN.equals(action)) {
            AdEventReporter.getInstance().reportEvent("2009", info, null);
        }
        sendReport(ReportEventIds.EVENT_NOTICE_BAR_ACTION, map);
    }

    public final void reportCallerEvent(String caller, int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_CALLER_EVENT);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        // String.valueOf turns a null message into "null". The same holds in the caller and SDK
        // user reports below.
        map.put(ReportParamKeys.MESSAGE, String.valueOf(message));
        sendReport(ReportEventIds.EVENT_CALLER_EVENT, map);
    }

    /**
     * The three SDK user builders share this layout. DIS_DK_VERSION is looked up by caller name
     * from ServiceMsgHandler. Only the install variant adds LAST_STATUS from the third-party
     * download record.
     */
    public final void reportSdkUserResult(String caller, String sdkUser, String pkg, int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_SDK_USER_RESULT);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.SDK_USER, sdkUser);
        map.put(ReportParamKeys.DIS_DK_VERSION, ServiceMsgHandler.getInstance().getSdkVersion(caller));
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.MESSAGE, String.valueOf(message));
        sendReport(ReportEventIds.EVENT_SDK_USER_RESULT, map);
    }

    public final void reportSdkUserEvent(String caller, String sdkUser, String pkg, int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_SDK_USER_EVENT);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.SDK_USER, sdkUser);
        map.put(ReportParamKeys.DIS_DK_VERSION, ServiceMsgHandler.getInstance().getSdkVersion(caller));
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.MESSAGE, String.valueOf(message));
        sendReport(ReportEventIds.EVENT_SDK_USER_EVENT, map);
    }

    public final void reportSdkUserInstall(String caller, String sdkUser, String pkg, int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_SDK_USER_INSTALL);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.SDK_USER, sdkUser);
        map.put(ReportParamKeys.DIS_DK_VERSION, ServiceMsgHandler.getInstance().getSdkVersion(caller));
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.MESSAGE, String.valueOf(message));
        ThirdDownloadInfo info = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        if (info != null) {
            map.put(ReportParamKeys.LAST_STATUS, String.valueOf(info.getLastStatus()));
        }
        sendReport(ReportEventIds.EVENT_SDK_USER_INSTALL, map);
    }

    /**
     * info must be non-null, because its fields are read without a check. The installed version
     * code and name fall back to empty strings when PackageUtils finds no PackageInfo.
     */
    public final void reportNewVersionDetails(String pkg, AppInfo info) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_UPDATE_APP_INFO);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.NEW_VERSION_NAME, info.getVersionName());
        map.put(ReportParamKeys.NEW_VERSION_CODE, info.getVersionCode());
        map.put(ReportParamKeys.UPDATE_APP_TYPE, String.valueOf(info.getAppSourceType()));
        map.put(ReportParamKeys.DOWNLOAD_TYPE, String.valueOf(info.getDownloadType()));
        // APP_NAME here is the installed label from PackageUtils, not the name stored in AppInfo.
        String appName = PackageUtils.getAppName(UpdaterState.getAppContext(), pkg);
        String vc = "";
        String vn = "";
        PackageInfo pi = PackageUtils.getPackageInfo(pkg);
        if (pi != null) {
            vn = PackageUtils.getVersionName(pi);
            vc = PackageUtils.getVersionCode(pi);
        }
        map.put(ReportParamKeys.APP_NAME, appName);
        map.put(ReportParamKeys.VERSION_NAME, vn);
        map.put(ReportParamKeys.VERSION_CODE, vc);
        map.put(ReportParamKeys.CONTENT_TYPE, info.getContentType());
        sendReport(ReportEventIds.EVENT_UPDATE_APP_INFO, map);
    }

    public final void reportRejectAllApps(int p1, String p2, int p3) {
        // Runs on the calling thread. Each app in the list is then queued separately through
        // reportRejectDownload.
        rejectAllDownloads(p1, p2, p3);
    }

    /**
     * p3 becomes RESULT_CODE and p5 becomes UPDATE_TYPE. Unlike reportNewVersionDetails,
     * VERSION_CODE and VERSION_NAME are left out entirely when the package is not installed.
     */
    public final void reportUpdateRejected(String pkg, AppInfo info, int p3, String msg, int p5) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_UPDATE_REJECTED);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        String appName = PackageUtils.getAppName(UpdaterState.getAppContext(), pkg);
        map.put(ReportParamKeys.APP_NAME, appName);
        map.put(ReportParamKeys.NEW_VERSION_CODE, info.getVersionCode());
        map.put(ReportParamKeys.NEW_VERSION_NAME, info.getVersionName());
        map.put(ReportParamKeys.DOWNLOAD_TYPE, String.valueOf(info.getDownloadType()));
        map.put(ReportParamKeys.CONTENT_TYPE, info.getContentType());
        PackageInfo pi = PackageUtils.getPackageInfo(pkg);
        if (pi != null) {
            map.put(ReportParamKeys.VERSION_CODE, PackageUtils.getVersionCode(pi));
            map.put(ReportParamKeys.VERSION_NAME, PackageUtils.getVersionName(pi));
        }
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(p3));
        map.put(ReportParamKeys.MESSAGE, msg);
        map.put(ReportParamKeys.UPDATE_TYPE, String.valueOf(p5));
        sendReport(ReportEventIds.EVENT_UPDATE_REJECTED, map);
    }

    /**
     * info must be non-null. The installed versions fall back to empty strings, as in
     * reportNewVersionDetails.
     */
    public final void reportUpdateInstallResult(String pkg, AppInfo info, int p3, String msg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_UPDATE_INSTALL_RESULT);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.NEW_VERSION_NAME, info.getVersionName());
        map.put(ReportParamKeys.NEW_VERSION_CODE, info.getVersionCode());
        map.put(ReportParamKeys.UPDATE_APP_TYPE, String.valueOf(info.getAppSourceType()));
        map.put(ReportParamKeys.CONTENT_TYPE, info.getContentType());
        String appName = PackageUtils.getAppName(UpdaterState.getAppContext(), pkg);
        String versionCode = "";
        String versionName = "";
        PackageInfo pi = PackageUtils.getPackageInfo(pkg);
        if (pi != null) {
            versionName = PackageUtils.getVersionName(pi);
            versionCode = PackageUtils.getVersionCode(pi);
        }
        map.put(ReportParamKeys.APP_NAME, appName);
        map.put(ReportParamKeys.VERSION_NAME, versionName);
        map.put(ReportParamKeys.VERSION_CODE, versionCode);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(p3));
        map.put(ReportParamKeys.MESSAGE, msg);
        sendReport(ReportEventIds.EVENT_UPDATE_INSTALL_RESULT, map);
    }

    /**
     * The rejection reports for all apps are queued whenever p3 is nonzero, even when the
     * isDoReport gate then skips the result event and only logs it as sampled.
     */
    public final void reportAutoUpdateEvent(String eventId, int p2, int p3) {
        String msg = UpdateCondition.getConditionMessage(p3);
        int type = OperateTypeMapper.toReportType(p2);
        if (p3 != CodeValue.CODE_ZERO) {
            AsyncExecutor.submitReport(() -> reportRejectAllApps(p3, msg, type));
        }
        if (!ReportHelper.isDoReport()) {
            Logger2.info("onAutoUpdateJobEvent", "sampling event=" + eventId + " reportType=" + type + " code=" + p3 + " msg=" + msg);
        } else {
            AsyncExecutor.submitReport(() -> reportAutoUpdateResult(eventId, p3, msg, type));
        }
    }

    /**
     * The log line is written after sendReport, so it appears only for events that were actually
     * passed on.
     */
    public final void reportAutoUpdateResult(String eventId, int code, String msg, int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, eventId);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(code));
        map.put(ReportParamKeys.MESSAGE, msg);
        map.put(ReportParamKeys.UPDATE_TYPE, String.valueOf(type));
        sendReport(eventId, map);
        Logger2.info("onAutoUpdateJobEvent", "event=" + eventId + " reportType=" + type + " code=" + code + " msg=" + msg);
    }

    public final void reportPackageResultEvent(String pkg, int code, String msg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_RESULT);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        ReportInfo info = AppInfoManager2.getInstance().getReportInfo(pkg);
        putReportInfo(info, map);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(code));
        map.put(ReportParamKeys.MESSAGE, msg);
        sendReport(ReportEventIds.EVENT_PACKAGE_RESULT, map);
    }

    /**
     * The caller package, other app and package event builders share one layout: caller when
     * given, package, app name, then bundle fields.
     */
    public final void reportOtherAppEvent(String caller, String pkg, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_OTHER_APP);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_OTHER_APP, map);
    }

    public final void reportCallerPackageEvent(String caller, String pkg, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_CALLER_PACKAGE);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_CALLER_PACKAGE, map);
    }

    public final void reportPackageEvent44(String pkg, Bundle request, Bundle response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_PACKAGE_EVENT);
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.APP_NAME, getAppNameForPackage(pkg));
        putBundleInfo(request, response, map);
        sendReport(ReportEventIds.EVENT_PACKAGE_EVENT, map);
    }

    public final void reportCommonEvent60(LinkedHashMap<String, String> map) {
        // Writes into the caller's map. Caller keys that clash with common keys are replaced by
        // common info and EVENT_ID. The caller's own keys keep their earlier place in the
        // iteration order.
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_COMMON);
        sendReport(ReportEventIds.EVENT_COMMON, map);
    }

    public final void reportMessageEvent62(String p1) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_MESSAGE);
        map.put(ReportParamKeys.MESSAGE, p1);
        sendReport(ReportEventIds.EVENT_MESSAGE, map);
    }

    public final void reportCallerMessage(String caller, int resultCode, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_CALLER_RESULT);
        map.put(ReportParamKeys.CALLER, caller);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.MESSAGE, String.valueOf(message));
        sendReport(ReportEventIds.EVENT_CALLER_RESULT, map);
    }

    /**
     * Returns true for EVENT_RESULT_CODE_5 or EVENT_INSTALL_ERROR with code "5", and for every
     * EVENT_INSTALL_CODE_7. eventId must be non-null. p2 must be non-null when eventId is one of
     * the first two ids.
     */
    public final boolean isStorageReportNeeded(String eventId, String p2) {
        return (eventId.equals(ReportEventIds.EVENT_RESULT_CODE_5) && p2.equals(String.valueOf(5)))
                || (eventId.equals(ReportEventIds.EVENT_INSTALL_ERROR) && p2.equals(String.valueOf(5)))
                || eventId.equals(ReportEventIds.EVENT_INSTALL_CODE_7);
    }

    public final void reportDownloadError(String pkg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_DOWNLOAD_ERROR);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        // With a download record, the error code, message, last status and response code are all
        // sent. Without one, only the package and app fields remain.
        if (downloadInfo != null) {
            map.put(ReportParamKeys.CALLER_LIST, downloadInfo.getCallProcess());
            map.put(ReportParamKeys.RESULT_CODE, String.valueOf(downloadInfo.getErrorCode()));
            map.put(ReportParamKeys.MESSAGE, downloadInfo.getErrorMsg());
            map.put(ReportParamKeys.LAST_STATUS, String.valueOf(downloadInfo.getLastStatus()));
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(downloadInfo.getResponseCode()));
        }
        AdEventReporter.getInstance().reportEvent("2008", info, downloadInfo);
        sendReport(ReportEventIds.EVENT_DOWNLOAD_ERROR, map);
    }

    public final void reportDownloadAndInstall(String pkg, int p2, String msg) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        putCommonInfo(map);
        map.put(ReportParamKeys.EVENT_ID, ReportEventIds.EVENT_DOWNLOAD_AND_INSTALL);
        map.put(ReportParamKeys.TRACE_ID, TraceUtils.getTraceId(pkg));
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        ReqDIInfo info = ThirdAppDataManager.getInstance().getAppInfo(pkg);
        putThirdAppInfo(info, map);
        ThirdDownloadInfo dlInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkg);
        if (dlInfo != null) {
            map.put(ReportParamKeys.CALLER_LIST, dlInfo.getCallProcess());
            map.put(ReportParamKeys.RESPONSE_CODE, String.valueOf(dlInfo.getResponseCode()));
        }
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(p2));
        // An empty msg is left out, while p2 is always sent as RESULT_CODE.
        if (!TextUtils.isEmpty(msg)) {
            map.put(ReportParamKeys.MESSAGE, msg);
        }
        // The order is: MmsReporter, then AdEventReporter with "2006", then the analytics event.
        // The trace id release is queued last, after the id has already been copied into the map.
        MmsReporter.INSTANCE.sendMessage(info);
        AdEventReporter.getInstance().reportEvent("2006", info, dlInfo);
        sendReport(ReportEventIds.EVENT_DOWNLOAD_AND_INSTALL, map);
        AsyncExecutor.submit(() -> delayedLogMessage(pkg));
    }

    /**
     * Puts the package name first, then the SDK version, then the ReportInfo fields, which may
     * replace APP_NAME and version keys written earlier.
     */
    public final void putPackageInfo(LinkedHashMap<String, String> map, String pkg) {
        map.put(ReportParamKeys.PACKAGE_NAME, pkg);
        map.put(ReportParamKeys.SDK_VERSION, InstallStateNotifier.INSTANCE.getSdkVersion(pkg));
        ReportInfo info = AppInfoManager2.getInstance().getReportInfo(pkg);
        putReportInfo(info, map);
    }

    public final void sendReport(String eventId, LinkedHashMap<String, String> map) {
        // An event that names a package gets PACKAGE_ID and loses the RANDOM_ID from
        // putCommonInfo. reportColdStart keeps randomID, while reportEvent8 sends packageID
        // instead. A null map skips this step and is still forwarded.
        if (map != null && map.containsKey(ReportParamKeys.PACKAGE_NAME)) {
            map.put(ReportParamKeys.PACKAGE_ID, TraceUtils.getPackageId(map.get(ReportParamKeys.PACKAGE_NAME)));
            map.remove(ReportParamKeys.RANDOM_ID);
        }
        HiAnalyticsManager.getInstance().onEvent(eventId, map);
    }

    /**
     * A null info adds nothing. Otherwise NEW_VERSION_CODE, NEW_VERSION_NAME and APP_NAME are
     * overwritten with the request's values, and caller, ad id, trace id and extra fields are
     * added.
     */
    public final void putThirdAppInfo(ReqDIInfo info, LinkedHashMap<String, String> map) {
        if (info == null) {
            return;
        }
        map.put(ReportParamKeys.NEW_VERSION_CODE, String.valueOf(info.getVersionCode()));
        map.put(ReportParamKeys.NEW_VERSION_NAME, info.getVersionName());
        map.put(ReportParamKeys.APP_NAME, info.getAppName());
        map.put(ReportParamKeys.THIRD_APP_ADID, info.getAdID());
        map.put(ReportParamKeys.CALLER, info.getProcess());
        map.put(ReportParamKeys.SDK_USER, DownloadUtils.resolveSdkUser(info.getProcess(), info));
        map.put(ReportParamKeys.THIRD_APP_TRACE_ID, info.getTraceID());
        map.put(ReportParamKeys.THIRD_APP_EXTRA, info.getExtra());
        // CALLER_NAME is the app label of the base process name, so callers running in
        // sub-processes resolve to the label of their main package.
        String callerName = PackageUtils.getAppName(UpdaterState.getAppContext(), DownloadUtils.getBaseProcessName(info.getProcess()));
        map.put(ReportParamKeys.CALLER_NAME, callerName);
        String disDKVersion = ServiceMsgHandler.getInstance().getSdkVersion(info.getProcess());
        map.put(ReportParamKeys.DIS_DK_VERSION, disDKVersion);
    }

    public final boolean isUpdaterForeground() {
        // True while an UpdateListActivity is tracked. The reject, patch and new-version reports
        // are skipped in that case.
        return ActivityTracker.INSTANCE.hasActivity(UpdateListActivity.class);
    }

    public void reportRejectDownload(int p1, int p2, String msg, AppInfo info) {
        // Three guards, in order: a null AppInfo, an empty package name, and the update list being
        // in the foreground. The first two log warnings; the third logs at debug level.
        if (info == null) {
            Logger2.warn(TAG, "reportRejectDownloadReason: AppInfo is null");
            return;
        }
        String pkg = info.getPkgName();
        if (TextUtils.isEmpty(pkg)) {
            Logger2.warn(TAG, "reportRejectDownloadReason: packageName is null or empty.");
            return;
        }
        if (isUpdaterForeground()) {
            Logger2.debug(TAG, "reportRejectDownloadReason: updater app list activity is foreground");
            return;
        }
        // p1 is sent as UPDATE_TYPE and p2 as RESULT_CODE under EVENT_UPDATE_REJECTED.
        AsyncExecutor.submitReport(() -> reportUpdateRejected(pkg, info, p2, msg, p1));
    }

    /**
     * p1 is the result code, p2 the message and p3 the report type. When the update list is empty,
     * or the updater is not in the foreground, the full app info list is used instead. Each app is
     * still filtered by reportRejectDownload, which skips all of them while the update list screen
     * is in front.
     */
    public final void rejectAllDownloads(int p1, String p2, int p3) {
        List<AppInfo> appInfoList = AppInfoManager2.getInstance().getUpdateAppList();
        if (ArrayUtils2.isEmpty(appInfoList) || !UpdateCondition.isSelfOnForeground()) {
            appInfoList = AppInfoManager2.getInstance().getAppInfoList(false);
        }
        // A null or empty list sends nothing.
        if (appInfoList != null && !appInfoList.isEmpty()) {
            for (AppInfo info : appInfoList) {
                // Arguments are reordered for reportRejectDownload: p3 becomes its update type and
                // p1 its result code. Result code 3 with type 1 is sent as RESULT_CODE "3" and
                // UPDATE_TYPE "1".
                getInstance().reportRejectDownload(p3, p1, p2, info);
            }
        }
    }

    /**
     * Prefers the name stored in AppInfoManager2's AppInfo. When there is no record, it falls back
     * to the installed app label from PackageUtils.
     */
    public final String getAppNameForPackage(String pkg) {
        AppInfo info = AppInfoManager2.getInstance().getAppInfo(pkg);
        if (info != null) {
            return info.getAppName();
        }
        return PackageUtils.getAppName(UpdaterState.getAppContext(), pkg);
    }

    /**
     * Both bundles must be non-null; every caller checks this before queuing. The request supplies
     * the current version and SDK version, and the response's version keys are sent as the NEW_
     * values.
     */
    public final void putBundleInfo(Bundle request, Bundle response, LinkedHashMap<String, String> map) {
        String versionCode = request.getString(ReportParamKeys.VERSION_CODE);
        String versionName = request.getString(ReportParamKeys.VERSION_NAME);
        String sdkVersion = request.getString(ReportParamKeys.SDK_VERSION);
        // Bundle.getInt returns 0 when the key is missing, so a response without a result code is
        // sent as "0".
        int resultCode = response.getInt(ReportParamKeys.RESULT_CODE);
        String newVersionCode = response.getString(ReportParamKeys.VERSION_CODE);
        String newVersionName = response.getString(ReportParamKeys.VERSION_NAME);
        map.put(ReportParamKeys.VERSION_CODE, versionCode);
        map.put(ReportParamKeys.VERSION_NAME, versionName);
        map.put(ReportParamKeys.NEW_VERSION_CODE, newVersionCode);
        map.put(ReportParamKeys.NEW_VERSION_NAME, newVersionName);
        map.put(ReportParamKeys.RESULT_CODE, String.valueOf(resultCode));
        map.put(ReportParamKeys.SDK_VERSION, sdkVersion);
        // UPDATE_APP_TYPE is added only when the response contains appInfoType, because getInt
        // alone cannot tell a missing key from 0.
        if (response.containsKey("appInfoType")) {
            int appInfoType = response.getInt("appInfoType");
            map.put(ReportParamKeys.UPDATE_APP_TYPE, String.valueOf(appInfoType));
        }
    }

    /**
     * Sets 20 device, version, trace and setting keys. Every builder calls this first, so these
     * keys lead the iteration order even when later puts replace some of their values.
     */
    public final void putCommonInfo(LinkedHashMap<String, String> map) {
        map.put(ReportParamKeys.COUNTRY, DeviceUtils.getCountryCode());
        map.put(ReportParamKeys.VENDOR, DeviceUtils.getSystemFlavor());
        map.put(ReportParamKeys.MAGIC_UI_VERSION, DeviceUtils.getMagicVersion());
        map.put(ReportParamKeys.SYS_VERSION, SystemPropertyUtils.getVersionMagic());
        map.put(ReportParamKeys.SYS_VERSION_PHYSICAL, SystemPropertyUtils.getPhysicalVersion());
        map.put(ReportParamKeys.MODEL, DeviceUtils.getModel());
        // This random id stays only in events without PACKAGE_NAME, because sendReport removes it
        // otherwise.
        map.put(ReportParamKeys.RANDOM_ID, TraceIdManager.getUuid());
        map.put(ReportParamKeys.USER_TYPE, SystemPropertyUtils.getUserType());
        map.put(ReportParamKeys.DEVICE_TYPE, SystemPropertyUtils.getCharacteristics());
        map.put(ReportParamKeys.UPDATER_FEATURE, DeviceUtils.getAppFeature());
        map.put(ReportParamKeys.TIMESTAMP, IsoTimestamps.timestamp());
        map.put(ReportParamKeys.UPDATER_VERSION, ReportHelper.getUpdaterVersion());
        map.put(ReportParamKeys.PROCESS_TRACE_ID, UpdaterState.getProcessTraceId());
        map.put(ReportParamKeys.DAILY_TRACE_ID, TraceIdManager.getTraceId());
        map.put(ReportParamKeys.PROCESS_STARTUP_TYPE, String.valueOf(UpdaterState.getProcessStartType()));
        map.put(ReportParamKeys.ANDROID_API_LEVEL, String.valueOf(DeviceUtils.getSdkVersion()));
        map.put(ReportParamKeys.NETWORK_TYPE, String.valueOf(ReportHelper.getNetworkType(UpdaterState.getAppContext())));
        map.put(ReportParamKeys.UPDATE_SETTING, String.valueOf(SettingDataManager.getInstance().getDownloadSetting()));
        map.put(ReportParamKeys.CONFIG_VERSION, AppConfigManager.getConfigVersion());
        map.put(ReportParamKeys.GROUP_ID, TraceIdManager.getGroupId());
    }

    /**
     * A null info adds nothing. Otherwise the old versions go to VERSION_CODE and VERSION_NAME,
     * and the sizes and flags are turned into strings.
     */
    public final void putReportInfo(ReportInfo info, LinkedHashMap<String, String> map) {
        if (info == null) {
            return;
        }
        map.put(ReportParamKeys.VERSION_CODE, info.getOldVersionCode());
        map.put(ReportParamKeys.VERSION_NAME, info.getOldVersionName());
        map.put(ReportParamKeys.NEW_VERSION_CODE, info.getNewVersionCode());
        map.put(ReportParamKeys.NEW_VERSION_NAME, info.getNewVersionName());
        map.put(ReportParamKeys.APP_NAME, info.getAppName());
        map.put(ReportParamKeys.FORCE_UPDATE, String.valueOf(info.isForceUpdate()));
        map.put(ReportParamKeys.UPDATE_APP_TYPE, String.valueOf(info.getAppType()));
        map.put(ReportParamKeys.DOWNLOAD_TYPE, String.valueOf(info.getDownloadType()));
        map.put(ReportParamKeys.CONTENT_TYPE, info.getContentType());
        map.put(ReportParamKeys.DOWNLOAD_TOTAL_SIZE, String.valueOf(info.getDownloadTotalSize()));
        map.put(ReportParamKeys.DOWNLOAD_DIFF_SIZE, String.valueOf(info.getDownloadDiffSize()));
    }

    /**
     * Uses the same guards as reportRejectDownload, except that an empty package returns without a
     * log. It sends EVENT_UPDATE_INSTALL_RESULT.
     */
    public void reportRejectPatch(AppInfo appInfo, int resultCode, String message) {
        if (appInfo == null) {
            Logger2.warn(TAG, "reportRejectDownloadPatchReason: appInfo is null");
            return;
        }
        String pkg = appInfo.getPkgName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        if (isUpdaterForeground()) {
            Logger2.debug(TAG, "newVersionFound: updater app list activity is foreground");
            return;
        }
        AsyncExecutor.submitReport(() -> reportUpdateInstallResult(pkg, appInfo, resultCode, message));
    }

    /**
     * The guards match reportRejectPatch. A passing AppInfo is sent as EVENT_UPDATE_APP_INFO
     * through reportNewVersionDetails.
     */
    public void reportNewVersionFoundCheck(AppInfo appInfo) {
        if (appInfo == null) {
            Logger2.warn(TAG, "newVersionFound: appInfo is null");
            return;
        }
        String pkg = appInfo.getPkgName();
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        if (isUpdaterForeground()) {
            Logger2.debug(TAG, "newVersionFound: updater app list activity is foreground");
            return;
        }
        AsyncExecutor.submitReport(() -> reportNewVersionDetails(pkg, appInfo));
    }

    // ---- download and install steps of an update ----

    public void reportDownloadStart(String pkg) {
        // Sends EVENT_PACKAGE_STARTUP from the ReportInfo and download records. reportBundles
        // sends the same id built from bundles instead.
        reportSimpleEvent(ReportEventIds.EVENT_PACKAGE_STARTUP, pkg, null, null, null);
    }

    public void reportDownloadWait(String pkg) {
        // Delegates to reportReason, so it is EVENT_PACKAGE_STATUS with no code or message.
        reportReason(pkg);
    }

    public void reportDownloadSuccess(String pkg) {
        // The code "0" and the text "download success" are fixed. The event shares
        // EVENT_DOWNLOAD_CODE with reportDownloadCancel, which also adds LAST_STATUS.
        reportSimpleEvent(ReportEventIds.EVENT_DOWNLOAD_CODE, pkg, "0", "download success", null);
    }

    public void reportDownloadFailed(String pkg, int code, String msg) {
        // This three-argument overload goes through reportErrorStatus. The one-argument
        // reportDownloadFailed below uses the third-party records instead.
        reportSimpleEvent(ReportEventIds.EVENT_DOWNLOAD_ERROR, pkg, String.valueOf(code), msg, null);
    }

    public void reportDownloadPause(String pkg, int code, String msg) {
        reportSimpleEvent(ReportEventIds.EVENT_PACKAGE_STATUS, pkg, String.valueOf(code), msg, null);
    }

    public void reportDownloadCancel(String pkg, int code, String msg, int lastStatus) {
        // Goes through reportExtendedEvent, so lastStatus is always sent as LAST_STATUS.
        reportExtendedEvent(pkg, code, msg, lastStatus);
    }

    public void reportInstallStart(String pkg) {
        // Sends EVENT_INSTALL_START through reportErrorStatus. reportSingle and reportInstalling
        // send the same id through reportInstallEvent.
        reportSimpleEvent(ReportEventIds.EVENT_INSTALL_START, pkg, null, null, null);
    }

    public void reportInstallFailed(String pkg, int code, String msg) {
        // Sent as EVENT_INSTALL_ERROR, which adds storage sizes when code is 5.
        reportTripleAlt(pkg, code, msg);
    }

    public void reportInstallSuccessWithCode(String pkg, int code, String msg) {
        // Sent as EVENT_INSTALL_CODE_6, which also triggers the delayed trace id release.
        reportTriple(pkg, code, msg);
    }

    // ---- steps of a download another app asked for ----

    public void reportPreDownload(String pkg) {
        // No AdEventReporter code is forwarded, and the download error fields are left out.
        reportDownloadInstall(ReportEventIds.EVENT_THIRD_DOWNLOAD, pkg, false, null);
    }

    public void reportWaitingNet(String pkg) {
        // Sends EVENT_PACKAGE_STATUS without error fields. reportDownloadPaused sends the same id
        // with them.
        reportDownloadInstall(ReportEventIds.EVENT_PACKAGE_STATUS, pkg, false, null);
    }

    public void reportDownloadPaused(String pkg) {
        reportDownloadInstall(ReportEventIds.EVENT_PACKAGE_STATUS, pkg, true, null);
    }

    public void reportDownloadFailed(String pkg) {
        // The true flag adds the third-party record's error code and message, if such a record
        // exists.
        reportDownloadInstall(ReportEventIds.EVENT_DOWNLOAD_ERROR, pkg, true, null);
    }

    public void reportDownloadCancelled(String pkg) {
        // Delegates to reportText, so EVENT_DOWNLOAD_CANCEL is sent with no AdEventReporter call.
        reportText(pkg);
    }

    public void reportWaitingInstall(String pkg) {
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_DETAIL, pkg, false, null);
    }

    public void reportInstalling(String pkg) {
        // Sends EVENT_INSTALL_START without error fields or an AdEventReporter code, unlike
        // reportSingle, which sends the same id with both.
        reportDownloadInstall(ReportEventIds.EVENT_INSTALL_START, pkg, false, null);
    }

    public void reportInstallFailed(String pkg) {
        // Delegates to reportName, which forwards "2003" to AdEventReporter, unlike the
        // three-argument overload that goes through reportErrorStatus.
        reportName(pkg);
    }
}
