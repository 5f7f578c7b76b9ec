/*
 * Hash helpers that each produce an int for one numeric type: the integral inputs go through
 * UnsignedInt.of and the floating ones through UnsignedConversions.doubleToUInt.
 */
package unnamed;

public final class UnsignedHashKt {
    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int byteHashCode(byte value) {
        return UnsignedInt.of(value);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int shortHashCode(short value) {
        return UnsignedInt.of(value);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int intHashCode(int value) {
        return UnsignedInt.of(value);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int longHashCode(long value) {
        // The cast keeps only the low 32 bits, so longs that differ only in the upper half hash
        // alike. Example: 0x100000005L and 5L both pass 5.
        return UnsignedInt.of((int) value);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int doubleHashCode(double value) {
        return UnsignedConversions.doubleToUInt(value);
    }

    @SinceVersion(version = "1.5")
    @OptInMarker(markerClass = UnsignedTypesMarker.class)
    @Exposed
    public static final int floatHashCode(float value) {
        return UnsignedConversions.doubleToUInt(value);
    }
}
