/*
 * Sends updated invoice details to the open API and publishes the parsed UpdateInvoiceInfoResponse
 * on the default EventBus. The caller's params are passed through URLUtils.initRequestParams,
 * serialized to JSON and sent as JSON content, with the CSRF token flag set first. When the
 * request fails or its body can't be parsed, an empty response object is posted instead; an HTTP
 * error body is parsed into the inherited baseResp.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.response.UpdateInvoiceInfoResponse;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class UpdateInvoiceInfoTask extends BaseMessageTask {

    /**
     * 请求参数
     */
     private ArrayMap<String, String> params;

    public UpdateInvoiceInfoTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() +
                "/uc/invoice/updateInvoiceInfo.json");
        // The map is kept as passed and is read only when execute runs.
        this.params = params;
    }

    @Override
    public void execute() {
        UpdateInvoiceInfoResponse respBean = requestInvoiceInfo();
        if (respBean == null) {
            respBean = new UpdateInvoiceInfoResponse();
        }

        EventBus.getDefault().post(respBean);
    }

    private UpdateInvoiceInfoResponse requestInvoiceInfo() {

        BaseUtils.getCallerClazzName("UpdateInvoiceInfoRunnable");
        // Set before the request is built, so this POST is sent with the CSRF token.
        CSRFConextHolder.setNeedCsrfToken(true);
        UpdateInvoiceInfoResponse bean = null;
        String respBody = null;
        try {
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            String json = SafeGsonUtils.toJson(URLUtils.initRequestParams(params));
            requestParams.addParameter("", json);
            // Marks the body as JSON content rather than form fields.
            requestParams.setAsJsonContent(true);
            respBody = BaseHttpClient.postRequest(requestParams, String.class);
        } catch (HttpException e) {
            // On an HTTP error, the error body is parsed into baseResp. respBody stays null, so
            // the method returns null.
            if (!TextUtils.isEmpty(e.getResult())) {
                try {
                    baseResp = SafeGsonUtils.fromJson(e.getResult(), BaseHttpResp.class);
                } catch (JsonSyntaxException jsonSyntaxException) {
                    LogMaker.getInstance().logError("UpdateInvoiceInfoRunnable", "exception");
                }
            }
        } catch (Throwable throwable) {
            // Any other failure is logged at debug level and swallowed, so execute still posts an
            // empty response.
            LogMaker.getInstance().logDebug("UpdateInvoiceInfoRunnable", String.valueOf(throwable.getMessage()));
        }

        // Parses only a non-empty body; a parse error is logged and null is returned.
        if (!TextUtils.isEmpty(respBody)) {
            try {
                bean = SafeGsonUtils.fromJson(respBody, UpdateInvoiceInfoResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("UpdateInvoiceInfoRunnable", "exception");
            }
        }
        return bean;
    }
}
