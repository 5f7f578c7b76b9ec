/*
 * Follows each app download through the download library's listener callbacks and mirrors its
 * state into the DownloadManager's DownloadInfo record for the task's package. Most callbacks
 * first map the task to a package name and look up that record, returning early when either is
 * missing. Start may refresh the record with code 2003 and registers a Wi-Fi lock requester.
 * Progress pushes whole-percent changes with code 2004. The end callback is moved to AsyncExecutor
 * and runs dispatchTaskEnd, which releases the Wi-Fi requester and then chooses success, failure,
 * pause or a retry. Success and failure both record the file's canonical path and drop the package
 * from TaskStateRegistry before reporting.
 */
package unnamed;

import android.content.Context;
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
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DownloadCallback2 extends DownloadListener4WithSpeed {
    public static final String TAG = "DownloadCallback";
    /**
     * Pause before re-enqueueing or restarting a download; the sleep blocks whichever thread calls
     * resumeDownload or restartDownload.
     */
    public static final long SLEEP_DELAY_MS = 500L;

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.w(TAG, "taskStart(), packageName is empty");
            return;
        }
        Logger2.i(TAG, "taskStart() taskId=" + task.getId() + " tag=" + pkgName);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.w(TAG, "taskStart(), downloadInfo is null, " + pkgName);
            return;
        }
        InstallStateNotifier.INSTANCE.notifyDownloadStart(pkgName);
        Logger2.d(TAG, "taskStart() url=" + downloadInfo.getUrl());
        downloadInfo.setTaskId(task.getId());

        // Only a download not yet started gets the 2003 refresh. A stored progress outside 0..100
        // is sent as 0, so a stored -1 is reported as 0.
        if (!DownCheckUtils.isDownloadStarted(downloadInfo)) {
            int progress = downloadInfo.getProgress();
            if (progress < 0 || progress > 100) {
                progress = 0;
            }
            DownloadManager.getInstance().refreshDownloadProgress(downloadInfo.getPackageName(), 2003, progress);
        }

        // Paired with removeRequester in dispatchTaskEnd; an early return above adds no requester,
        // while dispatchTaskEnd removes one regardless.
        WifiLockManager.getInstance().addRequester(pkgName);
    }

    @Override
    public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {
        Logger2.v(TAG, "connectTrialStart=" + GsonJsonParser.getInstance().toJson(requestHeaderFields));
    }

    @Override
    public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.w(TAG, "connectTrialEnd, pkgName is empty");
            return;
        }

        Logger2.i(TAG, "connectTrialEnd responseCode=" + responseCode + " " + pkgName);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.w(TAG, "progress , downloadInfo is null, " + pkgName);
        } else {
            // The response code is kept on the record even though this method otherwise only logs.
            downloadInfo.setResponseCode(responseCode);
        }
        Logger2.v(TAG, "responseHeaderFields=" + GsonJsonParser.getInstance().toJson(responseHeaderFields));
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint,
                          @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        Logger2.d(TAG, "infoReady() task=" + task);
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset,
                              @NonNull SpeedCalculator blockSpeed) {
        Logger2.d(TAG, "progressBlock()");
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength,
                         @NonNull SpeedCalculator taskSpeed) {
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.w(TAG, "on progress, pkgName is empty");
            return;
        }

        // Callbacks from a task that is no longer running are ignored, so late progress cannot
        // overwrite the state of a stopped download.
        if (!OkDownloadUtils.isTaskRunning(task)) {
            Logger2.w(TAG, "progress , task is stop, pkgName=" + pkgName);
            return;
        }

        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.w(TAG, "progress , downloadInfo is null, " + pkgName);
            return;
        }

        // A non-positive total length means the size is unknown; the percent division below would
        // be meaningless or divide by zero, so the update is dropped.
        if (totalLength <= 0) {
            Logger2.w(TAG, "totalLength=" + totalLength + " pkgName=" + pkgName);
            return;
        }

        // Multiplies before dividing, in long arithmetic, so no precision is lost: 3,500,000 of
        // 10,000,000 bytes gives 35.
        int curProgress = (int) (currentOffset * 100 / totalLength);
        Logger2.i(TAG, "curProgress=" + curProgress + " " + pkgName);
        int previousProgress = downloadInfo.getProgress();
        // Only a change in whole percent goes further, so sizes and path are saved only when the
        // percentage moves.
        if (curProgress == previousProgress) {
            return;
        }

        // The destination path is filled in once, on the first changed progress that finds it
        // empty.
        if (TextUtils.isEmpty(downloadInfo.getDestFilePath())) {
            saveDestFilePath(task, downloadInfo);
        }

        downloadInfo.setTotalSize(totalLength);
        downloadInfo.setCurrentSize(currentOffset);

        DownloadManager.getInstance().refreshDownloadProgress(downloadInfo.getPackageName(), 2004, curProgress);
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
        Logger2.d(TAG, "blockEnd() task=" + task);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                        @NonNull SpeedCalculator taskSpeed) {
        // The end work, which includes hashing the file, sleeping and manager calls, runs on
        // AsyncExecutor instead of the thread that delivered the callback.
        AsyncExecutor.execute(() -> dispatchTaskEnd(task, cause, realCause, taskSpeed));
    }

    /**
     * Returns true when there is nothing to check: no task, no info or no expected signature.
     * Returns false when the file is null or missing or any step throws. Otherwise it compares
     * FileUtil's hash of the file with the stored signature using exact string equality.
     */
    public static boolean isDownloadFileSignatureSame(DownloadTask downloadTask, DownloadInfo downloadInfo) {
        try {
            if (downloadTask == null) {
                Logger2.i(TAG, "checkDownloadFileSignatureSame() downloadTask is null");
                return true;
            }
            if (downloadInfo == null) {
                Logger2.i(TAG, "checkDownloadFileSignatureSame() downloadInfo is null");
                return true;
            }
            if (TextUtils.isEmpty(downloadInfo.getSignature())) {
                Logger2.i(TAG, "checkDownloadFileSignatureSame() downloadInfo signature is empty");
                return true;
            }
            File file = downloadTask.getFile();
            if (file == null) {
                Logger2.i(TAG, "checkDownloadFileSignatureSame() download file is null");
                return false;
            }
            if (!file.exists()) {
                Logger2.i(TAG, "checkDownloadFileSignatureSame() download file is not exists");
                return false;
            }
            String fileHash = FileUtil.getFileHash(file);
            return Objects.equals(fileHash, downloadInfo.getSignature());
        } catch (Throwable e) {
            Logger2.e(TAG, "checkDownloadFileSignatureSame()", e);
            return false;
        }
    }

    public final void dispatchTaskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        Context context = UpdaterState.getAppContext();
        int networkType = NetworkTypeUtils.getNetworkType(context);
        String pkgName = OkDownloadUtils.getTaskPackageName2(task);
        Logger2.i(TAG, "taskEnd() causeName=" + cause.name() + " causeOrdinal()=" + cause.ordinal() + " pkgName=" + pkgName + " downloadTask=" + task.getId() + " networkType=" + networkType);
        if (realCause != null) {
            Logger2.e(TAG, "taskEnd() realCause=", realCause);
            Logger2.i(TAG, "task=" + task);
        }

        // Released before the record lookup, so the Wi-Fi requester is dropped even when no
        // DownloadInfo exists, in which case only the notification is cancelled.
        WifiLockManager.getInstance().removeRequester(pkgName);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(pkgName);
        if (downloadInfo == null) {
            Logger2.w(TAG, "taskEnd() downloadInfo not found for pkgName " + pkgName);
            UpdateNotificationManager.getInstance().cancelNotification(pkgName);
            return;
        }

        // COMPLETED must still pass the signature check; a mismatch is reported as a SIGNATURE_ERR
        // failure. CANCELED does nothing here. The busy and pre-allocation causes pause with their
        // mapped codes, and URL_UNAVAILABLE fails at once.
        switch (cause) {
            case COMPLETED:
                if (!isDownloadFileSignatureSame(task, downloadInfo)) {
                    Logger2.e(TAG, "taskEnd() onSuccess Download file Signature err");
                    handleFailure(task, downloadInfo, EndCause.SIGNATURE_ERR, null, DownloadUtils.endCauseToCode(EndCause.SIGNATURE_ERR));
                    break;
                }
                finishSuccess(task, downloadInfo);
                break;
            case CANCELED:
                break;
            case FILE_BUSY:
            case PRE_ALLOCATE_FAILED:
                pauseWithCause(pkgName, cause, realCause, DownloadUtils.endCauseToCode(cause));
                break;
            case SAME_TASK_BUSY:
                pauseWithCause(pkgName, cause, realCause, DownloadUtils.endCauseToCode(cause));
                break;
            case URL_UNAVAILABLE:
                handleFailure(task, downloadInfo, cause, realCause, DownloadUtils.endCauseToCode(cause));
                break;
            default:
                // For all other causes, network type 0 pauses with 4001. In idle mode, a
                // disconnected network or an unmet condition for the package pauses with 4209.
                if (networkType == 0) {
                    pauseWithCause(pkgName, cause, realCause, 4001);
                    return;
                }
                if (DownCheckUtils.isIdleMode(networkType)) {
                    boolean invalidNetwork = !NetworkTypeUtils.isNetworkConnected(networkType) ||
                            !InstallStateNotifier.ConditionChecker.isConditionMet(pkgName);
                    if (invalidNetwork) {
                        Logger2.i(TAG, "conditions has changed, " + pkgName);
                        pauseDownload(pkgName, 4209, "conditions has changed");
                        return;
                    }
                }

                // A package in TaskStateRegistry gets a retry instead of a failure, but only while
                // its status is still 2003 or 2004 and the agreement is accepted. Without the
                // agreement it pauses with 4209, and with any other status nothing is done.
                // Unregistered packages fall through to handleFailure.
                if (TaskStateRegistry.contains(pkgName)) {
                    int status = downloadInfo.getStatus();
                    if (status == 2004 || status == 2003) {
                        if (AgreementState.getInstance().isAgreed()) {
                            // Records the failure cause before re-enqueueing the same task.
                            TaskStateRegistry.markFailed(pkgName, realCause);
                            resumeDownload(task);
                        } else {
                            Logger2.w(TAG, "agreement not yet agreed");
                            pauseDownload(pkgName, 4209, "conditions has changed");
                        }
                    } else {
                        Logger2.i(TAG, "status has changed, " + pkgName);
                    }
                    return;
                }

                handleFailure(task, downloadInfo, cause, realCause, DownloadUtils.endCauseToCode(cause));
                break;
        }
    }

    public static void deleteDownloadFileOnError(DownloadInfo info, String pkg) {
        boolean deleted = DownloadManager.getInstance().deleteDownloadFile2(info);
        Logger2.d(TAG, "taskEnd() error " + pkg + " delete file result=" + deleted);
    }

    public final void handleFailure(DownloadTask task, DownloadInfo info, EndCause cause, Exception realCause, int code) {
        saveDestFilePath(task, info);
        String pkgName = info.getPackageName();
        TaskStateRegistry.remove(pkgName);
        Logger2.w(TAG, "taskEnd() onFailure " + pkgName + ",code=" + code);
        String msg = "" + cause.name() + " " + (realCause != null ? realCause.toString() : "");
        // An ERROR whose text contains "No space left on device" is reported with code 5 instead
        // of the mapped code, for example ERROR with an IOException carrying that message.
        int reportCode = cause == EndCause.ERROR && msg.contains("No space left on device") ? 5 : code;
        // The result is reported with status 2006 first, and the partial file is deleted in a
        // separate AsyncExecutor task, so the deletion does not delay the report.
        DownloadManager.getInstance().downloadEndResultCallback2(info, 2006, info.getProgress(), reportCode, msg);
        AsyncExecutor.execute(() -> deleteDownloadFileOnError(info, pkgName));
    }

    public final void finishSuccess(DownloadTask task, DownloadInfo info) {
        String pkgName = info.getPackageName();
        // The path is saved before onDownloadEnd, so the record reported as 2005 at 100 already
        // carries the file location when install is started.
        saveDestFilePath(task, info);
        TaskStateRegistry.remove(pkgName);
        DownloadManager.getInstance().onDownloadEnd(info, 2005, 100);
        TargetAppUpdateManager.onTargetAppDownloadEnd(pkgName);
        SilentInstallUtils.installWithAppInfo(info);
    }

    /**
     * A null task, info or file does nothing. Any error while resolving the canonical path is
     * swallowed and leaves the earlier path as it was.
     */
    public final void saveDestFilePath(DownloadTask downloadTask, DownloadInfo downloadInfo) {
        if (downloadTask != null && downloadInfo != null) {
            try {
                File file = downloadTask.getFile();
                if (file == null) {
                    return;
                }
                String path = file.getCanonicalPath();
                Logger2.d(TAG, "taskEnd() path=" + path);
                downloadInfo.setDestFilePath(path);
            } catch (Throwable ignored) {
            }
        }
    }

    public final void resumeDownload(DownloadTask task) {
        Logger2.i(TAG, "resumeDownload");
        SystemClock.sleep(SLEEP_DELAY_MS);
        // Re-enqueues the same task with its own listener, so this callback keeps receiving its
        // events.
        task.enqueue(task.getListener());
    }

    public final void restartDownload(AppInfo appInfo) {
        Logger2.i(TAG, "reStartDownload");
        if (appInfo == null) {
            return;
        }
        // Cancels with code 4302, waits, then starts a fresh download from the AppInfo.
        DownloadManager.getInstance().cancelDownload2(appInfo.getPkgName(), 4302, "code restart download");
        SystemClock.sleep(SLEEP_DELAY_MS);
        DownloadManager.getInstance().startDownload2(appInfo);
    }

    public final void pauseWithCause(String pkg, EndCause cause, Exception realCause, int downType) {
        // The message is the cause name, a space, then the real cause's text; with no real cause
        // it is, for example, "FILE_BUSY " with a trailing space.
        String handlerCode = cause.name() + " " + (realCause != null ? realCause.toString() : "");
        pauseDownload(pkg, downType, handlerCode);
    }

    public final void pauseDownload(String pkg, int downType, String msg) {
        Logger2.i(TAG, "pauseDownload pkgName=" + pkg);
        // Removing the package from TaskStateRegistry first means dispatchTaskEnd will not retry a
        // later end of this download.
        TaskStateRegistry.remove(pkg);
        DownloadManager.getInstance().pauseDownload2(pkg, true, downType, msg);
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
        Logger2.v(TAG, "connectStart " + blockIndex + " " + GsonJsonParser.getInstance().toJson(requestHeaderFields));
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
        Logger2.i(TAG, "connectEnd responseCode=" + responseCode + "  blockIndex=" + blockIndex + "  " + task.getTag());
        Logger2.v(TAG, "responseHeaderFields=" + GsonJsonParser.getInstance().toJson(responseHeaderFields));
    }
}
