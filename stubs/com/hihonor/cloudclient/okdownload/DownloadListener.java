/* Stand-in for the vendor fork of the okdownload library (not served): what a task reports. */
package com.hihonor.cloudclient.okdownload;

import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;

import java.util.List;
import java.util.Map;

public interface DownloadListener {
    void taskStart(DownloadTask task);

    void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields);

    void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields);

    void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields);

    void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields);

    /** Called once the length is known. */
    void downloadReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint);

    /** Bytes written so far, of the whole length. */
    void fetchProgress(DownloadTask task, long currentOffset, long totalLength, long increaseBytes);

    /** Called exactly once, last. */
    void taskEnd(DownloadTask task, EndCause cause, Exception realCause);
}
