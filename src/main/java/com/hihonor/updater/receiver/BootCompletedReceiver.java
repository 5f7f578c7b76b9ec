/*
 * Starts an update check after boot: onReceive records start type 1004 on the broadcast thread and
 * queues handleBootCompleted on a background executor. That method runs two gates in order,
 * broadcast timing and then any active download or install. Either failure reports with code 102
 * and clears the pending-check flag; only when both pass is the flag set and the boot-up event
 * dispatched.
 */
package com.hihonor.updater.receiver;

import unnamed.UpdateCondition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppAutoUpdateController;
import unnamed.AsyncExecutor;
import unnamed.DownCheckUtils;
import unnamed.Logger2;
import unnamed.ReportManager;
import unnamed.UpdaterState;

/**
 * 开机完成广播，启动自动更新检测
 */

public class BootCompletedReceiver extends BroadcastReceiver {
    public static final String TAG = "BootCompletedReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            Logger2.warn(TAG, "onReceive() intent is null");
            return;
        }
        // Recorded before the background work, so the start type is set even when that work
        // returns early.
        UpdaterState.setProcessStartType(1004);
        Logger2.info(TAG, "onReceive() action=" + intent.getAction());
        AsyncExecutor.execute(BootCompletedReceiver::handleBootCompleted);
    }

    public static void handleBootCompleted() {
        if (UpdateCondition.isBroadcastTimeInvalid()) {
            ReportManager.getInstance().reportCounts(102, 4020);
            Logger2.warn(TAG, "onReceive()  broadCast time internal Invalid");
            UpdaterState.setPendingCheck(false);
            return;
        }

        if (DownCheckUtils.checkIsHasDownloadingOrInstalling()) {
            ReportManager.getInstance().reportCounts(102, 4022);
            Logger2.warn(TAG, "onReceive() has downloading or installing");
            UpdaterState.setPendingCheck(false);
            return;
        }
        UpdaterState.setPendingCheck(true);
        AppAutoUpdateController.dispatchBusiness2("bootUpStart");
    }
}
