/*
 * Lazily computes a value once from an initializer, using double-checked locking. A volatile
 * sentinel lets reads after initialization skip the lock, and the lock object is either the
 * caller's or this instance. After the first computation the initializer is dropped. Serialization
 * replaces this object with an InitializedLazy holding the value, which forces the computation if
 * it has not run yet.
 */
package unnamed;

import java.io.Serializable;

public final class SafeLazy<T>
  implements LazyValue<T>, Serializable {
  @Nullable
  private ParametersProvider<? extends T> initializer;
  @Nullable
  private volatile Object _value;
  @NotNull
  private final Object lock;

  public SafeLazy(@NotNull ParametersProvider<? extends T> initializer, @Nullable Object lock) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.initializer = initializer;
    this._value = UninitializedValue.INSTANCE;
    this.lock = lock == null ? this : lock;
  }

  // Default-argument constructor: bit 2 of the mask means the lock was omitted
  public SafeLazy(ParametersProvider parametersProvider, Object lock, int mask, DefaultConstructorMarker marker) {
    this(parametersProvider, (mask & 2) != 0 ? null : lock);
  }

  @Override
  public T getValue() {
    Object object;
    Object object2 = this._value;
    if (object2 != UninitializedValue.INSTANCE) return (T)object2;
    synchronized (this.lock) {
      object = this._value;
      // The value is re-read under the lock so only one thread runs the initializer; threads that
      // were waiting find the stored value and skip it.
      if (object == UninitializedValue.INSTANCE) {
        ParametersProvider<? extends T> initializer = this.initializer;
        Intrinsics.checkNotNull(initializer);
        object = initializer.invoke();
        this._value = object;
        // The initializer is cleared only after _value is set, so later readers take the fast path
        // and never reach the null initializer.
        this.initializer = null;
      }
    }
    return (T)object;
  }

  @Override
  public boolean isInitialized() {
    return this._value != UninitializedValue.INSTANCE;
  }

  @Override
  @NotNull
  public String toString() {
    return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
  }

  private final Object writeReplace() {
    return new InitializedLazy<>(this.getValue());
  }
}
