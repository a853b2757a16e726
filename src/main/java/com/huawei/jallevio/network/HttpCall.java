/*
 * Wraps an OkHttp Call so callers can cancel it or ask whether it was canceled or executed, each
 * method delegating directly.
 */
package com.huawei.jallevio.network;

import okhttp3.Call;

/**
 * Http call.
 *
 */
public class HttpCall {
    /**
     * Set only in the constructor; a null call fails every method.
     */
    private Call okHttpCall;

    /**
     * @param call Call
     */
    public HttpCall(Call call) {
        this.okHttpCall = call;
    }

    public void cancel() {
        okHttpCall.cancel();
    }

    public boolean isCanceled() {
        return okHttpCall.isCanceled();
    }

    public boolean isExecuted() {
        return okHttpCall.isExecuted();
    }
}
