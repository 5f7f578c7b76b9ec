/*
 * Converts cancellation and completion handlers to ContextCallback<Throwable, UnitResult> by
 * returning the same object, and invokes such a callback with a Throwable that may be null.
 */
package unnamed;

public final class ThrowableHandlers {
    @NotNull
    public static final ContextCallback<Throwable, UnitResult> fromCancellationHandler(@NotNull CancellationHandler handler) {
        return handler;
    }

    @NotNull
    public static final ContextCallback<Throwable, UnitResult> fromCompletionHandler(@NotNull CompletionHandlerNode handler) {
        return handler;
    }

    public static final void invokeHandler(@NotNull ContextCallback<? super Throwable, UnitResult> contextCallback, @Nullable2 Throwable th) {
        contextCallback.invoke(th);
    }
}
