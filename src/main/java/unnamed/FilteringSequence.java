/*
 * Lazy sequence that yields only the source elements whose predicate result equals matchValue, so
 * one class covers both keeping and dropping matches. Each iterator() call starts a fresh pass
 * over the source. The predicate runs only when hasNext or next needs the next match. The iterator
 * tracks its position in "state": -1 means not yet looked ahead, 1 means a match is buffered in
 * nextItem, and 0 means the source is exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringSequence<T> implements TypedIterable<T> {

    @NotNull
    public final TypedIterable<T> source;
    public final boolean matchValue;
    @NotNull
    public final ContextCallback<T, Boolean> predicate;

    public FilteringSequence(@NotNull TypedIterable<? extends T> sequence, boolean matchValue, @NotNull ContextCallback<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.source = (TypedIterable<T>) sequence;
        this.matchValue = matchValue;
        this.predicate = (ContextCallback<T, Boolean>) predicate;
    }

    /**
     * Bit 2 of the mask marks an omitted matchValue, which then defaults to true. For mask 2 the
     * flag is true whatever z holds.
     */
    public /* synthetic */ FilteringSequence(TypedIterable typedIterable, boolean z, ContextCallback contextCallback, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(typedIterable, (i & 2) != 0 ? true : z, contextCallback);
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, KMappedMarker {
            @NotNull
            public final Iterator<T> sourceIterator = FilteringSequence.getSource(FilteringSequence.this).iterator();
            @Nullable
            public T nextItem;
            public int state = -1;

            /**
             * Pulls from the source until an element matches, consuming and skipping the ones that
             * do not. It ends with the match buffered and state 1, or with state 0 once the source
             * runs dry.
             */
            public final void advance() {
                while (sourceIterator.hasNext()) {
                    T item = sourceIterator.next();
                    boolean matches = ((Boolean) FilteringSequence.getPredicate(FilteringSequence.this).invoke(item)).booleanValue();
                    if (matches == FilteringSequence.getMatchValue(FilteringSequence.this)) {
                        nextItem = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @NotNull
            public final Iterator<T> getSourceIterator() {
                return sourceIterator;
            }

            @Nullable
            public final T getNextItem() {
                return nextItem;
            }

            public final int getState() {
                return state;
            }

            public final void setNextItem(@Nullable T nextItem) {
                this.nextItem = nextItem;
            }

            public final void setState(int state) {
                this.state = state;
            }

            @Override
            public boolean hasNext() {
                // Repeated hasNext calls do not consume more items, because state stays 1 until
                // next takes the buffered one.
                if (state == -1) advance();
                return state == 1;
            }

            @Override
            public T next() {
                // next works without a prior hasNext because it advances itself, and throws once
                // no match remains.
                if (state == -1) advance();
                if (state == 0) throw new NoSuchElementException();
                T returnValue = nextItem;
                // Clearing the buffer and returning to -1 makes the following call look further
                // ahead, and stops the iterator holding a reference to the returned item.
                nextItem = null;
                state = -1;
                return returnValue;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FilteringIterator();
    }

    /**
     * These static accessors let the inner iterator read the outer instance's fields.
     */
    public static final ContextCallback getPredicate(FilteringSequence filteringSequence) {
        return filteringSequence.predicate;
    }

    public static final boolean getMatchValue(FilteringSequence filteringSequence) {
        return filteringSequence.matchValue;
    }

    public static final TypedIterable getSource(FilteringSequence filteringSequence) {
        return filteringSequence.source;
    }
}
