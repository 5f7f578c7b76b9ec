/*
 * A closed float interval from start to endInclusive that implements ComparableRange. The generic
 * overrides unbox their Number arguments to float and pass them to primitive helpers. A range
 * whose start is above its end is empty, all empty ranges are equal to each other, and each of
 * them hashes to -1.
 */
package unnamed;

public final class FloatRange implements ComparableRange {
    public final float endInclusive;
    public final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override // unnamed.ComparableRange
    public boolean isLessOrEqual(Comparable f, Comparable f2) {
        return lessThanOrEqual(((Number) f).floatValue(), ((Number) f2).floatValue());
    }

    @Override
    @NotNull
    public Float getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override // unnamed.ComparableRange
    public boolean contains(Comparable f) {
        return containsValue(((Number) f).floatValue());
    }

    @Override
    @NotNull
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    public boolean lessThanOrEqual(float a, float b) {
        return a <= b;
    }

    public boolean containsValue(float value) {
        // Both bounds are inclusive: for 1.0..3.0, 1.0 and 3.0 are contained and 3.5 is not. A NaN
        // value is never contained, because both comparisons are false.
        return value >= this.start && value <= this.endInclusive;
    }

    @Override // unnamed.ComparableRange
    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty, since any
        // comparison with NaN is false.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        return (other instanceof FloatRange) && ((isEmpty() && ((FloatRange) other).isEmpty()) || (this.start == ((FloatRange) other).start && this.endInclusive == ((FloatRange) other).endInclusive));
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Combines the two bound hashes with the usual multiplier of 31.
        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
    }

    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
