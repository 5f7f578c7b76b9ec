/*
 * Checked exception carrying a message, and optionally a cause.
 */
package unnamed;

public class UpdaterException2 extends Exception {

    public UpdaterException2(String message) {
        super(message);
    }

    public UpdaterException2(String message, Throwable cause) {
        super(message, cause);
    }
}
