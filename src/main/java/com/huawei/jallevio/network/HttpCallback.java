/*
 * Receives a request's outcome: a response on success, or an error type and message.
 */
package com.huawei.jallevio.network;

/**
 * Http callback.
 *
 */
public interface HttpCallback {
    void onSuccess(HttpResponse response);

    void onFail(int errorType, Object errorMsg);

    Object getInnerCallback();
}
