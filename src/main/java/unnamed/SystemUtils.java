package unnamed;

/**
 * Inland devices must ask the user before downloading, so automatic download starts off there.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean needNotify() {
        return SystemPropertyUtils.isChinaRegion();
    }
}
