/*
 * Fetches delivery-mode information off the calling thread: run calls execute, which posts the
 * order parameters as JSON. Whatever happens, one OrderDeliveryModeResponse is posted on the
 * EventBus, and it is an empty instance when the request or the parse fails.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.response.OrderDeliveryModeResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 物流方式任务
 */
public final class OrderDeliveryModeTask extends BaseMessageTask {
    /**
     * 请求参数
     */
    private ArrayMap<String, String> params;

    /**
     * 物流方式任务
     * @param context activity
     * @param params 请求参数
     */
    OrderDeliveryModeTask(Context context, ArrayMap<String, String> params) {
        // The endpoint URL is fixed when the task is built, so a later domain switch does not
        // affect an existing task.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl()+ "/mcp/v1/order/queryShipmentModeInfo");
        this.params= params;
    }

    /**
     * 执行任务
     */
    @Override
    public void execute() {
        OrderDeliveryModeResponse resp=doRequest();
        // Failure becomes an empty response, so subscribers always get exactly one event.
        if(resp==null){
            resp=new OrderDeliveryModeResponse();
        }
        EventBus.getDefault().post(resp);
    }

    /**
     * @return 物流方式实体
     */
    private OrderDeliveryModeResponse doRequest() {
        String out=null;
        OrderDeliveryModeResponse resp=null;
        // The CSRF flag is set before the request is built.
        CSRFConextHolder.setNeedCsrfToken(true);
        try {
            BaseUtils.getCallerClazzName("OrderDeliverRunnable");
            RequestParams requestParams=URLUtils.getMcpPostRequest(url);
            // The whole parameter map becomes the JSON body under an empty parameter name.
            requestParams.addParameter("", SafeGsonUtils.toJson(params));
            requestParams.setAsJsonContent(true);
            out=BaseHttpClient.postWithOptions(requestParams,false,false,String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("OrderDeliverRunnable","throwable");
        }
        // A null or empty body skips the parse, and a malformed one is logged, so both return
        // null.
        if(!TextUtils.isEmpty(out)){
            try {
                resp=SafeGsonUtils.fromJson(out,OrderDeliveryModeResponse.class);
            } catch (JsonSyntaxException exception) {
                LogMaker.getInstance().logError("OrderDeliverRunnable","exception");
            }
        }
        return resp;
    }
}
