/*
 * Sends an RMA order request, made of an order code and an apply type, as a JSON POST to the
 * buildRmaOrder endpoint of the open API. The reply is parsed into a BuildRmaOrder and posted on
 * the default EventBus. execute calls buildRmaOrder first. When that returns null, execute falls
 * back to convertResult on baseResp, which the HttpException branch may have filled from the error
 * body. With no connection, no request is sent and a failed result carrying the network error text
 * is posted.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.dorbebex.global.rma.entities.BuildRmaOrder;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class BuildRmaOrderTask extends BaseMessageTask {
    private String orderCode;
    private String applyType;

    public BuildRmaOrderTask(Context context, String orderCode, String applyType) {
        super(context, new StringBuilder().append(GlobalDomainManager.getInstance().getOpenApiUrl()).append("/mcp/v1/buildRmaOrder").toString());
        this.orderCode = orderCode;
        this.applyType = applyType;
    }

    @Override
    public final void execute() {
        BuildRmaOrder result = buildRmaOrder();
        if (result == null) {
            // A null result means the request failed, the body was empty or the JSON was bad.
            // baseResp holds whatever the HttpException branch parsed, or its earlier value.
            result = convertResult(baseResp, new BuildRmaOrder());
        }
        EventBus.getDefault().post(result);
    }

    private BuildRmaOrder buildRmaOrder() {
        if (!BaseUtils.isConnectionAvailable(this.context)) {
            BuildRmaOrder failure = new BuildRmaOrder();
            failure.setSuccess(false);
            failure.setMsg(this.context.getString(R.string.net_error_toast));
            return failure;
        }
        BaseUtils.getCallerClazzName("BuildRmaOrderRunnable");
        // The CSRF flag is set before the request parameters are built.
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        String text = null;
        try {
            RequestParams requestParams = URLUtils.getMcpPostRequest(this.url);
            requestParams.addParameter("orderCode", this.orderCode);
            requestParams.addParameter("applyType", this.applyType);
            // Sends the two parameters as a JSON body rather than as form fields.
            requestParams.setAsJsonContent(true);
            text = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (HttpException e) {
            // The error body is parsed into baseResp for execute's fallback. A syntax error leaves
            // baseResp as it was.
            String errorResult = e.getResult();
            if (!TextUtils.isEmpty(errorResult)) {
                try {
                    this.baseResp = SafeGsonUtils.fromJson(errorResult, BaseHttpResp.class);
                } catch (JsonSyntaxException parseError) {
                    parseError.getMessage();
                }
            }
        } catch (Throwable e) {
            // Any other failure is only logged. text stays null, so the method returns null.
            LogMaker.getInstance().logError("BuildRmaOrderRunnable", "exception");
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                return SafeGsonUtils.fromJson(text, BuildRmaOrder.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("BuildRmaOrderRunnable", "JsonSyntaxException");
            }
        }
        return null;
    }
}
