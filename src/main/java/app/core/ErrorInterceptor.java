package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs every request that fails, by exception or with a status outside 2xx, with its URL; the
 * result itself goes on unchanged.
 */
public final class ErrorInterceptor implements Interceptor {
    private static final String TAG = "ErrorInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG, "request failed " + request.url() + " " + e.getClass().getSimpleName());
            throw e;
        }
        if (response != null && (response.code() < 200 || response.code() >= 300)) {
            LogMaker.getInstance().logError(TAG, "request " + request.url() + " answered " + response.code());
        }
        return response;
    }
}
