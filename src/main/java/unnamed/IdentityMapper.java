/*
 * Singleton one-argument function that returns its argument. DistinctFlowKt uses it as the default
 * key selector, so elements are compared as themselves.
 */
package unnamed;

public final class IdentityMapper extends LambdaBase<Object> implements ContextCallback<Object, Object> {
    public static final IdentityMapper INSTANCE = new IdentityMapper();

    public IdentityMapper() {
        super(1);
    }

    @Override
    @Nullable
    public final Object invoke(@Nullable Object it) {
        return it;
    }
}
