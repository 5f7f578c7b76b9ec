/*
 * Static unsigned min and max over values held in the bits of a plain int or long. Every method
 * forwards its two arguments unchanged to the matching UnsignedMathHelper method and returns that
 * result. The comparison itself is left to the helper.
 */
package unnamed;

public final class UnsignedMathKt extends UnsignedMathHelper {

    @SinceVersion(
            version = "1.5"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static int minUInt(int a, int b) {
        return UnsignedMathHelper.minUInt(a, b);
    }

    @SinceVersion(
            version = "1.5"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static long minULong(long a, long b) {
        return UnsignedMathHelper.minULong(a, b);
    }

    @SinceVersion(
            version = "1.5"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static int maxUInt(int a, int b) {
        return UnsignedMathHelper.maxUInt(a, b);
    }

    @SinceVersion(
            version = "1.5"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static long maxULong(long a, long b) {
        return UnsignedMathHelper.maxULong(a, b);
    }
}
