/*
 * Helpers that build long arrays, either straight from varargs or by filling each slot from a
 * per-index callback.
 */
package unnamed;

public final class LongArraysKt {

   @SinceKotlin(version = "1.3")
   @ExperimentalUnsignedApi
   @InlineOnly
   public static final long[] longArrayOf(long ... elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      return elements;
   }

   @SinceKotlin(version = "1.3")
   @ExperimentalUnsignedApi
   @InlineOnly
   public static final long[] buildLongArray(int size, ContextCallback<? super Integer, UnsignedLong> init) {
      Intrinsics.checkNotNullParameter(init, "init");
      // A negative size throws NegativeArraySizeException here; size 0 gives an empty array
      // without ever calling init.
      long[] array = new long[size];

      for(int i = 0; i < size; ++i) {
         array[i] = init.invoke(i).getData();
      }

      return ReadOnlyULongArray.checkStorage(array);
   }
}
