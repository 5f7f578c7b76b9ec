package unnamed;

import android.content.Context;

/**
 * The daily update alarm: set again after it fires; the install alarm is dropped once an
 * install has run.
 */
public final class UpdateSetupHelper {
    private UpdateSetupHelper() {
    }

    public static void setup() {
        AlarmTimerManager.resetTimerUpdateAlarm();
    }

    public static void cancelAlarm() {
        Context context = UpdaterState.getAppContext();
        AlarmTimerManager.cancelAlarm(context, AlarmTimerManager.buildPendingIntent(context, 103, 0L));
        AlarmTimerManager.setInstallAlarmSet(false);
    }
}
