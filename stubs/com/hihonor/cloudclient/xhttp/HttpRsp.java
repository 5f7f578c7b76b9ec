/*
 * Stand-in for the vendor HTTP client's response envelope (not served): {"code", "message",
 * "data"} as JSON; code "0" is success.
 */
package com.hihonor.cloudclient.xhttp;

public class HttpRsp<T> {
    public static final String SUCCESS = "0";

    private String code;
    private String message;
    private T data;

    public HttpRsp() {
    }

    public static <T> HttpRsp<T> get(String code) {
        return get(code, null);
    }

    public static <T> HttpRsp<T> get(String code, String message) {
        HttpRsp<T> rsp = new HttpRsp<>();
        rsp.code = code;
        rsp.message = message;
        return rsp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuc() {
        return SUCCESS.equals(code);
    }

    @Override
    public String toString() {
        return "HttpRsp{code=" + code + ", message=" + message + "}";
    }
}
