package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Each method only forwards its arguments, in the same order, to a static method of u5 or v5 and
 * returns that result unchanged. Nothing here checks null, empty arrays or index bounds itself, so
 * those rules come from the delegate.
 */
public final class ArrayUtilsKt extends v5 {
    /**
     * destination and source have the same type, so swapping them still compiles and u5.v0 gets
     * each array in the other's place. The same holds for the other four copyInto*Range methods
     * below.
     */
    @ev0(version = "1.3")
    @qf0
    public static final byte[] copyIntoByteRange(@qf0 byte[] destination, @qf0 byte[] source, int startIndex, int endIndex, int size) {
        return u5.v0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @qf0
    public static final int[] copyIntoIntRange(@qf0 int[] destination, @qf0 int[] source, int startIndex, int endIndex, int size) {
        return u5.z0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @qf0
    public static final long[] copyIntoLongRange(@qf0 long[] destination, @qf0 long[] source, int startIndex, int endIndex, int size) {
        return u5.A0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @qf0
    public static final Object[] copyIntoObjectRange(@qf0 Object[] destination, @qf0 Object[] source, int startIndex, int endIndex, int size) {
        return u5.B0(destination, source, startIndex, endIndex, size);
    }

    @ev0(version = "1.3")
    @qf0
    public static final short[] copyIntoShortRange(@qf0 short[] destination, @qf0 short[] source, int startIndex, int endIndex, int size) {
        return u5.C0(destination, source, startIndex, endIndex, size);
    }

    @qf0
    public static final v20 asIterableByte(@qf0 byte[] receiver) {
        return v5.he(receiver);
    }

    @qf0
    public static final v20 asIterableInt(@qf0 int[] receiver) {
        return v5.le(receiver);
    }

    @qf0
    public static final v20 asIterableLong(@qf0 long[] receiver) {
        return v5.me(receiver);
    }

    @qf0
    public static final v20 asIterableShort(@qf0 short[] receiver) {
        return v5.oe(receiver);
    }

    @qf0
    public static final Iterable asIterable(@qf0 Object[] receiver) {
        return v5.B5(receiver);
    }

    @qf0
    public static final byte[] plusByte(@qf0 byte[] receiver, byte element) {
        return u5.e3(receiver, element);
    }

    @qf0
    public static final byte[] plusByteArray(@qf0 byte[] receiver, @qf0 byte[] elements) {
        return u5.g3(receiver, elements);
    }

    @qf0
    public static final int[] plusInt(@qf0 int[] receiver, int element) {
        return u5.q3(receiver, element);
    }

    @qf0
    public static final int[] plusIntArray(@qf0 int[] receiver, @qf0 int[] elements) {
        return u5.s3(receiver, elements);
    }

    @qf0
    public static final long[] plusLong(@qf0 long[] receiver, long element) {
        return u5.t3(receiver, element);
    }

    @qf0
    public static final long[] plusLongArray(@qf0 long[] receiver, @qf0 long[] elements) {
        return u5.v3(receiver, elements);
    }

    @qf0
    public static final short[] plusShort(@qf0 short[] receiver, short element) {
        return u5.A3(receiver, element);
    }

    @qf0
    public static final short[] plusShortArray(@qf0 short[] receiver, @qf0 short[] elements) {
        return u5.B3(receiver, elements);
    }

    @qf0
    public static final Object[] plusObject(@qf0 Object[] receiver, Object element) {
        return u5.w3(receiver, element);
    }

    public static final short lastShort(@qf0 short[] receiver) {
        return v5.Ch(receiver);
    }

    public static final short singleShort(@qf0 short[] receiver) {
        return v5.ht(receiver);
    }

    public static final char singleChar(@qf0 char[] receiver) {
        return v5.Vs(receiver);
    }

    @gg0
    public static final Object singleOrNull(@qf0 Object[] receiver) {
        return v5.At(receiver);
    }

    @gg0
    public static final Object firstOrNull(@qf0 Object[] receiver) {
        return v5.nc(receiver);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final byte[] copyIntoByteArray(byte[] receiver, byte[] container, int startIndex, int endIndex, int size, int mask, Object marker) {
        // mask and marker are passed through untouched; this method does not read either of them.
        return u5.E0(receiver, container, startIndex, endIndex, size, mask, marker);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final Object[] copyIntoObjectArray(Object[] receiver, Object[] container, int startIndex, int endIndex, int size, int mask, Object marker) {
        return u5.K0(receiver, container, startIndex, endIndex, size, mask, marker);
    }

    public static final byte firstByte(@qf0 byte[] receiver) {
        return v5.Fb(receiver);
    }

    public static final int indexOfByte(@qf0 byte[] receiver, byte value) {
        return v5.Cf(receiver, value);
    }

    public static final int indexOfInt(@qf0 int[] receiver, int value) {
        return v5.Gf(receiver, value);
    }

    public static final int lastIndexOfByte(@qf0 byte[] receiver, byte value) {
        return v5.Gh(receiver, value);
    }

    public static final int indexOfLong(@qf0 long[] receiver, long value) {
        return v5.Hf(receiver, value);
    }

    public static final int indexOfObject(@qf0 Object[] receiver, Object value) {
        return v5.If(receiver, value);
    }

    public static final int indexOfShort(@qf0 short[] receiver, short value) {
        return v5.Jf(receiver, value);
    }

    /**
     * startIndex and endIndex are both int, so a swapped pair still compiles; they reach u5.G1 in
     * exactly this order. The same holds for every fill* method here.
     */
    public static final void fillByte(@qf0 byte[] receiver, byte value, int startIndex, int endIndex) {
        u5.G1(receiver, value, startIndex, endIndex);
    }

    public static final int lastIndexOfInt(@qf0 int[] receiver, int value) {
        return v5.Kh(receiver, value);
    }

    /**
     * asList and asObjectList accept the same Object[] but forward to different delegates (v5.Jy
     * and u5.t), so replacing one call with the other changes which routine runs. toList and
     * toMutableList likewise go to different delegates.
     */
    @qf0
    public static final List asList(@qf0 Object[] receiver) {
        return v5.Jy(receiver);
    }

    @qf0
    public static final List asDoubleList(@qf0 double[] receiver) {
        return u5.p(receiver);
    }

    @qf0
    public static final List asIntList(@qf0 int[] receiver) {
        return u5.r(receiver);
    }

    @qf0
    public static final List asLongList(@qf0 long[] receiver) {
        return u5.s(receiver);
    }

    @qf0
    public static final List asObjectList(@qf0 Object[] receiver) {
        return u5.t(receiver);
    }

    @qf0
    public static final at0 asSequence(@qf0 Object[] receiver) {
        return v5.K5(receiver);
    }

    public static final void fillInt(@qf0 int[] receiver, int value, int startIndex, int endIndex) {
        u5.K1(receiver, value, startIndex, endIndex);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final void fillIntArray(int[] receiver, int value, int startIndex, int endIndex, int mask, Object marker) {
        u5.T1(receiver, value, startIndex, endIndex, mask, marker);
    }

    public static final void fillLong(@qf0 long[] receiver, long value, int startIndex, int endIndex) {
        u5.L1(receiver, value, startIndex, endIndex);
    }

    public static final int lastIndexOfLong(@qf0 long[] receiver, long value) {
        return v5.Lh(receiver, value);
    }

    @qf0
    public static final List sortedWith(@qf0 Object[] receiver, @qf0 Comparator comparator) {
        return v5.Lv(receiver, comparator);
    }

    public static final void fillObject(@qf0 Object[] receiver, Object value, int startIndex, int endIndex) {
        u5.M1(receiver, value, startIndex, endIndex);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final void fillObjectArray(Object[] receiver, Object value, int startIndex, int endIndex, int mask, Object marker) {
        u5.V1(receiver, value, startIndex, endIndex, mask, marker);
    }

    public static final void fillShort(@qf0 short[] receiver, short value, int startIndex, int endIndex) {
        u5.N1(receiver, value, startIndex, endIndex);
    }

    public static final int maxInt(@qf0 int[] receiver) {
        return v5.Nb(receiver);
    }

    public static final int lastIndexOfShort(@qf0 short[] receiver, short value) {
        return v5.Nh(receiver, value);
    }

    public static final long maxLong(@qf0 long[] receiver) {
        return v5.Pb(receiver);
    }

    @gg0
    public static final Object getOrNull(@qf0 Object[] receiver, int index) {
        return v5.Pe(receiver, index);
    }

    public static final void sortByte(@qf0 byte[] receiver) {
        v5.Pq(receiver);
    }

    /**
     * fromIndex and toIndex are passed straight to v5.Qq; the sort*Range methods here do no bounds
     * check of their own.
     */
    @ev0(version = "1.4")
    public static final void sortByteRange(@qf0 byte[] receiver, int fromIndex, int toIndex) {
        v5.Qq(receiver, fromIndex, toIndex);
    }

    @qf0
    public static final List toList(@qf0 Object[] receiver) {
        return v5.Ta(receiver);
    }

    public static final short minShort(@qf0 short[] receiver) {
        return v5.Tb(receiver);
    }

    // Variant taking a bit mask of omitted arguments and a marker object
    public static final Appendable joinToAppendable(Object[] receiver, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, fv transform, int mask, Object marker) {
        // separator, prefix, postfix and truncated are all CharSequence, so reordering them still
        // compiles; v5.Tg receives them by position in exactly this order.
        return v5.Tg(receiver, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static final byte minByte(@qf0 byte[] receiver) {
        return v5.Ts(receiver);
    }

    @qf0
    public static final List toMutableList(@qf0 Object[] receiver) {
        return v5.Ty(receiver);
    }

    public static final void sortInt(@qf0 int[] receiver) {
        v5.Xq(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortIntRange(@qf0 int[] receiver, int fromIndex, int toIndex) {
        v5.Yq(receiver, fromIndex, toIndex);
    }

    public static final void sortLong(@qf0 long[] receiver) {
        v5.Zq(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortLongRange(@qf0 long[] receiver, int fromIndex, int toIndex) {
        v5.ar(receiver, fromIndex, toIndex);
    }

    public static final int firstInt(@qf0 int[] receiver) {
        return v5.aw(receiver);
    }

    public static final int lastInt(@qf0 int[] receiver) {
        return v5.bt(receiver);
    }

    public static final long firstLong(@qf0 long[] receiver) {
        return v5.cw(receiver);
    }

    public static final boolean isNotEmptyByte(@qf0 byte[] receiver) {
        return v5.d5(receiver);
    }

    public static final void sortShort(@qf0 short[] receiver) {
        v5.dr(receiver);
    }

    public static final long lastLong(@qf0 long[] receiver) {
        return v5.dt(receiver);
    }

    @ev0(version = "1.4")
    public static final void sortShortRange(@qf0 short[] receiver, int fromIndex, int toIndex) {
        v5.er(receiver, fromIndex, toIndex);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @qf0
    public static final byte[] copyOfRangeByte(@qf0 byte[] receiver, int fromIndex, int toIndex) {
        return u5.f1(receiver, fromIndex, toIndex);
    }

    public static final boolean containsByte(@qf0 byte[] receiver, byte element) {
        return v5.m8(receiver, element);
    }

    public static final boolean containsChar(@qf0 char[] receiver, char element) {
        return v5.n8(receiver, element);
    }

    public static final boolean containsInt(@qf0 int[] receiver, int element) {
        return v5.q8(receiver, element);
    }

    public static final boolean containsLong(@qf0 long[] receiver, long element) {
        return v5.r8(receiver, element);
    }

    public static final boolean containsObject(@qf0 Object[] receiver, Object element) {
        return v5.s8(receiver, element);
    }

    public static final boolean containsShort(@qf0 short[] receiver, short element) {
        return v5.t8(receiver, element);
    }

    public static final int countObject(@qf0 Object[] receiver) {
        return v5.we(receiver);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @qf0
    public static final int[] copyOfRangeInt(@qf0 int[] receiver, int fromIndex, int toIndex) {
        return u5.j1(receiver, fromIndex, toIndex);
    }

    @qf0
    public static final byte[] reversedByte(@qf0 byte[] receiver) {
        return v5.qr(receiver);
    }

    public static final int sumByte(@qf0 byte[] receiver) {
        return v5.qe(receiver);
    }

    public static final int minInt(@qf0 int[] receiver) {
        return v5.wh(receiver);
    }

    public static final int sumInt(@qf0 int[] receiver) {
        return v5.ue(receiver);
    }

    @qf0
    public static final int[] reversedInt(@qf0 int[] receiver) {
        return v5.ur(receiver);
    }

    public static final long minLong(@qf0 long[] receiver) {
        return v5.yh(receiver);
    }

    public static final int sumLong(@qf0 long[] receiver) {
        return v5.ve(receiver);
    }

    @qf0
    public static final long[] reversedLong(@qf0 long[] receiver) {
        return v5.vr(receiver);
    }

    public static final boolean isNotEmptyInt(@qf0 int[] receiver) {
        return v5.l5(receiver);
    }

    public static final boolean isNotEmptyLong(@qf0 long[] receiver) {
        return v5.n5(receiver);
    }

    public static final boolean isNotEmptyShort(@qf0 short[] receiver) {
        return v5.r5(receiver);
    }

    @ev0(version = "1.3")
    @gk0
    @n40(name = "copyOfRange")
    @qf0
    public static final long[] copyOfRangeLong(@qf0 long[] receiver, int fromIndex, int toIndex) {
        return u5.k1(receiver, fromIndex, toIndex);
    }

    @gk0
    @ev0(version = "1.3")
    @n40(name = "copyOfRange")
    @qf0
    public static final Object[] copyOfRangeObject(@qf0 Object[] receiver, int fromIndex, int toIndex) {
        return u5.l1(receiver, fromIndex, toIndex);
    }

    public static final int sumShort(@qf0 short[] receiver) {
        return v5.xe(receiver);
    }

    @qf0
    public static final short[] reversedShort(@qf0 short[] receiver) {
        return v5.xr(receiver);
    }

    @ev0(version = "1.3")
    @gk0
    @n40(name = "copyOfRange")
    @qf0
    public static final short[] copyOfRangeShort(@qf0 short[] receiver, int fromIndex, int toIndex) {
        return u5.m1(receiver, fromIndex, toIndex);
    }

    @qf0
    public static final byte[] minusByte(@qf0 byte[] receiver, @qf0 Collection elements) {
        return v5.Xt(receiver, elements);
    }

    @qf0
    public static final byte[] sortedByteArrayWith(@qf0 byte[] receiver, @qf0 v20 selector) {
        return v5.Wt(receiver, selector);
    }

    @qf0
    public static final int[] minusInt(@qf0 int[] receiver, @qf0 Collection elements) {
        return v5.fu(receiver, elements);
    }

    @qf0
    public static final int[] sortedIntArrayWith(@qf0 int[] receiver, @qf0 v20 selector) {
        return v5.eu(receiver, selector);
    }

    @qf0
    public static final long[] minusLong(@qf0 long[] receiver, @qf0 Collection elements) {
        return v5.hu(receiver, elements);
    }

    @qf0
    public static final long[] sortedLongArrayWith(@qf0 long[] receiver, @qf0 v20 selector) {
        return v5.gu(receiver, selector);
    }

    @qf0
    public static final short[] minusShort(@qf0 short[] receiver, @qf0 Collection elements) {
        return v5.lu(receiver, elements);
    }

    @qf0
    public static final short[] sortedShortArrayWith(@qf0 short[] receiver, @qf0 v20 selector) {
        return v5.ku(receiver, selector);
    }

    public static final byte lastByte(@qf0 byte[] receiver) {
        return v5.oh(receiver);
    }
}
