/*
 * Sends GET and POST requests through HttpRequestAdapter, adding a Referer header from the
 * configured CSRF host when one is set. It also keeps one CSRF token in a static field shared by
 * all callers. postWithCallback attaches that token when CSRFConextHolder says the request needs
 * one, fetching it first if none is cached. requestCsrfToken does the fetch under tokenLock, while
 * clearCsrfToken drops the token and obtainCsrfToken renews it. Methods that declare Throwable
 * pass errors up; the others log them and return null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.CommonUtils;
import com.huawei.jallevio.network.HttpRequest;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BaseHttpClient {
    /**
     * Volatile so the unlocked read in postWithCallback sees a token written by another thread's
     * fetch. Null means no token has been fetched yet or it was cleared.
     */
    private static volatile String csrfToken;
    /**
     * Monitor for every write to csrfToken. postWithCallback holds it while calling
     * requestCsrfToken, which locks it again; Java's reentrant monitors allow that.
     */
    private static final byte[] tokenLock = new byte[1];

    public static void clearCsrfToken() {
        synchronized (tokenLock) {
            csrfToken = null;
        }
    }

    public static void runTask(Runnable runnable) {
        org.xutils.x.task().run(runnable);
    }


    public static <T> T postRequest(RequestParams requestParams, Class<T> clazz) throws Throwable {
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication().getApplicationContext());
        if (requestParams != null && !TextUtils.isEmpty(csrfTokenHost)) {
            requestParams.setHeader("Referer", csrfTokenHost);
        }
        // Cookies are off for this path, and unlike postWithCallback it never attaches a CSRF
        // token and lets failures propagate to the caller.
        requestParams.setUseCookie(false);
        return HttpRequestAdapter.execute(HttpMethod.POST, requestParams, clazz, null);
    }

    public static <T> T postWithOptions(RequestParams requestParams, boolean useCookie, boolean noRetry, Class<T> clazz) {
        return postWithCallback(requestParams, useCookie, noRetry, clazz, null);
    }

    public static <T> T postWithCallback(RequestParams requestParams, boolean useCookie, boolean noRetry, Class<T> clazz, Callback.TypedCallback<T> typedCallback) {
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication().getApplicationContext());
        if (requestParams != null && !TextUtils.isEmpty(csrfTokenHost)) {
            requestParams.setHeader("Referer", csrfTokenHost);
        }
        try {
            requestParams.setUseCookie(useCookie);
            if (noRetry) {
                requestParams.setMaxRetryCount(0);
            }
            // The flag is read at call time, so callers such as GuestToCartTask must set it before
            // calling.
            if (CSRFConextHolder.isNeedCSRFToken()) {
                // Fast path: the field is read once without locking. Only a null value goes
                // through the lock, where requestCsrfToken checks again before fetching.
                String token = csrfToken;
                if (token == null) {
                    synchronized (tokenLock) {
                        requestCsrfToken(false);
                        token = csrfToken;
                    }
                }
                requestParams.addHeader("CsrfToken", token);
            }
            return HttpRequestAdapter.execute(HttpMethod.POST, requestParams, clazz, typedCallback);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("BaseHttpManager", "getVerticalSpacing Exception");
            return null;
        }
    }

    private static <T> T getWithHeaders(String url, Map<String, String> headers, Class<T> clazz) {
        RequestParams requestParams = new RequestParams(url, null, null, null);
        requestParams.setUseCookie(false);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestParams.addHeader(entry.getKey(), entry.getValue());
            }
        }
        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication().getApplicationContext());
        if (!TextUtils.isEmpty(csrfTokenHost)) {
            requestParams.setHeader("Referer", csrfTokenHost);
        }
        try {
            return HttpRequestAdapter.execute(HttpMethod.GET, requestParams, clazz, null);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("BaseHttpManager", "synRequest Exception");
            return null;
        }
    }

    public static <T> T getRequest(RequestParams requestParams, Class<T> clazz) throws Throwable {
        return HttpRequestAdapter.execute(HttpMethod.GET, requestParams, clazz, null);
    }

    /**
     * Always fetches a new token, even when one is cached; if the fetch fails, the previous value
     * is returned unchanged.
     */
    public static String obtainCsrfToken() {
        requestCsrfToken(true);
        return csrfToken;
    }

    public static String getCsrfToken() {
        // Returns the cached value without fetching, so it stays null until a fetch has succeeded.
        return csrfToken;
    }

    /**
     * forceRefresh forces a new fetch. The null check runs again inside the lock, so callers queued behind a
     * fetch reuse its token.
     */
    private static void requestCsrfToken(boolean forceRefresh) {
        synchronized (tokenLock) {
            if (csrfToken == null || forceRefresh) {
                Context applicationContext = CommonApplication.getApplication().getApplicationContext();
                try {
                    // Five random digits, each 0 to 8, form a number that is added to the current
                    // time. Example: at 1000 ms with digits "00042" the suffix is 1042, so the
                    // token URL ends in "1042" and differs between fetches.
                    Random instance = SecureRandom.getInstance("SHA1PRNG");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < 5; i++) {
                        stringBuffer.append(instance.nextInt(9));
                    }
                    long currentTimeMillis = System.currentTimeMillis() + Long.parseLong(stringBuffer.toString());
                    String tokenUrl = CommonUtils.getCsrfTokenUrl(applicationContext) + currentTimeMillis;
                    RequestParams requestParams = new RequestParams(tokenUrl);
                    requestParams.setUseCookie(false);
                    try {
                        String csrfTokenHost = CommonUtils.getCsrfTokenHost(CommonApplication.getApplication().getApplicationContext());
                        if (!TextUtils.isEmpty(csrfTokenHost)) {
                            requestParams.setHeader("Referer", csrfTokenHost);
                        }
                        // The response passes through CookieSyncCallback, and
                        // CommonUtils.getCsrfToken reads the token from the result. On any
                        // exception csrfToken keeps its old value.
                        csrfToken = CommonUtils.getCsrfToken(HttpRequestAdapter.execute(HttpMethod.GET, requestParams, null, new CookieSyncCallback(true, applicationContext)));
                    } catch (Throwable th) {
                        LogMaker.getInstance().logError("BaseHttpManager", "requestToken: ");
                    }
                } catch (NoSuchAlgorithmException e) {
                    LogMaker.getInstance().logError("BaseHttpManager", "got secure error");
                }
            }
        }
    }

    /**
     * Delegates to getWithHeaders with no extra headers, so errors come back as null.
     */
    public static <T> T getByUrl(String url, Class<T> clazz) {
        HttpMethod httpMethod = HttpMethod.GET;
        return getWithHeaders(url, null, clazz);
    }

    public static <T> T getByUrlWithHeaders(String url, Map<String, String> headers, Class<T> clazz) {
        HttpMethod httpMethod = HttpMethod.GET;
        return getWithHeaders(url, headers, clazz);
    }

    /**
     * Runs the request on a new DownloadThread that is handed the callback, so this call returns
     * at once.
     */
    public static void sendAsync(RequestParams requestParams, Callback.CommonCallback commonCallback) {
        HttpRequest buildRequest = HttpRequestAdapter.buildRequest(requestParams, commonCallback);
        buildRequest.setUrl(requestParams.getUri());
        new DownloadThread(commonCallback, buildRequest).start();
    }
}
