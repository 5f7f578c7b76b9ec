package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * While the process works, turns the device's changes into auto-update operations: network
 * up or down, battery low or okay, power unplugged, and the update switch turned off.
 */
public final class PackageChangeRegistrar {
    public static final String TAG = "ConditionRegistrar";
    private static BroadcastReceiver receiver;
    private static ContentObserver switchObserver;
    private static int lastNetworkType = -1;

    private PackageChangeRegistrar() {
    }

    public static synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        Context app = context.getApplicationContext();
        lastNetworkType = NetworkTypeUtils.getNetworkType(app);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                onEvent(ctx, intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        PendingIntentFlags.registerReceiver(app, receiver, filter);
        switchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                SettingDataManager.getInstance().refreshDownloadSetting();
                if (!SettingDataManager.getInstance().isDownloadEnabled()) {
                    AppAutoUpdateController.dispatchBusiness2("switchesOff");
                }
            }
        };
        app.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(SettingDataManager.UPDATE_SERVICE_STATE_KEY), false, switchObserver);
        Logger2.info(TAG, "register");
    }

    static void onEvent(Context context, String action) {
        if (action == null) {
            return;
        }
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                int type = NetworkTypeUtils.getNetworkType(context);
                boolean wasConnected = lastNetworkType > 0;
                lastNetworkType = type;
                if (type == 0) {
                    AppAutoUpdateController.dispatchBusiness2("netDisconnected");
                } else if (!wasConnected) {
                    AppAutoUpdateController.dispatchBusiness2("netConnected");
                }
                break;
            case Intent.ACTION_BATTERY_LOW:
                AppAutoUpdateController.dispatchBusiness2("batteryLow");
                break;
            case Intent.ACTION_BATTERY_OKAY:
                AppAutoUpdateController.dispatchBusiness2("batteryOkay");
                break;
            case Intent.ACTION_POWER_DISCONNECTED:
                AppAutoUpdateController.dispatchBusiness2("powerDisconnected");
                break;
            default:
                break;
        }
    }

    public static synchronized void unregister(Context context) {
        Context app = context.getApplicationContext();
        if (receiver != null) {
            try {
                app.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger2.warn(TAG, "unregister: " + e.getMessage());
            }
            receiver = null;
        }
        if (switchObserver != null) {
            app.getContentResolver().unregisterContentObserver(switchObserver);
            switchObserver = null;
        }
    }

    /** The process is about to end: nothing more is listened to. */
    public static void onPrepareExit(Context context) {
        unregister(context);
    }
}
