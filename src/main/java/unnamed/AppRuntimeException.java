/*
 * Final unchecked exception offering four constructors: no arguments, a message, a message with a
 * cause, or a cause alone.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
    }

    public AppRuntimeException(@Nullable2 String message) {
        super(message);
    }

    public AppRuntimeException(@Nullable2 String message, @Nullable2 Throwable cause) {
        super(message, cause);
    }

    public AppRuntimeException(@Nullable2 Throwable cause) {
        super(cause);
    }
}
