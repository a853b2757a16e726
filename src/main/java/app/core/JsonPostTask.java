package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * A task that sends its params as one JSON body (with the CSRF token and the session cookies) to
 * url and posts the answer read as type; the empty answer when there is none.
 */
abstract class JsonPostTask<T> extends ParamsTask<T> {
    JsonPostTask(Context context, String url, ArrayMap<String, String> params, Class<T> type, String tag) {
        super(context, url, params, type, tag);
    }

    @Override
    public void execute() {
        T resp = null;
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            requestParams.addParameter("", SafeGsonUtils.toJson(params));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            json = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (Throwable t) {
            LogMaker.getInstance().logError(tag, "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                resp = SafeGsonUtils.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(tag, "exception");
            }
        }
        if (resp == null) {
            resp = empty();
        }
        EventBus.getDefault().post(resp);
    }

    /**
     * Posts body to url as it is given, as one JSON body with the CSRF token and the session
     * cookies (the form the cart requests use); the answer's text, or null.
     */
    static String postJsonBody(String url, Object body) {
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("", SafeGsonUtils.toJson(body));
        requestParams.setAsJsonContent(true);
        URLUtils.initCookies(requestParams);
        return BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
    }
}
