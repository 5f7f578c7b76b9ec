/*
 * Helpers that create a MutableSetBuilder, let a caller fill it, then turn it into its read-only
 * form with build(). Shortcuts cover a one-element set and TreeSet-based sorted sets.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class SetBuildersKt {
    @SinceVersion(version = "1.3")
    @ApiMarker
    @Exposed
    public static final <E> Set<E> buildSetWithCapacity(int capacity, ContextCallback<? super Set<E>, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        // The builder action receives the mutable set; only the built read-only form is returned.
        Set set = SetUtils.createSetBuilder(capacity);
        ((ContextCallback) builderAction).invoke(set);
        return SetUtils.buildReadOnly(set);
    }

    @SinceVersion(version = "1.3")
    @ApiMarker
    @Exposed
    public static final <E> Set<E> buildSet(ContextCallback<? super Set<E>, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        Set set = createSetBuilder();
        ((ContextCallback) builderAction).invoke(set);
        return SetUtils.buildReadOnly(set);
    }

    @SinceVersion(version = "1.3")
    @ApiMarker
    @NotNull
    public static <E> Set<E> buildReadOnly(@NotNull Set<E> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Only sets made by createSetBuilder can pass this cast; any other Set throws
        // ClassCastException.
        return ((MutableSetBuilder) builder).build();
    }

    @SinceVersion(version = "1.3")
    @ApiMarker
    @NotNull
    public static final <E> Set<E> createSetBuilder() {
        return (new MutableSetBuilder<>());
    }

    @SinceVersion(version = "1.3")
    @ApiMarker
    @NotNull
    public static <E> Set<E> createSetBuilder(int capacity) {
        return (new MutableSetBuilder<>(capacity));
    }

    @NotNull
    public static <T> Set<T> singletonSet(final T element) {
        // Collections.singleton gives an immutable one-element set.
        Set<T> singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }

    @NotNull
    public static final <T> TreeSet<T> sortedSetOf(@NotNull Comparator<? super T> comparator, @NotNull T... elements) {
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Elements go in array order into a TreeSet ordered by the comparator, and elements the
        // comparator treats as equal collapse into one. With a case-insensitive comparator, "a"
        // and "A" leave a single element.
        return ArrayOps.toCollection(elements, new TreeSet<>(comparator));
    }

    @NotNull
    public static final <T> TreeSet<T> sortedSetOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Natural ordering requires the elements to be mutually Comparable; otherwise insertion
        // throws ClassCastException.
        return ArrayOps.toCollection(elements, new TreeSet<>());
    }
}
