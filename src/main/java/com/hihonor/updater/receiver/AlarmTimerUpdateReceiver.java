/*
 * Handles alarm broadcasts off the main thread: onReceive hands the intent to a background
 * executor, and handleAlarm reads the ALARM_TYPE_KEY extra, records a start type and picks a
 * report code. Types 102 and 103 run the update setup first, while 101 must pass the
 * broadcast-time check; any other type is dropped. Each accepted type then stops if a download or
 * install is active, and otherwise sets the pending-update flag and dispatches an event chosen by
 * type.
 */
package com.hihonor.updater.receiver;

import unnamed.UpdateCondition;

import unnamed.TimeFormatter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import unnamed.AppAutoUpdateController;
import unnamed.AsyncExecutor;
import unnamed.DeviceUtils;
import unnamed.DownCheckUtils;
import unnamed.Logger2;
import unnamed.ReportManager;
import unnamed.SafeIntent;
import unnamed.UpdateSetupHelper;
import unnamed.UpdaterState;

/**
 * 定时定点广播接收器
 */

public class AlarmTimerUpdateReceiver extends BroadcastReceiver {
    public static final String TAG = "AlarmTimerUpdateReceiver";

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent == null) {
            Logger2.warn(TAG, "onReceive() intent is null");
            return;
        }

        // The intent is captured by the lambda and read later on the executor thread.
        AsyncExecutor.execute(() -> handleAlarm(intent));
    }

    public static void handleAlarm(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction2();
        Logger2.debug(TAG, "onReceive: uuid = " + safeIntent.getStringExtra2("uuid"));
        // A missing extra gives -1, which falls to the unknown-type branch and returns.
        final int alarmType = safeIntent.getIntExtra2("ALARM_TYPE_KEY", -1);
        Logger2.info(TAG, "onReceive() action=" + action + " alarmType=" + alarmType + " isDeviceIdleMode="
                + DeviceUtils.isDeviceIdle());
        // Carries the per-type report code into the shared busy check below.
        int code;
        if (alarmType == 102) {
            UpdaterState.setProcessStartType(1007);
            long expectedDate = safeIntent.getLongExtra("targetTimestamp", 0L);
            Logger2.info(TAG, "onReceive: alarmType=" + alarmType + ", expectedDate=" + TimeFormatter.formatTimestamp(expectedDate));
            if (expectedDate > 0) {
                // Lateness in whole minutes, truncated by integer division: firing 150000 ms after
                // the target gives 2, and firing early gives a negative value.
                long offsetMin = (System.currentTimeMillis() - expectedDate) / TimeUnit.MINUTES.toMillis(1L);
                UpdaterState.setAlarmOffsetMinute2(offsetMin);
            } else {
                Logger2.warn(TAG, "onReceive: targetTimestamp is invalid, " + expectedDate);
            }
            UpdateSetupHelper.setup();
            code = 105;
        } else if (alarmType == 103) {
            UpdaterState.setProcessStartType(1012);
            UpdateSetupHelper.setup();
            code = 131;
        } else if (alarmType == 101) {
            UpdaterState.setProcessStartType(1006);
            // Only type 101 checks broadcast timing; on failure it reports and clears the flag
            // without reaching the busy check.
            if (UpdateCondition.isBroadcastTimeInvalid()) {
                ReportManager.getInstance().reportCounts(103, 4020);
                Logger2.warn(TAG, "onReceive()  broadCast time internal Invalid");
                UpdaterState.setPendingUpdate(false);
                return;
            }
            code = 103;
        } else {
            Logger2.warn(TAG, "onReceive: unknown alarm type, " + alarmType);
            return;
        }

        // Shared by all three accepted types; an active download or install cancels the run and
        // reports with the code chosen above.
        if (DownCheckUtils.checkIsHasDownloadingOrInstalling()) {
            ReportManager.getInstance().reportCounts(code, 4022);
            Logger2.warn(TAG, "onReceive() has downloading or installing");
            UpdaterState.setPendingUpdate(false);
            return;
        }

        // Set true only after both checks pass; the early returns set it false, or leave it
        // untouched for unknown types.
        UpdaterState.setPendingUpdate(true);
        // 101 maps to the delay event, while 102 and 103 map to the timer event.
        if (alarmType == 101) {
            AppAutoUpdateController.dispatchBusiness2("delayAlarmStart");
        } else if (alarmType == 102
                || alarmType == 103) {
            AppAutoUpdateController.dispatchBusiness2("timerAlarmStart");
        }
    }
}
