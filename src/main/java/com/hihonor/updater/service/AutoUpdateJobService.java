/*
 * Runs scheduled auto-update jobs. onStartJob checks the job id and the "update_type" extra and
 * handles the case of a deadline that expired without network. Otherwise it hands the work to a
 * background executor and returns true, so the job stays active. Each started run is recorded in
 * jobRunnables as a TimeoutRunnable under its job id and posted to the main handler. A run ends
 * when its timeout fires, when a local finish broadcast names its id (or -1 for all ids), or when
 * the system stops it; each path calls finishJobAndRemoveRunnable2 and then exitServiceIfEmpty,
 * which asks for the process to be released once no job id remains.
 */
package com.hihonor.updater.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppAutoUpdateController;
import unnamed.ArrayUtils2;
import unnamed.AppAutoUpdateHandler;
import unnamed.AsyncExecutor;
import unnamed.AutoUpdateAlarmManager;
import unnamed.DelayOperationManager;
import unnamed.DisplayUtils;
import unnamed.Logger2;
import unnamed.NetworkTypeUtils;
import unnamed.OperateTypeMapper;
import unnamed.PackageUtils;
import unnamed.ReportManager;
import unnamed.DeviceUtils;
import unnamed.SafeIntent;
import unnamed.UpdaterState;

public class AutoUpdateJobService extends JobService {
    public static final String LOG_TAG = "AutoUpdateJobService";
    /**
     * Keys are job ids and values are the timeout runnables recorded for them. Each entry carries
     * the JobParameters that jobFinished needs, and all runs under one id are finished together.
     * Whether this map is empty decides when the process may exit.
     */
    public final ConcurrentHashMap<Integer, List<TimeoutRunnable>> jobRunnables = new ConcurrentHashMap<>();
    public UpdateFinishReceiver updateFinishReceiver;
    /**
     * Set to null in onDestroy, so callers on other threads copy it to a local and null-check it
     * before use.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the get-modify-put on the per-id ArrayLists; the concurrent map alone does not make
     * those lists thread-safe.
     */
    public final Object lock = new Object();
    /**
     * Taken from elapsedRealtime in onCreate and used only to log how long the service lived.
     */
    public long createTime;

    @NBSInstrumented
    public class TimeoutRunnable implements Runnable {
        private final JobParameters params;
        private final long timeOutValue;
        private final int updateType;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public TimeoutRunnable(JobParameters params, long timeOutValue, int updateType) {
            this.params = params;
            this.timeOutValue = timeOutValue;
            this.updateType = updateType;
        }

        public JobParameters getParams() {
            return params;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Posted through the main handler, so the locked finishing work is moved to the
            // executor instead of running on the main thread.
            AsyncExecutor.post(() -> {
                int jobId = params.getJobId();
                Logger2.warn(LOG_TAG, "timeOutRunnable execute jobId=" + jobId
                    + " updateType=" + updateType
                    + " jobSize=" + getRunnableMapSize() + " timeOutValue=" + timeOutValue);
                // Finishes every run recorded under this job id, not only the one whose timeout
                // fired.
                finishJobAndRemoveRunnable2(jobId);
                exitServiceIfEmpty();
            });
        NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Listens for the local update-finish broadcast. The "jobId" extra selects one job; a missing
     * extra gives -1, which closes all jobs.
     */
    public class UpdateFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            int jobId = safeIntent.getIntExtra2("jobId", -1);
            Logger2.info(LOG_TAG, "onReceive: jobId = " + jobId);
            // With nothing recorded there is nothing to finish, and exitServiceIfEmpty is not
            // called on this path.
            if (getRunnableMapSize() == 0) {
                Logger2.info(LOG_TAG, "onReceive(), cache job is empty");
                return;
            }
            AsyncExecutor.post(() -> closeJobById2(jobId));
        }

        /**
         * Runs on the executor. Example: jobId 3 finishes only the runs under 3, while -1 finishes
         * those under every recorded id.
         */
        public final void closeJobById2(int jobId) {
            if (jobId != -1) {
                Logger2.info(LOG_TAG, "closeJobById() jobId=" + jobId);
                finishJobAndRemoveRunnable2(jobId);
            } else {
                Logger2.info(LOG_TAG, "closeAllJob()");
                clearAllJobRunnables();
            }
            exitServiceIfEmpty();
        }
    }

    /**
     * Called on the executor when a deadline-expired job finds no network; it passes the update
     * type on to coldStartInstall.
     */
    public static void removeJobCacheById(int updateType) {
        AppAutoUpdateHandler.coldStartInstall(updateType);
    }

    public final void addJobRunnable(int jobId, TimeoutRunnable runnable) {
        synchronized (lock) {
            // The lookup and the put share the lock, so two concurrent adds for one id cannot each
            // create a new list and lose a runnable.
            List<TimeoutRunnable> runnableList = jobRunnables.get(jobId);
            if (runnableList == null) {
                runnableList = new ArrayList<>();
            }
            runnableList.add(runnable);
            jobRunnables.put(jobId, runnableList);
            Logger2.info(LOG_TAG, "addTimeoutRunnable() end, jobId=" + jobId
                + " runnableList size=" + runnableList.size() + " map size=" + getRunnableMapSize());
        }
    }

    /**
     * Drops all entries without calling jobFinished or removing handler callbacks. onDestroy calls
     * it after it has already cancelled every callback.
     */
    public final void clearRunnableMap() {
        jobRunnables.clear();
    }

    public final void clearAllJobRunnables() {
        try {
            Logger2.info(LOG_TAG, "finishAllJobAndRemoveRunnable() map size=" + getRunnableMapSize());
            if (jobRunnables.isEmpty()) {
                return;
            }
            // Copies the keys first because finishJobAndRemoveRunnable2 removes map entries during
            // the loop.
            ArrayList<Integer> jobIds = new ArrayList<>(jobRunnables.keySet());
            for (Integer jobId : jobIds) {
                finishJobAndRemoveRunnable2(jobId);
            }
            Logger2.info(LOG_TAG, "finishAllJobAndRemoveRunnable() end map size=" + getRunnableMapSize());
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "finishAllJobAndRemoveRunnable  error=", e);
        }
    }

    public final void finishJobAndRemoveRunnable2(int jobId) {
        Logger2.info(LOG_TAG, "finishJobAndRemoveRunnable() jobId=" + jobId + " map size=" + getRunnableMapSize());
        try {
            synchronized (lock) {
                List<TimeoutRunnable> runnableList = jobRunnables.get(jobId);
                // An id with no list, such as -1 from onStopJob with null params, returns without
                // effect.
                if (runnableList == null) {
                    Logger2.info(LOG_TAG, "finishJobAndRemoveRunnable() runnableList is null, jobId=" + jobId);
                    return;
                }
                Logger2.info(LOG_TAG, "finishJobAndRemoveRunnable() runnableList size=" + runnableList.size());
                Iterator<TimeoutRunnable> iterator = runnableList.iterator();
                while (iterator.hasNext()) {
                    TimeoutRunnable runnable = iterator.next();
                    // Entries that are null or have no params are removed as well, so the list can
                    // still empty out.
                    if (runnable != null && runnable.getParams() != null) {
                        // false tells the scheduler not to reschedule. The pending main-handler
                        // timeout is cancelled so it cannot finish a later run of the same job.
                        Handler handler = mainHandler;
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                        }
                        AutoUpdateJobService.this.jobFinished(runnable.getParams(), false);
                        iterator.remove();
                    } else {
                        Logger2.warn(LOG_TAG, "runnable is invalid");
                        iterator.remove();
                    }
                }
                // Every branch of the loop removes its entry, so the list normally ends empty and
                // the id leaves the map; the else branch only logs.
                if (runnableList.isEmpty()) {
                    jobRunnables.remove(jobId);
                } else {
                    Logger2.warn(LOG_TAG, "runnableList is not empty " + jobId);
                }
            }
        } catch (Throwable e) {
            // Also catches exceptions thrown by jobFinished, so the closing log and the caller's
            // exit check still run.
            Logger2.error(LOG_TAG, "finishJobAndRemoveRunnable() error ", e);
        }
        Logger2.info(LOG_TAG, "finishJobAndRemoveRunnable() end, jobId=" + jobId + " map size=" + getRunnableMapSize());
    }

    public final int getRunnableMapSize() {
        // Counts job ids, not runnables: two runs under one id count as 1.
        return ArrayUtils2.size(jobRunnables);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info(LOG_TAG, "onCreate()");
        createTime = SystemClock.elapsedRealtime();
        // Initialised before any job starts, because onStartJob reads UpdaterState.getAppContext.
        UpdaterState.init(this);
        registerUpdateFinishReceiver();
    }

    @Override
    public void onDestroy() {
        Logger2.info(LOG_TAG, "onDestroy(), runTime=" + (SystemClock.elapsedRealtime() - createTime));
        unregisterUpdateFinishReceiver();
        if (mainHandler != null) {
            // Passing null cancels every pending timeout. Clearing the field afterwards makes a
            // later handleJobTimeOut log a warning instead of posting.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // Entries are dropped without jobFinished calls.
        clearRunnableMap();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells the scheduler that no work continues, so no jobFinished is
        // expected and no runnable is recorded on these early exits.
        if (params == null) {
            Logger2.warn(LOG_TAG, "onStartJob() params is null");
            return false;
        }

        int jobId = params.getJobId();
        // -1 is also the "all jobs" value in the finish broadcast, so it is rejected as a real id
        // here.
        if (params.getJobId() == -1) {
            Logger2.warn(LOG_TAG, "onStartJob() jobId is invalid, jobId=" + jobId);
            return false;
        }

        int updateType = getUpdateType(params);
        if (updateType == -1) {
            Logger2.warn(LOG_TAG, "onStartJob() updateType is invalid, updateType=" + updateType);
            return false;
        }
        Logger2.info(LOG_TAG, "onStartJob() updateType=" + updateType + " jobId=" + jobId);
        if (PackageUtils.isDebugBuild()) {
            Logger2.info(LOG_TAG, "onStartJob() jobId=" + jobId + " isDeviceIdleMode=" + DeviceUtils.isDeviceIdle());
        }

        // True when the job was started because its override deadline passed rather than because
        // its constraints were met, so network may be missing.
        if (params.isOverrideDeadlineExpired()) {
            // For update type 110 the process start type depends on the path: 1010 here and 1009
            // on the normal start below.
            if (110 == updateType) {
                UpdaterState.setProcessStartType(1010);
            }
            boolean isNetworkAvailable = NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext());
            Logger2.info(LOG_TAG, "isOverrideDeadlineExpired() isNetworkAvailable=" + isNetworkAvailable);
            // Without network it reports 4019, dispatches "waitNetworkCondition", runs
            // removeJobCacheById on the executor and calls onNetworkWaitTimeout after 2000 ms. It
            // returns false, so no timeout is armed.
            if (!isNetworkAvailable) {
                ReportManager.getInstance().reportIntPair(updateType, 4019);
                AppAutoUpdateController.dispatchBusiness2("waitNetworkCondition");
                AsyncExecutor.submit(() -> removeJobCacheById(updateType));
                DisplayUtils.runOnMainThreadDelayed(2000L, () -> onNetworkWaitTimeout(updateType));
                return false;
            }
        } else if (110 == updateType) {
            try {
                // Wrapped so that a failure reading the extras still lets the job start.
                int startType = params.getExtras().getInt("processStartType", 0);
                UpdaterState.setStartupCount(startType);
            } catch (Throwable e) {
                Logger2.error(LOG_TAG, "onStartJob: throw throwable: ", e);
            }
            UpdaterState.setProcessStartType(1009);
            UpdaterState.setLastTriggerTime(SystemClock.elapsedRealtime());
        }

        // Reports 0 for a started job. Returning true keeps the job active until
        // finishJobAndRemoveRunnable2 calls jobFinished for it.
        ReportManager.getInstance().reportIntPair(updateType, 0);
        handleTargetWork2(params, jobId, updateType);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        int jobId = -1;
        int stopReason = -1;
        if (params != null) {
            jobId = params.getJobId();
            // getStopReason is only available from API 31; on older releases the logged stopReason
            // stays -1.
            if (Build.VERSION.SDK_INT >= 31) {
                stopReason = params.getStopReason();
            }
        }

        Logger2.info(LOG_TAG, "onStopJob() jobId=" + jobId + " stopReason=" + stopReason);
        if (PackageUtils.isDebugBuild()) {
            Logger2.info(LOG_TAG, "onStopJob() jobId=" + jobId
                    + " isDeviceIdleMode=" + DeviceUtils.isDeviceIdle()
                    + " netType=" + NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext()));
        }
        int finalJobId = jobId;
        // Finishing runs on the executor. The value returned to the scheduler comes from
        // AutoUpdateAlarmManager.shouldReschedule for this job id.
        AsyncExecutor.execute(() -> finishJobAndExit(finalJobId));
        return AutoUpdateAlarmManager.shouldReschedule(jobId);
    }

    public final void handleTargetWork2(JobParameters params, int jobId, int updateType) {
        Logger2.info(LOG_TAG, "handleTargetWork() jobId=" + jobId + " updateType=" + updateType);
        // dispatchJob is timed and may take a long time, so it runs off the main thread.
        AsyncExecutor.execute(() -> runTargetWork(params, updateType));
    }

    public final void runTargetWork(JobParameters params, int updateType) {
        //启动过期任务超时runnable
        handleJobTimeOut(params, updateType);
        long startTime = System.currentTimeMillis();
        Logger2.info(LOG_TAG, "startTime " + startTime);
        // When this returns false, nothing here ends the job; it stays recorded until the finish
        // broadcast, a stop or the timeout.
        boolean taskIsFinished = AppAutoUpdateHandler.dispatchJob(updateType);
        Logger2.info(LOG_TAG, "handleTargetWork() taskIsFinished="
            + taskIsFinished + " job updateType=" + updateType + " time=" + (System.currentTimeMillis() - startTime));
        if (updateType == 105 || updateType == 131) {
            // Types 105 and 131 also trigger coldStartInstall, whatever taskIsFinished is.
            AppAutoUpdateHandler.coldStartInstall(updateType);
        }
        if (taskIsFinished) {
            // Does not call jobFinished or remove the runnable, so the job stays recorded until
            // another path finishes it.
            onJobFinishOrInterrupted2(updateType);
        }
    }

    public final void onNetworkWaitTimeout(int updateType) {
        onJobFinishOrInterrupted2(updateType);
    }

    public final void finishJobAndExit(int jobId) {
        finishJobAndRemoveRunnable2(jobId);
        exitServiceIfEmpty();
    }

    public final void onJobFinishOrInterrupted2(int updateType) {
        // Maps the update type back to a job id for AutoUpdateAlarmManager; the recorded
        // JobParameters are not touched here.
        int jobId = OperateTypeMapper.getJobId(updateType);
        Logger2.info(LOG_TAG, "onJobFinishOrInterrupted() updateType=" + updateType + " jobId=" + jobId);
        AutoUpdateAlarmManager.onJobFinished(jobId);
        DelayOperationManager.delayReleaseAndExitApp2();
    }

    public final void handleJobTimeOut(JobParameters params, int updateType) {
        // The timeout length depends on the update type and comes from OperateTypeMapper.
        long timeOutValue = OperateTypeMapper.getTimeoutMillis(updateType);
        Logger2.info(LOG_TAG, "handleJobTimeOut:" + timeOutValue + ", updateType=" + updateType);
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(params, timeOutValue, updateType);
        // Recorded before it is posted, so when the runnable fires its job id is already in the
        // map.
        addJobRunnable(params.getJobId(), timeoutRunnable);
        // onDestroy may clear the field on the main thread meanwhile
        Handler handler = mainHandler;
        if (handler != null) {
            handler.postDelayed(timeoutRunnable, timeOutValue);
        } else {
            Logger2.warn(LOG_TAG, "mMainHandler is null");
        }
    }

    public final void registerUpdateFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.systemappsupdater.ACTION_NOTIFY_UPDATE_FINISH");
        updateFinishReceiver = new UpdateFinishReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateFinishReceiver, intentFilter);
    }

    /**
     * 没有缓存的Job时，退出当前进程，释放资源
     */
    public final void exitServiceIfEmpty() {
        // Checks the map, so it calls for release only after the last job id has been finished or
        // the map cleared.
        if (getRunnableMapSize() == 0) {
            Logger2.info(LOG_TAG, "cache job is empty, prepare exit app");
            DelayOperationManager.delayReleaseAndExitApp2();
        }
    }

    public final void unregisterUpdateFinishReceiver() {
        if (updateFinishReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(updateFinishReceiver);
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "unregisterReceiver() error=" + e.getMessage());
            } finally {
                // Always nulled, even if unregistering fails, so a second call does nothing.
                updateFinishReceiver = null;
            }
        }
    }

    public final int getUpdateType(JobParameters params) {
        // Gives -1 when the extra is absent, which onStartJob rejects as an invalid update type.
        return params.getExtras().getInt("update_type", -1);
    }
}
