/*
 * Creates unsigned short arrays, either from a size and an index-to-value callback or directly
 * from varargs, which come back as the same array.
 */
package unnamed;

public final class UShortArraysKt {
    @SinceVersion(version = "1.3")
    @InlineOnly
    @Exposed
    public static final short[] createUShortArray(int i, ContextCallback<? super Integer, UnsignedShorts> contextCallback) {
        Intrinsics.checkNotNullParameter(contextCallback, "init");
        short[] shortArr = new short[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Each slot i receives the callback result for i, narrowed to short.
            shortArr[i2] = contextCallback.invoke(i2).shortValue();
        }
        return ShortArrays.wrap(shortArr);
    }

    @SinceVersion(version = "1.3")
    @InlineOnly
    @Exposed
    public static final short[] uShortArrayOf(short... sArr) {
        Intrinsics.checkNotNullParameter(sArr, "elements");
        return sArr;
    }
}
