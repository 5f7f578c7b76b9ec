/*
 * Schedules exact wake-up alarms that broadcast to AlarmTimerUpdateReceiver, either a daily
 * timer-update alarm (type 102) or an install alarm (type 103). The volatile flag
 * installAlarmSetCompleted records that an install alarm is pending; it is written under LOCK, and
 * the cold-start path checks it twice so it does not replace that alarm. resetTimerUpdateAlarm
 * clears the flag and goes back to the daily alarm. Each schedule first cancels a matching earlier
 * alarm, then sets the new one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.receiver.AlarmTimerUpdateReceiver;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AlarmTimerManager {
    public static final String TAG = "AlarmTimerManager";
    public static final String KEY_UUID = "uuid";
    public static final String ALARM_TYPE_KEY = "ALARM_TYPE_KEY";
    public static final String TARGET_TIMESTAMP_KEY = "targetTimestamp";
    public static final int ALARM_TYPE_DEFAULT = 101;
    public static final int ALARM_TYPE_TIMER_UPDATE = 102;
    public static final int ALARM_TYPE_INSTALL = 103;
    public static final int REQUEST_CODE_TIMER = 102;
    /**
     * Volatile so the unlocked fast-path checks see values written under LOCK by other threads.
     */
    public static volatile boolean installAlarmSetCompleted = false;
    /**
     * Thirty minutes, 1,800,000 ms, the least lead time given to a daily alarm.
     */
    public static final long MIN_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public static final Object LOCK = new Object();

    /**
     * Every call puts a fresh random UUID in the extras; the target timestamp extra is added only
     * when positive.
     */
    public static PendingIntent buildPendingIntent(Context context, int alarmType, long targetTimestamp) {
        Intent intent = new Intent(context, AlarmTimerUpdateReceiver.class);
        try {
            // A failure here is logged and the intent is still built and used.
            intent.setPackage(context.getPackageName());
        } catch (Throwable e) {
            Logger2.logError(TAG, "setPackage error " + e);
        }
        intent.putExtra(ALARM_TYPE_KEY, alarmType);
        String uuid = UUID.randomUUID().toString();
        Logger2.logDebug(TAG, "buildPendingIntent: uuid = " + uuid);
        intent.putExtra(KEY_UUID, uuid);
        if (targetTimestamp > 0) {
            intent.putExtra(TARGET_TIMESTAMP_KEY, targetTimestamp);
        }
        // Request code is always 102 whatever the alarm type, and the intent differs only in
        // extras, which PendingIntent matching ignores; so cancelling this intent removes an
        // earlier alarm of either type.
        return PendingIntent.getBroadcast(context, 102, intent, PendingIntentFlags.getDefaultFlags());
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        Logger2.logInfo(TAG, "cancelAlarm()");
        if (context == null || pendingIntent == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        if (alarmManager == null) {
            Logger2.logWarn(TAG, "cancelAlarm() alarmManager is null ");
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Inside the primary time range the trigger is now plus a random offset from the first
     * configured range; outside it, the next daily time.
     */
    public static long getNextTriggerTime() {
        if (AppConfigManager.isInPrimaryTimeRange()) {
            long[][] alarmRanges = AppConfigManager.getAlarmRanges();
            Random random = new SecureRandom();
            long[] firstRange = alarmRanges[0];
            // random offset within the first configured range
            long offset = random.nextInt((int) (firstRange[1] - firstRange[0])) + alarmRanges[0][0];
            return System.currentTimeMillis() + offset;
        }
        return getNextDailyTime();
    }

    /**
     * Returns 0 when no next calendar exists, which callers treat as no alarm.
     */
    public static long getNextDailyTime() {
        Calendar nextCalendar = CalendarHelper.getNextCalendar();
        if (nextCalendar == null) {
            return 0L;
        }
        long timeInMillis = nextCalendar.getTimeInMillis();
        // The 30 minutes are added to the calendar time, not to now: a time 10 minutes away
        // becomes 40 minutes away.
        if (timeInMillis < System.currentTimeMillis() + MIN_INTERVAL_MILLIS) {
            Logger2.logWarn(TAG, "getNextRandomTime: less than minimum interval.");
            timeInMillis += MIN_INTERVAL_MILLIS;
        }
        return timeInMillis;
    }

    public static boolean isInstallAlarmSet() {
        return installAlarmSetCompleted;
    }

    /** At a cold start the next daily timer alarm is scheduled, unless an install alarm is set. */
    public static void init() {
        postColdStartAlarm();
    }

    public static void postColdStartAlarm() {
        // Scheduling runs on the executor, off the caller's thread.
        AsyncExecutor.execute(() -> {
            setColdStartTimerAlarm();
        });
    }

    public static void setColdStartTimerAlarm() {
        // This check is repeated under LOCK, so it cannot race with setInstallAlarm.
        if (isInstallAlarmSet()) {
            Logger2.logWarn(TAG, "setColdStartTimerAlarm: had idle alarm.");
            return;
        }
        Logger2.logInfo(TAG, "setColdStartTimerAlarm()");
        synchronized (LOCK) {
            if (isInstallAlarmSet()) {
                Logger2.logWarn(TAG, "setColdStartTimerAlarm: had idle alarm.");
                return;
            }
            // Set while holding LOCK, so setInstallAlarm cannot set its flag between the check and
            // this call.
            setTimerUpdateAlarm();
        }
    }

    public static void postInstallAlarm() {
        // The context is taken on the calling thread and captured by the task.
        Context appContext = UpdaterState.getAppContext();
        // Unlocked fast check; setInstallAlarm checks again under LOCK before scheduling.
        if (isInstallAlarmSet()) {
            Logger2.logDebug(TAG, "alarm have been set");
        } else {
            AsyncExecutor.executeAsync(() -> {
                setInstallAlarm(appContext);
            });
        }
    }

    public static void setInstallAlarm(Context context) {
        synchronized (LOCK) {
            if (!isInstallAlarmSet()) {
                Logger2.logInfo(TAG, "setInstallAlarm start");
                long nextTriggerTime = getNextTriggerTime();
                PendingIntent buildPendingIntent = buildPendingIntent(context, 103, nextTriggerTime);
                // Clears any earlier alarm of either type, then sets the install alarm and marks
                // it pending.
                cancelAlarm(context, buildPendingIntent);
                setAlarm(context, nextTriggerTime, buildPendingIntent, 103);
                // The flag is set once setAlarm returns, which also happens when setAlarm only
                // logged a missing AlarmManager or an error.
                setInstallAlarmSet(true);
            } else {
                Logger2.logDebug(TAG, "alarm have been set");
            }
        }
    }

    public static void resetTimerUpdateAlarm() {
        Logger2.logInfo(TAG, "resetTimerUpdateAlarm");
        synchronized (LOCK) {
            // Cleared first so later cold starts will schedule the daily alarm again.
            setInstallAlarmSet(false);
            setTimerUpdateAlarm();
        }
    }

    public static void setTimerUpdateAlarm() {
        Logger2.logInfo(TAG, "setTimerUpdateAlarm");
        long nextDailyTime = getNextDailyTime();
        // With no next daily time nothing is cancelled or set, so any existing alarm stays.
        if (nextDailyTime <= 0) {
            Logger2.logInfo(TAG, "setTimerUpdateAlarm: not alarm");
            return;
        }
        Context appContext = UpdaterState.getAppContext();
        PendingIntent buildPendingIntent = buildPendingIntent(appContext, 102, nextDailyTime);
        cancelAlarm(appContext, buildPendingIntent);
        setAlarm(appContext, nextDailyTime, buildPendingIntent, 102);
    }

    public static void setAlarm(Context context, long triggerAtMillis, PendingIntent pendingIntent, int alarmType) {
        try {
            Logger2.logInfo(TAG, "setAlarm() alarmType=" + alarmType + " triggerAtMillis=" + TimeFormatter.formatTimestamp(triggerAtMillis));
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (alarmManager == null) {
                Logger2.logWarn(TAG, "setAlarm() alarmManager is null ");
            } else {
                // Type 0 is RTC_WAKEUP: wall-clock time that wakes the device, and this call fires
                // even in idle mode.
                alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
            }
        } catch (Throwable e) {
            // Any Throwable, such as a SecurityException when exact alarms are not allowed, is
            // logged and not rethrown.
            Logger2.logErrorWithThrowable(TAG, "setAlarm error ", e);
        }
    }

    public static void setInstallAlarmSet(boolean completed) {
        Logger2.logInfo(TAG, "setInstallAlarmSetCompleted " + completed);
        installAlarmSetCompleted = completed;
    }
}
