/*
 * Schedules the updater's deferred work on a main-looper handler. Exit, self-update and job-finish
 * requests go out as delayed messages, which DelayMessageHandler routes back to handleExitMessage,
 * updateSelfOrExitAsync and finishJobAsync; these move the real work onto AsyncExecutor. Each
 * scheduler removes its pending message before sending a new one, so repeated calls restart the
 * timer instead of stacking. The exit path turns keep-alive off and checks foreground state,
 * install, update and download tasks and active callers, and it tears down and kills the process
 * only when all are idle. keepAliveActive and exitDeferred are the state these paths share.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.receiver.PackageChangeReceiver;
import com.hihonor.updater.service.KeepAliveService;

import java.util.concurrent.TimeUnit;

public class DelayOperationManager {
    /**
     * Delays in milliseconds: 40 000 before exit, 8 000 before self-update, and 10 000 both before
     * finishing the job and before flushing reports.
     */
    public static final long EXIT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(40);
    public static final long UPDATE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(8);
    public static final long FINISH_JOB_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public static final long REPORT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * These codes must match the what values that DelayMessageHandler tests.
     */
    public static final int MSG_EXIT_PROCESS = 1;
    public static final int MSG_UPDATE_SELF = 2;
    public static final int MSG_FINISH_JOB = 4;

    public static final String TAG = "DelayOperationManager";

    /**
     * Bound to the main looper, so messages and the posted report runnable run on the main thread,
     * and each handler path hands its real work to AsyncExecutor.
     */
    public static final Handler HANDLER = new DelayMessageHandler(Looper.getMainLooper());

    /**
     * Volatile so that a write made on the AsyncExecutor thread by tryExitProcess is visible to
     * readers on other threads.
     */
    public static volatile boolean keepAliveActive = false;

    public static final Runnable reportRunnable = () -> reportAsync();

    /**
     * doExitProcess2 sets this true once all task checks pass. While it is true,
     * delayReleaseAndExitApp2 still schedules the exit but no longer starts keep-alive.
     */
    public static boolean exitDeferred = false;

    /**
     * doExitProcess2 calls this itself just before teardown, so no second exit message stays
     * queued.
     */
    public static void cancelExitProcess() {
        Logger2.debug(TAG, "cancelExitProcess");
        HANDLER.removeMessages(MSG_EXIT_PROCESS);
        setKeepAlive(false);
    }

    /**
     * Flushes reports in 10 s and re-arms the exit 40 s from now. Because the old message is
     * removed first, each call pushes the exit back: calls at t=0 and t=30 s exit at t=70 s.
     */
    public static void delayReleaseAndExitApp2() {
        Logger2.info(TAG, "delayReleaseAndExitApp()");
        delayReportNow();
        HANDLER.removeMessages(MSG_EXIT_PROCESS);
        HANDLER.sendEmptyMessageDelayed(MSG_EXIT_PROCESS, EXIT_DELAY_MILLIS);
        if (!isExitDeferred()) {
            setKeepAlive(true);
        }
    }

    public static void delayReportNow() {
        Logger2.debug(TAG, "delayReportNow");
        // cancelReport runs first, so only one reportRunnable is ever pending and the report fires
        // 10 s after the last call.
        cancelReport();
        HANDLER.postDelayed(reportRunnable, REPORT_DELAY_MILLIS);
    }

    public static void tryExitProcess() {
        // Keep-alive is switched off before the checks run, so an attempt that finds work still
        // busy leaves keep-alive off.
        setKeepAlive(false);
        // Runs off the main thread because doExitProcess2 sleeps and performs the whole teardown.
        AsyncExecutor.execute(() -> doExitProcess2());
    }

    public static void finishJobAsync() {
        AsyncExecutor.executeJob(() -> finishJob());
    }

    public static boolean isExitDeferred() {
        return exitDeferred;
    }

    public static boolean isKeepAliveActive() {
        return keepAliveActive;
    }

    public static void releaseReceivers() {
        PackageChangeRegistrar.unregister(UpdaterState.getAppContext());
        PackageChangeReceiver.unregisterReceiver(UpdaterState.getAppContext());
    }

    /**
     * 退出进程
     */
    public static void doExitProcess2() {
        // The checks run in order, and the first busy one only logs and returns: self in
        // foreground, unfinished installs, running update tasks, target-app tasks, then other app
        // tasks. Nothing here reschedules the attempt.
        Logger2.info(TAG, "doExitProcess() start");
        if (UpdateCondition.isSelfOnForeground()) {
            Logger2.info(TAG, "doExitProcess() self on foreground");
        } else if (!InstallStateNotifier.INSTANCE.isAllInstallFinished()) {
            Logger2.info(TAG, "install task running");
        } else if (DownCheckUtils.hasUpdateTaskRunning()) {
            Logger2.info(TAG, "update task running");
        } else if (!DownCheckUtils.checkIsAllTargetAppTaskStop()) {
            Logger2.info(TAG, "target app task running");
        } else if (!DownloadUtils.isAllUpdateTaskStopped()) {
            Logger2.info(TAG, "third app task running");
        } else {
            // Once the task checks pass, the exit is prepared and marked deferred before callers
            // are checked, so an early return below still leaves exitDeferred true.
            PackageChangeRegistrar.onPrepareExit(UpdaterState.getAppContext());
            setExitDeferred(true);

            if (UpdateCondition.hasActiveProviderCalls()) {
                Logger2.info(TAG, "doExitProcess() current has target app calling");
                return;
            }

            if (ServiceMsgHandler.getInstance().hasCallingProcess()) {
                Logger2.info(TAG, "service is being called");
                return;
            }

            // Teardown order: cancel the pending exit, stop the keep-alive service, release
            // AppOpenManager, clear notifications, cancel alarm 101, pause all downloads, report
            // the job finished, then unregister receivers on the main thread.
            cancelExitProcess();
            KeepAliveService.stopTimely();
            AppOpenManager.getInstance().release();
            UpdateNotificationManager.getInstance().clearAllNotifications();
            AutoUpdateAlarmManager.cancelAlarm(101);
            DownloadManager.getInstance().pauseAllDownloadTask2(4206, "exit process");
            AutoUpdateAlarmManager.jobFinished();
            DisplayUtils.runOnMainThread(() -> releaseReceivers());
            // This worker thread waits 100 ms after posting receiver release to the main thread,
            // then exits the process.
            SystemClock.sleep(100);
            ActivityStack.exitProcess2();
        }
    }

    public static void finishJob() {
        Logger2.info(TAG, "finishJob");
        // The job is reported finished only when no update task is running; otherwise this only
        // logs.
        if (DownCheckUtils.hasUpdateTaskRunning()) {
            Logger2.info(TAG, "there are some tasks running");
        } else {
            AutoUpdateAlarmManager.jobFinished();
        }
    }

    public static void handleExitMessage() {
        DelayOperationManager.tryExitProcess();
    }

    public static void realUpdateSelfOrExit2() {
        // Skips while update tasks run. Otherwise, if the download record for this app's own
        // package succeeded, it installs silently; if not, it schedules the delayed exit.
        Logger2.info(TAG, "realUpdateSelfOrExit()");
        if (DownCheckUtils.hasUpdateTaskRunning()) {
            Logger2.info(TAG, "there are some tasks running");
            return;
        }

        DownloadInfo downloadInfo = DownloadManager.getInstance()
            .getDownloadInfo(UpdaterState.getAppContext().getPackageName());

        if (DownCheckUtils.isDownloadSuccess(downloadInfo)) {
            Logger2.info(TAG, "ready to update self");
            SilentInstallUtils.installWithAppInfo(downloadInfo);
        } else {
            Logger2.info(TAG, "realSelfOrExit() prepare exit app");
            delayReleaseAndExitApp2();
        }
    }

    public static void reportNow() {
        // Flushes synchronously; reportAsync wraps this on the report executor so the main-thread
        // reportRunnable never flushes inline.
        ReportManager reportManager = ReportManager.getInstance();
        reportManager.flush();
    }

    public static void reportAsync() {
        AsyncExecutor.executeReport(() -> reportNow());
    }

    public static boolean needUpdateSelf() {
        // Looks up the download record keyed by this app's own package name; the result is true
        // only when DownCheckUtils counts that download as successful.
        DownloadInfo downloadInfo = DownloadManager.getInstance()
            .getDownloadInfo(UpdaterState.getAppContext().getPackageName());
        boolean needUpdate = DownCheckUtils.isDownloadSuccess(downloadInfo);
        if (needUpdate) {
            Logger2.info(TAG, "need update self");
        }
        return needUpdate;
    }

    public static void tryFinishJob() {
        Logger2.info(TAG, "tryFinishJob");
        // Debounced like the exit: each call restarts the 10 s wait for MSG_FINISH_JOB.
        HANDLER.removeMessages(MSG_FINISH_JOB);
        HANDLER.sendEmptyMessageDelayed(MSG_FINISH_JOB, FINISH_JOB_DELAY_MILLIS);
    }

    public static void tryUpdateSelfOrExit() {
        Logger2.debug(TAG, "tryUpdateSelfOrExit");
        // The pending update message is removed before the check, so calling when no self-update
        // is ready cancels any one scheduled earlier.
        HANDLER.removeMessages(MSG_UPDATE_SELF);
        if (!DelayOperationManager.needUpdateSelf()) {
            return;
        }
        Logger2.debug(TAG, "sendEmptyMessageDelayed MSG_UPDATE_SELF");
        HANDLER.sendEmptyMessageDelayed(MSG_UPDATE_SELF, UPDATE_DELAY_MILLIS);
    }

    public static void updateSelfOrExitAsync() {
        AsyncExecutor.execute(() -> realUpdateSelfOrExit2());
    }

    public static void reportNowIfIdle() {
        // No report is scheduled while update tasks are running.
        if (DownCheckUtils.hasUpdateTaskRunning()) {
            Logger2.info(TAG, "reportNowCondition: there are some tasks running");
        } else {
            delayReportNow();
        }
    }

    public static void setExitDeferred(boolean deferred) {
        exitDeferred = deferred;
    }

    public static void setKeepAlive(boolean activate) {
        // Stores the flag first, then starts or stops KeepAliveService to match it.
        keepAliveActive = activate;
        if (activate) {
            KeepAliveService.tryStart();
        } else {
            KeepAliveService.tryStop();
        }
    }

    public static void cancelReport() {
        // Removes only reportRunnable callbacks and leaves queued messages in place.
        HANDLER.removeCallbacks(reportRunnable);
    }
}
