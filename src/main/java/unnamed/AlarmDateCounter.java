/*
 * Keeps a per-day count of alarm starts, persisted in shared preferences under two keys. Every
 * read and write first compares the stored date with DateUtils.today(), so a count from an earlier
 * day is never returned; a stale date resets the count to 0. One instance is shared through a
 * lazily loaded holder class.
 */
package unnamed;

public class AlarmDateCounter {
    public static final String KEY_ALARM_DATE = "sp_key_alarm_date";
    public static final String KEY_ALARM_START_COUNT = "sp_key_alarm_start_count";

    public String lastAlarmDate;
    public int alarmStartCount;

    public AlarmDateCounter() {
        lastAlarmDate = SharedPrefsUtils.getString2(KEY_ALARM_DATE, null);
        alarmStartCount = SharedPrefsUtils.getIntWithDefault(KEY_ALARM_START_COUNT, 0);
        // Restores the loaded values, then immediately discards them if they belong to an earlier
        // day.
        resetIfNewDay();
    }

    public static AlarmDateCounter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getLastAlarmDate() {
        resetIfNewDay();
        return lastAlarmDate;
    }

    public int getAlarmStartCount() {
        resetIfNewDay();
        return alarmStartCount;
    }

    public void recordAlarmStart() {
        String today = DateUtils.today();
        if (!today.equals(lastAlarmDate)) {
            setLastAlarmDate(today);
            setAlarmStartCount(1);
        } else {
            // Same day: the pre-increment updates the field, then the setter stores and persists
            // it, e.g. 2 becomes 3.
            setAlarmStartCount(++alarmStartCount);
        }
    }

    public final void setLastAlarmDate(String date) {
        lastAlarmDate = date;
        SharedPrefsUtils.putString2(KEY_ALARM_DATE, date);
    }

    public final void setAlarmStartCount(int count) {
        alarmStartCount = count;
        SharedPrefsUtils.putInt2(KEY_ALARM_START_COUNT, count);
    }

    public final void resetIfNewDay() {
        String today = DateUtils.today();
        if (!today.equals(lastAlarmDate)) {
            setLastAlarmDate(today);
            setAlarmStartCount(0);
        }
    }

    public static class SingletonHolder {
        public static final AlarmDateCounter INSTANCE = new AlarmDateCounter();
    }
}
