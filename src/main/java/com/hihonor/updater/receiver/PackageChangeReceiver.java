/*
 * Reacts to package removals for apps tracked by the third-party download manager.
 * registerReceiver creates an instance and keeps it in a static field so that unregisterReceiver
 * can remove it. Removal intents are handled on a background thread, which takes the package name
 * from the data URI. If the record has status 2012, the removal is confirmed after a one-second
 * wait, and the record is then reset and listeners are notified.
 */
package com.hihonor.updater.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;

import unnamed.AppOpenManager;
import unnamed.AsyncExecutor;
import unnamed.Logger2;
import unnamed.PackageUtils;
import unnamed.PendingIntentFlags;
import unnamed.ServiceMsgHandler;
import unnamed.ThirdAppDownloadManager;

/**
 * 监听外部apk卸载广播
 */

public class PackageChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "PackageChangeReceiver";
    /**
     * Replaced on each registerReceiver call, so only the latest instance can be unregistered.
     */
    public static PackageChangeReceiver instance;

    @Override
    public void onReceive(Context context, final Intent intent) {
        // A null intent becomes the string null, which matches no action, so nothing is queued.
        String action = intent == null ? "null" : intent.getAction();
        Logger2.info(TAG, "onReceive() action=" + action);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            AsyncExecutor.execute(() -> handlePackageRemoved(intent));
        }
    }

    public static void handlePackageRemoved(Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        // For a package: URI, the scheme-specific part is the package name, so
        // package:com.example.app yields com.example.app.
        String packageName = intent.getData().getSchemeSpecificPart();
        Logger2.info(TAG, "removed packageName=" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Serialises removals so the check, sleep and recheck steps of two packages never
        // interleave; the sleep holds this lock.
        synchronized (PackageChangeReceiver.class) {
            ThirdAppDownloadManager.getInstance().waitRecordInitFinish();
            ThirdDownloadInfo downloadInfo = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
            if (downloadInfo != null) {
                int status = downloadInfo.getStatus();
                if (status == 2012) {
                    // 延时后再确认应用是否仍处于卸载状态
                    SystemClock.sleep(1000);

                    if (PackageUtils.getPackageInfo(packageName) != null) {
                        Logger2.info(TAG, "app is exist");
                        return;
                    }

                    // 再次确认一次是否是成功状态
                    ThirdDownloadInfo info = ThirdAppDownloadManager.getInstance().getDownloadInfo(packageName);
                    if (info != null && info.getStatus() == 2012) {
                        info.setCurrentSize(0);
                        ThirdAppDownloadManager.getInstance().updateDownloadStatus(info, -1, 0);
                        ServiceMsgHandler.getInstance()
                            .notifyAppChanged(info);
                        AppOpenManager.getInstance().onPackageRemoved(packageName);
                    } else {
                        Logger2.info(TAG, "downloadInfo info change");
                    }
                } else {
                    Logger2.info(TAG, "unsupport status=" + status);
                }
            }
        }
    }

    public static void registerReceiver(Context context) {
        instance = new PackageChangeReceiver();
        IntentFilter packagesFilter = new IntentFilter();
        packagesFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would not
        // match them.
        packagesFilter.addDataScheme("package");
        PendingIntentFlags.registerReceiver(context, instance, packagesFilter);
    }

    public static void unregisterReceiver(Context context) {
        if (instance != null) {
            try {
                context.unregisterReceiver(instance);
            } catch (Throwable tr) {
                Logger2.error(TAG, "unRegisterReceiver() error=", tr);
            }
        }
    }
}
