/*
 * Records pairs of a ThreadLocalElement and a saved value in push order, up to the capacity, then
 * hands each value back through restoreState. invokeAll restores in reverse push order.
 */
package unnamed;

public final class ResumeStack {
    @NotNull
    public final Object[] values;
    @NotNull
    public final ThreadLocalElement<Object>[] callbacks;
    public int top;
    @FieldMarker
    @NotNull
    public final CoroutineContext context;

    public ResumeStack(@NotNull CoroutineContext context, int capacity) {
        this.context = context;
        values = new Object[capacity];
        callbacks = new ThreadLocalElement[capacity];
    }

    public final void push(@NotNull ThreadLocalElement<?> callback, @Nullable Object value) {
        // There is no capacity check: a push beyond capacity throws
        // ArrayIndexOutOfBoundsException.
        values[top] = value;
        callbacks[top] = (ThreadLocalElement<Object>) callback;
        top = top + 1;
    }

    public final void invokeAll(@NotNull CoroutineContext context) {
        // The loop walks the whole array, not just up to top, so every slot must be filled; an
        // empty slot fails checkNotNull. With capacity 2, pushing A then B restores B first, then
        // A.
        for (int i = callbacks.length - 1; i >= 0; i--) {
            ThreadLocalElement<Object> callback = callbacks[i];
            Intrinsics.checkNotNull(callback);
            callback.restoreState(context, values[i]);
        }
    }
}
