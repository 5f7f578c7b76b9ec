/*
 * Runs a block while holding the monitor of lock and returns the block's result; the LogControl
 * calls in the finally clauses run whether the block returns or throws.
 */
package unnamed;

public class SynchronizedHelper extends SynchronizedBase {
    @InlineOnly
    public static final <R> R runSynchronized(Object lock, ParametersProvider<? extends R> block) {
        R result = (R) null;
        Intrinsics.checkNotNullParameter(lock, "lock");
        Intrinsics.checkNotNullParameter(block, "block");
        Object monitor = lock;
        try {
            synchronized (monitor) {
                try {
                    result = block.invoke();
                } finally {
                    LogControl.setMode(1);
                }
            }
        } finally {
            LogControl.setLevel(1);
        }
        return result;
    }
}
