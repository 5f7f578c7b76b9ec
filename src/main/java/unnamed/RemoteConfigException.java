/*
 * Unchecked exception built from a message and the throwable that caused it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@InternalApiMarker
public final class RemoteConfigException extends RuntimeException {

    public RemoteConfigException(@NotNull String msg,@NotNull Throwable cause) {
        super(msg, cause);
    }
}
