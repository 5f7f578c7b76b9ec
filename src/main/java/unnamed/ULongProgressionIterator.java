/*
 * Iterates unsigned 64-bit values from start toward endInclusive by step, comparing bounds with
 * Long.compareUnsigned. It stops only on hitting finalElement exactly, so endInclusive must be a
 * value the steps actually reach. For start 1, end 7 and step 3 the values are 1, 4, 7. remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SinceVersion(version = "1.3")
public final class ULongProgressionIterator implements Iterator, KMappedMarker {
    public final long finalElement;
    public boolean hasNext;
    public final long step;
    public long next;

    public ULongProgressionIterator(long start, long endInclusive, long step, ConstructorMarker marker) {
        this(start, endInclusive, step);
    }

    public ULongProgressionIterator(long start, long endInclusive, long step) {
        this.finalElement = endInclusive;
        this.hasNext = step > 0L ? Long.compareUnsigned(start, endInclusive) <= 0 : Long.compareUnsigned(start, endInclusive) >= 0;
        this.step = Build2.constructorImpl(step);
        // For an empty range, next starts at endInclusive and the first nextLong throws
        // NoSuchElementException.
        this.next = this.hasNext ? start : endInclusive;
    }

    public boolean hasNext() {
        return this.hasNext;
    }

    public long nextLong() {
        long value = this.next;
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = Build2.constructorImpl(this.step + value);
        }
        return value;
    }

    @Override
    public Object next() {
        return Build2.boxImpl(nextLong());
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
