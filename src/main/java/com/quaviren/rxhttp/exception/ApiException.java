package com.quaviren.rxhttp.exception;

/**
 * Error carrier for every request: code and msg are shown to the user as "code msg".
 */
public class ApiException extends RuntimeException {

    public int code;

    public String msg;

    public ApiException(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.msg = cause == null ? null : cause.getMessage();
        this.code = code;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
