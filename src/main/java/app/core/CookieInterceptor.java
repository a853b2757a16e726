/*
 * An OkHttp interceptor that passes each request on unchanged. The response goes to a
 * CookieSyncCallback first if the request's Object tag is an HttpRequest whose
 * save_cookie_callback extra is such a callback, and the response code is 2xx. The response is
 * then returned as is.
 */
package app.core;

import com.huawei.jallevio.network.HttpRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        CookieSyncCallback cookieCallback;
        if (interceptorChain == null) {
            return null;
        }
        Request httpReq = interceptorChain.request();
        LogMaker.getInstance().logInfo("CookieInterceptor", "CookieInterceptor  current thread " + Thread.currentThread().getId() + " CookieInterceptor class " + this);
        HttpRequest httpRequest = (HttpRequest) httpReq.tag(Object.class);
        Object httpCallback = httpRequest != null ? httpRequest.getExtra("save_cookie_callback") : null;
        Response httpResp = interceptorChain.proceed(httpReq);
        // Only codes 200 to 299 count; for example, a 304 skips the callback.
        boolean resultSuccess = httpResp.code() >= 200 && httpResp.code() < 300;
        if (!(httpCallback == null || !resultSuccess || !(httpCallback instanceof CookieSyncCallback))) {
            cookieCallback = (CookieSyncCallback) httpCallback;
            cookieCallback.afterRequest(httpResp);
        }
        return httpResp;
    }
}
