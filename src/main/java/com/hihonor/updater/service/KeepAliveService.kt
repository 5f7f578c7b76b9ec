/*
 * Keeps a scheduled job running so the updater process stays alive while download and install work
 * runs, and does nothing unless CommonUtils.IS_HIGH_VERSION is set. tryStart throttles calls,
 * gives each new job a larger id and schedules it on a background thread. onStartJob records the
 * id, fires any pending destroyRunnable and posts a new one after the connect timeout. When it
 * fires, handleJobTimeOut either finishes the job or re-posts itself after the read timeout while
 * an install task remains. tryStop waits 8 s and, if every task check passes, fires
 * destroyRunnable at once; companion state outlives each service instance and onDestroy clears it.
 */
package com.hihonor.updater.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import com.hihonor.updater.config.AppConfigManager
import unnamed.AppAutoUpdateController
import unnamed.AsyncExecutor
import unnamed.CommonUtils
import unnamed.DelayOperationManager
import unnamed.DownCheckUtils
import unnamed.DownloadUtils
import unnamed.Logger2
import unnamed.ReportManager
import unnamed.UpdaterState

/**
 * Job service that keeps the process alive while updater tasks run. A job ends only through
 * destroyRunnable: once no install task remains, or at once when a newer job has started.
 */
class KeepAliveService : JobService(){
    companion object {
        private const val TAG = "KeepAliveService"
        private const val EXTRA_JOB_SCHEDULE_TIME = "ext_job_schedule_time"
        /**
         * Set true only when a job finishes because no install task remained; reset in onCreate
         * and removeJobImmediately, and reported by onDestroy.
         */
        @Volatile
        private var isTimeout = false

        /**
         * Non-null from postDestroyRunnable until onDestroy, so tryStart and tryStopJob read it as
         * "a job is running".
         */
        private var destroyRunnable: Runnable? = null

        /**
         * Only changed inside the class lock in tryStart; the value is both the next job id and
         * the key into scheduleTimeRecord.
         */
        @Volatile
        private var currentJobId = 0

        /**
         * Decides in onDestroy whether the stop counts as passive; it is true only after both stop
         * checks passed.
         */
        @Volatile
        private var isAllTaskStop = false

        /** Id of the job most recently started in onStartJob. */
        @Volatile
        private var startedJobId = 0

        /**
         * Every delayed runnable goes through this main-thread handler, which lets onDestroy drop
         * them all with one call.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * A single shared instance, so tryStop can cancel a pending post before posting again and
         * only the last call within 8 s takes effect.
         */
        private val tryStopJobRunnable = Runnable { tryStopJob() }

        /**
         * Elapsed-realtime ms at which each job id was scheduled; a failed schedule writes 0 back.
         */
        private val scheduleTimeRecord = HashMap<Int, Long>()

        /**
         * Runs on the main thread; it returns without action when no job is posted or
         * DelayOperationManager keeps the process alive, and otherwise does the task checks on a
         * background thread.
         */
        private fun tryStopJob() {
            Logger2.i(TAG, "tryStopJobRunnable run")
            if (destroyRunnable == null) {
                return
            }
            if (DelayOperationManager.isKeepAliveActive()) {
                Logger2.i(TAG, "is wait to exit process")
                return
            }
            AsyncExecutor.executeAsync { checkAllTaskStopped() }
        }

        private fun checkAllTaskStopped() {
            // Both download and install checks must pass before the job may end.
            isAllTaskStop = DownCheckUtils.canStopKeepAliveJob() && DownloadUtils.canStopKeepAliveJob2()
            if (isAllTaskStop) {
                removeJobImmediately()
            } else {
                Logger2.i(TAG, "has running task, can not stop keep alive job")
            }
        }

        /**
         * Runs destroyRunnable directly, which only hands handleJobTimeOut to the executor, then
         * removes its queued copy so it cannot fire a second time; does nothing when no job is
         * posted.
         */
        private fun removeJobImmediately() {
            destroyRunnable?.let { runnable ->
                Logger2.i(TAG, "remove job immediately")
                runnable.run()
                handler.removeCallbacks(runnable)
                isTimeout = false
            }
        }

        /**
         * Unlike checkAllTaskStopped this ends the job whatever the checks say; their result only
         * decides whether onDestroy reports a passive stop.
         */
        private fun refreshStatusAndStop() {
            isAllTaskStop = DownCheckUtils.canStopKeepAliveJob() && DownloadUtils.canStopKeepAliveJob2()
            removeJobImmediately()
        }

        @JvmStatic
        fun stopTimely() {
            if (!CommonUtils.IS_HIGH_VERSION) {
                return
            }
            Logger2.i(TAG, "stopTimely")
            AsyncExecutor.execute { refreshStatusAndStop() }
        }

        @JvmStatic
        fun tryStart() {
            // 不需要保活服务
            if (!CommonUtils.IS_HIGH_VERSION) {
                Logger2.d(TAG, "will not be frozen")
                return
            }
            val startJobId: Int
            synchronized(KeepAliveService::class) {
                Logger2.d(TAG, "tryStart")
                var currentTime = SystemClock.elapsedRealtime()
                // A missing entry or a failed schedule gives 0, so the interval equals uptime and
                // the limits below normally pass. Example: scheduled at 100000, now 130000 gives
                // 30000 ms, which returns while a job runs (< 60000) but schedules a new job when
                // none runs (>= 5000).
                var scheduleTime = scheduleTimeRecord[currentJobId] ?: 0L
                val timeInterval = currentTime - scheduleTime
                // 服务存在，并且时间小于1分钟，不需要重新拉起任务
                if (destroyRunnable != null && timeInterval < 1 * 60 * 1000) {
                    Logger2.i(TAG, "job is running, time interval limit, $timeInterval")
                    return
                }
                // 服务不存在，并且时间小于5s，不需要重新拉起任务
                if (destroyRunnable == null && timeInterval < 5 * 1000) {
                    Logger2.i(TAG, "waiting for job to start, time interval, $timeInterval")
                    return
                }
                // The time is recorded before the lock is released, so a concurrent tryStart
                // already measures from this new job.
                currentJobId += 1
                startJobId = currentJobId
                currentTime = SystemClock.elapsedRealtime()
                scheduleTimeRecord[startJobId] = currentTime
            }
            // 异步
            AsyncExecutor.executeAsync { scheduleJob(startJobId) }
        }

        @JvmStatic
        fun tryStop() {
            // 不需要保活服务
            if (!CommonUtils.IS_HIGH_VERSION) {
                return
            }
            Logger2.d(TAG, "tryStop")
            // 8s后检查任务状态，尝试停止保活任务
            handler.removeCallbacks(tryStopJobRunnable)
            handler.postDelayed(tryStopJobRunnable, 8000L)
        }

        private fun scheduleJob(startJobId: Int) {
            val context = UpdaterState.appContext
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val serviceComponent = ComponentName(context, KeepAliveService::class.java)
            val extras = PersistableBundle()
            // onStartJob reads this back to measure how long the system took to start the job.
            extras.putLong(EXTRA_JOB_SCHEDULE_TIME, SystemClock.elapsedRealtime())
            // The job id is the freshly incremented startJobId, so this adds a new job rather than
            // reusing an earlier id.
            val builder = JobInfo.Builder(startJobId, serviceComponent).setExtras(extras)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Expedited jobs exist only from Android 12 (S) on.
                builder.setExpedited(true)
            }
            val ret = jobScheduler.schedule(builder.build())
            if (ret == JobScheduler.RESULT_SUCCESS) {
                Logger2.i(TAG, "$startJobId start success, $ret")
            } else {
                // 拉起服务失败，置空时间记录，避免间隔时间计算错误
                synchronized(KeepAliveService::class) { scheduleTimeRecord[startJobId] = 0L }
                Logger2.w(TAG, "$startJobId start failed, $ret")
            }
            ReportManager.getInstance().scheduleStatusEvent(ret)
        }

        /**
         * Runs on the executor after destroyRunnable fires, either through the handler or through
         * removeJobImmediately.
         */
        private fun handleJobTimeOut(service: KeepAliveService, params: JobParameters) {
            // 任务未结束
            val hasInstallTask = DownCheckUtils.hasUserInstallTask() || DownloadUtils.hasInstallingTask2()
            Logger2.i(TAG, "handleJobTimeOut, hasInstallTask:$hasInstallTask")
            // Compared with startedJobId, which onStartJob updates before it fires the old
            // runnable, so a replaced job lands here and ends without a reschedule.
            if (params.jobId != startedJobId) {
                // A newer job has started and keeps the process alive; finish this one.
                service.jobFinished(params, false)
            } else if (!hasInstallTask) {
                isTimeout = true
                service.jobFinished(params, false)
            } else {
                // 移除上一次的接受
                destroyRunnable?.let { handler.removeCallbacks(it) }
                service.postDestroyRunnable(params, AppConfigManager.getReadTimeout())
            }
        }

        /**
         * Moves the task checks off the main thread, since it can be called from the handler or
         * directly from removeJobImmediately.
         */
        private fun runDestroyRunnable(service: KeepAliveService, params: JobParameters) {
            Logger2.i(TAG, service.hashCode().toString() + " do finish, destroyRunnable run")
            AsyncExecutor.execute { handleJobTimeOut(service, params) }
        }
    }

    /**
     * Per-instance start time, used only to compute the run time reported in onDestroy.
     */
    private var startTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        Logger2.i(TAG, "onCreate()")
        startTime = SystemClock.elapsedRealtime()
        // Companion flags outlive instances, so each new instance starts with both flags cleared.
        isTimeout = false
        isAllTaskStop = false
    }

    override fun onDestroy() {
        super.onDestroy()
        val runTime = SystemClock.elapsedRealtime() - startTime
        Logger2.i(TAG, "onDestroy() runTime=$runTime isTimeout=$isTimeout isAllTaskStop=$isAllTaskStop")
        ReportManager.getInstance().reportOffsetStatusAsync(runTime, isTimeout, isAllTaskStop)
        // This also cancels a pending tryStopJobRunnable; with destroyRunnable null, the next
        // tryStart treats the job as gone and applies only the 5 s limit.
        handler.removeCallbacksAndMessages(null)
        destroyRunnable = null
        // 保活任务被动停止
        if (!isAllTaskStop) {
            AppAutoUpdateController.dispatchBusiness2("keepAliveJobDestroy")
            ReportManager.getInstance().reportCodeMessage(4211, "keep alive job destroy")
        }
    }

    /**
     * The new runnable replaces the companion reference without removing the old one, so callers
     * must remove or fire the old one first, as onStartJob and handleJobTimeOut do.
     */
    private fun postDestroyRunnable(params: JobParameters, delayTime: Long) {
        Logger2.i(TAG, "handleJobTimeOut, delayTime:$delayTime")
        val destroyRunnable: Runnable = Runnable { runDestroyRunnable(this@KeepAliveService, params) }
        handler.postDelayed(destroyRunnable, delayTime)
        KeepAliveService.destroyRunnable = destroyRunnable
    }

    /**
     * 返回值为true，代表应用需要异步执行，并且执行完毕后，
     * 需要调用jobFinished(JobParameters jobParameters, boolean needsReschedule)
     * 通知系统作业完成，并传入相应的需要参数 Job ID 。
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) {
            Logger2.w(TAG, "onStartJob() params is null")
            return false
        }
        val jobId = params.jobId
        // Falls back to 0 when the extra is missing, which makes the logged delay equal to uptime.
        val scheduleTime = params.extras.getLong(EXTRA_JOB_SCHEDULE_TIME, 0L)
        val startTime = SystemClock.elapsedRealtime() - scheduleTime
        Logger2.i(TAG, "onStartJob jobId=$jobId startTime=$startTime")
        ReportManager.getInstance().reportOffsetSecondsAsync(startTime)
        // Must come before removeJobImmediately, so the previous job's handleJobTimeOut sees a
        // different id and just finishes.
        startedJobId = jobId
        // 进入该方法,重置destroyRunnable
        removeJobImmediately()
        //启动后，发送总的超时任务
        postDestroyRunnable(params, AppConfigManager.getConnectTimeout())
        // Returning true keeps the job running until handleJobTimeOut calls jobFinished.
        return true
    }

    /**
     * 返回值为true，代表应用需要自行在系统调用当前方法后，处理当前作业停止或者销毁操作。
     * 否则返回false。
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        if (params == null) {
            Logger2.d(TAG, "onStopJob() params is null")
            return false
        }
        val jobId = params.jobId
        // -1 marks a stop reason the platform does not report below Android 12.
        val stopReason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            params.stopReason
        } else {
            -1
        }
        Logger2.i(TAG, "onStopJob jobId=$jobId stopReason=$stopReason")
        // false asks the system not to reschedule the stopped job.
        return false
    }
}
