/*
 * Builds unsigned int and long ranges by passing both endpoint values unchanged to the matching
 * UnsignedRangeBase method.
 */
package unnamed;

public final class UnsignedRangesKt extends UnsignedRangeBase {
    @SinceKotlin(version = "1.5")
    @NotNull
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    public static UIntRange uintRangeTo(int i, int i2) {
        return UnsignedRangeBase.uintRangeTo(i, i2);
    }

    @SinceKotlin(version = "1.5")
    @NotNull
    @WasExperimental(markerClass = {ExperimentalUnsignedTypes.class})
    public static ULongRange ulongRangeTo(long j, long j2) {
        return UnsignedRangeBase.ulongRangeTo(j, j2);
    }
}
