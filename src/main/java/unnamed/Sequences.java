/*
 * Builds lazy iterators from a suspending block that yields values through an IteratorScope.
 * sequence returns a single BuilderIterator driven by that block, and asSequence wraps the block
 * in an iterable that starts a fresh run on every iterator() call.
 */
package unnamed;

import java.util.Iterator;

public class Sequences {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;

    @SinceVersion(version = "1.3")
    @NotNull
    public static <T> Iterator<T> sequence(@InternalMarker @NotNull BinaryFunction<? super IteratorScope<? super T>, ? super Continuation2<? super UnitValue>, ? extends Object> block) {
        Intrinsics.p(block, "block");
        BuilderIterator<T> iterator = new BuilderIterator<>();
        // The iterator is both the block's receiver and its completion, so yielded values and the
        // block's end reach the same object.
        iterator.setContinuation(CoroutineIntrinsicsKt.createCoroutineWith(block, iterator, iterator));
        return iterator;
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static <T> TypedIterable<T> asSequence(@InternalMarker @NotNull final BinaryFunction<? super IteratorScope<? super T>, ? super Continuation2<? super UnitValue>, ? extends Object> block) {
        Intrinsics.p(block, "block");
        return new TypedIterable<T>() {
            @Override
            @NotNull
            public Iterator<T> iterator() {
                // A new iterator on each call means the block runs again from its start for every
                // traversal.
                return SequenceBuilderIteratorKt.iteratorOf(block);
            }
        };
    }
}
