/*
 * Two-method callback for a request: onSuccess receives the result string and onFailure the error
 * string.
 */
package com.lidroid.mutils.network;

/**
 * 网络请求回调
 */
public interface HttpBack {

    void onSuccess(String result);

    void onFailure(String error);
}
