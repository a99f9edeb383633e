// Replacement of xUtils 2 (com.lidroid.xutils) for this project: the error handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(String msg, Throwable cause) {
        super(msg, cause);
        this.exceptionCode = 0;
    }

    /** HTTP status of the failed response, 0 when no response came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
