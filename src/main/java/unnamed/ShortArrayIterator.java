/*
 * Iterates a short array from first to last element by index.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ShortArrayIterator
extends ShortIterator {
    @NotNull
    public final short[] data;
    public int index;

    public ShortArrayIterator(@NotNull short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.data = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.data.length;
    }

    @Override
    public short nextShort() {
        try {
            short[] arrs = this.data;
            int n = this.index;
            this.index = n + 1;
            return arrs[n];
        }
        catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            // Undoes the increment made before the failed read, so index stays at the array length
            // and hasNext keeps returning false; the bounds error is rethrown as
            // NoSuchElementException.
            --this.index;
            throw new NoSuchElementException(arrayIndexOutOfBoundsException.getMessage());
        }
    }
}
