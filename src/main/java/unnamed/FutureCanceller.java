/*
 * Cancel handler that cancels the wrapped future when it is invoked with a non-null cause.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 *  Cancels a specified [future] when this handler is invoked with a cause.
 */
public final class FutureCanceller extends CancelHandler {

    @NotNull
    public final Future<?> future;

    public FutureCanceller(@NotNull Future<?> future) {
        this.future = future;
    }


    @Override
    public void onCancel(@Nullable2 Throwable cause) {
        // A null cause leaves the future alone, and false means a task already running is not
        // interrupted.
        if (cause != null) future.cancel(false);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument would fail this cast with ClassCastException.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelFutureOnCancel[" + future + "]";
    }
}
