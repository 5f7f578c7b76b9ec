package unnamed;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IsoTimestamps {

    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss'.'SSS";

    public static SimpleDateFormat formatter;

    public static String timestamp() {
        try {
            // getOffset(System.currentTimeMillis()) gives the zone offset in effect now, including
            // daylight saving; /1000 turns millis into seconds.
            return LocalDateTime.now().atZone(ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)).toString();
        } catch (Throwable e) {
            try {
                // The formatter is created once on the first fallback and then kept in a shared
                // static.
                if (formatter == null) {
                    formatter = new SimpleDateFormat(PATTERN, Locale.getDefault());
                }
                String strRet = formatter.format(new Date());
                int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
                if (offset == 0) {
                    strRet = strRet + "Z";
                } else {

                    // Example: offset -19800 gives hour -5 and minute -30, so absolute values "05"
                    // and "30" give "-05:30".
                    int hour = offset / 3600;
                    int minute = (offset % 3600) / 60;
                    int absHour = Math.abs(hour);
                    int absMinute = Math.abs(minute);
                    String hourStr = String.valueOf(absHour);
                    String minuteStr = String.valueOf(absMinute);
                    if (absHour < 10) {
                        hourStr = "0" + hourStr;
                    }
                    if (absMinute < 10) {
                        minuteStr = "0" + minuteStr;
                    }
                    strRet = strRet + (offset > 0 ? "+" : "-") + hourStr + ":" + minuteStr;
                }
                return strRet;
            } catch (Throwable t) {
                // Returns "" when both the java.time path and the fallback fail.
                return "";
            }
        }
    }
}
