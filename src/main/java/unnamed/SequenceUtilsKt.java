/*
 * Static entry points for sequence operations, each forwarding unchanged to SequenceOperations,
 * SequenceFactory or Sequences with no logic of its own, so behaviour lives in those classes.
 * Because the class extends SequenceOperations, its inherited statics are reachable through it
 * too.
 */
package unnamed;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 序列相关的静态入口，均委托给对应的实现。
 */
public final class SequenceUtilsKt extends SequenceOperations {



    @Nullable2
    public static Object firstOrNull(@NotNull TypedIterable sequence) {
        return SequenceOperations.firstOrNull(sequence);
    }


    @NotNull
    public static TypedIterable sortedWith(@NotNull TypedIterable sequence, @NotNull Comparator comparator) {
        return SequenceOperations.sortedWith(sequence, comparator);
    }


    @NotNull
    public static Iterable asIterable(@NotNull TypedIterable sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    @SinceVersion(
            version = "1.3"
    )
    @NotNull
    public static Iterator iteratorOf(@InternalMarker @NotNull BinaryFunction function) {
        // Turns the builder function into an Iterator through Sequences.sequence, unlike
        // sequenceOf, which goes through Sequences.asSequence.
        return Sequences.sequence(function);
    }


    @SinceVersion(
            version = "1.3"
    )
    @NotNull
    public static TypedIterable sequenceOf(@InternalMarker @NotNull BinaryFunction function) {
        return Sequences.asSequence(function);
    }


    @NotNull
    public static List toList(@NotNull TypedIterable sequence) {
        // Collects through SequenceOperations.toList, so empty or endless input behaves as that
        // method does.
        return SequenceOperations.toList(sequence);
    }


    @NotNull
    public static TypedIterable asSequence(@NotNull Iterator iterator) {
        // Iterator-based input goes to SequenceFactory rather than SequenceOperations, as do
        // emptySequence, constrainOnce, generate, generateFrom and sequenceOfAll.
        return SequenceFactory.asSequence(iterator);
    }


    public static String joinToString$default(TypedIterable sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ContextCallback transform, int mask, Object marker) throws IOException {
        // The bitmask and marker pass straight through, so the callee decides which arguments take
        // their defaults.
        return SequenceOperations.joinToString$default(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }


    @NotNull
    public static TypedIterable constrainOnce(@NotNull TypedIterable sequence) {
        return SequenceFactory.constrainOnce(sequence);
    }


    public static Object singleOrNull(@NotNull TypedIterable sequence) {
        return SequenceOperations.singleOrNull(sequence);
    }

    @NotNull
    public static TypedIterable emptySequence() {
        return SequenceFactory.emptySequence();
    }



    public static int count(@NotNull TypedIterable sequence) {
        return SequenceOperations.count(sequence);
    }


    @NotNull
    public static TypedIterable drop(@NotNull TypedIterable sequence, int n) {
        // n is handed on unchecked; any limit on negative values is enforced by
        // SequenceOperations.drop.
        return SequenceOperations.drop(sequence, n);
    }


    @NotNull
    public static TypedIterable filter(@NotNull TypedIterable sequence, @NotNull ContextCallback predicate) {
        return SequenceOperations.filter(sequence, predicate);
    }

    @NotNull
    public static TypedIterable generate(@NotNull ParametersProvider nextFunction, @NotNull ContextCallback nextValue) {
        return SequenceFactory.generate(nextFunction, nextValue);
    }


    @NotNull
    @LowPriorityOverload
    public static TypedIterable generateFrom(@Nullable2 Object seed, @NotNull ContextCallback nextFunction) {
        // Starts from a seed object that may be null, unlike generate, which takes a provider;
        // both delegate to SequenceFactory.
        return SequenceFactory.generateFrom(seed, nextFunction);
    }


    @NotNull
    public static TypedIterable map(@NotNull TypedIterable sequence, @NotNull ContextCallback transform) {
        return SequenceOperations.map(sequence, transform);
    }


    @NotNull
    public static TypedIterable filterNot(@NotNull TypedIterable sequence, @NotNull ContextCallback predicate) {
        // Delegates to SequenceOperations.filterNot rather than combining filter with a negated
        // predicate.
        return SequenceOperations.filterNot(sequence, predicate);
    }



    @NotNull
    public static TypedIterable sequenceOfAll(@NotNull Object... elements) {
        // The varargs array is passed on as is.
        return SequenceFactory.sequenceOfAll(elements);
    }


}
