/*
 * Walks a char array from index 0 upward, returning one character per nextChar call.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class CharArrayIterator extends AbstractCharIterator {
    @NotNull
    public final char[] array;
    public int index;

    public CharArrayIterator(@NotNull char[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }

    @Override
    public char nextChar() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment so index stays at array.length after an out-of-range read,
            // keeping hasNext false and each further call failing the same way.
            --this.index;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
