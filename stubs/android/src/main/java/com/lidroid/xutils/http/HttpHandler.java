// Replacement of xUtils 2 (com.lidroid.xutils) for this project: the handle HttpUtils.send/download return.
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    private volatile boolean cancelled;

    /** A cancelled request delivers no more callbacks. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
