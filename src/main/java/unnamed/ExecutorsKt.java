/*
 * Builds dispatchers backed by a scheduled thread pool of daemon threads named from a prefix; the
 * single-thread variant is the same pool with one thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorsKt {
    @DelicateApi
    @NotNull
    public static final Dispatcher2 newScheduledExecutor(final int threads, @NotNull final String prefix) {
        if (threads < 1) {
            throw new IllegalArgumentException("Expected at least one thread, but " + threads + " specified");
        }

        // One counter per pool, shared by its thread factory, so thread names count upward from 1.
        final AtomicInteger threadNumber = new AtomicInteger();

        return ExecutorDispatchers.from(Executors.newScheduledThreadPool(threads, command -> createThread(threads, prefix, threadNumber, command)));
    }

    public static final Thread createThread(
            int threads,
            String prefix,
            AtomicInteger threadNumber,
            Runnable command
    ) {
        // With one thread the name is the bare prefix, e.g. "io"; otherwise the threads are named
        // "io-1", "io-2" and so on.
        Thread thread = new Thread(command, threads != 1 ? (prefix + '-' + threadNumber.incrementAndGet()) : prefix);

        // Daemon threads do not keep the JVM alive on their own.
        thread.setDaemon(true);
        return thread;
    }

    @DelicateApi
    @NotNull
    public static final Dispatcher2 newSingleThreadExecutor(@NotNull String name) {
        return newScheduledExecutor(1, name);
    }
}
