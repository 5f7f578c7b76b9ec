/*
 * Clock whose a() reads System.nanoTime(), shared through the single INSTANCE created at class
 * load.
 */
package unnamed;

public final class SystemNanoClock extends zq0 {
    @qf0
    public static final SystemNanoClock INSTANCE;

    @Override
    public long a() {
        return System.nanoTime();
    }

    static {
        final SystemNanoClock t0 = new SystemNanoClock();
        INSTANCE = t0;
    }
}
