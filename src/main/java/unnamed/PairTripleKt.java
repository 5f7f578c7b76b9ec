/*
 * Builds a pair, and turns a pair or triple into a list of its elements in order.
 */
package unnamed;

import java.util.List;

public final class PairTripleKt {
    @NotNull
    public static final <A, B> Pair2<A, B> pairOf(A first, B second) {
        return new Pair2<>(first, second);
    }

    @NotNull
    public static final <T> List<T> pairToList(@NotNull Pair2<? extends T, ? extends T> pair) {
        // A null receiver throws instead of producing a list.
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return CollectionOps.listOf(pair.getFirst(), pair.getSecond());
    }

    @NotNull
    public static final <T> List<T> tripleToList(@NotNull Triple<? extends T, ? extends T, ? extends T> triple) {
        Intrinsics.checkNotNullParameter(triple, "<this>");
        return CollectionOps.listOf(triple.getFirst(), triple.getSecond(), triple.getThird());
    }
}
