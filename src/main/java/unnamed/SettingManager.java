package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the settings page when the download setting changes from elsewhere (another page, the
 * agreement, the system).
 */
public final class SettingManager {
    public interface SettingChangeListener {
        void onSettingChanged(int setting);
    }

    private static final List<SettingChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static ContentObserver observer;
    private static long exitTime;

    private SettingManager() {
    }

    public static synchronized void addListener(SettingChangeListener listener) {
        LISTENERS.add(listener);
        if (observer == null) {
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    SettingDataManager.getInstance().refreshDownloadSetting();
                    int setting = SettingDataManager.getInstance().getDownloadSetting();
                    for (SettingChangeListener l : LISTENERS) {
                        l.onSettingChanged(setting);
                    }
                }
            };
            UpdaterState.getAppContext().getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(SettingDataManager.UPDATE_SERVICE_STATE_KEY), false, observer);
        }
    }

    public static synchronized void removeListener(SettingChangeListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && observer != null) {
            UpdaterState.getAppContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** When the settings page was last left (0 while it is being left). */
    public static void setExitTime(long time) {
        exitTime = time;
    }
}
