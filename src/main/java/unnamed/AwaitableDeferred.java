/*
 * A deferred result built on the job base: awaiting, reading the completed value and select
 * registration all forward to the base class's internal methods, and the object serves as its own
 * select clause for awaiting.
 */
package unnamed;

public class AwaitableDeferred<T> extends JobBase<T> implements Deferred<T>, SelectClause<T> {
    public AwaitableDeferred(@NotNull CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    /**
     * Passes the continuation to the base's awaitInternal and returns its result unchanged; await
     * relies on this as its whole body.
     */
    public static Object awaitSuspendImpl(AwaitableDeferred deferred, Continuation2 continuation) {
        Object result = deferred.awaitInternal$kotlinx_coroutines_core(continuation);
        CoroutineIntrinsics.getCoroutineSuspended();
        return result;
    }

    @Override @SuppressWarnings("unchecked")
    public T getCompleted() { return (T) getCompletedInternal$kotlinx_coroutines_core(); }

    @Nullable
    @Override
    public Object await(@NotNull Continuation2<? super T> continuation) {
        return awaitSuspendImpl(this, continuation);
    }

    @NotNull
    @Override
    public SelectClause<T> getOnAwait() {
        return this;
    }

    @Override
    public <R> void registerSelectClause1(@NotNull SelectInstance<? super R> select, @NotNull BinaryFunction<? super T, ? super Continuation2<? super R>, ?> block) {
        registerSelectClause1Internal$kotlinx_coroutines_core(select, block);
    }
}
