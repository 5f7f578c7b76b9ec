/*
 * Arithmetic progression of ints read as unsigned values, running from first toward last by a
 * signed step and iterated as UInt. The constructor rejects a step of 0 or Int.MIN_VALUE and
 * stores a last value computed from all three arguments. isEmpty and toString treat the bounds as
 * unsigned. Every empty progression equals every other one and shares a single hash.
 */
package unnamed;

import java.util.Iterator;

@SinceVersion(version = "1.5")
@OptInUsage(markerClass = UnsignedOptInMarker.class)
public class IntProgression implements Iterable<UInt>, KMappedMarker {

    public final int first;
    public final int last;
    public final int step;

    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Used by fromClosedRange; the marker argument is ignored.
     */
    public IntProgression(int first, int last, int step, DefaultConstructorMarker defaultConstructorMarker) {
        this(first, last, step);
    }

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero." );
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        // The stored last is computed from first, last and step rather than kept as given.
        this.last = IntProgressionUtils.getProgressionLastElement(first, last, step);
        this.step = step;
    }

    @Override
    @NotNull
    public final Iterator<UInt> iterator() {
        return new IntProgressionIterator(first, last, step, null);
    }

    public boolean isEmpty() {
        // Compared unsigned: with first -1 (4294967295 unsigned), last 0 and a positive step, the
        // progression is empty because 4294967295 > 0.
        return step > 0 ? Integer.compareUnsigned(first, last) > 0 : Integer.compareUnsigned(first, last) < 0;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        // Any two empty progressions are equal whatever their bounds, which matches the shared -1
        // hash below.
        if (isEmpty() && ((IntProgression) other).isEmpty()) {
            return true;
        }
        return first == ((IntProgression) other).first &&
                last == ((IntProgression) other).last &&
                step == ((IntProgression) other).step;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: first 1, last 5, step 2 gives 31 * (31 * 1 + 5) + 2 = 1118.
        return (31 * (31 * first + last)) + step;
    }

    @Override
    @NotNull
    public String toString() {
        // A negative step is printed negated after downTo, so step -2 appears as "step 2".
        return step > 0 ?
                UInt.toUnsignedString(first) + ".." + UInt.toUnsignedString(last) + " step " + step :
                UInt.toUnsignedString(first) + " downTo " + UInt.toUnsignedString(last) + " step " + (-step);
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    public final int getStep() {
        return step;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final IntProgression fromClosedRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step, null);
        }
    }

}
