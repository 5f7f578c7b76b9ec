/*
 * Converts Java primitives to the long that holds a Kotlin unsigned long. Byte, short, int and
 * long values go through ULong.l, while double and float go through UnsignedKt.doubleToULong.
 */
package unnamed;

public final class UnsignedConversionsKt2 {
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long byteToULong(byte b) {
        return ULong.l(b);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long doubleToULong(double d) {
        return UnsignedKt.doubleToULong(d);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long floatToULong(float f) {
        // Widening float to double is exact, so the result matches doubleToULong called on the
        // same value.
        return UnsignedKt.doubleToULong(f);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long intToULong(int i) {
        return ULong.l(i);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long longToULong(long j) {
        // The long is handed on unchanged, so all 64 bits reach ULong.l as given.
        return ULong.l(j);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final long shortToULong(short s) {
        return ULong.l(s);
    }
}
