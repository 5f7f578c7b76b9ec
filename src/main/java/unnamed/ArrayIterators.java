/*
 * Wraps a non-null array in an iterator after checking the parameter for null.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterators {

    @NotNull
    public static final <T> Iterator<T> arrayIterator(@NotNull T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return new ArrayIterator<>(array);
    }
}
