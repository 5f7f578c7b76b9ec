/*
 * Marks the process as started by power connection: it records start type 1005, sets the
 * power-connected flag and dispatches the powerConnected event, all on the broadcast thread.
 */
package com.hihonor.updater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppAutoUpdateController;
import unnamed.Logger2;
import unnamed.UpdaterState;

/**
 * 充电状态改变广播
 */

public class PowerConnectedReceiver extends BroadcastReceiver {
    public static final String TAG = "PowerConnectedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger2.warn(TAG, "onReceive() intent is null");
            return;
        }
        UpdaterState.setProcessStartType(1005);
        Logger2.info(TAG, "onReceive() action=" + intent.getAction());
        //启动收到充电广播标志位
        UpdaterState.setPowerConnectedStart(true);
        AppAutoUpdateController.dispatchBusiness2("powerConnected");
    }
}
