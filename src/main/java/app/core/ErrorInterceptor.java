package app.core;

import java.io.IOException;

/**
 * Logs every request that fails, by exception or with a status outside 2xx, with its URL; the
 * result itself goes on unchanged.
 */
public final class ErrorInterceptor implements Interceptor {
    private static final String TAG = "ErrorInterceptor";

    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        HttpRequestHolder request = chain.request();
        HttpResponse2 response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger2.getInstance().logError(TAG, "request failed " + request.url + " " + e.getClass().getSimpleName());
            throw e;
        }
        if (response != null && (response.statusCode < 200 || response.statusCode >= 300)) {
            Logger2.getInstance().logError(TAG, "request " + request.url + " answered " + response.statusCode);
        }
        return response;
    }
}
