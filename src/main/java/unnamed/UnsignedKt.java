/*
 * Converts an int to UInt's representation via UInt.constructorImpl.
 */
package unnamed;

public final class UnsignedKt extends UnsignedBase {
    @InlineOnly
    public static int toUInt(int value) {
        return UInt.constructorImpl(value);
    }
}
