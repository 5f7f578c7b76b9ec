/*
 * Exposes the limits, special values and sizes of Float, both as constants and as getters on one
 * shared instance.
 */
package unnamed;

public final class FloatCompanion {
    public static final float MAX_VALUE = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one; the most negative
     * is -MAX_VALUE.
     */
    public static final float MIN_VALUE = Float.MIN_VALUE;
    public static final float NEGATIVE_INFINITY = Float.NEGATIVE_INFINITY;
    public static final float NAN = Float.NaN;
    public static final float POSITIVE_INFINITY = Float.POSITIVE_INFINITY;
    public static final int SIZE_BITS = 32;
    public static final int SIZE_BYTES = 4;
    @NotNull
    public static final FloatCompanion INSTANCE = new FloatCompanion();

    public final float getMaxValue() {
        return Float.MAX_VALUE;
    }

    public final float getMinValue() {
        return Float.MIN_VALUE;
    }

    public final float getNegativeInfinity() {
        return Float.NEGATIVE_INFINITY;
    }

    public final float getNaN() {
        return Float.NaN;
    }

    public final float getPositiveInfinity() {
        return Float.POSITIVE_INFINITY;
    }
}
