/*
 * Cancels an order with a CSRF-flagged JSON POST to cancelOrder and posts the parsed
 * OrderCancelEvent on the EventBus. execute posts exactly one event each time it returns normally:
 * when the call fails or the body doesn't parse, a new event with code "-1" is posted instead.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.event.OrderCancelEvent;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class OrderCancelRequest extends BaseMessageTask<OrderCancelEvent> {
    private Map<String, String> params;

    /**
     * Package-private, so only classes in app.core can create it.
     */
    OrderCancelRequest(Context context, Map<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getDomain() + "/mcp/v1/cancelOrder");
        this.params = params;
    }

    @Override
    public void execute() {
        OrderCancelEvent entity = fetchCancelResult();
        if (entity == null) {
            entity = new OrderCancelEvent();
            entity.setCode("-1");
        }
        EventBus.getDefault().post(entity);
    }

    private OrderCancelEvent fetchCancelResult() {
        String cancelRes = null;
        OrderCancelEvent entity = null;
        BaseUtils.getCallerClazzName("OrderCancelRunnable");
        // Unlike in the cart requests, these two calls sit outside the try, so an exception from
        // them is not caught here and reaches execute's caller.
        CSRFConextHolder.setNeedCsrfToken(true);
        try {
            // The POST request comes from getMcpPostRequest, and no cookies are added to it here.
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            String jsonParams = SafeGsonUtils.toJson(URLUtils.initRequestParams(params));
            requestParams.addParameter("", jsonParams);
            requestParams.setAsJsonContent(true);
            cancelRes = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("OrderCancelRunnable", "OrderCancelEvent got error");
        }
        if (!TextUtils.isEmpty(cancelRes)) {
            try {
                entity = SafeGsonUtils.fromJson(cancelRes, OrderCancelEvent.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("OrderCancelRunnable", "exception");
            }
        }

        return entity;
    }
}
