package app.core;

import com.huawei.jallevio.network.HttpRequest;

import java.io.IOException;

public final class CookieInterceptor implements Interceptor {
    @Override
    public final HttpResponse2 intercept(Interceptor.InterceptorChain interceptorChain) throws IOException {
        CookieSyncCallback cookieCallback;
        if (interceptorChain == null) {
            return null;
        }
        HttpRequestHolder httpReq = interceptorChain.request();
        Logger2.getInstance().logInfo("CookieInterceptor", "CookieInterceptor  current thread " + Thread.currentThread().getId() + " CookieInterceptor class " + this);
        // The HttpRequest travels as the attachment keyed by Object.class. Without it there is no
        // cookie callback.
        HttpRequest httpRequest = (HttpRequest) Object.class.cast(httpReq.attachments.get(Object.class));
        Object httpCallback = httpRequest != null ? httpRequest.getExtra("save_cookie_callback") : null;
        HttpResponse2 httpResp = interceptorChain.proceed(httpReq);
        // Only 2xx counts as success. For example, 204 passes and 304 does not.
        boolean resultSuccess = httpResp.statusCode >= 200 && httpResp.statusCode < 300;
        // The callback runs only after success, and only if the "save_cookie_callback" extra is a
        // CookieSyncCallback.
        if (!(httpCallback == null || !resultSuccess || !(httpCallback instanceof CookieSyncCallback))) {
            cookieCallback = (CookieSyncCallback) httpCallback;
            cookieCallback.afterRequest(httpResp);
        }
        return httpResp;
    }
}
