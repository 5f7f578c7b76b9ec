/*
 * Yields start, start plus step, and so on, stopping only when the returned value equals end
 * exactly, so end must lie on the step grid from start.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * A simple Iterator over a long range (first..last), that increments
 * the value by step value every iteration.
 */
public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long end;
    public boolean hasNextValue;
    public long nextValue;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        long next = start;
        boolean z = true;
        // Empty range: with step 1, start 5 and end 3 give no values, and nextValue is set to end
        // so the first nextLong call throws.
        if (step > 0 ? start > end : start < end) {
            z = false;
        }
        this.hasNextValue = z;
        if (!this.hasNextValue) {
            next = end;
        }
        this.nextValue = next;
    }

    public final long getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public long nextLong() {
        final long value = this.nextValue;
        // Reaching end clears hasNextValue instead of stepping; start 0, end 4, step 2 yields 0,
        // 2, 4.
        if (value == this.end) {
            if (!this.hasNextValue) throw new NoSuchElementException();
            this.hasNextValue = false;
        } else {
            this.nextValue += this.step;
        }
        return value;
    }
}
