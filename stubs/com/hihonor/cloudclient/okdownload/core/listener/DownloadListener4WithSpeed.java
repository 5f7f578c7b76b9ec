/* Stand-in for the vendor fork of the okdownload library (not served): a listener that is told the speed. */
package com.hihonor.cloudclient.okdownload.core.listener;

import com.hihonor.cloudclient.okdownload.DownloadListener;
import com.hihonor.cloudclient.okdownload.DownloadTask;
import com.hihonor.cloudclient.okdownload.SpeedCalculator;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BlockInfo;
import com.hihonor.cloudclient.okdownload.core.breakpoint.BreakpointInfo;
import com.hihonor.cloudclient.okdownload.core.cause.EndCause;
import com.hihonor.cloudclient.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DownloadListener4WithSpeed implements DownloadListener {
    private final Map<Integer, Listener4SpeedAssistExtend.Listener4SpeedModel> models = new ConcurrentHashMap<>();

    private Listener4SpeedAssistExtend.Listener4SpeedModel model(DownloadTask task) {
        return models.computeIfAbsent(task.getId(), id -> new Listener4SpeedAssistExtend.Listener4SpeedModel());
    }

    @Override
    public final void downloadReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint) {
        models.remove(task.getId());
        infoReady(task, info, fromBreakpoint, model(task));
    }

    @Override
    public final void fetchProgress(DownloadTask task, long currentOffset, long totalLength, long increaseBytes) {
        SpeedCalculator speed = model(task).getTaskSpeed();
        speed.downloading(increaseBytes);
        progressBlock(task, 0, currentOffset, speed);
        progress(task, currentOffset, totalLength, speed);
    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        SpeedCalculator speed = model(task).getTaskSpeed();
        blockEnd(task, 0, new BlockInfo(task.getFile() == null ? 0L : task.getFile().length()), speed);
        models.remove(task.getId());
        taskEnd(task, cause, realCause, speed);
    }

    public abstract void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
            Listener4SpeedAssistExtend.Listener4SpeedModel model);

    public abstract void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed);

    public abstract void progress(DownloadTask task, long currentOffset, long totalLength, SpeedCalculator taskSpeed);

    public abstract void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed);

    public abstract void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed);
}
