/*
 * Wraps a Throwable callback so that it runs once, with the first cause, however many times or
 * from however many threads cancellation is signalled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends BaseUpdateEntity {
    /**
     * Flips _invoked from 0 to 1 atomically; only the caller that wins that swap invokes the
     * handler.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");

    @NotNull
    private volatile int _invoked;

    @NotNull
    public final ContextCallback<Throwable, Unit> handler;

    // runs the handler at most once
    @Override
    public void onCancel(@Nullable Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    public InvokeOnceHandler(@NotNull ContextCallback<? super Throwable, Unit> callback) {
        this.handler = (ContextCallback<Throwable, Unit>) callback;
        this._invoked = 0;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable or null; anything else fails the cast with
        // ClassCastException.
        onCancel((Throwable) o);
        return Unit.INSTANCE;
    }
}
