/*
 * Sums iterables of unsigned bytes, shorts, ints and longs. Each element's bits are widened
 * without sign to the accumulator width and added with ordinary wrapping arithmetic. Overflow
 * therefore wraps modulo 2^32 or 2^64 instead of throwing. An empty iterable sums to 0, and a null
 * receiver fails the not-null check before iteration.
 */
package unnamed;

import java.util.Iterator;

public class UnsignedSumsKt {

    @SinceVersion(
            version = "1.5"
    )
    @JvmName(
            name = "sumOfUByte"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static final int sumOfUByte(@NotNull TypedIterable<UnsignedBytes> $this$sum$iv) {
        Intrinsics.checkNotNullParameter($this$sum$iv, "<this>");
        int sum$iv = 0;

        for (Iterator<UnsignedBytes> iterator = $this$sum$iv.iterator(); iterator.hasNext(); ) {
            UnsignedBytes element$iv = iterator.next();
            // Masking with 255 drops sign extension, so a stored -1 adds 255, not -1; three such
            // elements sum to 765.
            sum$iv = UInt.constructorImpl(sum$iv + UInt.constructorImpl(element$iv.getData() & 255));
        }

        return sum$iv;
    }

    @SinceVersion(
            version = "1.5"
    )
    @JvmName(
            name = "sumOfUInt"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static final int sumOfUInt(@NotNull TypedIterable<UInt> $this$sum$iv) {
        Intrinsics.checkNotNullParameter($this$sum$iv, "<this>");
        int sum$iv = 0;

        for (Iterator<UInt> iterator = $this$sum$iv.iterator(); iterator.hasNext(); ) {
            UInt element$iv = iterator.next();
            // Plain int addition: 0xFFFFFFFF plus 1 wraps to 0, which is the unsigned sum modulo
            // 2^32.
            sum$iv = UInt.constructorImpl(sum$iv + element$iv.getData());
        }

        return sum$iv;
    }

    @SinceVersion(
            version = "1.5"
    )
    @JvmName(
            name = "sumOfULong"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static final long sumOfULong(@NotNull TypedIterable<UnsignedLong> $this$sum$iv) {
        Intrinsics.checkNotNullParameter($this$sum$iv, "<this>");
        long sum$iv = 0L;

        for (Iterator<UnsignedLong> iterator = $this$sum$iv.iterator(); iterator.hasNext(); ) {
            UnsignedLong element$iv = iterator.next();
            // The same wrapping rule at 64 bits; the caller reads the long result as unsigned.
            sum$iv = UnsignedLong.wrap(sum$iv + element$iv.getData());
        }

        return sum$iv;
    }

    @SinceVersion(
            version = "1.5"
    )
    @JvmName(
            name = "sumOfUShort"
    )
    @OptIn(markerClass = UnsafeApi.class)
    public static final int sumOfUShort(@NotNull TypedIterable<UnsignedShorts> $this$sum$iv) {
        Intrinsics.checkNotNullParameter($this$sum$iv, "<this>");
        int sum$iv = 0;

        for (Iterator<UnsignedShorts> iterator = $this$sum$iv.iterator(); iterator.hasNext(); ) {
            UnsignedShorts element$iv = iterator.next();
            // Masking with 0xFFFF keeps 16 bits without sign, so a stored -1 adds 65535.
            sum$iv = UInt.constructorImpl(sum$iv + UInt.constructorImpl(element$iv.getData() & '\uffff'));
        }

        return sum$iv;
    }
}
