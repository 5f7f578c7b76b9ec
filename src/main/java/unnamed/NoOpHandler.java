/*
 * Singleton Flow whose collect never calls the collector and returns UnitValue.INSTANCE at once.
 */
package unnamed;

public final class NoOpHandler implements Flow {
    @NotNull
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Nullable2
    @Override
    public Object collect(@NotNull FlowCollector<?> collector, @NotNull Continuation2<? super UnitValue> continuation) {
        return UnitValue.INSTANCE;
    }
}
