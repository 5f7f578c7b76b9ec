/*
 * Abstract dispatcher that gets delay support by forwarding delay and invokeOnTimeout to the
 * default implementations in DelaySupport.Defaults, passing itself as the receiver; subclasses
 * must supply toDispatcher.
 */
package unnamed;

public abstract class DelayedDispatcher extends MainDispatcherBase implements DelaySupport {

    // Marker-only overload; delegates to the no-argument constructor.
    public DelayedDispatcher(ConstructorMarker marker) {
        this();
    }

    public DelayedDispatcher() {}

    @Override
    @DeprecatedMember(
            level = DeprecationSeverity.ERROR,
            message = "Deprecated without replacement as an internal method never intended for public use"
    )
    @Nullable2
    public Object delay(long timeMillis, @NotNull Continuation2<? super UnitValue> continuation) {
        // Marked deprecated at error level; the shared default in DelaySupport does the work.
        return DelaySupport.Defaults.delay(this, timeMillis, continuation);
    }

    @NotNull
    public abstract DelayedDispatcher toDispatcher();

    @Override
    @NotNull
    public Disposable invokeOnTimeout(long timeMillis, @NotNull Runnable block, @NotNull CoroutineContext context) {
        return DelaySupport.Defaults.invokeOnTimeout(this, timeMillis, block, context);
    }

}
