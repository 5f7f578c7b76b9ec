/*
 * Cancellation exception that carries the cancelled Job when known; createCopy gives a copy with
 * the same message and job, linked to this instance as its cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancellationException extends CancellationException implements CopyableThrowable<CoroutineCancellationException> {

    /**
     * Transient, so it is dropped on serialization; null when built without a job.
     */
    @Nullable
    @FieldMarker
    public final transient Job coroutine;

    public CoroutineCancellationException(@NotNull String message, @Nullable Job job) {
        super(message);
        this.coroutine = job;
    }

    public CoroutineCancellationException(@NotNull String message) {
        this(message, null);
    }

    @Override
    @NotNull
    public CoroutineCancellationException createCopy() {
        String message = getMessage();
        // Null becomes the empty string because the constructor requires a non-null message.
        if (message == null) {
            message = "";
        }
        CoroutineCancellationException coroutineCancellationException = new CoroutineCancellationException(message, this.coroutine);
        // Chains the original so its stack trace stays reachable from the copy.
        coroutineCancellationException.initCause(this);
        return coroutineCancellationException;
    }
}
