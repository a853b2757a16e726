/*
 * Queries an order's logistics from the open API's queryUserOrderLogistics endpoint when execute
 * runs, and publishes the parsed response on the default EventBus. fetchLogistics sends the order
 * code in a JSON-content MCP POST. A caught transport failure, an empty body or a JSON syntax
 * error makes it return null, which execute replaces with an empty response object, so subscribers
 * get an event even when the query fails.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.response.QueryUserOrderLogisticsResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class LogisticsTask extends BaseMessageTask {
    private String orderCode;

    public LogisticsTask(Context context, String orderCode) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryUserOrderLogistics");
        this.orderCode = orderCode;
    }

    @Override
    public void execute() {
        QueryUserOrderLogisticsResp resp = fetchLogistics();
        if (resp == null) {
            resp = new QueryUserOrderLogisticsResp();
        }
        if (this.context != null) {
            // The context's hashCode is written into logisticsStatus, which lets a subscriber
            // compare it with its own context's hashCode.
            resp.logisticsStatus = this.context.hashCode();
        }
        EventBus.getDefault().post(resp);
    }

    private QueryUserOrderLogisticsResp fetchLogistics() {
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        BaseUtils.getCallerClazzName("TrackLogisticsRunnable");
        String response = null;
        QueryUserOrderLogisticsResp entity = null;
        try {
            RequestParams params = URLUtils.getMcpPostRequest(this.url);
            params.addParameter("orderCode", this.orderCode);
            params.setAsJsonContent(true);
            response = BaseHttpClient.postWithOptions(params, false, false, String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("TrackLogisticsRunnable", "throwable");
        }
        // A null or empty response, which includes the case where the POST threw, returns entity,
        // still null at this point.
        if (TextUtils.isEmpty(response)) {
            return entity;
        }
        try {
            return SafeGsonUtils.fromJson(response, QueryUserOrderLogisticsResp.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("TrackLogisticsRunnable", "exception");
            // Reaching this point means the POST did not throw, so the fallback is always null.
            return entity;
        }
    }
}
