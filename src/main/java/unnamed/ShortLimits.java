package unnamed;

/**
 * Constant holder; only the shared INSTANCE is ever created here.
 */
public final class ShortLimits {
    /**
     * Full range of a 16-bit signed short: -2^15 to 2^15 - 1.
     */
    public static final short SHORT_MIN = -32768;
    public static final short SHORT_MAX = 32767;
    public  static final int SMALL_INT=2;
    public static final int HEX_RADIX=16;
    @NotNull
    public static final ShortLimits INSTANCE = new ShortLimits();

    // Empty holder that only carries the version annotation.
    @SinceVersion(version = "1.3")
    public static void coolDown() {
    }

    // Empty holder that only carries the version annotation.
    @SinceVersion(version = "1.3")
    public static void versionMarker() {
    }
}
