package com.hihonor.updater.config;

/**
 * The outcome of a remote configuration request, as RemoteAppConfigCall reports it.
 */
public enum ResultCode {
    Success(0, "success"),
    Failure(1, "request failure"),
    EmptyConfig(2, "config is empty"),
    CatchError(3, "request error");

    private final int code;
    private final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
