package com.huawei.jallevio.network;

import app.core.CallFactory;

/**
 * Http call.
 *
 */
public class HttpCall {
    /**
     * Every method delegates to this call, so a null call makes each throw NullPointerException.
     */
    private CallFactory okHttpCall;

    /**
     * @param call CallFactory
     */
    public HttpCall(CallFactory call) {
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
