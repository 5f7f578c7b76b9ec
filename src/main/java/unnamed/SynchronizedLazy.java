/*
 * Computes a value once on first access without locks. The first thread to swap the uninitialized
 * marker for its result wins, and every later getValue returns that stored value. Serialization
 * writes a SerializedValue holding the computed value in place of this object.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy<T> implements LazyValue<T>, Serializable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Updater for atomic compare-and-set on the volatile _value field; the field name string must
     * match the declaration.
     */
    public static final AtomicReferenceFieldUpdater<SynchronizedLazy<?>, Object> VALUE_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "_value");
    @Nullable2
    private volatile ParametersProvider<? extends T> initializer;
    @Nullable2
    private volatile Object _value;
    @NotNull
    private final Object final_;

    public SynchronizedLazy(@NotNull ParametersProvider<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.final_ = this._value;
    }

    @Override
    public T getValue() {
        Object value = this._value;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        if (value != uninitializedValue) {
            return (T) value;
        }
        ParametersProvider<? extends T> it = this.initializer;
        if (it != null) {
            // Concurrent first calls may each run the initializer, but only the compareAndSet
            // winner stores its result and the others return the winner's value. If invoke throws,
            // the marker stays in place and a later call retries.
            T value2 = it.invoke();
            if (VALUE_UPDATER.compareAndSet(this, uninitializedValue, value2)) {
                // Drops the initializer reference once a value is stored.
                this.initializer = null;
                return value2;
            }
        }
        return (T) this._value;
    }

    @Override
    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // Does not force initialization; an unset value prints the fixed message instead.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Forces the value before serializing, so writing an uninitialized lazy runs its initializer.
     */
    private final Object writeReplace() {
        return new SerializedValue<>(getValue());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
