/*
 * Lazily flattens a sequence: each source element goes through the transformer, the result through
 * the iterator function, and the elements of the resulting iterators are yielded in order. Nothing
 * runs until iteration, and every iterator() call starts a new pass over the source. The inner
 * iterator keeps the current inner iterator and skips past empty ones, so hasNext and next share
 * that cursor. The static accessors let the inner class read the three functions.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatMappingSequence<T, R, E> implements TypedIterable<E> {
    @NotNull public final TypedIterable<T> sequence;
    @NotNull public final ContextCallback<T, R> transformer;
    @NotNull public final ContextCallback<R, Iterator<E>> iterator;

    public FlatMappingSequence(@NotNull TypedIterable<? extends T> sequence, @NotNull ContextCallback<? super T, ? extends R> transformer, @NotNull ContextCallback<? super R, ? extends Iterator<? extends E>> iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        // The casts narrow the wildcard types to the fields' exact types with no runtime check, so
        // the functions must really produce the declared types.
        this.sequence = (TypedIterable<T>) sequence;
        this.transformer = (ContextCallback<T, R>) transformer;
        this.iterator = (ContextCallback<R, Iterator<E>>) (ContextCallback) iterator;
    }

    public static final ContextCallback iteratorOf(FlatMappingSequence flatSequence) {
        return flatSequence.iterator;
    }

    public static final TypedIterable sequenceOf(FlatMappingSequence flatSequence) {
        return flatSequence.sequence;
    }

    public static final ContextCallback transformerOf(FlatMappingSequence flatSequence) {
        return flatSequence.transformer;
    }

    @Override
    @NotNull
    public Iterator<E> iterator() {
        // Read-only iterator whose state is the source iterator and the inner iterator being
        // drained, or null when none is chosen yet.
        final class FlatIterator implements Iterator<E>, MappedMarker {
            @Nullable
            public Iterator<? extends E> itemIterator;
            @NotNull
            public final Iterator<T> sourceIterator = FlatMappingSequence.sequenceOf(FlatMappingSequence.this).iterator();

            // Advances to the next non-empty inner iterator; false when the source is exhausted
            public final boolean ensureItemIterator() {
                Iterator<? extends E> current = this.itemIterator;
                // Drop a drained inner iterator so the loop below fetches the next one.
                if (current != null && !current.hasNext()) {
                    this.itemIterator = null;
                }
                while (this.itemIterator == null) {
                    if (!sourceIterator.hasNext()) {
                        return false;
                    }
                    T element = sourceIterator.next();
                    Iterator nextIterator = (Iterator) FlatMappingSequence.iteratorOf(FlatMappingSequence.this)
                            .invoke(FlatMappingSequence.transformerOf(FlatMappingSequence.this).invoke(element));
                    // Empty inner iterators are skipped; for source [a, b] where a maps to nothing
                    // and b to [1, 2], the first call settles on b's iterator.
                    if (nextIterator.hasNext()) {
                        this.itemIterator = nextIterator;
                        break;
                    }
                }
                return true;
            }

            @Nullable
            public final Iterator<E> getItemIterator() {
                return (Iterator<E>) itemIterator;
            }

            @NotNull
            public final Iterator<T> getSourceIterator() {
                return sourceIterator;
            }

            public final void setItemIterator(@Nullable Iterator<? extends E> itemIterator) {
                this.itemIterator = itemIterator;
            }

            @Override
            public boolean hasNext() {
                // Not side-effect free: it may consume source elements and invoke both functions
                // while looking for a non-empty inner iterator.
                return ensureItemIterator();
            }

            @Override
            public E next() {
                if (!ensureItemIterator()) {
                    throw new NoSuchElementException();
                }
                Iterator<? extends E> current = this.itemIterator;
                Intrinsics.checkNotNull(current);
                return current.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FlatIterator();
    }
}
