/*
 * Wraps a send element with a callback: when the base start succeeds, the callback runs at once
 * with the element and the continuation's context, and a failed start runs nothing.
 */
package unnamed;

public final class ContextAwareAction<E> extends SendElement<E> {
    @FieldMarker
    @NotNull
    public final ContextCallback<E, UnitValue> callback;

    public ContextAwareAction(E element, @NotNull Continuation<? super UnitValue> continuation, @NotNull ContextCallback<? super E, UnitValue> callback) {
        super(element, continuation);
        // The cast lets a callback over a supertype of E be stored; runCallback only passes it
        // getElement().
        this.callback = (ContextCallback<E, UnitValue>) callback;
    }

    @Override
    public boolean tryStart() {
        if (super.tryStart()) {
            runCallback();
            return true;
        }
        return false;
    }

    @Override
    public void runCallback() {
        TaskRunner.invokeCallback(this.callback, getElement(), this.continuation.getContext());
    }
}
