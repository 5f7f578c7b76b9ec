/*
 * Immutable value holder for an optional close callback, with value-style equals, hashCode, copy
 * and toString. Two instances are equal when their callbacks are equal or both null.
 */
package unnamed;

public final class Callbacks<T> {
    @Nullable2
    public final ContextCallback<T, UnitValue> onClose;

    public Callbacks() {
        this(null, 1, null);
    }

    public Callbacks(@Nullable2 ContextCallback<? super T, UnitValue> onClose) {
        this.onClose = (ContextCallback<T, UnitValue>) onClose;
    }

    /**
     * Bit 0 of the mask selects the default. With i = 1 the passed callback is ignored and null is
     * stored; with i = 0 it is kept. The marker argument is not read.
     */
    public Callbacks(ContextCallback onClose, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : onClose);
    }

    /**
     * Copy helper: when mask bit 0 is set, the source instance's callback replaces the argument.
     * For example, i = 1 copies the callback unchanged. The trailing Object is not read.
     */
    public static Callbacks copyDefault(Callbacks callbacks, ContextCallback onClose, int i, Object obj) {
        if ((i & 1) != 0) {
            onClose = callbacks.onClose;

        }

        return callbacks.copy(onClose);
    }

    @Nullable2
    public final ContextCallback<T, UnitValue> getOnClose() {
        return this.onClose;
    }

    @NotNull2
    public final Callbacks<T> copy(@Nullable2 ContextCallback<? super T, UnitValue> onClose) {
        return new Callbacks<>(onClose);
    }

    @Nullable2
    public final ContextCallback<T, UnitValue> component1() {
        return this.onClose;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Callbacks)) {
            return false;
        }
        Callbacks callbacks = (Callbacks) other;
        if (!Intrinsics.areEqual(this.onClose, callbacks.onClose)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ContextCallback<T, UnitValue> callback = this.onClose;
        // A null callback hashes to 0, which is consistent with equals treating two null callbacks
        // as equal.
        return callback != null ? callback.hashCode() : 0;
    }

    @Override
    @NotNull2
    public String toString() {
        return "Callbacks(onClose=" + this.onClose + ')';
    }
}
