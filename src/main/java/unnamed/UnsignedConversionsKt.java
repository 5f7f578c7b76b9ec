/*
 * Converts signed integer values to UByte by keeping only the low 8 bits, which the narrowing byte
 * casts do by dropping the higher bits.
 */
package unnamed;

public final class UnsignedConversionsKt {
    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final byte byteToUByte(byte b) {
        return UByte.constructorImpl(b);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final byte intToUByte(int i) {
        // Example: 300 keeps 300 & 0xFF = 44, and -1 becomes the byte whose unsigned value is 255.
        return UByte.constructorImpl((byte) i);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final byte longToUByte(long j) {
        return UByte.constructorImpl((byte) j);
    }

    @SinceKotlin(version = "1.5")
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    @InlineOnly
    public static final byte shortToUByte(short s) {
        return UByte.constructorImpl((byte) s);
    }
}
