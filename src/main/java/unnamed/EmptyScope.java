/*
 * Stateless singleton scope: getCoroutineContext always returns EmptyContext.INSTANCE, so nothing
 * is kept per instance.
 */
package unnamed;

@DelicateApi
public final class EmptyScope implements CoroutineScope {
    public static final @NotNull EmptyScope INSTANCE = new EmptyScope();

    @Override
    public @NotNull CoroutineContext getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
