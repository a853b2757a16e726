/*
 * Queries one order's details from the open API and posts the result on the default EventBus.
 * execute runs queryOrderDetail, which sends a JSON POST built from the params map and parses the
 * reply into a PayOrderDetail. If the request, the reply or the parse fails, execute posts a
 * PayOrderDetail marked unsuccessful instead. In either case orderNo is set from the constructor's
 * orderCode.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmallpay.entities.PayOrderDetail;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class OrderDetailQueryTask extends BaseMessageTask<PayOrderDetail>

{
    private String orderCode;
    private ArrayMap<String, String> params;

    public OrderDetailQueryTask(Context context, ArrayMap<String, String> params, String orderCode) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryUserOrderDetail");
        this.orderCode = orderCode;
        this.params = params;
    }

    @Override
    public final void execute() {
        PayOrderDetail detail = queryOrderDetail();
        if (detail == null) {
            detail = new PayOrderDetail();
            detail.setSuccess(false);
        }
        // Listeners can match the event to its order even when the query failed.
        detail.orderNo = orderCode;

        EventBus.getDefault().post(detail);
    }


    private PayOrderDetail queryOrderDetail() {
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        BaseUtils.getCallerClazzName("OrderDetailRunnable");
        String result;
        try {

            RequestParams postRequest = URLUtils.getMcpPostRequest(url);

            // The request's orderCode comes from the params map, not from the orderCode field; a
            // key missing from the map gives null here.
            String paramValue = params.get("orderCode");
            postRequest.addParameter("orderCode", paramValue);

            paramValue = params.get("isReturnNewPackage");
            postRequest.addParameter("isReturnNewPackage", paramValue);

            paramValue = params.get("taxReqArg");
            postRequest.addParameter("taxReqArg", paramValue);

            postRequest.setAsJsonContent(true);

            result = BaseHttpClient.postWithOptions(postRequest, false, false, String.class);

        } catch (Throwable throwable) {

            // Any failure while building or sending the request is logged and then treated as an
            // empty reply.
            LogMaker.getInstance().logError("OrderDetailRunnable", "exception");
            result = null;
        }

        // An empty reply or malformed JSON returns null, which execute turns into an unsuccessful
        // result.
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, PayOrderDetail.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("OrderDetailRunnable", "exception");
            }
        }

        return null;


    }

}
