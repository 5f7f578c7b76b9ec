/*
 * Looks up or removes a coroutine context element by key. A polymorphic key matches any element
 * whose key it accepts as a sub-key and whose tryCast succeeds, while a plain key matches only
 * when it is the very same key object.
 */
package unnamed;

public final class CoroutineContextKt {
    @SinceKotlin(version = "1.3")
    @Nullable
    @ExperimentalStdlibApi
    public static final <E extends CoroutineContext.Element> E getPolymorphicElement(@NotNull CoroutineContext.Element element, @NotNull CoroutineContext.Key<E> key) {
        boolean z;
        // A polymorphic key needs both checks: isSubKey filters by key, then tryCast must yield a
        // non-null element, or null is returned.
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey polymorphicKey = (AbstractCoroutineContextKey) key;
            if (!polymorphicKey.isSubKey(element.getKey())) {
                return null;
            }
            CoroutineContext.Element castElement = polymorphicKey.tryCast(element);
            if (castElement instanceof CoroutineContext.Element) {
                return (E) castElement;
            }
            return null;
        }
        if (element.getKey() == key) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return (E) element;
        }
        return null;
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalStdlibApi
    @NotNull
    public static final CoroutineContext minusPolymorphicKey(@NotNull CoroutineContext.Element element, @NotNull CoroutineContext.Key<?> key) {
        // Removing from a single element gives EmptyCoroutineContext on a match, and otherwise the
        // element itself, unchanged.
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey polymorphicKey = (AbstractCoroutineContextKey) key;
            if (polymorphicKey.isSubKey(element.getKey()) && polymorphicKey.tryCast(element) != null) {
                return EmptyCoroutineContext.INSTANCE;
            }
            return element;
        } else if (element.getKey() == key) {
            return EmptyCoroutineContext.INSTANCE;
        } else {
            return element;
        }
    }
}
