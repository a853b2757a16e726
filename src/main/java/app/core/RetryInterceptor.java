package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries a request again when it fails with an I/O error, at most MAX_RETRIES more times; the last
 * error is thrown on.
 */
public final class RetryInterceptor implements Interceptor {
    private static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (attempt >= MAX_RETRIES) {
                    throw e;
                }
                attempt++;
                LogMaker.getInstance().logInfo("RetryInterceptor", "retry " + attempt + " for " + request.url());
            }
        }
    }
}
