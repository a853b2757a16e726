package com.huawei.jallevio.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.network.core.Logger;

import okhttp3.OkHttpClient;

/**
 * Http manager.
 *
 */
public class HttpManager {
    private static final String TAG = "HttpManager";
    private static final HttpEngine mEngine = HttpEngine.getInstance();
    /**
     * Becomes true only when HttpEngine.init reports success. A failed init leaves it false, so
     * init can be called again.
     */
    private static boolean mEngineInitialized = false;

    /**
     * init http
     * @param context context
     * @param configs configs
     */
    public static void init(Context context, HttpConfigs configs) {
        // After a successful init, later calls do nothing, so configs passed then are never
        // applied.
        if (!mEngineInitialized) {
            mEngineInitialized = mEngine.init(context, configs);
        }
    }

    /**
     * http get request
     * @param request request
     * @return HttpResponse
     */
    public static HttpResponse get(HttpRequest request) {
        // A rejected request yields null rather than an exception, so callers must null-check the
        // result.
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.syncGetRequest(request);
    }

    /**
     * http get request, async
     * @param request request
     * @param callback callback
     * @return HttpCall
     */
    public static HttpCall get(HttpRequest request, HttpCallback callback) {
        // When the request is rejected, null is returned and the callback is never invoked.
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.asyncGetRequest(request, callback);
    }

    /**
     * http post request
     * @param request request
     * @return HttpResponse
     */
    public static HttpResponse post(HttpRequest request) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.syncPostRequest(request);
    }

    /**
     * http post request, async
     * @param request request
     * @param callback callback
     * @return HttpCall
     */
    public static HttpCall post(HttpRequest request, HttpCallback callback) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.asyncPostRequest(request, callback);
    }

    /**
     * request
     * @param method method
     * @param request request
     * @return HttpResponse
     */
    public static HttpResponse request(HttpMethod method, HttpRequest request) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.syncRequest(method, request);
    }

    /**
     * request, async
     * @param method method
     * @param request request
     * @param callback callback
     * @return HttpCall
     */
    public static HttpCall request(HttpMethod method, HttpRequest request, HttpCallback callback) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.asyncRequest(method, request, callback);
    }

    /**
     * download file
     * @param request request
     * @param callback callback
     * @return HttpCall
     */
    public static HttpCall downloadFile(HttpRequest request, HttpProgressCallback callback) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.downloadFile(request, callback);
    }

    /**
     * download file with no info
     * @param request request
     * @param callback callback
     * @return HttpCall
     */
    public static HttpCall downloadFileWithNoInfo(HttpRequest request, HttpProgressCallback callback) {
        if (!checkRequest(request)) {
            return null;
        }
        return mEngine.downloadFileWithNoInfo(request, callback);
    }

    /**
     * upload file
     * @param request request
     * @param callback callback
     */
    public static void uploadFile(HttpRequest request, HttpProgressCallback callback) {
        // A rejected upload returns silently. The callback gets no onFail or any other call, so
        // the caller is never told.
        if (!checkRequest(request)) {
            return;
        }
        mEngine.uploadFile(request, callback);
    }

    /**
     * upload UGC file
     * @param request request
     * @param callback callback
     */
    public static void uploadUGCFile(HttpRequest request, HttpProgressCallback callback) {
        if (!checkRequest(request)) {
            return;
        }
        mEngine.uploadUGCFile(request, callback);
    }

    /**
     * multi Request
     * @param request request
     * @param callback callback
     */
    public static void multiRequest(HttpRequest request, HttpProgressCallback callback) {
        if (!checkRequest(request)) {
            return;
        }
        mEngine.multiRequest(request, callback);
    }

    /**
     * The init state is checked first, so before init every request logs the init error, whatever
     * its URL. Every public request method depends on this check.
     */
    private static boolean checkRequest(HttpRequest request) {
        if (!mEngineInitialized) {
            Logger.e(TAG, "HttpEngine not initial!");
            return false;
        }
        // A null request or a null or empty URL is rejected. A whitespace-only URL passes this
        // check.
        if (null == request || TextUtils.isEmpty(request.getUrl())) {
            Logger.e(TAG, "HttpRequest is invalid!");
            return false;
        }
        return true;
    }

    /**
     * Unlike the request methods, this skips the initialization check and calls the engine even
     * before init.
     */
    public static OkHttpClient getHttpClient() {
        if (mEngine != null) {
            return mEngine.getClient();
        }
        return null;
    }
}
