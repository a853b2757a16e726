package app.core;

import android.text.TextUtils;

import com.huawei.jallevio.network.HttpRequest;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.CommonUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the shop's CSRF token host as Referer with every request, as the xUtils requests do, and
 * the headers the caller set on the HttpRequest the call carries as its tag (e.g. the Cookie that
 * URLUtils.initCookies builds), which HttpEngine copies only for uploads.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        Object tag = request.tag(Object.class);
        if (tag instanceof HttpRequest) {
            Headers headers = ((HttpRequest) tag).getHeaders();
            Request.Builder builder = request.newBuilder();
            for (int i = 0; i < headers.size(); i++) {
                builder.header(headers.name(i), headers.value(i));
            }
            request = builder.build();
        }
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication());
        if (!TextUtils.isEmpty(csrfTokenHost)) {
            request = request.newBuilder().header("Referer", csrfTokenHost).build();
        }
        return chain.proceed(request);
    }
}
