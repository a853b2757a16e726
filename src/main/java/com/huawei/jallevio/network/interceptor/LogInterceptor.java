package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.core.Logger;

import java.io.IOException;

import app.core.HttpRequestHolder;
import app.core.HttpResponse2;
import app.core.Interceptor;

/**
 * Logs the request URL through the secure log call, then the wall time in milliseconds spent in
 * the rest of the chain.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = LogInterceptor.class.getSimpleName();
    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        if (chain != null) {
            long startTime = System.currentTimeMillis();
            HttpRequestHolder request = chain.request();
            Logger.iSec(TAG, "request url :>>>>>>>" + request.url);
            HttpResponse2 httpResponse = chain.proceed(request);
            Logger.i(TAG, "request cost:=========" + (System.currentTimeMillis() - startTime));
            return httpResponse;
        }
        // A null chain yields a null response.
        return null;
    }
}
