/*
 * Singleton returning System.nanoTime, whose values are meaningful only as differences.
 */
package unnamed;

public final class MonotonicClock {

    @NotNull
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public final long currentNanoTime() {
        return System.nanoTime();
    }
}
