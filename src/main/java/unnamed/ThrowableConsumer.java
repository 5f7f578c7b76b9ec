/*
 * Adapts a callback into a throwable lambda: invoke casts its argument to Throwable, passes it to
 * the handler and returns the unit value.
 */
package unnamed;

public final class ThrowableConsumer extends ThrowableLambda {

    @NotNull
    public final ContextCallback<Throwable, UnitValue> handler;

    public ThrowableConsumer(@NotNull ContextCallback<? super Throwable, UnitValue> handler) {
        super();
        this.handler = (ContextCallback<Throwable, UnitValue>) handler;
    }

    @Override
    public void handleException(@Nullable2 Throwable throwable) {
        handler.invoke(throwable);
    }

    @Override
    public Object invoke(Object o) {
        handleException((Throwable) o);
        return UnitValue.INSTANCE;
    }
}
