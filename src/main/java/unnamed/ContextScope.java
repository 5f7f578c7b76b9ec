package unnamed;

/**
 * A slim wrapper to turn an instance of [CoroutineContext] into a [CoroutineScope]
 */
public final class ContextScope implements CoroutineScope {

    @NotNull
    public final CoroutineContext context;

    /**
     * Keeps the given context as is. getCoroutineContext always returns this same object.
     */
    public ContextScope(@NotNull CoroutineContext context) {
        this.context = context;
    }

    @NotNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @NotNull
    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ")";
    }
}
