/*
 * Date and time helpers built on the system clock and the default time zone and locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * today uses this shared formatter only through formatDate, which locks on it because a
     * SimpleDateFormat keeps mutable state while formatting.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 获取当前的秒级时间戳
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String today() {
        return formatDate(dateFormat, System.currentTimeMillis());
    }

    /**
     * Shifts the current date by dateOffset days, then pins the clock time; offset 1 with 0, 0, 0
     * gives tomorrow's midnight in epoch millis.
     */
    public static long getTimeAtOffset(int dateOffset, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, dateOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String formatTime(String format, long time) {
        // A new formatter per call needs no lock, unlike the shared one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatDate(SimpleDateFormat format, long time) {
        synchronized (format) {
            return format.format(new Date(time));
        }
    }
}
