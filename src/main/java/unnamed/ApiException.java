/*
 * Abstract checked I/O exception that carries an integer error code along with the usual message
 * and cause. Subclasses pick a constructor, and callers read the code through ErrorCodeHolder.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public abstract class ApiException extends IOException implements ErrorCodeHolder {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * May return null when no message was given and no cause was given either.
     */
    @Override
    @Nullable
    public String getMessage() {
        return super.getMessage();
    }
}
