/*
 * Immutable arithmetic progression of chars that can be iterated and compared, running from start
 * by step up to a stored last value. The constructor validates step and stores as endInclusive
 * whatever ProgressionUtil.lastElement returns for the given bounds and step. Iteration hands the
 * three stored values to CharStepIterator. Equality, hashing, emptiness and text form are all
 * defined on those stored fields, and Companion.fromClosedRange simply calls the constructor.
 */
package unnamed;

public class CharProgression implements Iterable<Character>, KMappedMarker {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public final char start;
    public final char endInclusive;
    public final int step;

    public CharProgression(char start, char endInclusive, int step) {
        // A zero step could never advance, so it is rejected before any field is set.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Integer.MIN_VALUE is rejected because toString negates a negative step, and negating
        // MIN_VALUE overflows back to itself.
        if (step != Integer.MIN_VALUE) {
            this.start = start;
            this.endInclusive = (char) ProgressionUtil.lastElement((int) start, (int) endInclusive, step);
            this.step = step;
            return;
        }
        throw new IllegalArgumentException(
            "Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
    }

    public final char getStart() {
        return this.start;
    }

    public final char getEndInclusive() {
        return this.endInclusive;
    }

    public final int getStep() {
        return this.step;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final CharProgression fromClosedRange(char start, char endInclusive, int step) {
            return new CharProgression(start, endInclusive, step);
        }
    }

    @Override
    @NotNull
    public CharIteratorBase iterator() {
        return new CharStepIterator(this.start, this.endInclusive, this.step);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (obj instanceof CharProgression) {
            // Any two empty progressions are equal whatever their bounds, which is why hashCode
            // returns the same -1 for every empty one.
            if (isEmpty() && ((CharProgression) obj).isEmpty()) {
                return true;
            }
            if (this.start == ((CharProgression) obj).start
                && this.endInclusive == ((CharProgression) obj).endInclusive
                && this.step == ((CharProgression) obj).step) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: stored start 97, endInclusive 99 and step 1 give (97*31+99)*31+1 = 96287.
        return (((this.start * 31) + this.endInclusive) * 31) + this.step;
    }

    @Override
    @NotNull
    public String toString() {
        if (this.step > 0) {
            return this.start + ".." + this.endInclusive + " step " + this.step;
        }
        return this.start + " downTo " + this.endInclusive + " step " + (-this.step);
    }

    public boolean isEmpty() {
        int i = this.step;
        if (i > 0) {
            if (Intrinsics.t(this.start, this.endInclusive) > 0) {
                return true;
            }
        } else if (Intrinsics.t(this.start, this.endInclusive) < 0) {
            return true;
        }
        return false;
    }
}
