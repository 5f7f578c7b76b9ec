/*
 * Abstract checked exception with an int error code fixed at construction and exposed through
 * ErrorCodeHolder. getMessage can return null: this happens when it is built with a null message,
 * or from a null cause alone.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 带错误码的异常
 *
 */
public abstract class ErrorCodeException extends Exception implements ErrorCodeHolder {
    private final int code;

    public ErrorCodeException(int code, final String msg) {
        super(msg);
        this.code = code;
    }

    public ErrorCodeException(int code, final Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ErrorCodeException(int code, final String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Nullable
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
