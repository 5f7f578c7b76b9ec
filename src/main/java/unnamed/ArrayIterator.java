/*
 * Walks an array from the first slot to the last, one element per next call, and refuses removal
 * because it is a read-only view.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * Slot that the next call to next returns; it equals array.length once the walk is over.
     */
    public int index;

    @NotNull
    public final T[] array;

    public ArrayIterator(@NotNull T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @NotNull
    public final T[] getArray() {
        return array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public T next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Undoes the increment so index stays at array.length and hasNext keeps reporting
            // false after the failed call.
            index--;
            throw new NoSuchElementException(ex.getMessage());
        }
    }

    /**
     * Throws [UnsupportedOperationException].
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
