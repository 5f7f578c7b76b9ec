/*
 * Listens to a download task's lifecycle and mirrors it into the ThirdDownloadInfo record that
 * ThirdAppDownloadManager keeps for the task's package. taskStart stores the task id and marks the
 * record started, progress writes sizes and whole-number percentages, and connectTrialEnd records
 * the HTTP response code. taskEnd moves end handling onto AsyncExecutor, where onTaskEnd starts
 * installation on completion, pauses on busy, allocation or network problems, and on other errors
 * either retries by re-enqueuing the same task or marks the record failed and deletes the file.
 * TaskStateRegistry holds per-package retry state: it is checked and updated before a retry and
 * cleared on success, failure or pause. Most other callbacks only log.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.cloudclient.okdownload.SpeedCalculator;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BlockInfo;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;
import com.hihonor.cloudclient.okdownload.core.listener.DownloadListener4WithSpeed;
import com.hihonor.cloudclient.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import java.util.List;
import java.util.Map;

/**
 * Download listener for third-party app downloads.
 */
public class ThirdDownloadCallback extends DownloadListener4WithSpeed {
    public static final String TAG = "ThirdDownloadCallback";
    /**
     * Wait before the retry status check, in milliseconds; it blocks the thread running onTaskEnd,
     * which taskEnd places on AsyncExecutor.
     */
    public static final long DELAY_MS = 1000;

    /**
     * Runs on AsyncExecutor from handleFailure; it only logs the result of the delete, so a failed
     * delete is not retried.
     */
    public static void deleteDownloadFile(ThirdDownloadInfo downloadInfo, String pkgName) {
        boolean ret = ThirdAppDownloadManager.getInstance().deleteThirdDownloadFile2(downloadInfo);
        Logger2.debug(TAG, "taskEnd() error " + pkgName + " delete file result=" + ret);
    }

    /**
     * Clears the package's retry state before asking the manager to pause, so a later run starts
     * with fresh retry state.
     */
    private void pauseDownload(String pkgName, int errorCode, String description) {
        Logger2.info(TAG, "pauseDownload pkgName=" + pkgName);
        TaskStateRegistry.clear(pkgName);
        ThirdAppDownloadManager.getInstance().pauseDownload3(pkgName, true, errorCode, description);
    }

    /**
     * The description is the cause name plus the exception text, e.g. FILE_BUSY followed by the
     * exception's toString, or FILE_BUSY with a trailing space when realCause is null.
     */
    private void pauseDownloadWithCause(String pkgName, EndCause cause, Exception realCause, int statusCode) {
        pauseDownload(pkgName, statusCode, cause.name() + " " + (realCause != null ? realCause.toString() : ""));
    }

    /**
     * Re-enqueues the same task with the listener it already has, so the retried run reports to
     * that listener again.
     */
    private void resumeDownload(DownloadTask task) {
        Logger2.info(TAG, "resumeDownload");
        task.enqueue(task.getListener());
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info,
                         @NonNull SpeedCalculator blockSpeed) {
        Logger2.debug(TAG, "blockEnd() task=" + task);
    }

    /**
     * Called through dispatchTaskEnd from taskEnd's background runnable; it reads the network type
     * once and uses that value for every decision below.
     */
    public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        int networkType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        Logger2.info(TAG, "taskEnd() causeName=" + cause.name()
                + " causeOrdinal()=" + cause.ordinal()
                + " pkgName=" + pkgName
                + " downloadTask=" + task.getId()
                + " networkType=" + networkType);

        if (realCause != null) {
            Logger2.errorWithCause(TAG, "taskEnd() realCause=", realCause);
        }

        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkgName);
        // Without a stored record there is nothing to update; the package is also removed from
        // AppOpenManager.
        if (downloadInfo == null) {
            AppOpenManager.getInstance().remove(pkgName);
            Logger2.warn(TAG, "taskEnd() downloadInfo not found for pkgName " + pkgName);
            return;
        }

        Logger2.debug(TAG, "downloadInfo pkgName=" + pkgName + " status=" + downloadInfo.getStatus());
        switch (cause) {
            case COMPLETED:
                // download success
                handleSuccess(task, downloadInfo);
                break;
            case SAME_TASK_BUSY:
            case FILE_BUSY:
            case PRE_ALLOCATE_FAILED:
                // paused; on SAME_TASK_BUSY the running task still writes the file
                pauseDownloadWithCause(pkgName, cause, realCause, DownloadUtils.endCauseToCode(cause));
                break;
            // A cancel changes neither the record nor the retry state here.
            case CANCELED:
                break;
            default:
                // No network: pause the download.
                if (networkType == 0) {
                    pauseDownloadWithCause(pkgName, cause, realCause, 4001);
                    return;
                }

                // Retry only on a network type the download is allowed to use.
                if (networkType == 1 ||
                        (NetworkTypeUtils.isMobileNetwork(networkType) && downloadInfo.isSupportMobileNet())) {
                    // When TaskStateRegistry reports that no retry is allowed, the download is
                    // marked failed with the cause's code and its file is deleted.
                    if (!TaskStateRegistry.canRetry(pkgName)) {
                        handleFailure(task, downloadInfo, cause, realCause, DownloadUtils.endCauseToCode(cause));
                        return;
                    }
                    // The sleep happens before the status check, so the retry decision uses the
                    // record's status as it stands after the wait.
                    SystemClock.sleep(DELAY_MS);
                    Logger2.info(TAG, "downloadInfo status=" + downloadInfo.getStatus());
                    // Only the statuses written by taskStart (2003) and progress (2004) lead to a
                    // retry; any other status ends the task with no retry, pause or failure
                    // record.
                    if (downloadInfo.getStatus() == 2004 || downloadInfo.getStatus() == 2003) {
                        // With downloads disabled in settings, the retry becomes a pause with code
                        // 4209.
                        if (SettingDataManager.getInstance().isDownloadEnabled()) {
                            TaskStateRegistry.recordRetry(pkgName, realCause);
                            resumeDownload(task);
                        } else {
                            Logger2.warn(TAG, "agreement not yet agreed");
                            pauseDownload(pkgName, 4209, "conditions has changed");
                        }
                    }
                } else {
                    // Other network types, or a mobile network that the record does not allow,
                    // pause with code 4209 instead of retrying.
                    Logger2.info(TAG, "netType not support, " + pkgName);
                    pauseDownload(pkgName, 4209, "conditions has changed");
                }
                break;
        }
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                           @NonNull Map<String, List<String>> responseHeaderFields) {
        Logger2.info(TAG, "connectEnd responseCode=" + responseCode + "  blockIndex=" + blockIndex
                + "  " + task.getTag());
        Logger2.verbose(TAG, "responseHeaderFields=" + GsonJsonParser.getInstance().toJson(responseHeaderFields));
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
        Logger2.verbose(TAG, "connectStart " + blockIndex + " " + GsonJsonParser.getInstance().toJson(requestHeaderFields));
    }

    /**
     * Stores the trial connection's response code on the record; a missing record is only logged.
     */
    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode,
                                @NonNull Map<String, List<String>> responseHeaderFields) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.warn(TAG, "connectTrialEnd, pkgName is empty");
            return;
        }
        Logger2.info(TAG, "connectTrialEnd responseCode=" + responseCode + " " + pkgName);

        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.warn(TAG, "progress , downloadInfo is null, " + pkgName);
        } else {
            downloadInfo.setResponseCode(responseCode);
        }

        Logger2.verbose(TAG, "responseHeaderFields=" + GsonJsonParser.getInstance().toJson(responseHeaderFields));
    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task,
                                  @NonNull Map<String, List<String>> requestHeaderFields) {
        Logger2.verbose(TAG, "connectTrialStart=" + GsonJsonParser.getInstance().toJson(requestHeaderFields));
    }

    /**
     * Forwards to onTaskEnd for the runnable that taskEnd posts to AsyncExecutor.
     */
    public final void dispatchTaskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        onTaskEnd(task, cause, realCause);
    }

    /**
     * Records the file path, clears the retry state and stores status 2006 with the current
     * progress and the given status code, then deletes the file on AsyncExecutor.
     */
    public final void handleFailure(DownloadTask task, ThirdDownloadInfo downloadInfo, EndCause cause, Exception realCause, int statusCode) {
        updateDestFilePath(task, downloadInfo);
        String pkgName = downloadInfo.getPackageName();
        TaskStateRegistry.clear(pkgName);
        Logger2.warn(TAG, "taskEnd() onFailure " + pkgName);
        // Uses the same cause-plus-exception description format as pauseDownloadWithCause.
        String description = cause.name() + " " + (realCause != null ? realCause.toString() : "");
        ThirdAppDownloadManager.getInstance().refreshDownloadInfo3(downloadInfo, 2006,
                downloadInfo.getProgress(), statusCode, description);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                deleteDownloadFile(downloadInfo, pkgName);
            }
        });
    }

    /**
     * The path is set and the status updated to 2005 at 100 percent before startInstallAsync runs,
     * so installation gets the record with both already in place.
     */
    public final void handleSuccess(DownloadTask task, ThirdDownloadInfo downloadInfo) {
        String pkgName = downloadInfo.getPackageName();
        updateDestFilePath(task, downloadInfo);
        TaskStateRegistry.clear(pkgName);
        ThirdAppDownloadManager.getInstance().updateDownloadStatus(downloadInfo, 2005, 100);
        ThirdAppSilentInstallUtils.startInstallAsync(downloadInfo);
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint,
                          @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        Logger2.debug(TAG, "infoReady() task=" + task + ", fromBreakpoint=" + fromBreakpoint);
    }

    /**
     * Saves the task file's canonical path on the record. Null inputs, a null file, or any
     * Throwable, including an IOException from getCanonicalPath, leave the record unchanged.
     */
    public final void updateDestFilePath(DownloadTask task, ThirdDownloadInfo downloadInfo) {
        if (task == null || downloadInfo == null) {
            return;
        }
        try {
            if (task.getFile() == null) {
                return;
            }

            String path = task.getFile().getCanonicalPath();
            Logger2.debug(TAG, "taskEnd() path=" + path);
            downloadInfo.setDestFilePath(path);
        } catch (Throwable ex) {
            Logger2.error(TAG, "updateDestFilePath error" + ex);
        }
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength,
                         @NonNull SpeedCalculator taskSpeed) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.warn(TAG, "on progress, pkgName is empty");
            return;
        }

        // if task is in idle, intercept
        if (!OkDownloadUtils.isTaskRunning(task)) {
            Logger2.warn(TAG, "progress , task is stop, pkgName=" + pkgName);
            return;
        }

        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.warn(TAG, "progress , downloadInfo is null, " + pkgName);
            return;
        }

        // A zero total would divide by zero in the percentage below, so zero and negative totals
        // are dropped.
        if (totalLength <= 0) {
            Logger2.warn(TAG, "totalLength=" + totalLength + " pkgName=" + pkgName);
            return;
        }

        // Computed in long arithmetic so large offsets do not overflow, e.g. 512 of 2048 bytes
        // gives 51200 / 2048 = 25, and 100 of 300 truncates to 33.
        int curProgress = (int) (currentOffset * 100L / totalLength);
        Logger2.info(TAG, "curProgress=" + curProgress + " " + pkgName);

        // Because only a changed percentage gets past this check, sizes and status are written at
        // most once per whole percent.
        if (curProgress == downloadInfo.getProgress()) {
            // if the progress is constant, ignore
            return;
        }
        // fill in the target file path
        if (TextUtils.isEmpty(downloadInfo.getDestFilePath())) {
            updateDestFilePath(task, downloadInfo);
        }
        downloadInfo.setTotalSize(totalLength);
        downloadInfo.setCurrentSize(currentOffset);
        // Each accepted update sets status 2004, which onTaskEnd later accepts as a status that
        // can be retried.
        ThirdAppDownloadManager.getInstance().updateDownloadStatus(downloadInfo, 2004, curProgress);
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset,
                              @NonNull SpeedCalculator blockSpeed) {
        Logger2.debug(TAG, "progressBlock() task=" + task);
    }

    /**
     * The task, cause and exception are captured as finals for the runnable; taskSpeed is not
     * passed on.
     */
    @Override
    public void taskEnd(@NonNull final DownloadTask task, @NonNull final EndCause cause, @Nullable final Exception realCause,
                        @NonNull SpeedCalculator taskSpeed) {
        // Handle the end of the task asynchronously.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatchTaskEnd(task, cause, realCause);
            }
        });
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.warn(TAG, "taskStart(), pkgName is empty");
            return;
        }
        Logger2.info(TAG, "taskStart() taskId=" + task.getId() + " tag=" + pkgName);

        ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.warn(TAG, "taskStart(), downloadInfo is null, " + pkgName);
            return;
        }

        Logger2.debug(TAG, "taskStart() url=" + downloadInfo.getUrl());
        // The task id is written even when the record has already started.
        downloadInfo.setTaskId(task.getId());

        if (!DownloadUtils.isDownloadStarted2(downloadInfo)) {
            // Not started yet: report the start status with a valid progress.
            int progress = downloadInfo.getProgress();
            // Out-of-range stored progress is reset, e.g. -1 or 150 becomes 0, while 40 is kept.
            if (progress < 0 || progress > 100) {
                progress = 0;
            }
            // Status 2003 is one of the two statuses that onTaskEnd accepts for a retry.
            ThirdAppDownloadManager.getInstance()
                    .updateDownloadStatus(downloadInfo, 2003, progress);
        }
    }
}
