package unnamed;

import java.security.SecureRandom;
import java.util.Calendar;

/**
 * The next daily check time: a random minute in the night window 02:00 to 05:00, tomorrow
 * when today's window has passed.
 */
public final class CalendarHelper {
    public static final int WINDOW_START_HOUR = 2;
    public static final int WINDOW_MINUTES = 3 * 60;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CalendarHelper() {
    }

    public static Calendar getNextCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, WINDOW_START_HOUR);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.MINUTE, RANDOM.nextInt(WINDOW_MINUTES));
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }
}
