/*
 * Hands out increasing long values atomically; number starts at 1, so the first nextValue returns
 * 2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceGenerator {
    public static final AtomicLongFieldUpdater NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(SequenceGenerator.class, "number");

    @NotNull
    private volatile long number = 1;

    public final long nextValue() {
        return NUMBER_UPDATER.incrementAndGet(this);
    }
}
