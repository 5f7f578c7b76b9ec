/*
 * Accepts commands from client processes, checks them, runs download, pause, remove and status
 * operations for the named app, and answers each command through a ResponseInterface while
 * reporting the outcome. dispatchCommand captures the caller's package list and hands the work to
 * AsyncExecutor. There doCommand runs the agreement, fold-mode, process and AppChecker gates in
 * that order, then branches on the command code, and every branch ends in setResult. In the other
 * direction, notifyDownloadStatus and notifyAppChanged wrap a status in a MessageData and post it
 * to workHandler. On its own thread, WorkHandler passes the message to dispatchToListeners, which
 * forwards it to each registered listener whose process matches. Shared state is the listeners map
 * keyed by process, the sdkVersions map, and the workThread/workHandler pair that initWorkHandler
 * creates under the instance lock.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.systemappsupdater.database.entity.CheckCallSupportRequestData;
import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdAppInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.third.remote.data.AppStatusInfo;
import com.hihonor.updater.third.remote.data.MessageData;
import com.hihonor.updater.third.remote.data.ResponseData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * getInstance returns one shared instance held by Holder. The constructor is public, though, and
 * every instance built with it starts its own thread and has its own maps.
 */
public class ServiceMsgHandler {

    public static final String TAG = "ServiceMsgHandler";

    /**
     * Maps a process name to its listener. There is at most one listener per process, because
     * registerListener removes the old entry first. Whether this map is empty decides whether
     * notifications are built at all and whether onDisconnected asks for the delayed exit.
     */
    public final ConcurrentHashMap<String, Listener> listeners = new ConcurrentHashMap<>();
    /**
     * Only onConnected writes here, and only with non-empty values. release clears listeners but
     * leaves this map as it is.
     */
    public final ConcurrentHashMap<String, String> sdkVersions = new ConcurrentHashMap<>();
    /**
     * initWorkHandler replaces this thread whenever it is null or no longer alive, so it can be
     * rebuilt after release or after the thread dies.
     */
    public HandlerThread workThread;

    /**
     * This handler is bound to workThread's looper. sendMessage silently drops messages while it
     * is null.
     */
    public WorkHandler workHandler;

    public ServiceMsgHandler() {
        // The worker thread exists from construction on, so notifications can be posted as soon as
        // the first listener registers.
        initWorkHandler();
    }

    public static ServiceMsgHandler getInstance() {
        return ServiceMsgHandler.Holder.INSTANCE;
    }

    /**初始化工作handler
     */
    public final void initWorkHandler() {
        // Holding the lock makes the alive-check and the creation one step, so concurrent
        // registerListener calls cannot start two threads. dispatchToListeners and
        // hasCallingProcess lock the same monitor.
        synchronized (this) {
            if (workThread == null || !workThread.isAlive()) {
                Logger2.info(TAG, "initWorkHandler");
                workThread = new HandlerThread("remote_msg_handler");
                workThread.start();
                // HandlerThread.getLooper waits until the started thread has prepared its looper,
                // so the handler is never built on a null looper.
                workHandler = new WorkHandler(workThread.getLooper());
            }
        }
    }

    /**
     * 检测是否有注册进来的进程调用SystemUpdater
     * @return true-支持SystemUpdater的callback回调
     */
    public boolean hasCallingProcess() {
        synchronized (this) {
            // The map is copied so the emptiness check and the logged key set come from the same
            // snapshot.
            Map<String, Listener> tmpListeners = new HashMap<>(listeners);
            boolean hasCallingProcess = !tmpListeners.isEmpty();
            if (hasCallingProcess) {
                Logger2.info(TAG, "calling process=" + tmpListeners.keySet());
            }

            return hasCallingProcess;
        }
    }

    /**
     * Returns null for a process that never connected, or that connected with an empty version.
     */
    public String getSdkVersion(String process) {
        return sdkVersions.get(process);
    }

    /**
     * 第三方接口实现入口
     * @param process 包名
     * @param command type
     * @param data 具体参数
     * @return 始终返回null
     */
    public String sendCommand(String process, int command, String data) {
        // dispatchCommand only queues the work and returns at once. No ResponseInterface is
        // passed, so this caller never gets the result code; only the reporting inside setResult
        // sees it.
        dispatchCommand(process, command, data, null);
        return null;
    }


    public void onConnected(String process, String sdkVersion) {
        // A repeated connection from the same process overwrites its cached version. An empty
        // process or an empty version leaves the map unchanged.
        Logger2.info(TAG, "onConnected process=" + process + " sdkVersion=" + sdkVersion);
        //缓存已连接的版本信息
        if (!TextUtils.isEmpty(process)) {
            if (!TextUtils.isEmpty(sdkVersion)) {
                sdkVersions.put(process, sdkVersion);
            }
        }
    }

    public void onDisconnected(String process) {
        Logger2.info(TAG, "onDisconnected process=" + process);
        // When the process that leaves was the last registered listener, the delayed
        // release-and-exit path is started.
        unregisterListener(process);
        if (listeners.isEmpty()) {
            DelayOperationManager.delayReleaseAndExitApp2();
        }
    }
    /**
     * The thread is quit before pending messages are removed. Both fields end up null, so
     * sendMessage drops everything until registerListener calls initWorkHandler again.
     */
    public void release() {
        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }

        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        listeners.clear();
    }

    /**应用升级状态变化时，回调给第三方应用<p>
     * 此通知的接口只有签名签入以支持third接口的才收得到。<p>
     * 其它接口请注册AppUpdateManager$Listener
     * @param downloadInfo di info
     */
    public void notifyDownloadStatus(ThirdDownloadInfo downloadInfo) {
        // Nothing is serialized or posted when no listener is registered, and a null record is
        // ignored.
        if (!listeners.isEmpty()) {
            if (downloadInfo != null) {
                String callProcess = downloadInfo.getCallProcess();

                String appStatusInfo = GsonJsonParser.getInstance().toJson(DownloadUtils.toAppStatusInfo(downloadInfo));
                MessageData data = new MessageData();
                // The what value 6007 is what WorkHandler filters on; the command value is what
                // the listener finally receives.
                data.setWhat(6007);
                data.setCommand(6007);
                data.setData(appStatusInfo);
                // The extra field carries the record's call process. dispatchToListeners uses it
                // to pick the receiving listeners and drops the message when it is empty.
                data.setExtra(callProcess);
                sendMessage(data);
            }
        }
    }

    /**
     * 应用升级信息变化回调给第三方应用<p>
     * 此通知的接口只有签名签入以支持third接口的才收得到。<p>
     * 其它接口请注册AppUpdateManager$Listener
     * @param downloadInfo di info
     */
    public void notifyAppChanged(ThirdDownloadInfo downloadInfo) {
        if (!listeners.isEmpty()) {
            if (downloadInfo != null) {
                String callProcess = downloadInfo.getCallProcess();

                String appStatusInfo = GsonJsonParser.getInstance().toJson(DownloadUtils.toAppStatusInfo(downloadInfo));
                MessageData data = new MessageData();
                // This has the same shape as notifyDownloadStatus, but with 6010 as both the what
                // and the command value.
                data.setWhat(6010);
                data.setCommand(6010);
                data.setData(appStatusInfo);
                data.setExtra(callProcess);
                sendMessage(data);
            }
        }
    }

    public void dispatchCommand(String process, int command, String data, ResponseInterface response) {
        // The caller's package list is read here, on the calling thread, and carried into the
        // task. The process check in doCommand therefore uses the value taken when the call
        // arrived.
        String[] currentPackages = UpdaterCommonUtils.getCurrentCallPackages();
        // The command runs later on AsyncExecutor. Every reply reaches the client only through
        // response, after this method has already returned.
        AsyncExecutor.execute(() -> {
            runCommand(currentPackages, process, command, data, response);
        });
    }

    /**
     * This is a plain pass-through to doCommand, kept as the body of the queued task.
     */
    public final void runCommand(String[] currentPackages, String process, int command, String data, ResponseInterface response) {
        doCommand(currentPackages, process, command, data, response);
    }

    /**
     * The gates run in a fixed order, and each one rejects with a reply and returns before any
     * command runs. The order is: unsigned agreement, then fold mode, then the process check, then
     * the AppChecker status check.
     */
    public final void doCommand(String[] currentPackages, String process, int command, String data, ResponseInterface response) {
        Logger2.info(TAG, "doCommand currentPackages=" + currentPackages + " process=" + process + " command=" + command + " response=" + response);
        Logger2.debug(TAG, "doCommand currentPackages=" + currentPackages + " process=" + process + " command=" + command + " data=" + data);

        //需要先校验协议及小折叠模式等场景
        if (!AgreementSignManager.isAgreed()) {
            // This is used only while the agreement is not yet signed. The request must set its
            // showAgreement flag; otherwise the command is rejected with 3102 without waiting. An
            // unknown command code always yields false here.
            boolean agreement = isAgreementShown(command, data);
            Logger2.info(TAG, "showAgreement=" + agreement);

            if(!agreement){
                String msg = DownloadUtils.getErrorMessage(3102);
                Logger2.warn(TAG, msg);
                replyWithResult(
                    command,
                    process,
                    response,
                    3102,
                    msg,
                    null,
                    getPackageNameFromData(data)
                );
                return;
            }else if (DeviceUtils.isSmallFoldMode()) {
                String msg = DownloadUtils.getErrorMessage(3110);
                Logger2.warn(TAG, msg);
                replyWithResult(
                    command,
                    process,
                    response,
                    3110,
                    msg,
                    null,
                    getPackageNameFromData(data)
                );
                return;
            } else if (!AgreementSignManager.getInstance().waitForAgreement() ||
                !AgreementSignManager.isAgreed()) {

                // This is reached when waitForAgreement returns false, or when isAgreed is still
                // false after it returns. The request then gets the same 3102 code as an unflagged
                // request.
                String msg = DownloadUtils.getErrorMessage(3102);
                Logger2.warn(TAG, msg);
                replyWithResult(
                    command,
                    process,
                    response,
                    3102,
                    msg,
                    null,
                    getPackageNameFromData(data)
                );
                return;
            }
        }

        // 除了协议，还有一些其它情况
        AppChecker.getInstance().prepare();

        //1. 进程校验
        if (!UpdaterCommonUtils.isCurrentCallProcess(currentPackages, process)) {
            // 没有通过校验
            String msg = DownloadUtils.getErrorMessage(3003);
            // The process must pass isCurrentCallProcess against the package list captured in
            // dispatchCommand; otherwise the reply is 3003.
            Logger2.warn(TAG, msg);
            replyWithResult(
                command,
                process,
                response,
                3003,
                msg,
                null,
                getPackageNameFromData(data)
            );
            return;
        }

        //2. 状态校验
        String usePkgName = DownloadUtils.stripProcessSuffix(process);
        // The status is checked again at most once, and only if the first result is missing or
        // non-zero and refreshIfChanged reports new data for the process name with its suffix
        // stripped. For example, if the first code is non-zero and refreshIfChanged returns false,
        // the first result stands and the command is rejected.
        InstallResultInfo resultInfo = AppChecker.getInstance().checkProcess(process);
        if ((resultInfo == null || resultInfo.getCode() != 0) // 未检测或者不通过
            && AppChecker.getInstance().refreshIfChanged(usePkgName)) { // 有更新
                // 刷新数据，重新校验
                resultInfo = AppChecker.getInstance().checkProcess(process);
        }
        // The checker's own code and message are sent back unchanged as the reply.
        if (resultInfo == null || resultInfo.getCode() != 0) {
            Logger2.warn(TAG, resultInfo.getMsg());
            replyWithResult(
                command,
                process,
                response,
                resultInfo.getCode(),
                resultInfo.getMsg(),
                null,
                getPackageNameFromData(data)
            );
            return;
        }

        //3. 执行命令
        //等待之前的json数据是否自动解析完成
        ThirdAppDownloadManager.getInstance().waitRecordInitFinish();
        // The command codes handled are 6001, 6002, 6004, 6008 and 6009. Any other code passes
        // every gate but gets no reply and no report at all.
        if (command == 6001) { // 下载
            //下载，更新，下载恢复，下载暂停
            startDownload(command, process, data, response);
        } else if (command == 6002) {
            removeDownload(command, process, data, response);
        } else if (command == 6004) {
            pauseDownload(command, process, data, response);
        } else if (command == 6008) {
            //获取状态
            queryAppStatus(command, process, data, response);
        } else if (command == 6009) {
            // 6009 does nothing beyond passing the gates, so a success reply only means the caller
            // was accepted.
            replyOk(command, process, data, response);
        }
    }

    /**
     * The data argument is ignored. The result data is an empty string rather than null, and no
     * package is reported.
     */
    public final void replyOk(int command, String process, String data, ResponseInterface response) {
        replyWithResult(
            command,
            process,
            response,
            0,
            DownloadUtils.getErrorMessage(0),
            "",
            null
        );
    }

    /**
     * 查询应用的下载状态
     */
    public final void queryAppStatus(int command, String process, String data, ResponseInterface response) {
        // Here the data must be a JSON list of ReqDIInfo. If parsing fails or the list is empty,
        // the reply is 3003.
        List<ReqDIInfo> infoList = GsonJsonParser.getInstance().fromJsonList(data, ReqDIInfo.class);

        //3003 无效的参数
        if (infoList == null || infoList.isEmpty()) {
            replyWithResult(
                command,
                process,
                response,
                3003,
                DownloadUtils.getErrorMessage(3003),
                null,
                null
            );
            return;
        }

        List<AppStatusInfo> appStatusInfoList = new ArrayList<>();
        for (ReqDIInfo info: infoList) {
            String packageName = info.getPackageName();
            // A package with no stored record still produces an entry: null goes to
            // toAppStatusInfo, and the package name is filled in afterwards.
            ThirdDownloadInfo infoInDatabase = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
            //使用运行时再次校验是否安装，异常结束状态的场景
            if(  infoInDatabase != null &&
                infoInDatabase.getStatus() == 2012 &&
                PackageUtils.getPackageInfo(packageName) == null){
                    // A record with status 2012 whose package no longer resolves is left out of
                    // the reply. For example, a request for three packages, one of them in that
                    // state, returns a list of two.
                    Logger2.warn(TAG , "app has been uninstalled " + packageName);
                continue;
            }

            AppStatusInfo appStatusInfo = DownloadUtils.toAppStatusInfo(infoInDatabase);
            // The name is taken from the request, so each entry echoes exactly the name the caller
            // asked about.
            appStatusInfo.setPackageName(packageName);

            appStatusInfoList.add(appStatusInfo);
        }

        // The reply code is 0 even when every requested package was skipped.
        String resultData = GsonJsonParser.getInstance().toJson(appStatusInfoList);
        Logger2.debug(TAG, "resultData=" + resultData);
        replyWithResult(
            command,
            process,
            response,
            0,
            DownloadUtils.getErrorMessage(0),
            resultData,
            null
        );
    }

    /**
     * The request is rejected with 3003 when it has no package name, and with 3106 when there is
     * no record. The status 2011 case is answered with 3101. Otherwise the record is redirected to
     * this caller, cancelDownload3 runs, and the reply is 0.
     */
    public final void pauseDownload(int command, String process, String data, ResponseInterface response) {
        ReqDIInfo reqDIInfo = GsonJsonParser.getInstance().fromJson(data, ReqDIInfo.class);
        // sdkUser is resolved before the parameter check, so even the invalid-parameter reply
        // carries it. resolveSdkUser may receive a null request here.
        String sdkUser = DownloadUtils.resolveSdkUser(process, reqDIInfo);
        if (reqDIInfo == null || TextUtils.isEmpty(reqDIInfo.getPackageName())) {
            //3003
            // 无效的参数
            setResult(command, process, response,
                3003,
                DownloadUtils.getErrorMessage(3003),
                null
                , null
                , sdkUser
            );

            return;
        }

        String appPackageName = reqDIInfo.getPackageName();
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(appPackageName);
        // The record is looked up by the requested package name, not by the calling process.
        if (downloadInfo == null) {
            //3106
            //下载任务不存在
            setResult(command, process, response,
                3106,
                DownloadUtils.getErrorMessage(3106),
                null
                , appPackageName
                , sdkUser
            );

            return;
        } else if (downloadInfo.getStatus() == 2011) {
            //3101
            //操作失败，下载已处于暂停状态
            setResult(command, process, response,
                3101,
                DownloadUtils.getErrorMessage(3101),
                null
                , appPackageName
                , sdkUser
            );

            return;
        }

        // 更新当前用户的的process，用于反馈进度
        DownloadUtils.updateCallProcess(process, downloadInfo);
        // The current status is stored as the last status before cancelDownload3 runs, so the
        // record keeps the state it had before this request.
        downloadInfo.setLastStatus(downloadInfo.getStatus());
        // Reason code 4301 marks a cancellation the caller asked for. startDownload uses 4302 and
        // 4303 for its own cancellations.
        ThirdAppDownloadManager.getInstance().cancelDownload3(appPackageName
            , 4301
            , "user action"
        );

        //0 成功
        setResult(command, process, response,
            0,
            DownloadUtils.getErrorMessage(0),
            null
            , appPackageName
            , sdkUser
        );

    }

    /**
     * 取消下载
     */
    public final void removeDownload(int command, String process, String data, ResponseInterface response) {
        // The checks match pauseDownload, except that there is no status check. The action is
        // pauseDownloadByUser rather than cancelDownload3, and the last status is not recorded.
        ReqDIInfo reqDIInfo = GsonJsonParser.getInstance().fromJson(data, ReqDIInfo.class);
        String sdkUser = DownloadUtils.resolveSdkUser(process, reqDIInfo);
        if (reqDIInfo == null || TextUtils.isEmpty(reqDIInfo.getPackageName())) {
            //3003
            // 无效的参数
            setResult(command, process, response,
                3003,
                DownloadUtils.getErrorMessage(3003),
                null
                , null
                , sdkUser
            );
            return;
        }

        String appPackageName = reqDIInfo.getPackageName();
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(appPackageName);
        if (downloadInfo == null) {
            //3106
            //下载任务不存在
            setResult(command, process, response,
                3106,
                DownloadUtils.getErrorMessage(3106),
                null
                , appPackageName
                , sdkUser
            );

            return;
        }
        // 更新当前用户的的process，用于反馈进度
        DownloadUtils.updateCallProcess(process, downloadInfo);

        ThirdAppDownloadManager.getInstance().pauseDownloadByUser(appPackageName);
        //0 成功
        setResult(command, process, response,
            0,
            DownloadUtils.getErrorMessage(0),
            null
            , appPackageName
            , sdkUser
        );
    }

    /**
     * Checks run in this order: package name, download URL, permission (with one refresh retry),
     * the update list, storage, and network. Every rejection replies and returns before any record
     * is saved or any download is touched. On success the reply only means the request was
     * accepted.
     */
    public final void startDownload(int command, String process, String data, ResponseInterface response) {
        Logger2.debug(TAG, "startDownload process=" + process + " data=" + data + " response=" + response);

        //解析参数
        ReqDIInfo reqDIInfo = GsonJsonParser.getInstance().fromJson(data, ReqDIInfo.class);
        String sdkUser = DownloadUtils.resolveSdkUser(process, reqDIInfo);
        if (reqDIInfo == null || TextUtils.isEmpty(reqDIInfo.getPackageName())) {
            //3003
            // 无效的参数
            setResult(command, process, response,
                3003,
                DownloadUtils.getErrorMessage(3003),
                null
                , null
                , sdkUser
            );

            return;
        }

        final String appPackageName = reqDIInfo.getPackageName();
        final String downloadUrl = reqDIInfo.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            //3003
            // 无效的参数
            setResult(command, process, response,
                3003,
                DownloadUtils.getErrorMessage(3003),
                null
                , appPackageName
                , sdkUser
            );

            return;
        }

        //检查是否有权限
        InstallResultInfo resultInfo = AppChecker.getInstance().checkApp(process, reqDIInfo);
        // 失败了，再检测一次
        if(resultInfo == null || resultInfo.getCode() != 0 ) {
            // The permission check is retried at most once, as in doCommand, using the process
            // name with its suffix stripped.
            if(AppChecker.getInstance().refreshIfChanged(DownloadUtils.stripProcessSuffix(process))) {
                // 刷新数据，重新校验
                resultInfo = AppChecker.getInstance().checkApp(process, reqDIInfo);
            }
        }
        // The reply code is always 3105 here. Only the message comes from the checker, when the
        // checker returned a result.
        if(resultInfo == null || resultInfo.getCode() != 0 ) {
            //3105 无权限
            String msg = resultInfo == null ?
                DownloadUtils.getErrorMessage(3105)
                : resultInfo.getMsg();
            Logger2.warn(TAG, msg);
            setResult(command, process, response,
                3105,
                msg
                , null
                , appPackageName
                , sdkUser
            );

            return;
        }

        // The reply is sent first. Then any existing task for the package is cancelled with reason
        // 4303, unless its status is 2008.
        if(DownloadUtils.isInUpdateList(appPackageName)) {
            //3109
            //不支持更新
            setResult(command, process, response
                , 3109
                , DownloadUtils.getErrorMessage(3109)
                , null
                , appPackageName
                , sdkUser
            );

            //如果之前有其它进程的下载任务，需要取消
            ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(appPackageName);
            if(downloadInfo != null && downloadInfo.getStatus() != 2008) {
                ThirdAppDownloadManager.getInstance().cancelDownload3(appPackageName
                    , 4303
                    , "app info changed"
                );
            }

            return;
        }

        // The storage check uses the size of the existing record. It is skipped when there is no
        // record yet or when the status is 2005, so a first download is never checked here.
        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(appPackageName);
        //简单校验空间不足问题
        if(downloadInfo != null && downloadInfo.getStatus() != 2005) {
            //检查空间是否足够
            if (!DeviceUtils.hasEnoughStorage(downloadInfo.getTotalSize())) {
                //3108
                //设备直接空间不够
                String msg = DownloadUtils.getErrorMessage(3108);
                setResult(command, process, response,
                    3108,
                    msg
                    , null
                    , appPackageName
                    , sdkUser
                );

                Logger2.warn(TAG, msg);
                return;
            }
        }

        //检查网络
        if(NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext()) == 0) {
            //3107
            //网络没有连接
            String msg = DownloadUtils.getErrorMessage(3107);
            // A network type of 0 from NetworkTypeUtils rejects the request with 3107.
            setResult(command, process, response,
                3107,
                msg
                , null
                , appPackageName
                , sdkUser
            );
            Logger2.warn(TAG, msg);
            return;
        }
        // This value is what the existing record is compared with, and it is also what gets saved
        // and started.
        ThirdAppInfo appInfo = DownloadUtils.toThirdAppInfo(reqDIInfo, process);

        // restart chooses between starting a fresh task and continuing the old one. For example, a
        // record with status 2013 is cancelled with 4302 and restarted through startDownload3. A
        // record with status 2007 and unchanged info keeps restart false and goes to
        // resumeDownload3.
        boolean restart = false;
        if(downloadInfo != null) {
            switch (downloadInfo.getStatus()) {
                case 2008:
                    restart = true;
                    break;
                case 2002:
                case 2006:
                case 2012:
                case 2013:
                    ThirdAppDownloadManager.getInstance().cancelDownload3(appPackageName
                        , 4302
                        , "code restart download"
                    );
                    restart = true;
                    break;
                default:
                    break;
            }

            // 检测已有下载任务与参数是否一致，不一致就需要重新下载
            if(DownloadUtils.isAppInfoChanged(downloadInfo, appInfo)) {
                // This can come after a cancellation by the switch above for the same package, so
                // one request may call cancelDownload3 twice.
                restart = true;
                // 参数有变化，取消已有的下载任务
                ThirdAppDownloadManager.getInstance().cancelDownload3(appPackageName
                    , 4303
                    , "app info changed"
                );
            }
        }

        // 需要更新最新的刷新时间
        reqDIInfo.setRefreshTime(System.currentTimeMillis());
        // The refresh time and the process are stamped on the request before it is saved, so the
        // stored entry reflects the latest caller.
        reqDIInfo.setProcess(process);
        ThirdAppDataManager.getInstance().saveAppInfo(reqDIInfo);

        //保存已下载的记录
        AppInfoManager.getInstance().saveAppInfo(appInfo);
        //用于回调用户上报进度
        DownloadUtils.updateCallProcess(process, downloadInfo);
        // 下载更新数据，需要暂停之前的下载任务
        DownloadManager.getInstance().pauseAllExceptTargetApp2(null);

        // 已存在且无需重新下载时继续
        if(downloadInfo != null
            && !restart) {
            // Statuses -1, 2002, 2007 and 2009 resume the task, and 2005 starts an asynchronous
            // install. Any other status does nothing here, yet the request is still answered with
            // 0.
            switch (downloadInfo.getStatus()) {
                case -1:
                case 2002:
                    ThirdAppDownloadManager.getInstance().resumeDownload3(appPackageName);
                    break;
                case 2005:
                    ThirdAppSilentInstallUtils.startInstallAsync(downloadInfo);
                    break;
                case 2007:
                case 2009:
                    ThirdAppDownloadManager.getInstance().resumeDownload3(appPackageName);
                    break;
                default:
                    break;
            }

        } else {
            // 开始下载
            ThirdAppDownloadManager.getInstance().startDownload3(appInfo);
        }

        //检查是否有静默安装任务未继续掉
        InstallSessionHelper.checkPendingInstall();

        //0 成功
        //注意此回调并不表示下载完成，而是代表用户的请求已被受理。
        setResult(command, process, response,
            0,
            DownloadUtils.getErrorMessage(0),
            null
            , appPackageName
            , sdkUser
        );
    }

    /**
     * 注册状态监听
     * @param process 包名
     * @param listener 状态监听对象
     */
    public void registerListener(String process, Listener listener) {
        // The process check runs before the empty check. A process that fails either check is
        // ignored, and the caller is not told.
        Logger2.info(TAG, "registerListener process=" + process );
        //1. 进程校验
        if(!UpdaterCommonUtils.isCurrentCallProcess(UpdaterCommonUtils.getCurrentCallPackages(), process)) {
            // 没有通过校验
            Logger2.warn(TAG, "process params error");
            return;
        } else if (TextUtils.isEmpty(process)) {
            // 异常场景
            return;
        }
        // Any earlier listener of the same process is dropped, so there is only ever one per
        // process.
        unregisterListener(process);

        // ConcurrentHashMap throws NullPointerException on a null value, so listener must not be
        // null. initWorkHandler then restarts the worker thread if release had stopped it.
        listeners.put(process, listener);
        initWorkHandler();
    }
    /**
     * An empty process, or one with no listener, leaves the map unchanged.
     */
    public final void unregisterListener(String process) {
        if(TextUtils.isEmpty(process)) {
            Logger2.warn(TAG, "unregisterListener process is empty");
            return;
        }
        if(listeners.containsKey(process)) {
            listeners.remove(process);
        }
    }

    /**
     * 将消息分发给匹配的已注册监听
     */
    public final void dispatchToListeners(Message msg) {
        // This runs on the worker thread and expects msg.obj to be a MessageData. One message can
        // reach several listeners, because every entry that AppChecker has verified and that
        // isCallProcessMatch pairs with the call process is notified.
        Listener listener;
        if(msg != null && msg.obj != null) {
            MessageData messageData = (MessageData)msg.obj;
            int command = messageData.getCommand();
            String callProcess = messageData.getExtra();
            String data = (String)messageData.getData();
            Logger2.debug(TAG, "callProcess=" + callProcess + "  data=" + data);
            if (TextUtils.isEmpty(callProcess)) {
                Logger2.warn(TAG, "callProcess is empty");
                return;
            }

            // This is the same monitor as in initWorkHandler and hasCallingProcess. The
            // ConcurrentHashMap iteration itself tolerates registrations from other threads.
            synchronized (this) {
                if (listeners.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, Listener> listenerEntry : listeners.entrySet()) {
                    String entryProcess = listenerEntry.getKey();
                    listener = listenerEntry.getValue();
                    if (entryProcess == null && listener == null) {
                        continue;
                    } else if(!AppChecker.getInstance().isProcessVerified(entryProcess)
                    || !DownloadUtils.isCallProcessMatch(callProcess, entryProcess)) {
                            continue;
                    }

                        try {
                            Logger2.debug(TAG, "data=" + data);
                            // A RemoteException from one listener is logged, and the loop goes on
                            // to the others.
                            listener.onMessage(null, command, data);
                        } catch (RemoteException e) {
                            Logger2.error(TAG, "doCommand error", e);
                        }

                }
            }
        }
    }

    /**
     * 发送消息
     */
    public final void sendMessage(MessageData data) {
        // Messages posted while there is no handler, such as after release, are lost and never
        // queued for later.
        if (workHandler == null || data == null) {
            return;
        }

        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = data;
        message.what = data.getWhat();
        workHandler.sendMessage(message);
    }

    /**
     * This is setResult with no sdkUser. It is used by the gate failures in doCommand and by
     * queryAppStatus and replyOk.
     */
    public final void replyWithResult(int command, String process, ResponseInterface response, int resultCode,
        String errorMessage, String resultData, String reqPackage) {
        setResult(command, process, response, resultCode, errorMessage, resultData, reqPackage, null);
    }

    /**
     * The reply is a JSON ResponseData of code, message and data. A RemoteException while replying
     * is swallowed, so the report below still runs.
     */
    public final void setResult(int command, String process, ResponseInterface response, int resultCode,
        String errorMessage, String resultData, String reqPackage, String sdkUser) {
        Logger2.info(TAG, "setResult command=" + command + " result code=" + resultCode + " msg=" + errorMessage +
            " process=" + process + " reqPackage=" + reqPackage + " sdkUser=" + sdkUser);

        // With a null response, as on the sendCommand path, only the report is made.
        if(response != null) {
            try {
                response.onResponse(resultCode,
                    GsonJsonParser.getInstance().toJson(new ResponseData(resultCode, errorMessage, resultData)));
            } catch(RemoteException e) {
            }
        }

        //上报用户操作结果
        switch (command) {
            // 6001 is reported through reportFullEvent, together with the package and sdkUser.
            case 6001:
                // CMD_DOWNLOAD、CMD_UPDATE下载结果上报
                ReportManager.getInstance().reportFullEvent(process, reqPackage, resultCode, errorMessage, sdkUser);
                break;
            // 6002 has its own report method, reportFullEventAlt, with the same arguments as 6001.
            case 6002:
                // CMD_DELETE_DOWNLOAD下载结果上报
                ReportManager.getInstance().reportFullEventAlt(process, reqPackage, resultCode, errorMessage, sdkUser);
                break;
            // The status query is reported without a package or sdkUser, because it can cover
            // several packages.
            case 6008:
                // CMD_APP_STATUS获取应用状态结果上报
                ReportManager.getInstance().reportStepResult(process, resultCode, errorMessage);
                break;
            // 6004 is reported through reportDetailedEvent.
            case 6004:
                // CMD_PAUSE_DOWNLOAD下载结果上报
                ReportManager.getInstance().reportDetailedEvent(process, reqPackage, resultCode, errorMessage, sdkUser);
                break;
            // 6009 is reported through reportRequestResult, with only the process, code and
            // message.
            case 6009:
                ReportManager.getInstance().reportRequestResult(process, resultCode, errorMessage);
                break;
            // Other command codes produce a reply but no report.
            default:
                break;
        }

    }

    /**
     * Runs on workThread and forwards only the what values 6007 and 6010 to dispatchToListeners;
     * it ignores all others. preRunMethod and sufRunMethod bracket every path, including the early
     * return for a null message.
     */
    @NBSInstrumented
    public class WorkHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;

        public WorkHandler(@NonNull Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (msg == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            int what = msg.what;
            if (6007 == what
                || 6010 == what) {
                dispatchToListeners(msg);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * The JVM initializes this class on the first getInstance call and does so only once, which
     * builds the single shared instance lazily.
     */
    public static class Holder {
        public static ServiceMsgHandler INSTANCE = new ServiceMsgHandler();
    }

    /**
     * The data is parsed as one ReqDIInfo. Empty data or a failed parse gives null, and this value
     * only fills the reported package of gate rejections.
     */
    public final String getPackageNameFromData(String data) {
        if(TextUtils.isEmpty(data)) {
            return null;
        }

        ReqDIInfo reqDIInfo = GsonJsonParser.getInstance().fromJson(data, ReqDIInfo.class);
        if(reqDIInfo != null) {
            return reqDIInfo.getPackageName();
        }

        return null;
    }

    /**
     * For 6008 only the first list entry's flag counts. 6001, 6002 and 6004 read one ReqDIInfo,
     * and 6009 reads CheckCallSupportRequestData. Any other code, a parse failure or an empty list
     * gives false, which doCommand turns into a 3102 rejection.
     */
    public final boolean isAgreementShown(int command, String data) {
        boolean agreementShown = false;
        switch (command) {
            case 6008:
                ArrayList<ReqDIInfo> infoList = GsonJsonParser.getInstance().fromJsonList(data, ReqDIInfo.class);
                if (infoList == null || infoList.isEmpty()) {
                    Logger2.warn(TAG, "infoList list is empty");
                } else {
                    ReqDIInfo reqDIInfo = infoList.get(0);
                    if (reqDIInfo != null) {
                        agreementShown = reqDIInfo.isShowAgreement();
                    } else {
                        Logger2.warn(TAG, "reqDIInfo is null");
                    }
                }
                break;
            case 6002:
            case 6001:
            case 6004:
                ReqDIInfo reqDIInfo = GsonJsonParser.getInstance().fromJson(data, ReqDIInfo.class);
                if (reqDIInfo != null) {
                    agreementShown = reqDIInfo.isShowAgreement();
                } else {
                    Logger2.warn(TAG, "reqDIInfo is null");
                }
                break;
            case 6009:
                CheckCallSupportRequestData checkCallSupportRequestData =
                    GsonJsonParser.getInstance().fromJson(data, CheckCallSupportRequestData.class);
                if (checkCallSupportRequestData != null) {
                    agreementShown = checkCallSupportRequestData.isShowAgreement();
                } else {
                    Logger2.info(TAG, "checkCallSupportRequestData is empty");
                }
                break;
            default:
                break;
        }

        return agreementShown;
    }

}
