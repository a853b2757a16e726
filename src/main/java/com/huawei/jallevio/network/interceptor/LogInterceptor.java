/*
 * Logs each request's URL, passes it on unchanged, and then logs the elapsed wall-clock
 * milliseconds.
 */
package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.core.Logger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class LogInterceptor implements Interceptor {
    private static final String TAG = LogInterceptor.class.getSimpleName();
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            // The measured time covers the whole downstream chain. If proceed throws, the cost
            // line is never logged.
            long startTime = System.currentTimeMillis();
            Request request = chain.request();
            Logger.iSec(TAG, "request url :>>>>>>>" + request.url());
            Response httpResponse = chain.proceed(request);
            Logger.i(TAG, "request cost:=========" + (System.currentTimeMillis() - startTime));
            return httpResponse;
        }
        return null;
    }
}
