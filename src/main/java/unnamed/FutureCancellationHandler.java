/*
 * Cancels a Future when the handler fires with a non-null cause.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCancellationHandler extends CancelHandler {
    @NotNull
    public final Future<?> future;

    public FutureCancellationHandler(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override
    public void onCancel(@Nullable2 Throwable cause) {
        if (cause != null) {
            // Passing false lets a task that is already running finish rather than interrupting
            // it.
            this.future.cancel(false);
        }

    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to Throwable, so it must be a Throwable or null.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }
}
