/*
 * Lazy sequence that yields the elements of another sequence after skipping its first count
 * elements. When the summed index fits in an int, take and drop fold further limits into a single
 * slice or drop over the underlying sequence; otherwise they stack a wrapper on this sequence.
 * Skipping happens in the iterator on the first hasNext or next call, not at construction.
 */
package unnamed;

import java.util.Iterator;

@SourceDebugExtension("SMAP\nSequences.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Sequences.kt\nkotlin/sequences/DropSequence\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,680:1\n1#2:681\n*E\n")
public final class DropSequence<T> implements TypedIterable<T>, DropTakeSequence<T> {
    public final int count;
    @NotNull
    public final TypedIterable<T> sequence;

    /**
     * A negative count throws IllegalArgumentException, after the fields are assigned.
     */
    public DropSequence(@NotNull TypedIterable<? extends T> sequence, int count) {
        KotlinIntrinsicsHelper.checkNotNullParameter(sequence, "sequence");
        this.sequence = (TypedIterable<T>) sequence;
        this.count = count;
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + '.';
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final int getCount(DropSequence<?> dropSequence) {
        return dropSequence.count;
    }

    public static final TypedIterable getSequence(DropSequence<?> dropSequence) {
        return dropSequence.sequence;
    }

    @Override
    @NotNull
    public TypedIterable<T> take(int n) {
        // The slice covers indices count to count + n of the underlying sequence; for example,
        // count 3 and take 5 give a slice from 3 to 8.
        int count = this.count;
        int end = count + n;
        // A negative end means the sum overflowed
        if (end < 0) {
            return new LimitedSequence<T>(this, n);
        } else {
            return new SlicedSequence<T>(sequence, count, end);
        }
    }

    @Override
    @NotNull
    public TypedIterable<T> drop(int n) {
        // Two drops merge into one: drop 3 on a drop of 2 gives a single drop of 5 over the
        // underlying sequence; on overflow this drop is wrapped instead.
        int total = count + n;
        if (total < 0) {
            return new DropSequence<T>(this, n);
        }
        return new DropSequence<T>(sequence, total);
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            @NotNull
            public final Iterator<T> delegate;
            public int remaining;

            {
                this.delegate = getSequence(DropSequence.this).iterator();
                this.remaining = getCount(DropSequence.this);
            }

            // Consumes up to remaining elements once; afterwards remaining is 0 and this is a
            // no-op. A source shorter than count is simply exhausted, so hasNext then returns
            // false.
            public final void dropRemaining() {
                while (this.remaining > 0 && this.delegate.hasNext()) {
                    this.delegate.next();
                    --this.remaining;
                }
            }

            @NotNull
            public final Iterator<T> getDelegate() {
                return this.delegate;
            }

            public final int getRemaining() {
                return this.remaining;
            }

            @Override
            public boolean hasNext() {
                this.dropRemaining();
                return this.delegate.hasNext();
            }

            @Override
            public T next() {
                this.dropRemaining();
                return this.delegate.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            public final void setRemaining(int remaining) {
                this.remaining = remaining;
            }
        };
    }
}
