/*
 * Counts Wi-Fi use by task id. A high-performance Wi-Fi lock is acquired when a requester is added
 * and released once no requester ids remain. Every method that touches the lock or the id set
 * synchronizes on the singleton.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.HashSet;

public class WifiLockManager {
    public static final String TAG = "WifiLocKManager";

    public static final String WIFI_LOCK_NAME = "updater_wifi_locak";

    public static class InstanceHolder {
        public static WifiLockManager INSTANCE = new WifiLockManager();
    }

    public static WifiLockManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public WifiManager.WifiLock wifiLock;
    /**
     * Set semantics: adding the same id twice counts once, so a single removal of that id can
     * release the lock.
     */
    public HashSet<String> heldTags = new HashSet<>();

    private WifiLockManager() {
    }

    public final void acquireWifiLock() {
        synchronized (this) {
            try {
                // The lock is created lazily on first acquire. A failure while creating it is
                // caught and logged below.
                if(wifiLock == null) {
                    createWifiLock2();
                }
                // WifiLock is reference counted by default. Acquiring only when the lock is not
                // already held keeps a single acquire, so one release frees it.
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                    Logger2.info(TAG, "acquire");
                }
            } catch (Exception e) {
                Logger2.errorWithCause(TAG, "acquire error", e);
            }
        }
    }

    public final void createWifiLock2() {
        Context appContext = UpdaterState.getAppContext();
        WifiManager wifiManager =
                (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_NAME);
    }

    public final void releaseWifiLock() {
        synchronized (this) {
            try {
                if (wifiLock != null) {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                        Logger2.info(TAG, "release");
                    }
                }
            } catch (Exception e) {
                Logger2.errorWithCause(TAG, "release error", e);
            }
        }
    }

    public void removeRequester(String taskId) {
        synchronized (this) {
            if(heldTags.contains(taskId)) {
                heldTags.remove(taskId);
            }
            // The release also runs for an id that was never added, whenever the set is empty.
            if(heldTags.isEmpty()) {
                releaseWifiLock();
            }
        }
    }

    public void addRequester(String taskId) {
        synchronized (this) {
            heldTags.add(taskId);
            acquireWifiLock();
        }
    }
}
