/*
 * Helpers for lazy values: getDelegateValue returns the wrapped value and uses the property
 * arguments only for a null check, and lazyOf wraps a value that is already computed.
 */
package unnamed;

public class LazyDelegates extends LazyJvmSupport {
    @Exposed
    public static final <T> T getDelegateValue(LazyValue<? extends T> thisRef, Object property, PropertyBase<?> property2) {
        Intrinsics.checkNotNullParameter(thisRef, "<this>");
        Intrinsics.checkNotNullParameter(property2, "property");
        return thisRef.getValue();
    }

    @NotNull
    public static final <T> LazyValue<T> lazyOf(T t) {
        return new InitializedLazy<>(t);
    }
}
