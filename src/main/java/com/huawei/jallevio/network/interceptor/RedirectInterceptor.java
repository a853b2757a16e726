package com.huawei.jallevio.network.interceptor;

import com.huawei.jallevio.network.core.Logger;

import java.io.IOException;

import app.core.HttpRequestHolder;
import app.core.HttpResponse2;
import app.core.Interceptor;

/**
 * Subclasses map each outgoing URL to another one; every request is rebuilt, even when the mapping
 * returns the same URL.
 */
public abstract class RedirectInterceptor implements Interceptor {
    private static final String TAG = RedirectInterceptor.class.getSimpleName();

    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        if (chain != null) {

            HttpRequestHolder request = chain.request();
            String originUrl = request.url.toString();
            String redirectUrl = redirectUrl(originUrl);
            HttpRequestHolder.RequestBuilder2 requestBuilder = new HttpRequestHolder.RequestBuilder2(request).url(redirectUrl);
            // If the builder holds no URL after the mapped string is set, the call fails with
            // IllegalStateException instead of proceeding.
            if (requestBuilder.httpUrl == null) {
                throw new IllegalStateException("url == null");
            }
            request = new HttpRequestHolder(requestBuilder);
            Logger.i(TAG,"originalUrl="+originUrl+"\nredirectUrl"+redirectUrl);
            return chain.proceed(request);
        }
        return null;
    }

    public abstract String redirectUrl(String originUrl);
}
