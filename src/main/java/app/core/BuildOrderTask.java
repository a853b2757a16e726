/*
 * Posts an order request to a build-order endpoint and broadcasts the outcome on the default
 * EventBus. The constructor picks the visitor or regular endpoint from request.isGuestBuy. execute
 * calls sendBuildOrder, which fills the shared httpResp field when the server answers with an HTTP
 * error. When no success body could be parsed, execute builds the result from httpResp, so
 * sendBuildOrder has to run first in each execute.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.request.OrderRequest;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.order.BuildOrderInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * Sends the build-order request and posts the parsed result.
 */
public final class BuildOrderTask extends BaseMessageTask<BuildOrderInfo> {

    private static final String TAG = "BuildOrderRunnable";

    /**
     * Error body parsed from an HttpException in sendBuildOrder; it stays null when no error body
     * arrived or the body was not valid JSON.
     */
    private BaseHttpResp httpResp;

    private OrderRequest request;

    /**
     * The endpoint is fixed here, so changing isGuestBuy after construction does not change where
     * the request goes.
     */
    BuildOrderTask(Context context, OrderRequest request) {
        super(context, "");
        this.request = request;
        if (request.isGuestBuy) {
        this.url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/order/buildVisitorOrder";
    } else {
        this.url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/buildOrder";
    }
    }

    @Override
    public void execute() {
        BuildOrderInfo resp = sendBuildOrder();
        // Null covers a thrown exception, an empty body or a JSON parse failure; the fallback
        // hands httpResp and a fresh BuildOrderInfo to convertResult.
        if (resp == null) {
            resp = convertResult(httpResp, new BuildOrderInfo());
        }
        // The memo and agreeTerms values are copied onto the success result and the fallback
        // result alike.
        resp.setInvokedBy(request.memo);
        resp.setEnablePoint(request.agreeTerms);
        EventBus.getDefault().post(resp);
    }

    private BuildOrderInfo sendBuildOrder() {
        BaseUtils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String jsonData = null;
        BuildOrderInfo resp = null;
        try {
            final RequestParams params = URLUtils.getMcpPostRequest(url);

            // These setters write into the caller's OrderRequest before it is serialized, so the
            // fields go out in the JSON body.
            request.setPortal("6");
            request.setVersion("71");
            request.setLang(CommonUtils.getLanguageAndCountry());
            request.setCountry(CommonUtils.getCountry());
            SafeGsonUtils safeGsonUtils = new SafeGsonUtils();
            String tempParams = safeGsonUtils.toJson(request);
            params.addParameter("", tempParams);
            params.setAsJsonContent(true);
            jsonData = BaseHttpClient.postRequest(params, String.class);
        } catch (HttpException httpException) {
            // An HTTP error can still carry a JSON body; only a non-empty one is parsed into
            // httpResp for the fallback in execute.
            if (!TextUtils.isEmpty(httpException.getResult())) {
                try {
                    httpResp = SafeGsonUtils.fromJson(httpException.getResult(), BaseHttpResp.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.getInstance().logError(TAG, "exception");
                }
            }

        } catch (Throwable throwable) {
            LogMaker.getInstance().logDebug(TAG, "throwable.getMessage()");
        }
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                resp = SafeGsonUtils.fromJson(jsonData, BuildOrderInfo.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError(TAG, "exception");
            }
        }
        return resp;
    }
}
