/*
 * Adapts a callback into a cancel handler: both onCancel and the untyped invoke pass the cause
 * straight to it.
 */
package unnamed;

public final class InvokeOnCancelHandler extends CancelHandler {
    public final @NotNull ContextCallback<Throwable, UnitValue> handler;
    public InvokeOnCancelHandler(@NotNull ContextCallback<? super Throwable, UnitValue> handler) {
        this.handler = (ContextCallback<Throwable, UnitValue>) handler;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument fails this cast; null passes through as a null cause.
        onCancel((Throwable) o);
        return UnitValue.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "InvokeOnCancel[" + CoroutineInfo.getClassSimpleName(handler) + "@" + CoroutineInfo.getHexAddress(this) + "]";
    }
}
