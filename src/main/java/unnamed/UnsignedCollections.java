/*
 * Adds up Iterables of UByte, UShort, UInt and ULong values, and copies Collections of these types
 * into primitive arrays. Each sum runs in a Java int, or a long for ULong, so it wraps on
 * overflow. Each array is sized from collection.size() and filled in iteration order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class UnsignedCollections {
    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUByte")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final int sumOfUByte(@NotNull Iterable<UByte> iterable) {
        Intrinsics.p(iterable, "<this>");
        int sum = 0;
        Iterator<UByte> it = iterable.iterator();
        while (it.hasNext()) {
            // The & 255 keeps only the low 8 bits, so a value of -1 adds 255. Elements -1 and 1
            // give 255 + 1 = 256 before UInt.l is applied.
            sum = UInt.l(sum + UInt.l(it.next().j0() & 255));
        }
        // An empty iterable skips the loop and returns 0.
        return sum;
    }

    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUInt")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final int sumOfUInt(@NotNull Iterable<UInt> iterable) {
        Intrinsics.p(iterable, "<this>");
        int sum = 0;
        Iterator<UInt> it = iterable.iterator();
        while (it.hasNext()) {
            // No mask is needed because all 32 bits are used. If the unsigned sum goes past 2^32,
            // Java int addition wraps it modulo 2^32.
            sum = UInt.l(sum + it.next().l0());
        }
        return sum;
    }

    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfULong")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final long sumOfULong(@NotNull Iterable<ULong> iterable) {
        Intrinsics.p(iterable, "<this>");
        long sum = 0;
        Iterator<ULong> it = iterable.iterator();
        while (it.hasNext()) {
            // The accumulator is a long, so wrapping happens only modulo 2^64.
            sum = ULong.l(sum + it.next().l0());
        }
        return sum;
    }

    @SinceKotlin(version = "1.5")
    @JvmName(name = "sumOfUShort")
    @WasExperimental(markerClass = ExperimentalUnsignedTypes.class)
    public static final int sumOfUShort(@NotNull Iterable<UShort> iterable) {
        Intrinsics.p(iterable, "<this>");
        int sum = 0;
        Iterator<UShort> it = iterable.iterator();
        while (it.hasNext()) {
            // The & 65535 keeps the low 16 bits, so -1 adds 65535.
            sum = UInt.l(sum + UInt.l(it.next().j0() & 65535));
        }
        return sum;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    @ExperimentalUnsignedTypes
    public static final byte[] toUByteArray(@NotNull Collection<UByte> collection) {
        Intrinsics.p(collection, "<this>");
        // The array length is fixed from size() before iterating. An empty collection skips the
        // loop and returns the array made for length 0.
        byte[] bytes = UByteArray.e(collection.size());
        int i = 0;
        Iterator<UByte> it = collection.iterator();
        while (it.hasNext()) {
            // i moves forward once per element, so the element at iteration position i goes to
            // index i.
            UByteArray.s(bytes, i, it.next().j0());
            i++;
        }
        return bytes;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    @ExperimentalUnsignedTypes
    public static final int[] toUIntArray(@NotNull Collection<UInt> collection) {
        Intrinsics.p(collection, "<this>");
        int[] ints = UIntArray.e(collection.size());
        int i = 0;
        Iterator<UInt> it = collection.iterator();
        while (it.hasNext()) {
            // Same filling as toUByteArray, with l0() giving the stored value.
            UIntArray.s(ints, i, it.next().l0());
            i++;
        }
        return ints;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    @ExperimentalUnsignedTypes
    public static final long[] toULongArray(@NotNull Collection<ULong> collection) {
        Intrinsics.p(collection, "<this>");
        long[] longs = ULongArray.e(collection.size());
        int i = 0;
        Iterator<ULong> it = collection.iterator();
        while (it.hasNext()) {
            // The same index-by-index copy is used here for long elements.
            ULongArray.s(longs, i, it.next().l0());
            i++;
        }
        return longs;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    @ExperimentalUnsignedTypes
    public static final short[] toUShortArray(@NotNull Collection<UShort> collection) {
        Intrinsics.p(collection, "<this>");
        short[] shorts = UShortArray.e(collection.size());
        int i = 0;
        Iterator<UShort> it = collection.iterator();
        while (it.hasNext()) {
            // The same index-by-index copy is used here for short elements.
            UShortArray.s(shorts, i, it.next().j0());
            i++;
        }
        return shorts;
    }
}
