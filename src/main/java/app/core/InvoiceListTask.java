/*
 * Runs one blocking request and posts a QueryInvoiceListResponse, substituting an empty one when
 * the request throws, returns an empty body, or holds malformed JSON, so subscribers still receive
 * an event. The URL is fixed in the constructor from GlobalDomainManager's open API base.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.response.QueryInvoiceListResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts to the invoice list endpoint on the open API domain and passes the parsed response on
 * through EventBus.getDefault().post.
 */
public final class InvoiceListTask extends BaseMessageTask {

    public InvoiceListTask(Context context) {
        super(context, "");
        // The base URL is read here, at construction, so later domain changes do not affect this
        // instance.
        url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/uc/invoice/queryInvoiceList.json";
    }

    @Override
    public void execute() {
        QueryInvoiceListResponse result = fetchInvoiceList();
        if (result == null) {
            result = new QueryInvoiceListResponse();
        }
        EventBus.getDefault().post(result);
    }

    private QueryInvoiceListResponse fetchInvoiceList() {
        QueryInvoiceListResponse queryInvoiceListResponse = null;
        BaseUtils.getCallerClazzName("QueryInvoiceListRunnable");
        String invoiceResponseStr = null;
        try {
            // Any Throwable from the request is logged and leaves the body null, which skips
            // parsing and makes this method return null.
            invoiceResponseStr = BaseHttpClient.postRequest(URLUtils.getMcpPostRequest(url), String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("QueryInvoiceListRunnable", "exception");
        }
        if (!TextUtils.isEmpty(invoiceResponseStr)) {
            try {
                // Malformed JSON is logged and also yields null; execute turns null into an empty
                // response.
                queryInvoiceListResponse = SafeGsonUtils.fromJson(invoiceResponseStr, QueryInvoiceListResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryInvoiceListRunnable", "exception");
            }
        }
        return queryInvoiceListResponse;

    }
}
