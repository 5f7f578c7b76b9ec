/*
 * Cancels and inspects OkDownload tasks that are tagged with an app's package name. Cancellation
 * first asks the download dispatcher for a live task with that tag. When none exists, it falls
 * back to the breakpoint store, looks up the task id by download URL and cancels by id. If
 * deletion is requested, both paths clear the stored task info through OkDownloadBreakpointStore
 * and remove the downloaded file. Status checks rely on StatusUtil and log the status they see.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.cloudclient.okdownload.OkDownload;
import com.hihonor.cloudclient.okdownload.StatusUtil;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;

import java.io.File;

public class OkDownloadUtils {

    public static final String TAG = "OKDownloadUtils";

    public OkDownloadUtils() {
    }

    /**
     * Passes a null URL, so if no live task carries the tag, the fallback id lookup runs with
     * null.
     */
    public static void cancelTask(final String pkg, final boolean deleteDownloadFile) {
        cancelTaskByUrl(pkg, deleteDownloadFile, null);
    }

    public static void cancelTaskByUrl(final String pkg, final boolean deleteDownloadFile, final String downloadUrl) {

        DownloadTask downloadTask = OkDownload.with().downloadDispatcher().findTaskByTag(pkg);
        if (downloadTask != null) {
            int taskId = downloadTask.getId();
            Logger2.info(TAG, "cancelTask, dispatcher download task id=" + taskId + " pkg=" + pkg);
            Logger2.info(TAG, "cancelTask start, task status=" + StatusUtil.getStatus(downloadTask));
            downloadTask.cancel();
            Logger2.info(TAG, "cancelTask end, task status=" + StatusUtil.getStatus(downloadTask));

            // Cancel has already run at this point, so the task is stopped before its info and
            // file are removed.
            if (deleteDownloadFile) {
                cleanDownloadTaskInfo(taskId, pkg);
                deleteDownloadTaskFile2(downloadTask);
            }
        } else {
            Logger2.info(TAG, "cancelTask, findTaskByTag, task is null pkg=" + pkg);
            // With no live task, the URL is the only way left to find the stored task; a result of
            // -1 ends the call with nothing cancelled or deleted.
            int taskId = OkDownload.with().breakpointStore().getIDbyUrl(downloadUrl);
            Logger2.info(TAG, "getIDbyUrl taskId=" + taskId);

            if (-1 == taskId) {
                return;
            }
            OkDownload.with().downloadDispatcher().cancel(taskId);
            if (deleteDownloadFile) {
                // The breakpoint record is read before cleanDownloadTaskInfo drops it, so its file
                // can still be found.
                BreakpointInfo breakpointInfo = OkDownload.with().breakpointStore().get(taskId);
                cleanDownloadTaskInfo(taskId, pkg);
                try {
                    if (breakpointInfo != null) {
                        File file = breakpointInfo.getFile();
                        if (file != null) {
                            final String downloadFilePath = file.getCanonicalPath();
                            Logger2.debug(TAG, "downloadFilePath=" + downloadFilePath);
                            FileUtil.deleteFile(downloadFilePath);
                        }
                    }
                } catch (Throwable throwable) {
                    Logger2.error(TAG, "delete Breakpoint file error", throwable);
                }
            }
        }
    }

    /**
     * In this class's callers the second argument is the package name. Any error is logged and
     * swallowed, so a cleanup failure never stops the file deletion that follows.
     */
    public static void cleanDownloadTaskInfo(int taskId, Object obj) {
        try {
            OkDownloadBreakpointStore.getInstance(UpdaterState.getAppContext())
                    .cleanTaskInfo(taskId, obj);
        } catch (final Throwable throwable) {
            Logger2.error(TAG, "cleanDownloadTaskInfo error " + throwable);
        }
    }


    /**
     * Returns false for a null task, a task without a file, or any error resolving or deleting its
     * path; otherwise it returns FileUtil.deleteFile's result.
     */
    public static boolean deleteDownloadTaskFile2(DownloadTask downloadTask) {
        if (downloadTask == null) {
            Logger2.info(TAG, "deleteDownloadTaskFile() task is null");
            return false;
        }
        if (downloadTask.getFile() == null) {
            Logger2.info(TAG, "deleteDownloadTaskFile() task getFile is null");
            return false;
        }
        try {
            return FileUtil.deleteFile(downloadTask.getFile().getCanonicalPath());
        } catch (Throwable throwable) {
            Logger2.error(TAG, "deleteDownloadTaskFile() delete file error=", throwable);
            return false;
        }
    }

    /**
     * Reads the package name back from the task tag, matching how tasks are found by tag here; a
     * non-String or null tag gives null.
     */
    public static String getTaskPackageName2(DownloadTask downloadTask) {
        if (downloadTask == null) {
            Logger2.warn(TAG, "getTaskPackageName(),task is null");
            return null;
        }
        Object tag = downloadTask.getTag();
        if (tag instanceof String) {
            return (String) tag;
        }
        return null;
    }

    /**
     * A null or empty name, or no task with that tag, gives false without asking StatusUtil;
     * otherwise a PENDING task counts as running too.
     */
    public static boolean isAppTaskRunning(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            Logger2.info(TAG, "isAppTaskRunning, packageName is empty");
            return false;
        }
        DownloadTask downloadTask = OkDownload.with().downloadDispatcher().findTaskByTag(pkgName);
        if (downloadTask == null) {
            Logger2.info(TAG, "isAppTaskRunning, findTaskByTag, downloadTask is null");
            return false;
        }
        return isTaskRunningOrPending(downloadTask);
    }

    /**
     * Counts only RUNNING, so a queued PENDING task gives false here, unlike in
     * isTaskRunningOrPending.
     */
    public static boolean isTaskRunning(DownloadTask task) {
        if (task == null) {
            Logger2.info(TAG, "taskIsRunning, task is null");
            return false;
        }
        StatusUtil.Status status = StatusUtil.getStatus(task);
        Logger2.info(TAG, "task status=" + status);
        return StatusUtil.Status.RUNNING == status;
    }

    public static boolean isTaskRunningOrPending(DownloadTask task) {
        if (task == null) {
            Logger2.info(TAG, "taskIsRunningOrPending, task is null");
            return false;
        }
        StatusUtil.Status status = StatusUtil.getStatus(task);
        Logger2.info(TAG, "task status=" + status);
        return StatusUtil.Status.RUNNING == status || StatusUtil.Status.PENDING == status;
    }

}
