/*
 * Queries subscription status for the given key-value parameters and posts a
 * GetSubscriberStatusResp on the default EventBus. The package-private constructor fixes the
 * endpoint. execute calls requestStatus, which serializes the map to JSON, posts it with
 * initialized cookies and parses the reply. When any step fails, an empty response is posted
 * instead.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.response.GetSubscriberStatusResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class GetSubscriberStatusRequest extends ApiTask {
    private ArrayMap<String, String> params;

    @Override
    public final void execute() {
        GetSubscriberStatusResp requestStatus = requestStatus();
        if (requestStatus == null) {
            requestStatus = new GetSubscriberStatusResp();
        }
        EventBus.getDefault().post(requestStatus);
    }

    GetSubscriberStatusRequest(Context context, ArrayMap<String, String> arrayMap) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/getSubscriberStatus");
        this.params = arrayMap;
    }

    private GetSubscriberStatusResp requestStatus() {
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        String tag = "GetSubscriberStatusRunnable";
        String responseBody = null;
        // Any Throwable while building or sending the request is logged and leaves the body null,
        // so the caller sees the same result as for an empty reply.
        try {
            BaseUtils.getCallerClazzName(tag);
            RequestParams requestParams = new RequestParams(this.url);
            URLUtils.initCookies(requestParams);
            // The whole map is sent as one JSON string under an empty parameter name, not as
            // separate fields.
            requestParams.addParameter("", SafeGsonUtils.toJson(this.params));
            requestParams.setAsJsonContent(true);
            responseBody = BaseHttpClient.postWithOptions(requestParams, false, true, String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logError(tag, "throwable.getMessage()");
        }
        GetSubscriberStatusResp getSubscriberStatusResp = null;
        // TextUtils.isEmpty rejects both null and "", so an empty body is never handed to the
        // parser.
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                getSubscriberStatusResp = SafeGsonUtils.fromJson(responseBody, GetSubscriberStatusResp.class);
            } catch (JsonSyntaxException unused) {
                LogMaker.getInstance().logError(tag, "exception");
            }
        }
        return getSubscriberStatusResp;
    }
}
