/*
 * Caches two system settings, the download switch and whether the device is provisioned, in
 * volatile fields. The getters re-read these from Settings.System until boot completes. The
 * singleton reads both settings in its constructor, and reads or writes that fail fall back to the
 * default value or are only logged.
 */
package unnamed;

import android.provider.Settings;

public class SettingDataManager {
    public static final String TAG = "SettingDataUtils";
    public static final String UPDATE_SERVICE_STATE_KEY = "sys_update_service_state";
    public static final String APP_BASIC_STATE_KEY = "sys_app_basic_state";
    public final int defaultDownloadSetting;
    public volatile int downloadSetting;
    public volatile boolean bootCompleted;
    public volatile boolean refreshed;

    public static class InstanceHolder {
        public static final SettingDataManager INSTANCE = new SettingDataManager();
    }

    public static SettingDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public SettingDataManager() {
        // Used when the download key is absent: 1 when no notification is needed, otherwise 0.
        defaultDownloadSetting = !SystemUtils.needNotify() ? 1 : 0;
        refreshDownloadSetting();
        refreshBootState();
    }

    public boolean isBootCompleted() {
        if (!bootCompleted) {
            refreshBootState();
        }
        return bootCompleted;
    }

    public boolean isDownloadEnabled() {
        // Downloads stay off until the device is provisioned; outside the inland region the stored
        // setting is not checked.
        if (!isBootCompleted()) {
            return false;
        }
        if (DeviceUtils.isInlandRegion()) {
            return getDownloadSetting() > 0;
        } else {
            return true;
        }
    }

    public int getDownloadSetting() {
        // Before boot the value is re-read on every call; after boot it is re-read once more and
        // then served from the cache.
        if (!bootCompleted) {
            refreshDownloadSetting();
        } else if (!refreshed) {
            refreshed = true;
            refreshDownloadSetting();
        }
        return downloadSetting;
    }

    public void setDownloadSetting(int setting) {
        Logger2.info(TAG, "setDownloadSetting value=" + setting);
        downloadSetting = setting;
        putSettingInt(UPDATE_SERVICE_STATE_KEY, setting);
    }

    public void refreshDownloadSetting() {
        downloadSetting = getSettingInt(UPDATE_SERVICE_STATE_KEY, defaultDownloadSetting);
        Logger2.info(TAG, "refreshDownloadSetting downloadSetting=" + downloadSetting);
    }

    public final void refreshBootState() {
        int state = getSettingInt("device_provisioned", 0);
        Logger2.info(TAG, "refreshBootState state=" + state);
        // isBootCompleted refreshes only while this flag is false, so once it turns true that
        // getter no longer re-reads the setting.
        bootCompleted = (state > 0);
    }

    public final int getSettingInt(String key, int defaultValue) {
        try {
            return Settings.System.getInt(UpdaterState.getAppContext().getContentResolver(), key, defaultValue);
        } catch (Throwable th) {
            Logger2.error(TAG, "Settings getInt error",  th);
            return defaultValue;
        }
    }

    public final void putSettingInt(String key, int value) {
        try {
            Settings.System.putInt(UpdaterState.getAppContext().getContentResolver(), key, value);
        } catch (Throwable th) {
            Logger2.error(TAG, "Settings putInt error",  th);
        }
    }
}
