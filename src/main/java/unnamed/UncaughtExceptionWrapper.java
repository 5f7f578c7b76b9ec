/*
 * Wraps an uncaught throwable, keeping it as the cause with a message naming the thread.
 */
package unnamed;

public class UncaughtExceptionWrapper extends Exception {

    public UncaughtExceptionWrapper(String msg, Throwable cause) {
        super(msg, cause);
    }

    public static UncaughtExceptionWrapper newDnsThreadException(Thread t, Throwable e) {
        // A cause without a message appears as "null".
        final String message = "Catch an uncaught exception, " + t.getName() + ", error message: " + e.getMessage();
        return new UncaughtExceptionWrapper(message, e);
    }
}
