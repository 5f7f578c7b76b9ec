package com.hihonor.updater.third.remote.data;

/**
 * The JSON a bound-service command answers with: a result code, its message and the data.
 */
public class ResponseData {
    private final int code;
    private final String msg;
    private final String data;

    public ResponseData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
