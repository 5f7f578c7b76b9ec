/*
 * Singleton continuation that marks a computation as already finished: reading its context or
 * resuming it throws IllegalStateException with the toString message.
 */
package unnamed;

public final class CompletedContinuation2 implements Continuation2<Object> {

    @NotNull
    public static final CompletedContinuation2 INSTANCE = new CompletedContinuation2();

    @NotNull
    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException(toString());
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        // ignore result
        throw new IllegalStateException(toString());
    }

    @NotNull
    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
