/* Stand-in for the vendor fork of the okdownload library (not served): where a task is. */
package com.hihonor.cloudclient.okdownload;

public final class StatusUtil {
    public enum Status {
        PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN
    }

    private StatusUtil() {
    }

    public static Status getStatus(DownloadTask task) {
        return OkDownload.with().downloadDispatcher().statusOf(task);
    }
}
