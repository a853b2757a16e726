package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.common.entities.GetSubscriberDetailsResp;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Asks which newsletter groups the logged-in user subscribes to and posts the answer (an empty
 * one when there is no reply).
 */
public final class QuerySubscriptionRequest extends BaseMessageTask<GetSubscriberDetailsResp> {

    public QuerySubscriptionRequest(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/getSubscriberStatus");
    }

    @Override
    public void execute() {
        GetSubscriberDetailsResp resp = requestDetails();
        if (resp == null) {
            resp = new GetSubscriberDetailsResp();
        }
        EventBus.getDefault().post(resp);
    }

    private GetSubscriberDetailsResp requestDetails() {
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = URLUtils.getMcpPostRequest(url);
            params.addParameter("", SafeGsonUtils.toJson(URLUtils.initRequestParams()));
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            json = HttpClient2.postRequest(params, String.class);
        } catch (Throwable t) {
            Logger2.getInstance().logError("QuerySubscriptionRunnable", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, GetSubscriberDetailsResp.class);
            } catch (JsonSyntaxException e) {
                Logger2.getInstance().logError("QuerySubscriptionRunnable", "exception");
            }
        }
        return null;
    }
}
