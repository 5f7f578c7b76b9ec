/*
 * Iterates a float array from index 0 to its end, reading the array passed in rather than a copy.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class FloatArrayIterator extends AbstractFloatIterator {
    @NotNull
    public final float[] array;
    public int index;

    public FloatArrayIterator(@NotNull float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public float nextFloat() {
        try {
            float[] fArr = this.array;
            int i = this.index;
            this.index = i + 1;
            return fArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The index was advanced before the failed read, so it is stepped back to stay at the
            // array length; the bounds error becomes NoSuchElementException.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
