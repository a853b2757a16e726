/*
 * Rewrites the URL of every request through the subclass's redirectUrl mapping, logs the old and
 * new URLs, and proceeds with the rebuilt request.
 */
package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.core.Logger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public abstract class RedirectInterceptor implements Interceptor {
    private static final String TAG = RedirectInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {

            Request request = chain.request();
            String originUrl = request.url().toString();
            // Receives the full URL string. The result must be a valid http or https URL, because
            // Request.Builder.url(String) throws for malformed input.
            String redirectUrl = redirectUrl(originUrl);
            Request.Builder requestBuilder = request.newBuilder().url(redirectUrl);
            // If the builder holds no URL after the mapped string is set, build() fails with
            // IllegalStateException instead of proceeding.
            request = requestBuilder.build();
            Logger.iSec(TAG,"originalUrl="+originUrl+"\nredirectUrl"+redirectUrl);
            return chain.proceed(request);
        }
        return null;
    }

    /**
     * Returning originUrl unchanged sends the request to its original address.
     */
    public abstract String redirectUrl(String originUrl);
}
