/*
 * Static helpers that box each Java primitive type into its wrapper object.
 */
package unnamed;

public final class PrimitiveBoxingKt {
    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Boolean boxBoolean(boolean value) {
        // Boolean.valueOf returns one of two shared instances, so repeated calls with the same
        // value give the identical object. boxByte likewise uses the cached Byte values.
        return Boolean.valueOf(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Byte boxByte(byte value) {
        return Byte.valueOf(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Character boxChar(char value) {
        // This and the following helpers use constructors, so each call returns a new object, and
        // == between two results is false even for equal values.
        return new Character(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Double boxDouble(double value) {
        return new Double(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Long boxLong(long value) {
        return new Long(value);
    }

    @SinceKotlin(
            version = "1.3"
    )
    @InlineOnly
    @NotNull
    public static final Short boxShort(short value) {
        return new Short(value);
    }
}
