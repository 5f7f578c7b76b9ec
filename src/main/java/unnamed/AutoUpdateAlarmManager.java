package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.service.AutoUpdateJobService;

/**
 * Auto-update work as JobScheduler jobs of AutoUpdateJobService, one per update type. Type 110
 * waits for an unmetered network until its deadline; the others run at once.
 */
public final class AutoUpdateAlarmManager {
    public static final String TAG = "AutoUpdateAlarm";
    public static final String ACTION_UPDATE_FINISH = "com.hihonor.systemappsupdater.ACTION_NOTIFY_UPDATE_FINISH";
    private static final int[] UPDATE_TYPES = {101, 102, 103, 105, 106, 108, 109, 110, 121};

    private AutoUpdateAlarmManager() {
    }

    private static JobScheduler scheduler() {
        return UpdaterState.getAppContext().getSystemService(JobScheduler.class);
    }

    public static void scheduleUpdate(int updateType) {
        Context context = UpdaterState.getAppContext();
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("update_type", updateType);
        extras.putInt("processStartType", UpdaterState.getProcessStartType());
        JobInfo.Builder builder = new JobInfo.Builder(OperateTypeMapper.getJobId(updateType),
                new ComponentName(context, AutoUpdateJobService.class))
                .setExtras(extras);
        if (updateType == 110) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setOverrideDeadline(Math.max(0L, AppConfigManager.getBatchInterval()));
        } else {
            builder.setOverrideDeadline(0L);
        }
        int result = scheduler().schedule(builder.build());
        Logger2.info(TAG, "scheduleUpdate type=" + updateType + " result=" + result);
    }

    public static void resetAlarm(int updateType) {
        scheduler().cancel(OperateTypeMapper.getJobId(updateType));
    }

    public static void cancelAlarm(int updateType) {
        resetAlarm(updateType);
    }

    public static void resetAlarms() {
        for (int type : UPDATE_TYPES) {
            resetAlarm(type);
        }
    }

    /** Only the network wait is tried again after the system stopped it. */
    public static boolean shouldReschedule(int jobId) {
        return jobId == OperateTypeMapper.getJobId(110);
    }

    /** Tells the running job service that the job with this id is done. */
    public static void onJobFinished(int jobId) {
        Intent intent = new Intent(ACTION_UPDATE_FINISH).putExtra("jobId", jobId);
        LocalBroadcastManager.getInstance(UpdaterState.getAppContext()).sendBroadcast(intent);
    }

    /** Tells the running job service that all its jobs are done. */
    public static void jobFinished() {
        onJobFinished(-1);
    }
}
