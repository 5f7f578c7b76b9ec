/*
 * Logs Wi-Fi state broadcasts and records start type 1008. On debuggable builds it also logs the
 * current network type.
 */
package com.hihonor.updater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger2;
import unnamed.NetworkTypeUtils;
import unnamed.PackageUtils;
import unnamed.UpdaterState;

/**
 * WIFI状态改变广播接收器
 */

public class WifiStateChangeReceiver extends BroadcastReceiver {
    /**
     * Taken from the runtime class, so subclasses log under their own simple name.
     */
    public final String logTag = getClass().getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger2.info(logTag, "onReceive action=" + intent.getAction());
        UpdaterState.setProcessStartType(1008);
        if (PackageUtils.isDebuggable()) {
            int netType = NetworkTypeUtils.getNetworkType(context.getApplicationContext());
            Logger2.info(logTag, "onReceive action=" + intent.getAction() + "  netType=" + netType);
        }
    }
}
