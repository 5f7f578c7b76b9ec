/*
 * Pairs a Throwable with a handled flag that can be claimed atomically. The flag is a volatile int
 * changed only through HANDLED_UPDATER, so tryMarkHandled moves it from 0 to 1 for exactly one
 * caller, and isHandled reads it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HandledException {
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER =
        AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");

    @FieldMarker
    @NotNull
    public final Throwable cause;

    /**
     * 1 = true, else false
     */
    @NotNull
    private volatile int _handled;

    public HandledException(@NotNull Throwable cause, boolean handled) {
        this.cause = cause;
        _handled = handled ? 1 : 0;
    }

    public HandledException(Throwable cause, boolean handled, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask means handled was omitted, so it falls back to false.
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    public final boolean tryMarkHandled() {
        return HANDLED_UPDATER.compareAndSet(this, 0, 1);
    }

    @Override
    @NotNull
    public String toString() {
        return CoroutineInfo.simpleName(this) + "[" + cause + ']';
    }
}
