/*
 * Date and date-time pattern strings shared as interface constants.
 */
package unnamed;

public interface DateFormats {
    String DATE_COMPACT = "yyyyMMdd";
    String DATE_SLASH = "yyyy/MM/dd";

    String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

}
