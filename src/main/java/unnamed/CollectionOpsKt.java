/*
 * Static facade over collection helpers. Each public method passes its arguments unchanged to one
 * static method in IterableOps, ListFactories, MutableCollectionOps, ListBuilders, ListSorting,
 * ListReversal, IterableSizes or EnumerationOps, and returns that call's result. The class adds no
 * logic and keeps no state, so the methods can be called in any order. Behaviour on empty, null or
 * out-of-range input comes entirely from the target helper. The class extends IterableOps, but
 * every call names its target class explicitly, so a method here with the same name never calls
 * itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CollectionOpsKt extends IterableOps {
    /**
     * Delegates to IterableOps.plusAll. plusElement and plusArray below follow the same pattern
     * and differ only in the type of their second argument, which the helper handles.
     */
    @NonNullValue
    public static List plusAll(@NonNullValue Collection collection, @NonNullValue Iterable elements) {
        return IterableOps.plusAll(collection, elements);
    }

    @NonNullValue
    public static List plusElement(@NonNullValue Collection collection, Object element) {
        return IterableOps.plusElement(collection, element);
    }

    /**
     * Marked NullableValue because the helper's result is passed straight through. first, at the
     * end of the class, has no such mark.
     */
    @NullableValue
    public static Object firstOrNull(@NonNullValue List list) {
        return IterableOps.firstOrNull(list);
    }

    @NonNullValue
    public static List plusArray(@NonNullValue Collection collection, @NonNullValue Object[] elements) {
        return IterableOps.plusArray(collection, elements);
    }

    @NonNullValue
    public static List emptyList() {
        return ListFactories.emptyList();
    }

    /**
     * indices and lastIndex both come from ListFactories. indices accepts any Collection, while
     * lastIndex requires a List.
     */
    @NonNullValue
    public static IndexRange indices(@NonNullValue Collection collection) {
        return ListFactories.indices(collection);
    }

    public static int lastIndex(@NonNullValue List list) {
        return ListFactories.lastIndex(list);
    }

    @NonNullValue
    public static List take(@NonNullValue Iterable iterable, int count) {
        return IterableOps.take(iterable, count);
    }

    /**
     * The MutableCollectionOps forwards (removeAllArray, removeFirst, removeFirstOrNull,
     * removeAllMatching, the addAll variants and convertToCollection) pass the receiver on as the
     * same reference. Any change the helper makes therefore lands on the caller's own object.
     */
    public static boolean removeAllArray(@NonNullValue Collection collection, @NonNullValue Object[] elements) {
        return MutableCollectionOps.removeAllArray(collection, elements);
    }

    /**
     * listOf, mutableListOf and arrayListOf pass the varargs array itself to ListFactories. A call
     * with no arguments hands the helper a zero-length array.
     */
    @NonNullValue
    public static List listOf(@NonNullValue Object... elements) {
        return ListFactories.listOf(elements);
    }

    /**
     * removeFirst lacks the NullableValue mark that removeFirstOrNull carries. Both have the same
     * SinceVersion and WasExperimentalApi markers.
     */
    @SinceVersion(version = "1.4")
    @WasExperimentalApi(markerClass = ExperimentalApiMarker.class)
    public static Object removeFirst(@NonNullValue List list) {
        return MutableCollectionOps.removeFirst(list);
    }

    @SinceVersion(version = "1.4")
    @NullableValue
    @WasExperimentalApi(markerClass = ExperimentalApiMarker.class)
    public static Object removeFirstOrNull(@NonNullValue List list) {
        return MutableCollectionOps.removeFirstOrNull(list);
    }

    @NonNullValue
    public static List mutableListOf(@NonNullValue Object... elements) {
        return ListFactories.mutableListOf(elements);
    }

    public static boolean removeAllMatching(@NonNullValue Iterable iterable, @NonNullValue ElementFunction predicate) {
        return MutableCollectionOps.removeAllMatching(iterable, predicate);
    }

    @NonNullValue
    public static List arrayListOf(@NonNullValue Object... elements) {
        return ListFactories.arrayListOf(elements);
    }

    @NonNullValue
    public static List toList(@NonNullValue Iterable iterable) {
        return IterableOps.toList(iterable);
    }

    public static boolean contains(@NonNullValue Iterable iterable, Object element) {
        return IterableOps.contains(iterable, element);
    }

    /**
     * Declared void, so it ends normally only when ListFactories.throwIndexOverflow does.
     * throwCountOverflow below has the same shape.
     */
    @SinceVersion(version = "1.3")
    @PublishedInternalApi
    public static void throwIndexOverflow() {
        ListFactories.throwIndexOverflow();
    }

    @NonNullValue
    public static List toMutableList(@NonNullValue Collection collection) {
        return IterableOps.toMutableList(collection);
    }

    @SinceVersion(version = "1.3")
    @PublishedInternalApi
    public static void throwCountOverflow() {
        ListFactories.throwCountOverflow();
    }

    @NonNullValue
    public static List distinct(@NonNullValue Iterable iterable) {
        return IterableOps.distinct(iterable);
    }

    @NonNullValue
    public static Set toSet(@NonNullValue Iterable iterable) {
        return IterableOps.toSet(iterable);
    }

    /**
     * defaultSize is forwarded as given. How it is weighed against the iterable's own size is left
     * to IterableSizes.
     */
    @PublishedInternalApi
    public static int collectionSizeOrDefault(@NonNullValue Iterable iterable, int defaultSize) {
        return IterableSizes.collectionSizeOrDefault(iterable, defaultSize);
    }

    @NonNullValue
    public static List drop(@NonNullValue Iterable iterable, int count) {
        return IterableOps.drop(iterable, count);
    }

    /**
     * build, createListBuilder, createListBuilderWithCapacity and singletonListOf all delegate to
     * ListBuilders. capacity is passed on with no range check here.
     */
    @SinceVersion(version = "1.3")
    @PublishedInternalApi
    @NonNullValue
    public static List build(@NonNullValue List builder) {
        return ListBuilders.build(builder);
    }

    @NonNullValue
    public static List dropLast(@NonNullValue List list, int count) {
        return IterableOps.dropLast(list, count);
    }

    @NonNullValue
    public static Iterator asIterator(@NonNullValue Enumeration enumeration) {
        return EnumerationOps.asIterator(enumeration);
    }

    public static Object single(@NonNullValue Iterable iterable) {
        return IterableOps.single(iterable);
    }

    @SinceVersion(version = "1.4")
    @NullableValue
    public static Comparable maxOrNull(@NonNullValue Iterable iterable) {
        return IterableOps.maxOrNull(iterable);
    }

    @NonNullValue
    public static List zip(@NonNullValue Iterable iterable, @NonNullValue Iterable other) {
        return IterableOps.zip(iterable, other);
    }

    // The mask selects which arguments fall back to their default values.
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, ElementFunction transform, int mask, Object marker) {
        // Passes all ten arguments in the same order, including mask and marker, so only the
        // helper applies the defaults the mask selects. joinToString does the same with nine.
        return IterableOps.joinTo(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    @NullableValue
    public static Object singleOrNull(@NonNullValue List list) {
        return IterableOps.singleOrNull(list);
    }

    @SinceVersion(version = "1.3")
    @PublishedInternalApi
    @NonNullValue
    public static List createListBuilder() {
        return ListBuilders.createListBuilder();
    }

    @SinceVersion(version = "1.3")
    @PublishedInternalApi
    @NonNullValue
    public static List createListBuilderWithCapacity(int capacity) {
        return ListBuilders.createListBuilderWithCapacity(capacity);
    }

    /**
     * sort and sortWith are void, so any effect can show only through the list passed in.
     * sortedWith, by contrast, returns a List produced by IterableOps.
     */
    public static void sort(@NonNullValue List list) {
        ListSorting.sort(list);
    }

    // The mask selects which arguments fall back to their default values.
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, ElementFunction transform, int mask, Object marker) {
        return IterableOps.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    @NonNullValue
    public static List singletonListOf(Object element) {
        return ListBuilders.singletonListOf(element);
    }

    public static void sortWith(@NonNullValue List list, @NonNullValue Comparator comparator) {
        ListSorting.sortWith(list, comparator);
    }

    public static Object last(@NonNullValue List list) {
        return IterableOps.last(list);
    }

    public static boolean addAllSequence(@NonNullValue Collection collection, @NonNullValue ElementSequence sequence) {
        return MutableCollectionOps.addAllSequence(collection, sequence);
    }

    public static boolean addAllIterable(@NonNullValue Collection collection, @NonNullValue Iterable elements) {
        return MutableCollectionOps.addAllIterable(collection, elements);
    }

    public static void reverse(@NonNullValue List list) {
        ListReversal.reverse(list);
    }

    public static boolean addAllArray(@NonNullValue Collection collection, @NonNullValue Object[] elements) {
        return MutableCollectionOps.addAllArray(collection, elements);
    }

    @NonNullValue
    public static Collection convertToCollection(@NonNullValue Iterable iterable) {
        return MutableCollectionOps.convertToCollection(iterable);
    }

    @NonNullValue
    public static List sortedWith(@NonNullValue Iterable iterable, @NonNullValue Comparator comparator) {
        return IterableOps.sortedWith(iterable, comparator);
    }

    // The mask selects which arguments fall back to their default values.
    public static int binarySearch(List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
        // fromIndex and toIndex are not checked here. Bounds handling belongs to
        // ListFactories.binarySearch.
        return ListFactories.binarySearch(list, element, fromIndex, toIndex, mask, marker);
    }

    @NonNullValue
    public static ElementSequence asSequence(@NonNullValue Iterable iterable) {
        return IterableOps.asSequence(iterable);
    }

    @NonNullValue
    public static List minus(@NonNullValue Iterable iterable, @NonNullValue Iterable elements) {
        return IterableOps.minus(iterable, elements);
    }

    public static Object first(@NonNullValue List list) {
        return IterableOps.first(list);
    }
}
