/*
 * Dispatched continuation that carries a saved thread context: the constructor may store a context
 * with its prior value, and afterResume restores that saved context before resuming the wrapped
 * continuation inside that continuation's own context. The state lives in a ThreadLocal, so each
 * thread sees only what it stored itself.
 */
package unnamed;

public final class ThreadLocalContinuation<T> extends DispatchedTask<T> {

    @NotNull
    public ThreadLocal<Pair2<CoroutineContext, Object>> threadLocalState = new ThreadLocal<Pair2<CoroutineContext, Object>>();

    public ThreadLocalContinuation(@NotNull CoroutineContext context, @NotNull Continuation2<? super T> continuation2) {
        // When the context lacks the InterceptorKeys.KEY element, it is added before the context
        // reaches the superclass; otherwise the context is passed unchanged.
        super(context.get(InterceptorKeys.KEY) == null ? context.plus(InterceptorKeys.KEY) : context, continuation2);

        // State is saved only when the wrapped continuation's context holds no Job under Jobs.KEY.
        if (!(continuation2.getContext().get(Jobs.KEY) instanceof Job)) {
            // Remember the updated context so it can be restored after resume
            Object oldValue = ThreadContextKt.updateThreadContext(context, null);
            ThreadContextKt.restoreThreadContext(context, oldValue);
            setThreadLocalState(context, oldValue);
        }
    }

    @Override
    public void afterResume(@Nullable2 Object state) {
        // Restore the thread context saved for this continuation, if any
        Pair2<CoroutineContext, Object> pair2 = threadLocalState.get();
        if (null != pair2) {
            ThreadContextKt.restoreThreadContext(pair2.component1(), pair2.component2());
            threadLocalState.set(null);
        }

        // Switch to the continuation's context while resuming it
        Object result = Recovery.recoverResult(state, this.uCont);
        Continuation2<T> continuation2 = this.uCont;
        CoroutineContext context = continuation2.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(context, null);
        // A completion is looked up only when updateThreadContext returned a real previous value
        // rather than UNDEFINED.
        ThreadLocalContinuation<?> undispatchedCompletion = (oldValue != ThreadContextKt.UNDEFINED) ? UndispatchedContext.updateUndispatched(continuation2, context, oldValue) : null;
        try {
            this.uCont.resumeWith(result);
            UnitValue unitValue = UnitValue.INSTANCE;
        } finally {
            // The context is restored unless an undispatched completion exists with no saved
            // state; tryClearState both checks for that state and clears it.
            if (null == undispatchedCompletion || undispatchedCompletion.tryClearState()) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        }
    }

    public final boolean tryClearState() {
        if (threadLocalState.get() == null) {
            return false;
        }
        threadLocalState.set(null);
        return true;
    }

    public final void setThreadLocalState(@NotNull CoroutineContext coroutineContext, @Nullable2 Object obj) {
        threadLocalState.set(PairTripleKt.toPair(coroutineContext, obj));
    }
}
