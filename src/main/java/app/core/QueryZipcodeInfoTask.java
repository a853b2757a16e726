/*
 * Looks up details for a zip code by POSTing the request object as JSON and posts the parsed
 * response on the default EventBus. fetchZipcodeInfo first writes the portal, version, language
 * and country onto the caller's request, then serialises it as the body. An empty body or a parse
 * failure gives null, which execute swaps for an empty response. The response then carries the
 * fromOrder flag and the queried zip code.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.QueryZipcodeInfoReq;
import com.android.vmalldata.bean.QueryZipcodeInfoResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class QueryZipcodeInfoTask extends BaseMessageTask<QueryZipcodeInfoResp> {
    private QueryZipcodeInfoReq request;
    private boolean fromOrder;

    public QueryZipcodeInfoTask(Context ctx, QueryZipcodeInfoReq req, boolean fromOrder) {
        super(ctx, GlobalDomainManager.getInstance().getOpenApiUrl() +"/mcp/v1/order/queryZipcodeInfo");
        this.request = req;
        this.fromOrder = fromOrder;
    }

    @Override
    public final void execute() {
        QueryZipcodeInfoResp resp = fetchZipcodeInfo();
        if (resp == null) {
            resp = new QueryZipcodeInfoResp();
        }
        resp.setFromOrder(fromOrder);
        // Taken from the request, so even an empty response carries the zip code that was queried.
        resp.setZipCode(request.getZipcode());
        EventBus.getDefault().post(resp);
    }

    private QueryZipcodeInfoResp fetchZipcodeInfo() {
        CSRFConextHolder.setNeedCsrfToken(true);
        BaseUtils.getCallerClazzName("QueryZipcodeInfoRunnable");
        RequestParams params = URLUtils.getMcpPostRequest(url);
        // These setters change the caller's request object itself before it is serialised, so the
        // caller sees these values afterwards.
        request.setPortal(String.valueOf(6));
        request.setVersion("71");
        request.setLang(CommonUtils.getLanguageAndCountry());
        request.setCountry(CommonUtils.getCountry());
        // The whole request goes in as the JSON body under an empty parameter name, and
        // setAsJsonContent marks it as JSON.
        params.addParameter("", new SafeGsonUtils().toJson(this.request));
        params.setAsJsonContent(true);
        String responseBody = BaseHttpClient.postWithOptions(params, false, false, String.class);
        // An empty body skips parsing and returns null, just as a JSON syntax error does after it
        // is logged.
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                return SafeGsonUtils.fromJson(responseBody, QueryZipcodeInfoResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.getInstance().logError("QueryZipcodeInfoRunnable", "exception");
            }
        }
        return null;
    }
}
