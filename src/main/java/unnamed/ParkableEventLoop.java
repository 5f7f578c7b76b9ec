/*
 * Event loop base bound to a thread that subclasses supply; rescheduled tasks go to the shared
 * executor, and unpark wakes the loop's thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public abstract class ParkableEventLoop extends BaseEventLoop {

    @NotNull
    public abstract Thread getThread();

    public void reschedule(long nanoTime, @NotNull SchedulingEventLoop.ScheduledTask task) {
        SharedExecutor.INSTANCE.schedule(nanoTime, task);
    }

    public final void unpark() {
        Thread thread = getThread();
        // A call from the loop's own thread does nothing; from another thread, a registered hook
        // takes precedence.
        if (Thread.currentThread() != thread) {
            ThreadHook hook = ThreadHooks.getHook();
            UnitValue result = null;
            if (hook != null) {
                hook.onThreadStart(thread);
                result = UnitValue.INSTANCE;
            }

            // Without a hook, fall back to unparking the thread directly
            if (result == null) {
                LockSupport.unpark(thread);
            }
        }
    }
}
