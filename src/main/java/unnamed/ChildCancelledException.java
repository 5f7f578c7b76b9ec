/*
 * Cancellation exception with a fixed message that records no stack trace when thrown.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChildCancelledException extends CancellationException {
    public ChildCancelledException() { super("Child of the scoped flow was cancelled"); }

    /**
     * Sets an empty stack trace instead of capturing one, which keeps creating this exception
     * cheap.
     */
    @Override
    @NotNull
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
