/*
 * Singleton two-argument function returning Intrinsics.areEqual: true when both arguments are null
 * or a.equals(b). DistinctFlowKt uses it as the default equality.
 */
package unnamed;

public final class EqualityComparator extends LambdaBase<Boolean> implements BinaryFunction<Object, Object, Boolean> {
    public static final EqualityComparator INSTANCE = new EqualityComparator();

    public EqualityComparator() {
        // Declares arity 2.
        super(2);
    }

    @Override
    @NotNull
    public final Boolean invoke(@Nullable Object a, @Nullable Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
