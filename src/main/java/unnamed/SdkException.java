/*
 * Unchecked exception whose four constructors pass message and cause, either of which may be null,
 * straight to RuntimeException.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class SdkException extends RuntimeException{
    public SdkException() {
        super();
    }

    public SdkException(@Nullable String message) {
        super(message);
    }

    public SdkException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    public SdkException(@Nullable Throwable cause) {
        super(cause);
    }
}
