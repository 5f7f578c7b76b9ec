/*
 * Builds int arrays: intArrayOf hands back its varargs array after a null check, and intArrayInit
 * fills a new array by calling init once for each index.
 */
package unnamed;

public final class IntArraysKt {
    @Exposed
    @InlineOnly
    @SinceVersion(version = "1.3")
    public static final int[] intArrayOf(int... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // No copy is made, so passing an existing array returns that same array.
        return elements;
    }

    @Exposed
    @InlineOnly
    @SinceVersion(version = "1.3")
    public static final int[] intArrayInit(int size, ContextCallback<? super Integer, UInt> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        int[] buffer = new int[size];
        for (int index = 0; index < size; index++) {
            buffer[index] = init.invoke(index).getData();
        }
        return IntArrays.constructor_impl(buffer);
    }
}
