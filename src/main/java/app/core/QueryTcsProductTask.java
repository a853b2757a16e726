/*
 * Posts a product query to the open API and broadcasts the parsed response on the default
 * EventBus. execute posts an event every time: when the request or the parsing fails, an empty
 * response object is posted instead of null. Subscribers must therefore tell a failure from an
 * empty result by its content.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.coupons.entities.queryTcsProductResponse;

import org.xutils.http.RequestParams;

public final class QueryTcsProductTask extends BaseMessageTask<queryTcsProductResponse> {
    private ArrayMap<String, String> params;

    public QueryTcsProductTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/product/queryTcsProduct");
        this.params = params;
    }

    @Override
    public void execute() {
        queryTcsProductResponse drawDetailResponse = fetchResponse();
        if (drawDetailResponse == null) {
            drawDetailResponse = new queryTcsProductResponse();
        }
        EventBus.getDefault().post(drawDetailResponse);
    }

    private queryTcsProductResponse fetchResponse() {
        queryTcsProductResponse drawDetailResponse = null;
        // Starts empty so a failed request skips parsing and leaves the result null.
        String  resultResponse = "";
        try {
            BaseUtils.getCallerClazzName("queryTcsProductRunnable");
            // Flags the coming request as needing a CSRF token, before the request is built.
            CSRFConextHolder.setNeedCsrfToken(true);
            final RequestParams requestParams = new RequestParams(url);
            // The params map passes through URLUtils.initRequestParams and is sent as a single
            // JSON body under an empty parameter name.
            requestParams.addParameter("", SafeGsonUtils.toJson(URLUtils.initRequestParams(params)));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            // Fetches the response body as raw text, which is parsed separately below.
            resultResponse = BaseHttpClient.
                    <String>postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable throwable) {
            // Any network or setup failure is only logged, leaving resultResponse empty.
            LogMaker.getInstance().logError("queryTcsProductRunnable", throwable.toString());
        }
            if (!TextUtils.isEmpty(resultResponse)) {
                try {
                    // Malformed JSON is logged and leaves the result null, which execute then
                    // replaces with an empty response.
                    drawDetailResponse = SafeGsonUtils.fromJson(resultResponse,
                            queryTcsProductResponse.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.getInstance().logError("queryTcsProductRunnable", "exception");
                }
            }
        return drawDetailResponse;
    }
}
