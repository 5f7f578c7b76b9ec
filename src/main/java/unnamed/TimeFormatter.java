/*
 * Date helpers that format millisecond timestamps with one shared formatter, build calendars for
 * the start of today and of tomorrow, and test whether a calendar's time of day lies between two
 * hour-and-minute bounds, including ranges that wrap past midnight. The $default methods fill in
 * the current time when an optional argument is left out.
 */
package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    @NotNull
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    @NotNull
    public static final SimpleDateFormat DATE_FORMAT;
    @NotNull
    public static final TimeFormatter INSTANCE;

    @NotNull
    public static final String TAG = "DateUtil";

    @JvmStatic
    @NotNull
    public static final String formatTimestamp(long j) {
        String format;
        // SimpleDateFormat is not thread-safe, so every call uses the one shared instance under
        // its own lock.
        synchronized (DATE_FORMAT) {
            format = DATE_FORMAT.format(new Date(j));
        }
        Intrinsics.checkNotNullExpressionValue(format, "SIMPLE_DATE_FORMAT.format(Date(timestamp))");
        return format;
    }

    public static /* synthetic */ String formatTimestamp$default(long j, int i, Object obj) {
        // Bit 1 of the mask marks the timestamp as omitted, and the current time is formatted
        // instead.
        if ((i & 1) != 0) {
            j = System.currentTimeMillis();
        }
        return formatTimestamp(j);
    }

    @JvmStatic
    @NotNull
    public static final Calendar getTodayStartCalendar() {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result
        // is local midnight at the start of today.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        return instance;
    }

    @JvmStatic
    @NotNull
    public static final Calendar getTomorrowCalendar() {
        Calendar todayStartCalendar = getTodayStartCalendar();
        // Field 5 is DATE, so this moves one day forward to tomorrow's midnight.
        todayStartCalendar.add(5, 1);
        return todayStartCalendar;
    }

    @JvmStatic
    @NotNull
    public static final Pair<Long, Long> getTomorrowInterval() {
        long timeInMillis = getTomorrowCalendar().getTimeInMillis();
        // 23h59m after the start of tomorrow
        long tomorrowEnd = 86340000 + timeInMillis;
        Logger2.l(TAG, "getTomorrowIntervalTime, tomorrowStart: " + timeInMillis + "  ,tomorrowEnd: " + tomorrowEnd);
        return new Pair<>(Long.valueOf(timeInMillis), Long.valueOf(tomorrowEnd));
    }

    public final boolean isInTimeRange(int i, int i2, int i3, int i4, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // A start later than the end means the range crosses midnight, so it is split in two: for
        // 22:00 to 06:00, 23:30 matches the first part, 03:00 matches the second and 12:00 matches
        // neither.
        if (i > i3 || (i == i3 && i2 > i4)) {
            if (!(isWithinRange(calendar, i, i2, 23, 59) || isWithinRange(calendar, 0, 0, i3, i4))) {
                return false;
            }
        } else if (!isWithinRange(calendar, i, i2, i3, i4)) {
            return false;
        }
        return true;
    }

    public static /* synthetic */ boolean isInTimeRange$default(TimeFormatter timeFormatter, int i, int i2, int i3, int i4, Calendar calendar, int i5, Object obj) {
        // Bit 16 marks the calendar as omitted, so the current time is tested.
        if ((i5 & 16) != 0) {
            calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        }
        return timeFormatter.isInTimeRange(i, i2, i3, i4, calendar);
    }

    public final boolean isWithinRange(Calendar calendar, int i, int i2, int i3, int i4) {
        Calendar instance = Calendar.getInstance();
        // Both bounds copy the calendar's time and change only hour and minute, so their seconds
        // and milliseconds equal those of the tested time. Both ends are therefore inclusive to
        // the minute: 06:00:59 is still inside a range ending at 06:00.
        instance.setTimeInMillis(calendar.getTimeInMillis());
        instance.set(11, i);
        instance.set(12, i2);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(calendar.getTimeInMillis());
        instance2.set(11, i3);
        instance2.set(12, i4);
        return calendar.compareTo(instance) >= 0 && calendar.compareTo(instance2) <= 0;
    }

    static {
        TimeFormatter timeFormatter = new TimeFormatter();
        INSTANCE = timeFormatter;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        DATE_FORMAT = simpleDateFormat;
    }
}
