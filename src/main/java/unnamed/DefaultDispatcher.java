/*
 * Provides the shared default dispatcher, a BaseDispatcher sized by the DefaultTaskContext pool
 * limits. Its public close always throws, so only closeInternal can shut the pool down.
 */
package unnamed;

public final class DefaultDispatcher extends BaseDispatcher {
    @NotNull
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    public DefaultDispatcher() {
        super(DefaultTaskContext.CORE_POOL_SIZE, DefaultTaskContext.MAX_POOL_SIZE,
                DefaultTaskContext.IDLE_WORKER_KEEP_ALIVE_NS, "DefaultDispatcher");
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.Default";
    }

    /**
     * Calls the base close directly, bypassing the override that refuses to close.
     */
    public final void closeInternal() {
        super.close();
    }
}
