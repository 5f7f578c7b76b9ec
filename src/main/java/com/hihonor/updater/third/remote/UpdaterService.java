/*
 * Android service that hands client processes a binder whose three calls go unchanged to the
 * ServiceMsgHandler singleton. The same singleton is told when a client process unbinds and is
 * released when the service is destroyed. Creation initialises UpdaterState with this service, and
 * each bind records a start type there. Each start command briefly enters and then leaves the
 * foreground, using a notification that is built once and cached.
 */
package com.hihonor.updater.third.remote;

import unnamed.Logger2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.hihonor.updater.third.remote.data.Constants;

import unnamed.IUpdaterService;
import unnamed.Listener;
import unnamed.NotificationUtils;
import unnamed.ResponseInterface;
import unnamed.SafeIntent;
import unnamed.ServiceMsgHandler;
import unnamed.UpdaterState;

public class UpdaterService extends Service {
    public static final String TAG = "UpdaterService";
    /**
     * Built on the first start command and reused on later ones; it stays null if building throws,
     * so the next start tries again.
     */
    public Notification foregroundNotification;
    /**
     * A single binder is returned to every client, so the package name each method passes along is
     * the only caller identity the handler gets here.
     */
    public IUpdaterService binder = new IUpdaterService() {
        @Override
        public String sendCommand(String packageName, int command, String data) throws RemoteException {
            return ServiceMsgHandler.getInstance().sendCommand(packageName, command, data);
        }

        @Override
        public void dispatchCommand(String packageName, int command, String data, ResponseInterface callback) throws RemoteException {
            ServiceMsgHandler.getInstance().dispatchCommand(packageName, command, data, callback);
        }

        @Override
        public void registerListener(String packageName, Listener listener) throws RemoteException {
            ServiceMsgHandler.getInstance().registerListener(packageName, listener);
        }
    };

    public final void tryStartForeground() {
        try {
            if (foregroundNotification == null) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                foregroundNotification =
                        NotificationUtils.createDownloadBuilder(getApplicationContext(), notificationManager).build();
            }
            // Enters the foreground with notification id 1, then stopForeground(true) leaves it at
            // once and removes that notification.
            startForeground(1, foregroundNotification);
            stopForeground(true);
        } catch (Throwable e) {
            Logger2.e(TAG, "tryStartForeground error " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UpdaterState.init(this);
        Logger2.i(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.i(TAG, "onStartCommand");
        Logger2.d(TAG, "onStartCommand intent=" + intent);
        tryStartForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        // The caller's process name comes from an intent extra and is only logged here, while
        // onUnbind passes the same extra on to the handler.
        String processName = safeIntent.getStringExtra2(Constants.Params.CALL_PROCESS_NAME);
        Logger2.i(TAG, "onBind " + processName);
        Logger2.d(TAG, "onBind intent=" + intent);
        UpdaterState.setProcessStartType(1011);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.d(TAG, "onUnbind intent=" + intent);
        String processName = new SafeIntent(intent).getStringExtra2(Constants.Params.CALL_PROCESS_NAME);
        Logger2.i(TAG, "onUnbind " + processName);
        // Tells the handler which caller process went away, keyed by the name that caller put in
        // its intent.
        ServiceMsgHandler.getInstance().onDisconnected(processName);
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Logger2.i(TAG, "onRebind");
        Logger2.d(TAG, "onRebind intent=" + intent);
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        Logger2.i(TAG, "onDestroy");
        super.onDestroy();
        // Runs after super.onDestroy, releasing the handler once for each time the service is
        // destroyed.
        ServiceMsgHandler.getInstance().release();
    }
}
