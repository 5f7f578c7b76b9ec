/*
 * Represents a 64-bit unsigned integer held as the bit pattern of a signed long. Static methods
 * take that raw long as $this, so callers can work on unboxed values and box only when an object
 * is needed. Addition, subtraction, multiplication and shifts reuse signed two's-complement
 * arithmetic, whose bits match the unsigned result modulo 2^64. Division, remainder, comparison
 * and conversion to text or floating point go through unsigned helpers. Narrower operands are
 * zero-extended by masking first, and instance methods unbox and delegate to the static forms.
 */
package unnamed;

@JvmInline
@SinceVersion(
        version = "1.5"
)

@MarkerRequirement(
        markerClass = ExperimentalUnsignedTypes.class
)
public final class UnsignedLong implements Comparable {
   public static final long MIN_VALUE = 0L;
   /**
    * All 64 bits set, which read unsigned is 18446744073709551615.
    */
   public static final long MAX_VALUE = -1L;
   public static final int SIZE_BYTES = 8;
   public static final int SIZE_BITS = 64;
   @NotNull
   public static final Companion Companion = new Companion(null);
   /**
    * Values of 2^63 and above appear negative when read as a signed long.
    */
   public final long data;

   @InternalApi
   @BinaryApi
   public UnsignedLong(long data) {
      this.data = data;
   }

   @BinaryApi
   @InternalApi
   public static long wrap(long data) {
      // Identity, with no range check, since every long bit pattern is a valid unsigned value.
      return data;
   }

   public static final UnsignedLong box(long v) {
      return new UnsignedLong(v);
   }

   /**
    * True only for another UnsignedLong with the same bits; a boxed Long holding the same number
    * gives false.
    */
   public static boolean equals(long $this, Object other) {
      if (!(other instanceof UnsignedLong)) {
         return false;
      } else {
         return $this == ((UnsignedLong)other).unbox();
      }
   }

   public static final boolean equals(long p1, long p2) {
      return p1 == p2;
   }

   @Exposed
   public static final long plus(long $this, byte other) {
      // Masking zero-extends the byte, so (byte)-1 counts as 255 rather than -1. For example, 10
      // plus (byte)-1 gives 265.
      return wrap($this + wrap((long)other & 255L));
   }

   @Exposed
   public static final long plus(long $this, int other) {
      // The mask is 2^32-1, so an int of -1 is read as 4294967295.
      return wrap($this + wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long plus(long $this, long other) {
      // Overflow wraps silently: MAX_VALUE plus 1 gives 0.
      return wrap($this + other);
   }

   @Exposed
   public static final long plus(long $this, short other) {
      return wrap($this + wrap((long)other & 65535L));
   }

   @Exposed
   public static final long minus(long $this, byte other) {
      return wrap($this - wrap((long)other & 255L));
   }

   @Exposed
   public static final long minus(long $this, int other) {
      return wrap($this - wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long minus(long $this, long other) {
      // Underflow wraps as well: 0 minus 1 gives the bits of MAX_VALUE.
      return wrap($this - other);
   }

   @Exposed
   public static final long minus(long $this, short other) {
      return wrap($this - wrap((long)other & 65535L));
   }

   @Exposed
   public static final long times(long $this, byte other) {
      return wrap($this * wrap((long)other & 255L));
   }

   @Exposed
   public static final long times(long $this, int other) {
      return wrap($this * wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long times(long $this, long other) {
      return wrap($this * other);
   }

   @Exposed
   public static final long times(long $this, short other) {
      return wrap($this * wrap((long)other & 65535L));
   }

   @Exposed
   public static final long div(long $this, byte other) {
      // Divides as unsigned: a raw -1L divided by 2 gives 9223372036854775807, not 0. A zero
      // divisor throws ArithmeticException.
      return Long.divideUnsigned($this, wrap((long)other & 255L));
   }

   @Exposed
   public static final long div(long $this, int other) {
      return Long.divideUnsigned($this, wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long div(long $this, long other) {
      return UnsignedMath.ulongDivide($this, other);
   }

   @Exposed
   public static final long div(long $this, short other) {
      return Long.divideUnsigned($this, wrap((long)other & 65535L));
   }

   @Exposed
   public static final long rem(long $this, byte other) {
      return Long.remainderUnsigned($this, wrap((long)other & 255L));
   }

   @Exposed
   public static final long rem(long $this, int other) {
      return Long.remainderUnsigned($this, wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long rem(long $this, long other) {
      return UnsignedMath.ulongRemainder($this, other);
   }

   @Exposed
   public static final long rem(long $this, short other) {
      return Long.remainderUnsigned($this, wrap((long)other & 65535L));
   }

   @Exposed
   public static final UnsignedLongRange rangeTo(long $this, long other) {
      return new UnsignedLongRange($this, other, (ConstructorMarker)null);
   }

   @SinceVersion(
      version = "1.9"
   )
   @MarkerRequirement(
      markerClass = ExperimentalMarker.class
   )
   @Exposed
   public static final UnsignedLongRange rangeUntil(long $this, long other) {
      return UnsignedRanges.until($this, other);
   }

   @Exposed
   public static final long inc(long $this) {
      return wrap($this + 1L);
   }

   @Exposed
   public static final long dec(long $this) {
      // Adding -1 is the same as subtracting 1, so dec of 0 gives MAX_VALUE.
      return wrap($this + -1L);
   }

   @Exposed
   public static final byte mod(long $this, byte other) {
      // The remainder is always smaller than the divisor, so it fits in the narrowed byte. For
      // example, a remainder of 150 is stored as byte -106, which reads back unsigned as 150.
      return UnsignedByte.wrap((byte)((int)Long.remainderUnsigned($this, wrap((long)other & 255L))));
   }

   @Exposed
   public static final int mod(long $this, int other) {
      return UnsignedInt.wrap((int)Long.remainderUnsigned($this, wrap((long)other & 4294967295L)));
   }

   @Exposed
   public static final long mod(long $this, long other) {
      // No value is negative, so mod and rem give the same result, just as floorDiv matches plain
      // unsigned division.
      return Long.remainderUnsigned($this, other);
   }

   @Exposed
   public static final short mod(long $this, short other) {
      return UnsignedShort.wrap((short)((int)Long.remainderUnsigned($this, wrap((long)other & 65535L))));
   }

   @Exposed
   public static final long floorDiv(long $this, byte other) {
      return Long.divideUnsigned($this, wrap((long)other & 255L));
   }

   @Exposed
   public static final long floorDiv(long $this, int other) {
      return Long.divideUnsigned($this, wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final long floorDiv(long $this, long other) {
      return Long.divideUnsigned($this, other);
   }

   @Exposed
   public static final long floorDiv(long $this, short other) {
      return Long.divideUnsigned($this, wrap((long)other & 65535L));
   }

   @Exposed
   public static final long shl(long $this, int bitCount) {
      return wrap($this << bitCount);
   }

   @Exposed
   public static final long shr(long $this, int bitCount) {
      // The unsigned shift fills with zeros. As in Java generally, only the low 6 bits of bitCount
      // count, so a shift by 64 leaves the value unchanged; the same holds for shl.
      return wrap($this >>> bitCount);
   }

   @Exposed
   public static final long and(long $this, long other) {
      return wrap($this & other);
   }

   @Exposed
   public static final long or(long $this, long other) {
      return wrap($this | other);
   }

   @Exposed
   public static final long xor(long $this, long other) {
      return wrap($this ^ other);
   }

   @Exposed
   public static final long inv(long $this) {
      return wrap(~$this);
   }

   @Exposed
   public static final byte toByte(long $this) {
      // Keeps only the low 8 bits: 300 becomes 44.
      return (byte)((int)$this);
   }

   @Exposed
   public static final short toShort(long $this) {
      return (short)((int)$this);
   }

   @Exposed
   public static final int toInt(long $this) {
      return (int)$this;
   }

   @Exposed
   public static final long toLong(long $this) {
      return $this;
   }

   @Exposed
   public static final byte toUByte(long $this) {
      return UnsignedByte.wrap((byte)((int)$this));
   }

   @Exposed
   public static final short toUShort(long $this) {
      return UnsignedShort.wrap((short)((int)$this));
   }

   @Exposed
   public static final int toUInt(long $this) {
      return UnsignedInt.wrap((int)$this);
   }

   @Exposed
   public static final long toULong(long $this) {
      return $this;
   }

   @Exposed
   public static final float toFloat(long $this) {
      // Converts through the unsigned double value and then narrows that to float.
      return (float)UnsignedMath.ulongToDouble($this);
   }

   @Exposed
   public static final double toDouble(long $this) {
      return UnsignedMath.ulongToDouble($this);
   }

   @Override
   public int compareTo(Object other) {
      // Casts without a check, so an argument that is not an UnsignedLong throws
      // ClassCastException.
      long value = ((UnsignedLong) other).unbox();
      return UnsignedMath.ulongCompare(unbox(), value);
   }

   @Exposed
   public static int compareTo(long $this, long other) {
      return UnsignedMath.ulongCompare($this, other);
   }

   @Exposed
   public static final int compareTo(long $this, byte other) {
      // The byte is zero-extended before comparing: 200 compared with (byte)-56 gives 0, because
      // -56 masks to 200.
      return Long.compareUnsigned($this, wrap((long)other & 255L));
   }

   @Exposed
   public static final int compareTo(long $this, int other) {
      return Long.compareUnsigned($this, wrap((long)other & 4294967295L));
   }

   @Exposed
   public static final int compareTo(long $this, short other) {
      return Long.compareUnsigned($this, wrap((long)other & 65535L));
   }

   @NotNull
   public static String toString(long $this) {
      return UnsignedMath.ulongToString($this);
   }

   public static int hashCode(long $this) {
      // Hashes exactly as a boxed Long holding the same bits.
      return Long.hashCode($this);
   }

   @Override
   @NotNull
   public String toString() {
      return toString(this.data);
   }

   @Override
   public int hashCode() {
      return hashCode(this.data);
   }

   @Override
   public boolean equals(Object other) {
      return equals(this.data, other);
   }

   @BinaryApi
   public static void dataAnnotations() {
   }

   public final long unbox() {
      return this.data;
   }

   @Exposed
   public final int compareToValue(long other) {
      return UnsignedMath.ulongCompare(unbox(), other);
   }

   /**
    * Holds no state; it only gives the constants a companion home.
    */
   public static final class Companion {
      public Companion(ConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
