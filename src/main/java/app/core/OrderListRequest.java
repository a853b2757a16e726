/*
 * Loads the user's order list with a GET whose query is built from the params passed at
 * construction, and posts an OrderList on the EventBus. A parsed list is marked successful by
 * execute. On an HttpException the error body is parsed into the inherited baseResp, and execute
 * then builds the posted OrderList from it with convertResult.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.entities.OrderList;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class OrderListRequest extends BaseMessageTask<OrderList> {

    public OrderListRequest(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(
                GlobalDomainManager.getInstance().getDomain() + "/mcp/queryUserOrderList",
                params));
    }

    @Override
    public void execute() {
        OrderList entity = fetchOrderList();
        if (entity == null) {
            // Reached on any failure; baseResp holds the error body only when an HttpException
            // carried JSON that parsed.
            entity = (OrderList) convertResult(baseResp, new OrderList());
        } else {
            entity.setSuccess(true);
        }
        EventBus.getDefault().post(entity);
    }

    private OrderList fetchOrderList() {
        String orderListRes = null;
        OrderList entity = null;

        try {
            RequestParams requestParams = new RequestParams(url);
            URLUtils.initCookies(requestParams);
            orderListRes = BaseHttpClient.getRequest(requestParams, String.class);
        } catch (HttpException httpException) {
            String orderListResErr = httpException.getResult();
            if (!TextUtils.isEmpty(orderListResErr)) {
                try {
                    baseResp = SafeGsonUtils.fromJson(orderListResErr, BaseHttpResp.class);
                } catch (JsonSyntaxException e) {
                    e.getMessage();
                }
            }
        } catch (Throwable e) {
            LogMaker.getInstance().logError("OrderAllListRunnable", "exception");
        }
        if (!TextUtils.isEmpty(orderListRes)) {
            try {
                entity = SafeGsonUtils.fromJson(orderListRes, OrderList.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("OrderAllListRunnable", "exception");
            }
        }
        return entity;
    }
}
