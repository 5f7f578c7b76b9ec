/*
 * Checked exception carrying a message, optionally with the underlying cause.
 */
package unnamed;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
