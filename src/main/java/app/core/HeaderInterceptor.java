package app.core;

import android.text.TextUtils;

import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.CommonUtils;

import java.io.IOException;

/**
 * Sends the shop's CSRF token host as Referer with every request, as the xUtils requests do.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public HttpResponse2 intercept(InterceptorChain chain) throws IOException {
        if (chain == null) {
            return null;
        }
        HttpRequestHolder request = chain.request();
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication());
        if (!TextUtils.isEmpty(csrfTokenHost)) {
            request = new HttpRequestHolder(new HttpRequestHolder.RequestBuilder2(request)
                    .header("Referer", csrfTokenHost));
        }
        return chain.proceed(request);
    }
}
