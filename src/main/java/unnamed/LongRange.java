/*
 * Closed range of long values built on pa0 with step 1, where getStart reports e() and
 * getEndInclusive reports f(). Emptiness, equality, hashing, membership and text all depend only
 * on these two values. A range is empty whenever e() exceeds f().
 */
package unnamed;

public final class LongRange extends pa0 implements be, ch0 {

    @qf0
    public static final LongRange EMPTY = new LongRange(1L, 0L);

    @qf0
    public static final Companion Companion = new Companion(null);

    public static final LongRange getEmpty() {
        return EMPTY;
    }

    public LongRange(long j, long j2) {
        super(j, j2, 1L);
    }

    @Override
    public boolean equals(@gg0 Object obj) {
        // All empty ranges are equal to one another whatever their bounds. Two non-empty ranges
        // are equal only when both bounds match, and any object that is not a LongRange is
        // unequal.
        if (obj instanceof LongRange) {
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                if (e() != ((LongRange) obj).e() || f() != ((LongRange) obj).f()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning -1 for every empty range keeps hashCode consistent with equals. For a
        // non-empty range, e()=2 and f()=5 give 2*31+5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (int) (((e() ^ (e() >>> 32)) * 31) + (f() ^ (f() >>> 32)));
    }

    @Override
    @qf0
    public Long getEndInclusive() {
        return f();
    }

    @Override
    @qf0
    public Long getStart() {
        return e();
    }

    @Override
    public boolean isEmpty() {
        return e() > f();
    }

    @Override
    @qf0
    public String toString() {
        return e() + ".." + f();
    }

    /**
     * For an empty range no j can satisfy both comparisons, so the result is always false.
     */
    public boolean contains(long j) {
        return e() <= j && j <= f();
    }

    @Override
    @qf0
    public Long d() {
        // Adding 1 to Long.MAX_VALUE would wrap to Long.MIN_VALUE, so that case throws instead.
        if (f() != Long.MAX_VALUE) {
            return f() + 1L;
        }
        throw new IllegalStateException(("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.").toString());
    }

    @Override
    public boolean contains(Comparable comparable) {
        // Throws ClassCastException unless the value is a Number. A fractional number is truncated
        // by longValue before the test.
        return contains(((Number) comparable).longValue());
    }

    @ml(message = "Can throw an exception when it's impossible to represent the value with Long type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @ev0(version = "1.9")
    @x71(markerClass = nr.class)
    public static void getEndExclusiveAnnotations() {
    }

    public static final class Companion {
        public Companion(ik marker) {
            // The marker argument is ignored.
            this();
        }

        @qf0
        public final LongRange getEmpty() {
            return LongRange.getEmpty();
        }

        public Companion() {
        }
    }
}
