// Replacement of xUtils 2 (com.lidroid.xutils) for this project: a finished response (body text or downloaded file).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
