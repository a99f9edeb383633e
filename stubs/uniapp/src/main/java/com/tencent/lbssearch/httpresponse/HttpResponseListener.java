package com.tencent.lbssearch.httpresponse;

/** Stand-in for the Tencent web-service search SDK: the answer to a request. */
public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
