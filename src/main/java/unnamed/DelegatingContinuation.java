/*
 * Continuation that forwards every result unchanged to a delegate but reports its own coroutine
 * context. As a stack frame it exposes the delegate as its caller only when the delegate is itself
 * a StackFrame, and it supplies no stack trace element of its own.
 */
package unnamed;

public final class DelegatingContinuation<T> implements Continuation2<T>, StackFrame {
    @NotNull
    public final Continuation2<T> delegate;
    @NotNull
    public final CoroutineContext context;

    public DelegatingContinuation(@NotNull Continuation2<? super T> delegate, @NotNull CoroutineContext context) {
        this.delegate = (Continuation2<T>) delegate;
        this.context = context;
    }

    @Nullable
    @Override
    public StackFrame getCallerFrame() {
        return delegate instanceof StackFrame ? (StackFrame) delegate : null;
    }

    @Nullable
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @NotNull
    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        delegate.resumeWith(result);
    }
}
