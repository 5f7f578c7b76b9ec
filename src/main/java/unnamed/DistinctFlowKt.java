/*
 * Factory helpers that wrap a Flow in a DistinctFlow configured by a key selector and an equality
 * test. The shared IDENTITY and EQUALITY singletons serve as defaults. Every path except the
 * IntRequest shortcut goes through distinctImpl, which skips adding a second wrapper with
 * identical settings.
 */
package unnamed;

public final class DistinctFlowKt {
    @NotNull
    public static final ContextCallback<Object, Object> IDENTITY = IdentityMapper.INSTANCE;

    @NotNull
    public static final BinaryFunction<Object, Object, Boolean> EQUALITY = EqualityComparator.INSTANCE;

    @NotNull
    public static final <T> Flow<T> distinct(@NotNull Flow<? extends T> $this$distinct) {
        // A flow that is already an IntRequest is returned as it is, without a wrapper.
        return $this$distinct instanceof IntRequest ? (Flow<T>) $this$distinct : distinctImpl($this$distinct, IDENTITY, EQUALITY);
    }

    @NotNull
    public static final <T, K> Flow<T> distinctBy(@NotNull Flow<? extends T> $this$distinctBy, @NotNull ContextCallback<? super T, ? extends K> keySelector) {
        return distinctImpl($this$distinctBy, keySelector, EQUALITY);
    }

    @NotNull
    public static final <T> Flow<T> distinctWith(@NotNull Flow<? extends T> $this$distinctWith, @NotNull BinaryFunction<? super T, ? super T, Boolean> equality) {
        // The custom equality is checked to be a two-argument function before it is stored.
        return distinctImpl($this$distinctWith, IDENTITY, (BinaryFunction) FunctionArity.checkArity(equality, 2));
    }

    public static final <T> Flow<T> distinctImpl(Flow<? extends T> $this$distinctImpl, ContextCallback<? super T, ? extends Object> keySelector, BinaryFunction<Object, Object, Boolean> equality) {
        // A wrapper is reused only when the existing DistinctFlow holds the very same selector and
        // equality objects, compared with ==. For example, distinct(distinct(f)) returns the inner
        // wrapper, while a new lambda with the same behaviour gets a fresh wrapper.
        return ($this$distinctImpl instanceof DistinctFlow && (((DistinctFlow) $this$distinctImpl).keySelector == keySelector && ((DistinctFlow) $this$distinctImpl).areEquivalent == equality)) ? (Flow<T>) $this$distinctImpl : (Flow<T>) new DistinctFlow($this$distinctImpl, keySelector, equality);
    }

    // Intentionally empty.
    public static void keySelectorAnnotations() {}

    // Intentionally empty.
    public static void equivalenceAnnotations() {}
}
