package app.core;

import android.text.TextUtils;

import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the shop's CSRF token host as Referer with every request, as the xUtils requests do.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication());
        if (!TextUtils.isEmpty(csrfTokenHost)) {
            request = request.newBuilder().header("Referer", csrfTokenHost).build();
        }
        return chain.proceed(request);
    }
}
