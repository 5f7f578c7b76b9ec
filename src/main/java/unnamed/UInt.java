/*
 * Models an unsigned 32-bit integer stored in a plain int whose bit pattern is read as unsigned.
 * Nearly every operation is a static method taking the raw int, so values can be handled without
 * allocating; box wraps one into an instance, and the overridden Object methods delegate to the
 * static forms. Byte and short operands are zero-extended with masks before mixing, and long
 * operands switch the arithmetic to 64 bits. Addition, subtraction and multiplication on ints wrap
 * modulo 2^32, while division, remainder and comparison go through Integer or Long unsigned
 * methods or UnsignedLongs helpers.
 */
package unnamed;

/**
 * An unsigned 32-bit integer.
 */
@RuntimeTypeMarker
@SinceVersion(version = "1.5")
@FormerlyExperimental(markerClass = InlineOnly.class)
public final class UInt implements Comparable {
    public static final int MIN_VALUE = 0;
    /**
     * All 32 bits set: read as unsigned this is 4294967295, the largest value.
     */
    public static final int MAX_VALUE = -1;
    public static final int SIZE_BYTES = 4;
    public static final int SIZE_BITS = 32;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Raw bits; a negative int such as -2147483648 stands for 2147483648.
     */
    public final int data;

    @BinaryApi
    @InternalApi
    public UInt(int data) {
        this.data = data;
    }

    /** Inverts the bits in this value. */
    @Exposed
    public static final int inv(int value) {
        // Flipping all bits of 0 gives -1, i.e. MAX_VALUE.
        return wrap(~value);
    }

    /** Subtracts the other value from this value. */
    @Exposed
    public static final int minus(int value, byte other) {
        // The byte is zero-extended first, so byte -1 counts as 255: minus(300, (byte) -1) is 45.
        return wrap(value - wrap(other & 0xff));
    }

    @Exposed
    public static final long minus(int value, long other) {
        // Both sides are 64-bit here and the result is a long; the int is masked so -1 enters as
        // 4294967295 rather than -1.
        return UnsignedLong.wrap(UnsignedLong.wrap(value & 0xffffffffL) - other);
    }

    @Exposed
    public static final int minus(int value, int other) {
        // Wraps modulo 2^32: minus(0, 1) yields -1, which reads as 4294967295.
        return wrap(value - other);
    }

    @Exposed
    public static final int minus(int value, short other) {
        return wrap(value - wrap(other & 0xffff));
    }

    /** Unsigned remainder narrowed to the type of the divisor. */
    @Exposed
    public static final byte mod(int value, byte other) {
        // The remainder is always below the divisor, so narrowing it back to a byte loses nothing;
        // e.g. mod(300, (byte) 7) is 6.
        return UnsignedByte.wrap((byte) Integer.remainderUnsigned(value, wrap(other & 0xff)));
    }

    @Exposed
    public static final long mod(int value, long other) {
        return Long.remainderUnsigned(UnsignedLong.wrap(value & 0xffffffffL), other);
    }

    @Exposed
    public static final int mod(int value, int other) {
        return Integer.remainderUnsigned(value, other);
    }

    @Exposed
    public static final short mod(int value, short other) {
        return UnsignedShorts.wrap((short) Integer.remainderUnsigned(value, wrap(other & 0xffff)));
    }

    /** Performs a bitwise OR operation between the two values. */
    @Exposed
    public static final int or(int value, int other) {
        return wrap(value | other);
    }

    /** Adds the other value to this value. */
    @Exposed
    public static final int plus(int value, byte other) {
        return wrap(value + wrap(other & 0xff));
    }

    @Exposed
    public static final long plus(int value, long other) {
        return UnsignedLong.wrap(UnsignedLong.wrap(value & 0xffffffffL) + other);
    }

    @Exposed
    public static final int plus(int value, int other) {
        return wrap(value + other);
    }

    @Exposed
    public static final int plus(int value, short other) {
        return wrap(value + wrap(other & 0xffff));
    }

    /** Creates a range from this value to the other value. */
    @Exposed
    public static final UIntRange rangeTo(int value, int other) {
        return new UIntRange(value, other, null);
    }

    /** Creates a range from this value up to, but not including, the other value. */
    @SinceVersion(version = "1.9")
    @FormerlyExperimental(markerClass = ExperimentalMarker.class)
    @Exposed
    public static final UIntRange rangeUntil(int value, int other) {
        return UnsignedRangesKt.uintRangeTo(value, other);
    }

    /** Calculates the remainder of dividing this value by the other value. */
    @Exposed
    public static final int rem(int value, byte other) {
        // Unlike mod, rem keeps the int result type instead of narrowing to the divisor's width.
        return Integer.remainderUnsigned(value, wrap(other & 0xff));
    }

    @Exposed
    public static final long rem(int value, long other) {
        return Long.remainderUnsigned(UnsignedLong.wrap(value & 0xffffffffL), other);
    }

    @Exposed
    public static final int rem(int value, int other) {
        return UnsignedLongs.uintRemainder(value, other);
    }

    @Exposed
    public static final int rem(int value, short other) {
        return Integer.remainderUnsigned(value, wrap(other & 0xffff));
    }

    /** Shifts this value left by the given number of bits. */
    @Exposed
    public static final int shl(int value, int bitCount) {
        // Java uses only the low five bits of bitCount, so shl(1, 33) equals shl(1, 1), which is
        // 2.
        return wrap(value << bitCount);
    }

    /** Shifts this value right by the given number of bits, filling with zeros. */
    @Exposed
    public static final int shr(int value, int bitCount) {
        // The unsigned shift fills with zeros, so shr(-1, 28) is 15, not -1.
        return wrap(value >>> bitCount);
    }

    /** Multiplies this value by the other value. */
    @Exposed
    public static final int times(int value, byte other) {
        return wrap(value * wrap(other & 0xff));
    }

    @Exposed
    public static final long times(int value, long other) {
        return UnsignedLong.wrap(UnsignedLong.wrap(value & 0xffffffffL) * other);
    }

    @Exposed
    public static final int times(int value, int other) {
        return wrap(value * other);
    }

    @Exposed
    public static final int times(int value, short other) {
        return wrap(value * wrap(other & 0xffff));
    }

    /** Performs a bitwise AND operation between the two values. */
    @Exposed
    public static final int and(int value, int other) {
        return wrap(value & other);
    }

    @Exposed
    public static final byte toByte(int value) {
        // Keeps the low 8 bits: 0x1FF becomes (byte) -1.
        return (byte) value;
    }

    public static final UInt box(int value) {
        return new UInt(value);
    }

    @Exposed
    public static final double toDouble(int value) {
        return UnsignedLongs.uintToDouble(value);
    }

    @Exposed
    public static final float toFloat(int value) {
        return (float) UnsignedLongs.uintToDouble(value);
    }

    @Exposed
    public static final int toInt(int value) {
        return value;
    }

    @Exposed
    public static final long toLong(int value) {
        // Masking zero-extends: -1 becomes 4294967295L.
        return value & 0xffffffffL;
    }

    @Exposed
    public static final int compare(int value, byte other) {
        return Integer.compareUnsigned(value, wrap(other & 0xff));
    }

    @Exposed
    public static final short toShort(int value) {
        return (short) value;
    }

    @Exposed
    public static final int compare(int value, long other) {
        return Long.compareUnsigned(UnsignedLong.wrap(value & 0xffffffffL), other);
    }

    @NotNull
    public static String toString(int value) {
        // Printed via the zero-extended long, so the raw value -1 prints as 4294967295.
        return String.valueOf(value & 0xffffffffL);
    }

    @Exposed
    public static final byte toUByte(int value) {
        return UnsignedByte.wrap((byte) value);
    }

    @Exposed
    public static final int toUInt(int value) {
        return value;
    }

    @Exposed
    public static int compare(int value, int other) {
        return UnsignedLongs.uintCompare(value, other);
    }

    @Exposed
    public static final long toULong(int value) {
        return UnsignedLong.wrap(value & 0xffffffffL);
    }

    @Exposed
    public static final int compare(int value, short other) {
        return Integer.compareUnsigned(value, wrap(other & 0xffff));
    }

    @Exposed
    public static final short toUShort(int value) {
        return UnsignedShorts.wrap((short) value);
    }

    @BinaryApi
    @InternalApi
    public static int wrap(int value) {
        // Identity conversion; arithmetic results pass through it unchanged.
        return value;
    }

    /** Decrements this value. */
    @Exposed
    public static final int dec(int value) {
        // dec(0) wraps to -1, i.e. MAX_VALUE; inc(-1) likewise wraps to 0.
        return wrap(value - 1);
    }

    /** Performs a bitwise XOR operation between the two values. */
    @Exposed
    public static final int xor(int value, int other) {
        return wrap(value ^ other);
    }

    /** Divides this value by the other value. */
    @Exposed
    public static final int div(int value, byte other) {
        return Integer.divideUnsigned(value, wrap(other & 0xff));
    }

    @Exposed
    public static final long div(int value, long other) {
        return Long.divideUnsigned(UnsignedLong.wrap(value & 0xffffffffL), other);
    }

    @Exposed
    public static final int div(int value, int other) {
        return UnsignedLongs.uintDivide(value, other);
    }

    @Exposed
    public static final int div(int value, short other) {
        return Integer.divideUnsigned(value, wrap(other & 0xffff));
    }

    public static boolean equals(int value, Object other) {
        // Only a boxed UInt can be equal; an Integer holding the same bits returns false.
        if (!(other instanceof UInt)) {
            return false;
        }
        return value == ((UInt) other).getData();
    }

    public static final boolean equals(int value, int other) {
        return value == other;
    }

    /** Divides this value by the other value, rounding toward zero. */
    @Exposed
    public static final int floorDiv(int value, byte other) {
        return Integer.divideUnsigned(value, wrap(other & 0xff));
    }

    @Exposed
    public static final long floorDiv(int value, long other) {
        return Long.divideUnsigned(UnsignedLong.wrap(value & 0xffffffffL), other);
    }

    @Exposed
    public static final int floorDiv(int value, int other) {
        // Integer.divideUnsigned truncates, which for unsigned values is also the floor; e.g.
        // floorDiv(-1, 2) is 2147483647.
        return Integer.divideUnsigned(value, other);
    }

    @Exposed
    public static final int floorDiv(int value, short other) {
        return Integer.divideUnsigned(value, wrap(other & 0xffff));
    }

    @InternalApi
    public static void getDataAnnotations() {}

    public static int hashCode(int value) {
        // Hashes the raw bits, matching equals, which compares raw bits.
        return Integer.hashCode(value);
    }

    /** Increments this value. */
    @Exposed
    public static final int inc(int value) {
        return wrap(value + 1);
    }

    @Override
    public int compareTo(Object other) {
        // Any argument that is not a UInt throws ClassCastException from the cast.
        int otherData = ((UInt) other).getData();
        return UnsignedLongs.uintCompare(getData(), otherData);
    }

    @Override
    public boolean equals(Object other) {
        return equals(data, other);
    }

    @Override
    public int hashCode() {
        return hashCode(data);
    }

    @Exposed
    public final int compareTo(int other) {
        return UnsignedLongs.uintCompare(getData(), other);
    }

    public final int getData() {
        return data;
    }

    @Override
    @NotNull
    public String toString() {
        return toString(data);
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; construction delegates to the no-argument form.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
