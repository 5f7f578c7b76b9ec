/*
 * Static helpers over primitive and Object arrays: each method passes its arguments on, unchanged
 * and in the same order, to one static method of u5 or v5. It returns that method's result, or
 * nothing when it is declared void. No method here keeps state, checks its arguments or calls
 * another method of this class, so the methods are independent and can be called in any order. The
 * class itself extends v5. The four methods with a mask and marker pass those two values on as
 * well.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class ArrayUtilsKt extends v5 {
    /**
     * The five copyInto*Range methods share one argument order (destination, source, startIndex,
     * endIndex, size) and hand it to the matching u5 method. The array returned is whatever that
     * method gives back. The index and size bounds are not checked here.
     */
    @ev0(version = "1.3")
    @NotNull
    public static final byte[] copyIntoByteRange(@NotNull byte[] destination, @NotNull byte[] source, int startIndex, int endIndex, int size) {
        return u5.v0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @NotNull
    public static final int[] copyIntoIntRange(@NotNull int[] destination, @NotNull int[] source, int startIndex, int endIndex, int size) {
        return u5.z0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @NotNull
    public static final long[] copyIntoLongRange(@NotNull long[] destination, @NotNull long[] source, int startIndex, int endIndex, int size) {
        return u5.A0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @NotNull
    public static final Object[] copyIntoObjectRange(@NotNull Object[] destination, @NotNull Object[] source, int startIndex, int endIndex, int size) {
        return u5.B0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @NotNull
    public static final short[] copyIntoShortRange(@NotNull short[] destination, @NotNull short[] source, int startIndex, int endIndex, int size) {
        return u5.C0(destination, source, startIndex, endIndex, size);
    }

    /**
     * Byte, int, long and short arrays come back typed as v20, while Object arrays (asIterable
     * below) come back as java.lang.Iterable.
     */
    @NotNull
    public static final v20 asIterableByte(@NotNull byte[] receiver) {
        return v5.he(receiver);
    }

    @NotNull
    public static final v20 asIterableInt(@NotNull int[] receiver) {
        return v5.le(receiver);
    }

    @NotNull
    public static final v20 asIterableLong(@NotNull long[] receiver) {
        return v5.me(receiver);
    }

    @NotNull
    public static final v20 asIterableShort(@NotNull short[] receiver) {
        return v5.oe(receiver);
    }

    @NotNull
    public static final Iterable asIterable(@NotNull Object[] receiver) {
        return v5.B5(receiver);
    }

    /**
     * The single-element and whole-array plus forms use different delegates, for example u5.e3
     * versus u5.g3 for bytes, so changing one form does not change the other.
     */
    @NotNull
    public static final byte[] plusByte(@NotNull byte[] receiver, byte element) {
        return u5.e3(receiver, element);
    }

    @NotNull
    public static final byte[] plusByteArray(@NotNull byte[] receiver, @NotNull byte[] elements) {
        return u5.g3(receiver, elements);
    }

    @NotNull
    public static final int[] plusInt(@NotNull int[] receiver, int element) {
        return u5.q3(receiver, element);
    }

    @NotNull
    public static final int[] plusIntArray(@NotNull int[] receiver, @NotNull int[] elements) {
        return u5.s3(receiver, elements);
    }

    @NotNull
    public static final long[] plusLong(@NotNull long[] receiver, long element) {
        return u5.t3(receiver, element);
    }

    @NotNull
    public static final long[] plusLongArray(@NotNull long[] receiver, @NotNull long[] elements) {
        return u5.v3(receiver, elements);
    }

    @NotNull
    public static final short[] plusShort(@NotNull short[] receiver, short element) {
        return u5.A3(receiver, element);
    }

    @NotNull
    public static final short[] plusShortArray(@NotNull short[] receiver, @NotNull short[] elements) {
        return u5.B3(receiver, elements);
    }

    @NotNull
    public static final Object[] plusObject(@NotNull Object[] receiver, Object element) {
        return u5.w3(receiver, element);
    }

    /**
     * lastShort, singleShort and singleChar return primitives, so they cannot report an empty
     * array as null; whatever v5 does in that case reaches the caller directly.
     */
    public static final short lastShort(@NotNull short[] receiver) {
        return v5.Ch(receiver);
    }

    public static final short singleShort(@NotNull short[] receiver) {
        return v5.ht(receiver);
    }

    public static final char singleChar(@NotNull char[] receiver) {
        return v5.Vs(receiver);
    }

    @Nullable
    public static final Object singleOrNull(@NotNull Object[] receiver) {
        return v5.At(receiver);
    }

    @Nullable
    public static final Object firstOrNull(@NotNull Object[] receiver) {
        return v5.nc(receiver);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final byte[] copyIntoByteArray(byte[] receiver, byte[] container, int startIndex, int endIndex, int size, int mask, Object marker) {
        // The mask and marker are neither read nor tested in this method; u5.E0 receives them
        // exactly as given.
        return u5.E0(receiver, container, startIndex, endIndex, size, mask, marker);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final Object[] copyIntoObjectArray(Object[] receiver, Object[] container, int startIndex, int endIndex, int size, int mask, Object marker) {
        return u5.K0(receiver, container, startIndex, endIndex, size, mask, marker);
    }

    public static final byte firstByte(@NotNull byte[] receiver) {
        return v5.Fb(receiver);
    }

    /**
     * The first-match and last-match searches go to separate v5 methods, for example Cf and Gh for
     * bytes, so a change to one search direction leaves the other as it was.
     */
    public static final int indexOfByte(@NotNull byte[] receiver, byte value) {
        return v5.Cf(receiver, value);
    }

    public static final int indexOfInt(@NotNull int[] receiver, int value) {
        return v5.Gf(receiver, value);
    }

    public static final int lastIndexOfByte(@NotNull byte[] receiver, byte value) {
        return v5.Gh(receiver, value);
    }

    public static final int indexOfLong(@NotNull long[] receiver, long value) {
        return v5.Hf(receiver, value);
    }

    public static final int indexOfObject(@NotNull Object[] receiver, Object value) {
        return v5.If(receiver, value);
    }

    public static final int indexOfShort(@NotNull short[] receiver, short value) {
        return v5.Jf(receiver, value);
    }

    /**
     * The fill* methods are void. Receiver, value, startIndex and endIndex reach u5 unchanged,
     * with no range check in this class.
     */
    public static final void fillByte(@NotNull byte[] receiver, byte value, int startIndex, int endIndex) {
        u5.G1(receiver, value, startIndex, endIndex);
    }

    public static final int lastIndexOfInt(@NotNull int[] receiver, int value) {
        return v5.Kh(receiver, value);
    }

    /**
     * An Object array can become a List through asList (v5.Jy), asObjectList (u5.t), toList
     * (v5.Ta) or toMutableList (v5.Ty). These are four different delegates, so replacing one call
     * with another changes which code runs.
     */
    @NotNull
    public static final List asList(@NotNull Object[] receiver) {
        return v5.Jy(receiver);
    }

    /**
     * asDoubleList is the only method in this class that takes a double[].
     */
    @NotNull
    public static final List asDoubleList(@NotNull double[] receiver) {
        return u5.p(receiver);
    }

    @NotNull
    public static final List asIntList(@NotNull int[] receiver) {
        return u5.r(receiver);
    }

    @NotNull
    public static final List asLongList(@NotNull long[] receiver) {
        return u5.s(receiver);
    }

    @NotNull
    public static final List asObjectList(@NotNull Object[] receiver) {
        return u5.t(receiver);
    }

    /**
     * asSequence returns an at0 from v5.K5 rather than a java.util type.
     */
    @NotNull
    public static final at0 asSequence(@NotNull Object[] receiver) {
        return v5.K5(receiver);
    }

    public static final void fillInt(@NotNull int[] receiver, int value, int startIndex, int endIndex) {
        u5.K1(receiver, value, startIndex, endIndex);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final void fillIntArray(int[] receiver, int value, int startIndex, int endIndex, int mask, Object marker) {
        u5.T1(receiver, value, startIndex, endIndex, mask, marker);
    }

    public static final void fillLong(@NotNull long[] receiver, long value, int startIndex, int endIndex) {
        u5.L1(receiver, value, startIndex, endIndex);
    }

    public static final int lastIndexOfLong(@NotNull long[] receiver, long value) {
        return v5.Lh(receiver, value);
    }

    /**
     * Unlike the sorted*ArrayWith methods below, this returns a List rather than an array. The
     * comparator is a non-null contract only; nothing here checks it.
     */
    @NotNull
    public static final List sortedWith(@NotNull Object[] receiver, @NotNull Comparator comparator) {
        return v5.Lv(receiver, comparator);
    }

    public static final void fillObject(@NotNull Object[] receiver, Object value, int startIndex, int endIndex) {
        u5.M1(receiver, value, startIndex, endIndex);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final void fillObjectArray(Object[] receiver, Object value, int startIndex, int endIndex, int mask, Object marker) {
        u5.V1(receiver, value, startIndex, endIndex, mask, marker);
    }

    public static final void fillShort(@NotNull short[] receiver, short value, int startIndex, int endIndex) {
        u5.N1(receiver, value, startIndex, endIndex);
    }

    public static final int maxInt(@NotNull int[] receiver) {
        return v5.Nb(receiver);
    }

    public static final int lastIndexOfShort(@NotNull short[] receiver, short value) {
        return v5.Nh(receiver, value);
    }

    public static final long maxLong(@NotNull long[] receiver) {
        return v5.Pb(receiver);
    }

    /**
     * The index is passed as given, negative or past the end included, and the nullable result
     * comes straight from v5.Pe.
     */
    @Nullable
    public static final Object getOrNull(@NotNull Object[] receiver, int index) {
        return v5.Pe(receiver, index);
    }

    public static final void sortByte(@NotNull byte[] receiver) {
        v5.Pq(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortByteRange(@NotNull byte[] receiver, int fromIndex, int toIndex) {
        v5.Qq(receiver, fromIndex, toIndex);
    }

    @NotNull
    public static final List toList(@NotNull Object[] receiver) {
        return v5.Ta(receiver);
    }

    public static final short minShort(@NotNull short[] receiver) {
        return v5.Tb(receiver);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final Appendable joinToAppendable(Object[] receiver, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, fv transform, int mask, Object marker) {
        // Every argument, including transform of type fv and the mask and marker, goes to v5.Tg,
        // and the Appendable that v5.Tg returns is handed back.
        return v5.Tg(receiver, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static final byte minByte(@NotNull byte[] receiver) {
        return v5.Ts(receiver);
    }

    @NotNull
    public static final List toMutableList(@NotNull Object[] receiver) {
        return v5.Ty(receiver);
    }

    public static final void sortInt(@NotNull int[] receiver) {
        v5.Xq(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortIntRange(@NotNull int[] receiver, int fromIndex, int toIndex) {
        v5.Yq(receiver, fromIndex, toIndex);
    }

    public static final void sortLong(@NotNull long[] receiver) {
        v5.Zq(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortLongRange(@NotNull long[] receiver, int fromIndex, int toIndex) {
        v5.ar(receiver, fromIndex, toIndex);
    }

    public static final int firstInt(@NotNull int[] receiver) {
        return v5.aw(receiver);
    }

    public static final int lastInt(@NotNull int[] receiver) {
        return v5.bt(receiver);
    }

    public static final long firstLong(@NotNull long[] receiver) {
        return v5.cw(receiver);
    }

    public static final boolean isNotEmptyByte(@NotNull byte[] receiver) {
        return v5.d5(receiver);
    }

    public static final void sortShort(@NotNull short[] receiver) {
        v5.dr(receiver);
    }

    public static final long lastLong(@NotNull long[] receiver) {
        return v5.dt(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortShortRange(@NotNull short[] receiver, int fromIndex, int toIndex) {
        v5.er(receiver, fromIndex, toIndex);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @NotNull
    public static final byte[] copyOfRangeByte(@NotNull byte[] receiver, int fromIndex, int toIndex) {
        return u5.f1(receiver, fromIndex, toIndex);
    }

    public static final boolean containsByte(@NotNull byte[] receiver, byte element) {
        return v5.m8(receiver, element);
    }

    public static final boolean containsChar(@NotNull char[] receiver, char element) {
        return v5.n8(receiver, element);
    }

    public static final boolean containsInt(@NotNull int[] receiver, int element) {
        return v5.q8(receiver, element);
    }

    public static final boolean containsLong(@NotNull long[] receiver, long element) {
        return v5.r8(receiver, element);
    }

    public static final boolean containsObject(@NotNull Object[] receiver, Object element) {
        return v5.s8(receiver, element);
    }

    public static final boolean containsShort(@NotNull short[] receiver, short element) {
        return v5.t8(receiver, element);
    }

    /**
     * countObject takes no predicate; its int result comes from v5.we, given only the receiver.
     */
    public static final int countObject(@NotNull Object[] receiver) {
        return v5.we(receiver);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @NotNull
    public static final int[] copyOfRangeInt(@NotNull int[] receiver, int fromIndex, int toIndex) {
        return u5.j1(receiver, fromIndex, toIndex);
    }

    @NotNull
    public static final byte[] reversedByte(@NotNull byte[] receiver) {
        return v5.qr(receiver);
    }

    /**
     * A byte array's total is declared as an int, and v5.qe's value is returned without further
     * conversion.
     */
    public static final int sumByte(@NotNull byte[] receiver) {
        return v5.qe(receiver);
    }

    public static final int minInt(@NotNull int[] receiver) {
        return v5.wh(receiver);
    }

    public static final int sumInt(@NotNull int[] receiver) {
        return v5.ue(receiver);
    }

    @NotNull
    public static final int[] reversedInt(@NotNull int[] receiver) {
        return v5.ur(receiver);
    }

    public static final long minLong(@NotNull long[] receiver) {
        return v5.yh(receiver);
    }

    public static final int sumLong(@NotNull long[] receiver) {
        return v5.ve(receiver);
    }

    @NotNull
    public static final long[] reversedLong(@NotNull long[] receiver) {
        return v5.vr(receiver);
    }

    public static final boolean isNotEmptyInt(@NotNull int[] receiver) {
        return v5.l5(receiver);
    }

    public static final boolean isNotEmptyLong(@NotNull long[] receiver) {
        return v5.n5(receiver);
    }

    public static final boolean isNotEmptyShort(@NotNull short[] receiver) {
        return v5.r5(receiver);
    }

    @ev0(version = "1.3")
    @gk0
    @n40(name = "copyOfRange")
    @NotNull
    public static final long[] copyOfRangeLong(@NotNull long[] receiver, int fromIndex, int toIndex) {
        return u5.k1(receiver, fromIndex, toIndex);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @NotNull
    public static final Object[] copyOfRangeObject(@NotNull Object[] receiver, int fromIndex, int toIndex) {
        return u5.l1(receiver, fromIndex, toIndex);
    }

    public static final int sumShort(@NotNull short[] receiver) {
        return v5.xe(receiver);
    }

    @NotNull
    public static final short[] reversedShort(@NotNull short[] receiver) {
        return v5.xr(receiver);
    }

    @ev0(version = "1.3")
    @gk0
    @n40(name = "copyOfRange")
    @NotNull
    public static final short[] copyOfRangeShort(@NotNull short[] receiver, int fromIndex, int toIndex) {
        return u5.m1(receiver, fromIndex, toIndex);
    }

    /**
     * The minus* methods take any java.util.Collection of values to remove and return an array of
     * the receiver's own type.
     */
    @NotNull
    public static final byte[] minusByte(@NotNull byte[] receiver, @NotNull Collection elements) {
        return v5.Xt(receiver, elements);
    }

    /**
     * The sorted*ArrayWith methods take a v20 selector instead of a Comparator and return an array
     * of the receiver's type.
     */
    @NotNull
    public static final byte[] sortedByteArrayWith(@NotNull byte[] receiver, @NotNull v20 selector) {
        return v5.Wt(receiver, selector);
    }

    @NotNull
    public static final int[] minusInt(@NotNull int[] receiver, @NotNull Collection elements) {
        return v5.fu(receiver, elements);
    }

    @NotNull
    public static final int[] sortedIntArrayWith(@NotNull int[] receiver, @NotNull v20 selector) {
        return v5.eu(receiver, selector);
    }

    @NotNull
    public static final long[] minusLong(@NotNull long[] receiver, @NotNull Collection elements) {
        return v5.hu(receiver, elements);
    }

    @NotNull
    public static final long[] sortedLongArrayWith(@NotNull long[] receiver, @NotNull v20 selector) {
        return v5.gu(receiver, selector);
    }

    @NotNull
    public static final short[] minusShort(@NotNull short[] receiver, @NotNull Collection elements) {
        return v5.lu(receiver, elements);
    }

    @NotNull
    public static final short[] sortedShortArrayWith(@NotNull short[] receiver, @NotNull v20 selector) {
        return v5.ku(receiver, selector);
    }

    public static final byte lastByte(@NotNull byte[] receiver) {
        return v5.oh(receiver);
    }
}
