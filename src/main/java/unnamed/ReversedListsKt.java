/*
 * Index arithmetic for reversed list views, plus factories for read-only and mutable reversed
 * wrappers. Element indices map i to lastIndex − i and are checked against [0, lastIndex].
 * Position indices, which also allow the slot after the last element, map i to size − i and are
 * checked against [0, size]. The public wrappers delegate to these helpers.
 */
package unnamed;

import java.util.List;

public class ReversedListsKt extends ReversedListsBase {
    public static final int reversedElementIndex(List list, int i) {
        int index;
        index = checkedReversedElementIndex(list, i);
        return index;
    }

    public static final int reversedElementIndexUnchecked(List list, int i) {
        int index;
        index = reversedElementIndexUnsafe(list, i);
        return index;
    }

    public static final int reversedPositionIndex(List list, int i) {
        int index;
        index = checkedReversedPositionIndex(list, i);
        return index;
    }

    @NotNull
    public static final <T> List<T> asReversed(@NotNull List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return new ReversedList<>(list);
    }

    @JvmName(name = "asReversedMutable")
    @NotNull
    public static final <T> List<T> asReversedMutable(@NotNull List<T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return new ReversedMutableList<>(list);
    }

    public static final int checkedReversedElementIndex(List<?> list, int i) {
        // For a 5-element list, index 1 maps to 4 − 1 = 3. An empty list has lastIndex −1, so the
        // span is empty and every index throws.
        if (new IntSpan(0, CollectionOpsKt.lastIndex(list)).contains(i)) {
            return CollectionOpsKt.lastIndex(list) - i;
        }
        throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new IntSpan(0, CollectionOpsKt.lastIndex(list)) + "].");
    }

    /**
     * Does no range check: for a 5-element list, index 7 gives −3.
     */
    public static final int reversedElementIndexUnsafe(List<?> list, int i) {
        return CollectionOpsKt.lastIndex(list) - i;
    }

    public static final int checkedReversedPositionIndex(List<?> list, int i) {
        // Size itself is allowed: for a 5-element list, position 0 maps to 5 and position 5 maps
        // to 0. For an empty list, only position 0 passes.
        if (new IntSpan(0, list.size()).contains(i)) {
            return list.size() - i;
        }
        throw new IndexOutOfBoundsException("Position index " + i + " must be in range [" + new IntSpan(0, list.size()) + "].");
    }
}
