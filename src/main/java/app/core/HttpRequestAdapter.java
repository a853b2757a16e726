/*
 * Converts xUtils RequestParams into an HttpRequest and runs it through HttpManager. execute calls
 * buildRequest and then takes one of two paths. A request that carries upload files is sent
 * through an upload callback, and null is returned at once. Any other request runs as a blocking
 * GET or POST, and its response is returned. buildRequest also clears the CSRF flag in
 * CSRFConextHolder, so each build consumes the flag state set before it.
 */
package app.core;

import android.text.TextUtils;

import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.request.UriRequest;
import org.xutils.http.request.UriRequestFactory;

public final class HttpRequestAdapter<T> {
    public static <T> T execute(org.xutils.http.HttpMethod method, org.xutils.http.RequestParams params, Class<T> resultClass, final Callback.TypedCallback callback) {
        HttpRequest request = buildRequest(params, callback);
        request.setResDataClass(resultClass);
        Object noResult = null;
        if(request.getUploadFiles().size() > 0) {
            HttpManager.uploadFile(request, new HttpProgressCallback() {
                @Override
                public void onSuccess(HttpResponse response) {
                    if(callback != null && response != null) {
                        callback.onSuccess(response.getResObject());
                    }

                }

                @Override
                public void onFail(int code, Object data) {
                    if(callback != null) {
                        // Upload failures reach the callback with a null Throwable; the code and
                        // data are dropped.
                        callback.onError((Throwable)null, false);
                    }

                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void progressing(long current, long total) {
                }

                @Override
                public Object getInnerCallback() {
                    return null;
                }
            });
            return null;
        } else {
            // Only GET maps to HttpManager.get; every other xUtils method is sent as a POST.
            HttpResponse response = method == org.xutils.http.HttpMethod.GET?HttpManager.get(request):HttpManager.post(request);
            Object result = noResult;
            if(response != null) {
                // byte[].class selects the raw response object, and any other class, such as
                // String.class, gets the response string; a null response yields null.
                if(byte[].class == resultClass) {
                    result = response.getResObject();
                } else {
                    result = response.getResString();
                }
            }

            return (T) result;
        }
    }

    static HttpRequest buildRequest(RequestParams params, Callback callback) {
        String bodyContent = params.getBodyContent();
        boolean hasJsonBody;
        // A JSON body is used only when the params are flagged as JSON and the body content is
        // non-empty; an empty body leaves a plain HttpRequest.
        if(params.isAsJsonContent() && !TextUtils.isEmpty(params.getBodyContent())) {
            hasJsonBody = true;
        } else {
            hasJsonBody = false;
        }

        HttpRequest request;
        if(hasJsonBody) {
            request = new HttpRequest() {
                @Override
                public String getParams() {
                    return bodyContent;
                }
            };
        } else {
            request = new HttpRequest();
        }

        // The MIME type follows the JSON flag even when the body is empty.
        if(params.isAsJsonContent()) {
            request.setRequestMIMEType(MINEType.MIME_TYPE_JSON);
        }

        // Cookie-syncing callbacks are stored on the request as extras and receive beforeRequest
        // with an xUtils UriRequest. Any failure while building or calling it is only logged, with
        // an empty message when the Throwable has none, and the build still goes on.
        if(callback instanceof CookieSyncCallback) {
            request.addExtras("save_cookie_callback", callback);
            request.addExtras("save_cookie_flag", Boolean.valueOf(true));

            try {
                UriRequest uriRequest = UriRequestFactory.getUriRequest(params, String.class);
                ((CookieSyncCallback)callback).beforeRequest(uriRequest);
            } catch (Throwable e) {
                String errorMessage = e.getMessage();
                String logMessage;
                if(errorMessage == null) {
                    logMessage = "";
                } else {
                    logMessage = errorMessage;
                }

                LogMaker.getInstance().logError("OkHttpManagerAdapter", logMessage);
            }
        }

        if(CSRFConextHolder.isNeedCSRFToken()) {
            request.setCSRFTokenRequest(true);
        }

        // The CSRF flag is cleared on every call, whether or not it was set, so it applies to
        // exactly one request build.
        CSRFConextHolder.removeNeedCsrfToken();
        request.setUrl(params.getUri());
        // Body params and then string params are both copied as plain params, before file params
        // are added as uploads.
        Iterator iterator = params.getBodyParams().iterator();

        KeyValue keyValue;
        while(iterator.hasNext()) {
            keyValue = (KeyValue)iterator.next();
            request.addParam(keyValue.key, keyValue.value);
        }

        iterator = params.getStringParams().iterator();

        while(iterator.hasNext()) {
            keyValue = (KeyValue)iterator.next();
            request.addParam(keyValue.key, keyValue.value);
        }

        iterator = params.getFileParams().iterator();

        while(iterator.hasNext()) {
            keyValue = (KeyValue)iterator.next();
            // The file goes in the third argument, and the second (its file name) is always null.
            request.addUploadFile(keyValue.key, (String)null, (File)keyValue.value);
        }

        if(!TextUtils.isEmpty(params.getSaveFilePath())) {
            request.setDownloadFile(params.getSaveFilePath());
        }

        List headers = params.getHeaders();
        if(headers != null && !headers.isEmpty()) {
            iterator = headers.iterator();

            while(iterator.hasNext()) {
                KeyValue header = (KeyValue)iterator.next();
                request.addHeader(header.key, header.value.toString());
            }
        }

        return request;
    }
}
