/*
 * Supplies one fixed Thread, given at construction, through ThreadProvider's getThread.
 */
package unnamed;

public final class ThreadHolder extends ThreadProvider {
    @NotNull
    public final Thread thread;

    public ThreadHolder(@NotNull Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    @NotNull
    public Thread getThread() {
        return this.thread;
    }
}
