/*
 * Abstract hooks for reading clocks, timed waiting on a monitor, thread lifecycle events and
 * wrapping runnables; subclasses supply every behavior, since nothing here is implemented.
 */
package unnamed;

public abstract class ThreadHook {
    public abstract long nanoTime();
    
    public abstract long currentTime();
    
    public abstract void await(
            @NotNull Object monitor,
            long timeout
    );
    
    public abstract void onStart();
    
    public abstract void onStop();
    
    public abstract void onPause();

    public abstract void onThreadStart(@NotNull Thread thread);

    public abstract void onEnd();

    @NotNull
    public abstract Runnable wrapRunnable(@NotNull Runnable delegate);
}
