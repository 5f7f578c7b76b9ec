/*
 * Unchecked exception that always carries both a message and its underlying cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UpdaterException extends RuntimeException {
    public UpdaterException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
