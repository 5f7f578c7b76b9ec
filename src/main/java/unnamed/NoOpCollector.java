/*
 * Collector that discards every emitted value and returns v41.a at once; INSTANCE is its single
 * shared object.
 */
package unnamed;

public final class NoOpCollector implements gt<Object> {
    @qf0
    public static final NoOpCollector INSTANCE;

    @Override
    @gg0
    public Object emit(@gg0 final Object value, @qf0 final zh<? super v41> continuation) {
        return v41.a;
    }

    static {
        final NoOpCollector t0 = new NoOpCollector();
        INSTANCE = t0;
    }
}
